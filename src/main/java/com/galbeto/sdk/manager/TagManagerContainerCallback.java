package com.galbeto.sdk.manager;

class TagManagerContainerCallback implements com.google.android.gms.common.api.x<com.google.android.gms.tagmanager.g>
{
    final TrackingManager trackingManager;

    TagManagerContainerCallback(TrackingManager trackingManager)
    {
        this.trackingManager = trackingManager;
    }

    @Override
    public void a(com.google.android.gms.tagmanager.g containerHolder)
    {
        // The callback acts only on the holder it receives, calling c() and then d() in that
        // order.
        containerHolder.c();
        containerHolder.d();
    }
}
