/*
 * Drives ReportActivity and the ReportList and StationActivity screens it starts, against the test
 * server. It reads what was drawn from the map object that the map fragment holds. open builds the
 * report for a vehicle row; for vehicles 0 and 1 it waits until the route and both station circles
 * are drawn, and vehicle 2 has no history. Helpers split route markers from station markers, open
 * the history list and pin a station through its dialog. Tests move activities through pause,
 * stop, restart and resume by hand, as leaving for another screen and coming back would.
 */
package talrolor.findmymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import talrolor.findmymove.Model.Location;

public class ReportActivityTest extends ServerTest {

    /**
     * Set by open and used by every helper, so each test calls open first.
     */
    ActivityController<ReportActivity> controller;
    ReportActivity report;
    GoogleMap map;

    /** The report of the vehicle at that row of the list, started from the list's tap. */
    private void open(int vehicle) {
        controller = Robolectric.buildActivity(ReportActivity.class, reportIntent(vehicle)).setup();
        report = controller.get();
        // The test reads the map's polylines, circles, markers, camera and map type through this
        // field.
        map = ((MapFragment) report.getFragmentManager().findFragmentById(R.id.mapView)).map;
        // Vehicle 2 has no track, so there is nothing to wait for; its test waits for the alert
        // instead.
        if (vehicle < 2) {
            waitFor(() -> !map.polylines.isEmpty() && map.circles.size() == 2);
        }
    }

    /**
     * Route markers carry an asset icon (start, direction or end image) and station markers a
     * resource icon, so a null asset picks out the station markers when route is false.
     */
    private List<Marker> markers(boolean route) {
        return map.markers.stream().filter(m -> (m.icon.asset != null) == route).collect(Collectors.toList());
    }

    /** The history that the list menu hands to ReportList, and the started list's intent. */
    private Intent openList() {
        report.findViewById(R.id.notifyMenu).performClick();
        return shadowOf(report).getNextStartedActivity();
    }

    private List<Location> history() {
        openList();
        // openList runs first, so the history is read only after the list menu has been used.
        return ((SharedApplication) report.getApplication()).getResponseReport().getHistory().getLocations();
    }

    private static void assertAt(double lat, double lon, LatLng position) {
        // The 1e-9 tolerance accepts the same coordinate string parsed by two different paths.
        assertEquals(lat, position.latitude, 1e-9);
        assertEquals(lon, position.longitude, 1e-9);
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    @Test
    public void theRouteIsDrawnWithStartEndAndCourses() {
        open(0);
        List<Location> history = history();
        List<Marker> route = markers(true);

        // The track has at least twelve points and one route marker per point, in the same order
        // as the polyline's points.
        assertTrue(history.size() >= 12);
        assertEquals(history.size(), route.size());
        assertEquals(route.stream().map(Marker::getPosition).collect(Collectors.toList()), map.polylines.get(0).points);
        for (int i = 0; i < history.size(); i++) {
            Location point = history.get(i);
            assertAt(Double.parseDouble(point.getLat()), Double.parseDouble(point.getLon()), route.get(i).position);
            // Every point between the first and the last gets the direction image, turned by its
            // course value.
            if (i > 0 && i < history.size() - 1) {
                assertEquals("direction.png", route.get(i).icon.asset);
                assertEquals(Float.parseFloat(point.getCourse()), route.get(i).rotation, 0);
            }
        }
        assertEquals("start.png", route.get(0).icon.asset);
        assertEquals("end.png", route.get(route.size() - 1).icon.asset);
        LatLng first = route.get(0).position, last = route.get(route.size() - 1).position;
        // The camera targets the larger latitude and the smaller longitude of the two end points.
        // For ends at (13.7, 100.6) and (13.8, 100.5) that gives (13.8, 100.5), at zoom 10.
        assertAt(Math.max(first.latitude, last.latitude), Math.min(first.longitude, last.longitude), map.camera.target);
        assertEquals(10, map.camera.zoom, 0);
    }

    @Test
    public void aVehicleWithNoHistoryShowsTheAlertThatClosesTheScreen() {
        open(2);
        // The empty history brings up an alert, so the wait also requires that alert to be
        // showing.
        waitFor(() -> latestAlert() != null && latestAlert().isShowing());

        TextView title = latestAlert().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("ไม่พบข้อมูลรถย้อนหลัง", title.getText().toString());
        // The negative button closes the report. Idling the main looper lets that click's work run
        // before isFinishing is read.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(report.isFinishing());
    }

    @Test
    public void tappingARouteMarkerFillsTheCalloutAndTappingItHidesIt() {
        open(0);
        Location point = history().get(3);
        // The listener is called directly with the fourth route marker, which matches the fourth
        // history point.
        map.markerClickListener.onMarkerClick(markers(true).get(3));

        View callout = report.findViewById(R.id.callOut);
        assertEquals(View.VISIBLE, callout.getVisibility());
        assertEquals(point.getDriverName(), text(R.id.txtName));
        assertEquals(point.getVehicleRegistration(), text(R.id.txtLicencePlate));
        assertEquals(point.getAddress(), text(R.id.txtLocation));
        // Speed shows with a " km/h" suffix; the other fields are copied as they come.
        assertEquals(point.getSpeed() + " km/h", text(R.id.txtSpeed));
        assertEquals(point.getDatetime(), text(R.id.txtDate));
        callout.performClick();
        // Tapping the callout makes it INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, callout.getVisibility());
    }

    @Test
    public void theMapMenuChangesTheMapType() {
        open(0);
        // The map menu opens a list of map types whose third entry is satellite.
        report.findViewById(R.id.reportMenu).performClick();
        pickItem(latestAlert(), 2);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType);
    }

