/*
 * Callback that receives the fragment that has just been selected.
 */
package com.galbeto.sdk.ui;

import com.galbeto.sdk.ui.fragment.BaseFragment;

public interface FragmentSelectionListener {
    void onFragmentSelected(BaseFragment fragment);
}
