// Stand-in for a marker on the map: its options, position, attached object and whether it was removed.
package com.amap.api.maps.model;

public class Marker {
    private MarkerOptions options;
    private LatLng position;
    private boolean removed;
    private Object object;
    private boolean onTop;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.position = options.getPosition();
    }

    public MarkerOptions getMarkerOptions() {
        return options;
    }

    /** Replaces the marker's image and options; it moves to their position. */
    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
        if (options.getPosition() != null) this.position = options.getPosition();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Draws this marker above the others. */
    public void setToTop() {
        onTop = true;
    }

    public boolean isOnTop() {
        return onTop;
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
