// Stand-in for the Baidu map SDK (not served by any registry): marker options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Markers get only position and title; icon and anchor, which the SDK draws with, are dropped
 * here.
 */
public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private float anchorX = 0.5f;
    private float anchorY = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    @Override
    Overlay create() {
        if (position == null) {
            throw new IllegalStateException("when you add a marker, you must set the position");
        }
        return new Marker(position, title);
    }
}
