// Stand-in for the map vendor's marker image: the resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
