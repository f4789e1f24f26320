/*
 * Groups one Info station with the map objects drawn for it, an image Marker and a Circle, plus a
 * LatLng. Removing the station from a map means removing both the marker and the circle, which
 * this class only holds.
 */
package talrolor.findmymove.Model;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerStation {

    private Info station;
    private Marker imageMark;
    private Circle circle;
    private LatLng position;

    public Info getStation() {
        return station;
    }

    public void setStation(Info station) {
        this.station = station;
    }

    public Marker getImageMark() {
        return imageMark;
    }

    public void setImageMark(Marker imageMark) {
        this.imageMark = imageMark;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Fills a new instance through the setters; no argument is checked, so nulls are stored as
     * given.
     */
    public static MarkerStation create(Info station, Marker imageMark, Circle circle, LatLng position){
        MarkerStation object = new MarkerStation();
        object.setStation(station);
        object.setImageMark(imageMark);
        object.setCircle(circle);
        object.setPosition(position);
        return object;
    }
}
