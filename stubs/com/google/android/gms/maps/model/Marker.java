// Stand-in for play-services-maps: not served by any registry; only the members this app calls.
package com.google.android.gms.maps.model;

public final class Marker {

    private final Circle.Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final String title;
    private boolean visible;

    public Marker(Circle.Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.title = options.getTitle();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.onShapeChanged(this, false);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.onShapeChanged(this, false);
    }

    /**
     * The public Marker has no getAnchorU or getAnchorV; only this stub has these getters.
     */
    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public String getTitle() {
        return title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onShapeChanged(this, false);
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.onShapeChanged(this, true);
    }
}
