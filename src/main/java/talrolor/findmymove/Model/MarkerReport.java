/*
 * Binds one Location record to the map Marker drawn for it and a LatLng, so a tapped marker can be
 * traced back to its data.
 */
package talrolor.findmymove.Model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerReport {

    private Location item;
    private Marker mark;
    private LatLng position;

    public Location getItem() {
        return item;
    }

    public void setItem(Location item) {
        this.item = item;
    }

    public Marker getMark() {
        return mark;
    }

    public void setMark(Marker mark) {
        this.mark = mark;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Stores the three references as given; nothing checks that position equals the marker's.
     */
    public MarkerReport(Location item, Marker mark, LatLng position) {
        this.item = item;
        this.mark = mark;
        this.position = position;
    }
}
