// Stand-in for the map vendor's marker image: the resource id, or the view drawn as the image.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;
    private final android.view.View view;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
        this.view = null;
    }

    public BitmapDescriptor(android.view.View view) {
        this.resourceId = 0;
        this.view = view;
    }

    public android.view.View getView() {
        return view;
    }

    public int getResourceId() {
        return resourceId;
    }
}
