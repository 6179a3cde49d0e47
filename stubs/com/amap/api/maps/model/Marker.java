// Stand-in for a marker on the map: its position and whether it was removed.
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private boolean removed;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
    }
}
