package com.galbeto.sdk.manager;

class TagManagerContainerCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.tagmanager.ContainerHolder>
{
    final TrackingManager trackingManager;

    TagManagerContainerCallback(TrackingManager trackingManager)
    {
        this.trackingManager = trackingManager;
    }

    @Override
    public void onResult(com.google.android.gms.tagmanager.ContainerHolder containerHolder)
    {
        // The callback acts only on the holder it receives, calling getContainer() and then
        // refresh() in that order.
        containerHolder.getContainer();
        containerHolder.refresh();
    }
}
