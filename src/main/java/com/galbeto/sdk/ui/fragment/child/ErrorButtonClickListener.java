package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Lets Google Play services resolve why the map can't be shown (install, update or enable).
 */
class ErrorButtonClickListener implements View.OnClickListener {

    final GeoSearchMapFragment fragment;
    final int availabilityCode;

    ErrorButtonClickListener(GeoSearchMapFragment fragment, int availabilityCode) {
        this.fragment = fragment;
        this.availabilityCode = availabilityCode;
    }

    @Override
    public void onClick(View v) {
        GooglePlayServicesUtil.showErrorDialogFragment(availabilityCode, fragment.getActivity(), 0);
    }
}
