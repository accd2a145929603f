/*
 * Shows the settings bottom menu only on devices that DisplayUtils does not count as tablets.
 */
package com.ralreren.ui.fragment;

import com.galbeto.sdk.util.DisplayUtils;

public class SettingsFragment extends com.galbeto.sdk.ui.fragment.SettingsFragment {

    @Override
    protected boolean needToShowBottomMenu() {
        return !DisplayUtils.isTablet(getActivity());
    }
}
