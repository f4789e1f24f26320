// Stand-in for Google Maps: keeps what the app puts on the map in plain fields, draws nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {

    public final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }
}
