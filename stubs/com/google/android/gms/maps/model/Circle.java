// Stand-in for Google Maps: keeps what the app puts on the map in plain fields, draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public class Circle {

    private final List<Circle> map;
    public final LatLng center;
    public final double radius;

    public Circle(List<Circle> map, LatLng center, double radius) {
        this.map = map;
        this.center = center;
        this.radius = radius;
    }

    public void remove() {
        map.remove(this);
    }
}
