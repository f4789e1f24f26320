// Stand-in for Google Maps: keeps what the app puts on the map in plain fields, draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
