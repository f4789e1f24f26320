// Stand-in for Google Maps: keeps what the app puts on the map in plain fields, draws nothing.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MapFragment extends Fragment {

    public final GoogleMap map = new GoogleMap();
    private OnMapReadyCallback callback;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /** Hands the map to the callback once the fragment is attached, posted as the real one is. */
    public void getMapAsync(OnMapReadyCallback callback) {
        this.callback = callback;
        if (getActivity() != null) {
            ready();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (callback != null) {
            ready();
        }
    }

    private void ready() {
        final OnMapReadyCallback ready = callback;
        callback = null;
        new Handler(Looper.getMainLooper()).post(() -> ready.onMapReady(map));
    }
}
