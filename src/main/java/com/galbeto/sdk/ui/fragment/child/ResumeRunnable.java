package com.galbeto.sdk.ui.fragment.child;

/**
 * After a resume, once the header is laid out, the map's header space is fitted again.
 */
class ResumeRunnable implements Runnable {

    final GeoSearchMapFragment fragment;

    ResumeRunnable(GeoSearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.clearIndicator();
    }
}
