/*
 * Forwards a tap on the upload section to the fragment, which schedules showing that section.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.view.View;

class UploadSectionClickListener implements View.OnClickListener {
    final OwnProfileFragmentHH fragment;

    UploadSectionClickListener(OwnProfileFragmentHH fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.scheduleShowUploadSection();
    }
}
