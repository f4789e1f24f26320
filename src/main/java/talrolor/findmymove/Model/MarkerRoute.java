/*
 * Ties a RealItem to its map Marker and a LatLng, built through create rather than a constructor.
 */
package talrolor.findmymove.Model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerRoute {

    private RealItem item;
    private Marker mark;
    private LatLng position;

    public RealItem getItem() {
        return item;
    }

    public void setItem(RealItem item) {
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
     * Uses the implicit no-arg constructor, then the setters; any argument may be null, and
     * position is kept apart from the marker's own position, so moving one does not update the
     * other.
     */
    public static MarkerRoute create(RealItem item, Marker mark, LatLng position){
        MarkerRoute object = new MarkerRoute();
        object.setItem(item);
        object.setMark(mark);
        object.setPosition(position);
        return object;
    }
}