    @Test
    public void stationsAreDrawnOnceEachAfterAReload() {
        open(0);
        // The copy lets the wait spot a circle drawn by the reload. The counts afterwards show the
        // old circles and station markers were replaced, not doubled.
        List<Circle> before = new ArrayList<>(map.circles);
        assertEquals(2, markers(false).size());
        assertEquals(R.drawable.station_pin, markers(false).get(0).icon.resourceId);
        // In the server's data the first station sits at 13.75, 100.5 with a radius of 500.
        assertAt(13.75, 100.5, before.get(0).center);
        assertEquals(500, before.get(0).radius, 0);

        // Back from the station list, the stations are loaded again.
        report.findViewById(R.id.stationMenu).performClick();
        // Returning from the station list pauses and resumes the report, and resuming loads the
        // stations again.
        controller.pause().resume();
        waitFor(() -> map.circles.stream().anyMatch(c -> !before.contains(c)));
        assertEquals(2, map.circles.size());
        assertEquals(2, markers(false).size());
    }

    /**
     * Fills the pin dialog's radius and name and confirms. The pin button it clicks must be
     * showing, which the user menu toggles.
     */
    private void pinStation(String radius, String name) {
        report.findViewById(R.id.btnPinStation).performClick();
        AlertDialog dialog = latestAlert();
        ((EditText) dialog.findViewById(R.id.radius)).setText(radius);
        ((EditText) dialog.findViewById(R.id.radiusName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePinMenuAndButtonCreateAStationAtTheCameraTarget() throws Exception {
        open(0);
        ImageButton menuPin = report.findViewById(R.id.userMenu);
        View pinButton = report.findViewById(R.id.btnPinStation);
        // The user menu toggles both the pin button and its own icon, so three clicks leave the
        // button shown for the pins below.
        menuPin.performClick();
        assertEquals(View.VISIBLE, pinButton.getVisibility());
        assertEquals(R.drawable.img_tab_pin_selected, shadowOf(menuPin.getDrawable()).getCreatedFromResId());
        menuPin.performClick();
        assertEquals(View.INVISIBLE, pinButton.getVisibility());
        assertEquals(R.drawable.img_tab_pin, shadowOf(menuPin.getDrawable()).getCreatedFromResId());
        menuPin.performClick();

        // With an empty name no station is added. The pause and looper drain let any reply arrive
        // before the count is checked.
        pinStation("250", "");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, map.circles.size());

        // The target is read before pinning because the new station is placed at the camera's
        // target.
        LatLng target = map.camera.target;
        pinStation("250", "Depot");
        waitFor(() -> map.circles.size() == 3);
        Circle depot = map.circles.get(2);
        assertAt(target.latitude, target.longitude, depot.center);
        assertEquals(250, depot.radius, 0);
        assertEquals(3, markers(false).size());
    }

    @Test
    public void theStationListCentresOnATapAndDeletesOnALongPress() {
        open(0);
        report.findViewById(R.id.stationMenu).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        // The report is paused and stopped, as when the station list covers it.
        controller.pause().stop();
        StationActivity stations = Robolectric.buildActivity(StationActivity.class, intent).setup().get();
        waitFor(() -> rowCount(stations) == 2);
        assertEquals("สำนักงาน", ((TextView) row(stations, 1).itemView.findViewById(R.id.txtStationName)).getText().toString());

        // Tapping a station finishes the list. When the report comes back it centres the camera on
        // that station, here 13.8, 100.55.
        row(stations, 1).itemView.performClick();
        assertTrue(stations.isFinishing());
        controller.restart().resume();
        assertAt(13.8, 100.55, map.camera.target);

        StationActivity again = Robolectric.buildActivity(StationActivity.class, intent).setup().get();
        waitFor(() -> rowCount(again) == 2);
        // The long press is taken, so its release is no tap.
        assertTrue(row(again, 0).itemView.performLongClick());
        // Confirming the delete dialog removes the station on the server and its row from this
        // list.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowCount(again) == 1);

        // A new list built afterwards shows the server's state, with only the second station left.
        ActivityController<StationActivity> reloaded = Robolectric.buildActivity(StationActivity.class, intent).setup();
        waitFor(() -> rowCount(reloaded.get()) == 1);
        assertEquals("สำนักงาน", ((TextView) row(reloaded.get(), 0).itemView.findViewById(R.id.txtStationName)).getText().toString());

        // The last station, deleted on another screen, leaves this one empty when it loads again.
        row(again, 0).itemView.performLongClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowCount(again) == 0);
        // Resuming the older list loads it again, and with no stations left it ends with no rows.
        reloaded.pause().resume();
        waitFor(() -> rows(reloaded.get()).getChildCount() == 0);
    }

    @Test
    public void theHistoryListPinsTheTappedRowAndReopensWhereItWasLeft() {
        open(0);
        Intent intent = openList();
        controller.pause();
        // The list is built while the report is paused, as after startActivity.
        ActivityController<ReportList> list = Robolectric.buildActivity(ReportList.class, intent).setup();
        controller.stop();
        List<Location> history = ((SharedApplication) report.getApplication()).getResponseReport().getHistory().getLocations();
        assertEquals(history.size(), rowCount(list.get()));

        // Row 5's point is the one that should be pinned after the tap.
        RecyclerView.ViewHolder tapped = row(list.get(), 5);
        assertNotNull(((ImageView) tapped.itemView.findViewById(R.id.carTypeImageView)).getDrawable());
        tapped.itemView.performClick();
        // The first visible row after the tap is kept for the reopen check, and it is past zero.
        int left = ((LinearLayoutManager) rows(list.get()).getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(left > 0);
        assertTrue(list.get().isFinishing());
        list.pause();
        // Back on the report after the tap, the tapped point gets a station_pin marker. The camera
        // is centred on that same LatLng object, and the callout is filled from the point.
        controller.restart().resume();
        list.stop().destroy();

        Location point = history.get(5);
        Marker pin = map.markers.get(map.markers.size() - 1);
        assertEquals(R.drawable.station_pin, pin.icon.resourceId);
        assertAt(Double.parseDouble(point.getLat()), Double.parseDouble(point.getLon()), pin.position);
        assertSame(pin.position, map.camera.target);
        assertEquals(View.VISIBLE, report.findViewById(R.id.callOut).getVisibility());
        assertEquals(point.getAddress(), text(R.id.txtLocation));

        openList();
        controller.pause();
        ReportList reopened = Robolectric.buildActivity(ReportList.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A new list opens scrolled to where the previous one was left.
        assertEquals(left, ((LinearLayoutManager) rows(reopened).getLayoutManager()).findFirstVisibleItemPosition());

        // Left with no row tapped, the list pins nothing.
        int pins = map.markers.size();
        controller.resume();
        assertEquals(pins, map.markers.size());
    }

    @Test
    public void aTrackEndingWithNoDirectionIsDrawnWithoutItsEndIcon() {
        open(1);
        List<Location> history = history();
        List<Marker> route = markers(true);

        // Vehicle 1's last point has an empty direction status.
        assertEquals("", history.get(history.size() - 1).getDirStatus());
        // That point gets no end marker, so there is one fewer route marker than points. The
        // polyline still runs through every point, and the first marker keeps the start image.
        assertEquals(history.size() - 1, route.size());
        assertEquals(history.size(), map.polylines.get(0).points.size());
        assertEquals("start.png", route.get(0).icon.asset);
    }
}
