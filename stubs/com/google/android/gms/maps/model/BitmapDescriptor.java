// Stand-in for Google Maps: keeps what the app puts on the map in plain fields, draws nothing.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    /** The asset's path, or null for a resource. */
    public final String asset;
    public final int resourceId;

    BitmapDescriptor(String asset, int resourceId) {
        this.asset = asset;
        this.resourceId = resourceId;
    }
}
