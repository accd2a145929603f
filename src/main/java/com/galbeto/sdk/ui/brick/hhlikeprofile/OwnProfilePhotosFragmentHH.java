/*
 * Own-profile photos fragment that returns false from needSetFragmentAsCurrentContent;
 * OwnProfileFragmentHH places it as a child fragment.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import com.galbeto.sdk.ui.fragment.OwnProfilePhotosFragment;

public class OwnProfilePhotosFragmentHH extends OwnProfilePhotosFragment {
    @Override
    protected boolean needSetFragmentAsCurrentContent() {
        return false;
    }
}
