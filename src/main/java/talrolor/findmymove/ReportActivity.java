/*
 * Shows one vehicle's recent movement on a Google Map and lets the user drop circular station pins
 * on it. onCreate reads the chosen item (as JSON) and an hour count from the intent, builds the
 * views and adds a MapFragment. Nothing touches the map until onMapReady stores it: then
 * loadReport draws the history as markers joined by a polyline, and loadStations draws each
 * station as a pin with a filled circle. The list and station menus set a flag before starting
 * their screens, and onResume uses that flag on return to move the camera. The static
 * chosenLocation and the application object carry data between screens.
 */
package talrolor.findmymove;

import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import talrolor.findmymove.Api.ApiManager;
import talrolor.findmymove.Api.OnListStationCallbackListener;
import talrolor.findmymove.Api.OnManageStationCallbackListener;
import talrolor.findmymove.Api.OnReportCallbackListener;
import talrolor.findmymove.Model.Info;
import talrolor.findmymove.Model.Item;
import talrolor.findmymove.Model.Location;
import talrolor.findmymove.Model.LoginResponse;
import talrolor.findmymove.Model.MarkerReport;
import talrolor.findmymove.Model.MarkerRoute;
import talrolor.findmymove.Model.MarkerStation;
import talrolor.findmymove.Model.ResponseListStation;
import talrolor.findmymove.Model.ResponseReport;
import talrolor.findmymove.Model.ResponseStation;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class ReportActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private static final String TAG = "ReportActivity";

    //MapPath
    private Polyline routePolyline;

    //Holder
    private ResponseReport responseReport;
    /**
     * Marker added for the location picked in the list screen. onMarkerClick compares click
     * positions against it to reopen the radius dialog. Each return from the list adds a new
     * marker and replaces this reference.
     */
    private Marker convertedStation;
    /**
     * Only read by autoMoveCamera, which pans to it once and then sets isAutoPanCamera.
     */
    private MarkerRoute targetMarker;

    //Data Params
    private static final int FILL_COLOR_CIRCLE = Color.argb(50, 10, 145, 255);
    /**
     * Same blue as the fill but fully opaque; the fill's alpha of 50 out of 255 lets the map show
     * through the circle.
     */
    private static final int STROKE_COLOR_CIRCLE = Color.argb(255, 10, 145, 255);
    private static final int FILL_COLOR_ROUTE_PATH = Color.BLUE;
    private static final int STROKE_WIDTH_CIRCLE = 10;
    private static final int STROKE_WIDTH_ROUTE_PATH = 8;
    /**
     * Used for every camera move in this class, so all pans land at zoom 10.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 10;
    /**
     * Length of the history window in hours; loadReport runs it through Integer.parseInt, so it
     * must be an integer string.
     */
    private String strHours;
    private Item item;
    /**
     * Set just before StationActivity is started, and read by onResume when the user comes back.
     */
    private boolean isStationMode = false;
    /**
     * Set just before ReportList is started; onResume acts on it only if chosenLocation was filled
     * meanwhile.
     */
    private boolean isListMode = false;
    private boolean isAutoPanCamera = false;
    /**
     * Kept so loadStations can take the previous pins and circles off the map before it redraws
     * them.
     */
    private List<MarkerStation> stations = new ArrayList<>();
    /**
     * History points in server order; the first and last become the route's start and end, and
     * onMarkerClick searches this list.
     */
    private List<MarkerReport> mItems = new ArrayList<>();

    // Holder and Main
    private GoogleMap mMap;
    MapFragment mapFragment;
    /**
     * Shown as the dialog items in showMapTypeSelector; each string must match a case label in
     * changeMapType or the choice does nothing.
     */
    private String[] mapTypes = {"normal", "hybrid", "satellite", "terrain"};
    /**
     * Static, so it is shared across instances. onResume reads it only while isListMode is true.
     * It is cleared each time the list is opened.
     */
    public static Location chosenLocation;
    /**
     * Built in setUpUI, which must run before onMapReady calls loadReport.
     */
    private ProgressDialog progressDialog;

    //UI Param
    private LinearLayout callout;

    /**
     * The pin button stays hidden until the pin menu toggles it.
     */
    private ImageButton stationPinButton, menuMap, menuRoute, menuPin, menuStation;
    private TextView txtNavTitle,
            txtMenuMap,
            txtMenuRoute,
            txtMenuPin,
            txtMenuStation;

    private TextView txtName,
            txtLicence,
            txtLocation,
            txtSpeed,
            txtDate,
            txtFullLocation;

    /**
     * item must be set before setUpUI, which reads its registration for the title. setupGoogleMap
     * comes last because onMapReady uses the progress dialog and views that setUpUI creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        if(getIntent() != null) {
            //Get selected item
            Gson gson = new Gson();
            // The caller passes the item as a JSON string under "item", and Gson rebuilds it into
            // an Item.
            item = gson.fromJson(getIntent().getStringExtra("item"), Item.class);
            strHours = getIntent().getStringExtra("hours");
        }

        setUpUI();

        setupGoogleMap();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume both flags are false, so nothing happens here. The list choice takes
        // precedence over station mode.
        if(isListMode && chosenLocation != null){
            executeFromListChosen();
        }else if (isStationMode){
            // isStationMode is cleared only when a station was actually selected; otherwise it
            // stays true and each later resume reloads the stations again.
            executeSelectedStation();
            loadStations();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((SharedApplication)this.getApplication()).setCurrentVisibleHistory(0);
    }

    private void setUpUI(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");

        //holder
        stationPinButton = findViewById(R.id.btnPinStation);
        stationPinButton.setVisibility(View.INVISIBLE);

        //Nav Params
        txtNavTitle = findViewById(R.id.navTitle);
        txtNavTitle.setText(item.getVehicleRegistration());

        //Button take place
        menuMap = findViewById(R.id.reportMenu);
        // The tab ids come from the layout (reportMenu, notifyMenu, userMenu, stationMenu), and
        // this screen relabels the tabs below as map, list, pin and station.
        menuRoute = findViewById(R.id.notifyMenu);
        menuPin = findViewById(R.id.userMenu);
        menuStation = findViewById(R.id.stationMenu);

        txtMenuMap = findViewById(R.id.txtMenuReport);
        txtMenuMap.setText("map");

        txtMenuRoute = findViewById(R.id.txtMenuNotify);
        txtMenuRoute.setText("list");

        txtMenuPin = findViewById(R.id.txtMenuUser);
        txtMenuPin.setText("pin");

        txtMenuStation = findViewById(R.id.txtMenuStation);
        txtMenuStation.setText("station");

        //Layout
        callout = findViewById(R.id.callOut);
        // Tapping the callout toggles it, so a shown callout hides itself on tap.
        callout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visible = callout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                callout.setVisibility(visible);
            }
        });

        //Callout Param
        txtName = findViewById(R.id.txtName);
        txtLicence = findViewById(R.id.txtLicencePlate);
        txtLocation = findViewById(R.id.txtLocation);
        txtSpeed = findViewById(R.id.txtSpeed);
        txtDate = findViewById(R.id.txtDate);
        txtFullLocation = findViewById(R.id.txtFullLocation);

        // Starts hidden until a marker click or a list choice fills it.
        callout.setVisibility(View.INVISIBLE);

        addActionToButton();
    }

    private void setupGoogleMap(){
        // The map fragment is added in code into the mapView container. getMapAsync later calls
        // onMapReady, and mMap stays null until then.
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mapView, mapFragment);
        fragmentTransaction.commit();
        mapFragment.getMapAsync(this);
    }

    /**
     * Reads the Info chosen in StationActivity from the shared application and centres the camera
     * on its parsed latitude and longitude. It then clears both the flag and the shared selection
     * so the move happens only once.
     */
    private void executeSelectedStation(){
        SharedApplication ctx = (SharedApplication)this.getApplication();
        if(ctx.getSelectedInfo() != null){
            Info info = ctx.getSelectedInfo();
            String lat = info.getLatitude();
            String lon = info.getLongtitude();
            LatLng position = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            CameraUpdate cameraUpdate = getCameraUpdate(position, DEFAULT_ZOOM_LEVEL);
            animateCameraTo(cameraUpdate);
            isStationMode = false;
            ctx.setSelectedInfo(null);
        }
    }

    private void setCallOutView(Location item){
        // Each empty or null field shows a placeholder text instead.
        String name = TextUtils.isEmpty(item.getDriverName()) ? "ไม่ระบุผู้ขับขี่" : item.getDriverName();
        String licence = TextUtils.isEmpty(item.getVehicleRegistration()) ? "ไม่ระบุ" : item.getVehicleRegistration();
        String address = TextUtils.isEmpty(item.getAddress()) ? "ไม่ระบุ" : item.getAddress();
        String speed = TextUtils.isEmpty(item.getSpeed()) ? "ไม่ระบุ" : item.getSpeed();
        String date = TextUtils.isEmpty(item.getDatetime()) ? "ไม่ระบุ" : item.getDatetime();

        txtName.setText(name);
        txtLicence.setText(licence);
        txtLocation.setText(address);

        // The address fills both location views, and the speed gets a unit suffix, e.g. "42" shows
        // as "42 km/h".
        txtSpeed.setText(speed + " km/h");
        txtDate.setText(date);
        txtFullLocation.setText(address);
    }

    /**
     * Formatting now to minute precision and parsing it back drops seconds, so both ends of the
     * window fall on whole minutes.
     */
    private void loadReport(){

        progressDialog.show();
        String sDate, eDate;
        Date dfrom = null;
        Date dto = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String today = sdf.format(new Date());
        try {
            dfrom = sdf.parse(today);
            dto = dfrom;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dto);
        // Example: at 14:37 with strHours "3", sdate ends in 11:37 and edate in 14:37. A window
        // that crosses midnight also moves sdate to the previous day, because Calendar.add carries
        // into the date.
        calendar.add(Calendar.HOUR, -Integer.parseInt(strHours));
        System.out.println("Time here " + calendar.getTime());

        //Update Date
        sDate = sdf.format(calendar.getTime());
        eDate = today;

        LoginResponse userprofile = LoginResponse.getPref(this);
        // Form-style request string: the saved login supplies usrid and skey, the item supplies
        // vid, and the window supplies both dates.
        String raw = "usrid=" + userprofile.getUsrid() + "&skey=" + userprofile.getSkey() + "&vid=" + item.getVid() + "&sdate=" + sDate + "&edate=" + eDate;
        ApiManager apiManager = new ApiManager();
        apiManager.callReport(new OnReportCallbackListener() {
            @Override
            public void onResponse(ResponseReport response, Retrofit retrofit) {
                // The response is stored even without locations, because the list menu hands it to
                // ReportList through the shared application.
                responseReport = response;

                // If the locations list is missing, createRoute is never called and no alert
                // appears. If it is present but empty, createRoute shows the no-report alert.
                if(response != null && response.getHistory() != null && response.getHistory().getLocations() != null) {
                    //Reset
                    mItems.clear();
                    //refill
                    for(Location location : response.getHistory().getLocations()) {
                        //Create marker.
                        MarkerReport markerReport = createMarkerReport(location);
                        //Add to mItems
                        mItems.add(markerReport);
                    }
                    //Construct Polyline
                    createRoute();
                }

                // When the history is empty, createRoute has already dismissed the dialog in
                // showAlertNoReport, so this dismiss comes after it.
                progressDialog.dismiss();

            }

            @Override
            public void onBodyError(ResponseBody errorBody) {
                // Every failure path dismisses the dialog, so it never stays up after a reply.
                Log.e("callReport", errorBody.toString());
                progressDialog.dismiss();
            }

            @Override
            public void onBodyErrorIsNull() {
                Log.e("callReport", "onBodyErrorIsNull");
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("callReport", "onFailure");
                progressDialog.dismiss();
            }

        }, raw);
    }

    private void loadStations(){
        LoginResponse userprofile = LoginResponse.getPref(this);
        // vid=0, group=0 and an empty licenseplate make up the request for the station list. Error
        // callbacks below do nothing, so the previously drawn stations stay on the map.
        String raw = "usrid=" + userprofile.getUsrid() + "&skey=" + userprofile.getSkey() + "&vid=0&group=0&licenseplate=";
        ApiManager apiManager = new ApiManager();
        apiManager.callStations(new OnListStationCallbackListener() {
            @Override
            public void onResponse(ResponseListStation response, Retrofit retrofit) {
                if(response != null && response.getInfo() != null ) {
                    // Takes the old pins and circles off the map before they are drawn again.
                    for(MarkerStation station : stations) {
                        station.getImageMark().remove();
                        station.getCircle().remove();
                    }
                    stations.clear();
                    for(Info info : response.getInfo()) {
                        String stinfo_radius = info.getRadius();
                        String latitude = info.getLatitude();
                        String longtitude = info.getLongtitude();

                        // Radius, latitude and longitude arrive as strings and must parse as
                        // numbers.
                        Double mRadius = Double.parseDouble(stinfo_radius);
                        Double mLat = Double.parseDouble(latitude);
                        Double mLng = Double.parseDouble(longtitude);

                        MarkerStation station = createStation(mLat, mLng, mRadius, info);
                        stations.add(station);
                    }
                }
            }

            @Override
            public void onBodyError(ResponseBody errorBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }

            @Override
            public void onFailure(Throwable t) {

            }

        }, raw);
    }

    /**
     * Builds the new station as JSON: id 0, point geometry, the typed name, the camera-centre
     * coordinates and the radius. It then posts the JSON inside the raw parameter. Only a code of
     * "OK", in any letter case, triggers loadStations, so the new pin and circle appear only after
     * the server accepts them.
     */
    private void createStation(String radiusName, double rad, LatLng latLng){
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("station_id", 0);
            jObject.put("the_geom_type_name", "point");
            jObject.put("station_name", radiusName);
            jObject.put("station_type_id", 1);
            jObject.put("latitude", latLng.latitude);
            jObject.put("longtitude", latLng.longitude);
            jObject.put("radius", rad);
            jObject.put("pic_url", "map-flag-marker (1).png");
            jObject.put("remark", "");
            jObject.put("the_text", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginResponse userprofile = LoginResponse.getPref(this);
        String raw = "usrid=" + userprofile.getUsrid() + "&skey=" + userprofile.getSkey() + "&raw=" + jObject;
        ApiManager apiManager = new ApiManager();
        apiManager.callSetStations(new OnManageStationCallbackListener() {
            @Override
            public void onResponse(ResponseStation response, Retrofit retrofit) {
                if(response != null && response.getCode() != null && response.getCode().equalsIgnoreCase("OK")) {
                    loadStations();
                }
            }

            @Override
            public void onBodyError(ResponseBody errorBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }

            @Override
            public void onFailure(Throwable t) {

            }

        }, raw);
    }

    private void addActionToButton(){
        menuRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chosenLocation is cleared before launch, so onResume only reacts to a location
                // chosen during this visit to the list.
                isListMode = true;
                chosenLocation = null;
                ((SharedApplication)ReportActivity.this.getApplication()).setResponseReport(responseReport);
                Intent i = new Intent (ReportActivity.this , ReportList.class);
                startActivity(i);
            }
        });

        menuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapTypeSelector();
            }
        });

        menuPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the floating pin button between hidden and shown and swaps the
                // tab icon to match.
                if(stationPinButton.getVisibility() == View.INVISIBLE){
                    stationPinButton.setVisibility(View.VISIBLE);
                    menuPin.setImageDrawable(ContextCompat.getDrawable(ReportActivity.this, R.drawable.img_tab_pin_selected));
                }else{
                    stationPinButton.setVisibility(View.INVISIBLE);
                    menuPin.setImageDrawable(ContextCompat.getDrawable(ReportActivity.this, R.drawable.img_tab_pin));
                }
            }
        });

        stationPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Get CenterCamera.
                LatLng pos = mMap.getCameraPosition().target;
                showPinRadiusSelector(pos);
            }
        });

        menuStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumed in onResume, which centres on the selected station and reloads the
                // stations.
                isStationMode = true;
                Intent i = new Intent (ReportActivity.this , StationActivity.class);
                startActivity(i);
            }
        });
    }

    private void showMapTypeSelector(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("เลือกรูปแบบแผนที่");

        builder.setItems(mapTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index in mapTypes; for example row 1 gives "hybrid".
                String mapType = mapTypes[which];
                changeMapType(mapType);
                dialog.cancel();
            }
        });

        builder.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // create and show the alert dialog
        builder.create();
        builder.show();
    }

    /**
     * Fills and shows the callout, drops a station-style pin at the chosen location and centres on
     * it. Keeping that pin in convertedStation lets a later tap on it open the radius dialog.
     * chosenLocation itself stays set until the list is opened again.
     */
    private void executeFromListChosen(){
        if(chosenLocation == null)return;

        //Fill callout data.
        setCallOutView(ReportActivity.chosenLocation);

        callout.setVisibility(View.VISIBLE);

        LatLng position = new LatLng(Double.parseDouble(ReportActivity.chosenLocation.getLat()),
                Double.parseDouble(ReportActivity.chosenLocation.getLon()));

        convertedStation = mMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.station_pin))
                .flat(true));

        CameraUpdate cameraUpdate = getCameraUpdate(position, DEFAULT_ZOOM_LEVEL);
        animateCameraTo(cameraUpdate);
        isListMode = false;
    }

    private void createRoute(){

        // Shows the no-report alert, which closes this screen, instead of drawing anything.
        if(mItems.size() == 0){
            showAlertNoReport();
            return;
        }

        // Geodesic lines follow the earth's curve between consecutive history points, in mItems
        // order.
        PolylineOptions polylineOptions =
                new PolylineOptions()
                        .width(STROKE_WIDTH_ROUTE_PATH)
                        .color(FILL_COLOR_ROUTE_PATH)
                        .geodesic(true);

        for(MarkerReport item : mItems) {
            polylineOptions.add(item.getPosition());
        }

        routePolyline = mMap.addPolyline(polylineOptions);


        // The first and last points get start and end icons, drawn above the other markers and
        // kept upright. With one point both refer to the same marker, so the end icon wins. A
        // point with no direction status has no marker and gets no icon.
        if(mItems.get(0).getMark() != null) {
            mItems.get(0).getMark().setIcon(BitmapDescriptorFactory.fromAsset("start.png"));
            mItems.get(0).getMark().setZIndex(100f);
            mItems.get(0).getMark().setRotation( 0f);
        }

        if(mItems.get(mItems.size()-1).getMark() != null) {
            mItems.get(mItems.size()-1).getMark().setIcon(BitmapDescriptorFactory.fromAsset("end.png"));
            mItems.get(mItems.size()-1).getMark().setZIndex(100f);
            mItems.get(mItems.size()-1).getMark().setRotation( 0f);
        }

        {
            // The camera does not frame the whole route. It goes to the point that
            // getSuitableLatLng builds from the first and last points.
            LatLng position = mItems.get(0).getPosition();
            LatLng position2 = mItems.get(mItems.size()-1).getPosition();
            CameraUpdate cameraUpdate = getCameraUpdate(getSuitableLatLng(position, position2), DEFAULT_ZOOM_LEVEL);
            animateCameraTo(cameraUpdate);
        }
    }

    private void showAlertNoReport(){
        // Only dismisses if still showing, since loadReport's callback dismisses again after this
        // returns.
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ไม่พบข้อมูลรถย้อนหลัง");
        builder.setNegativeButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Confirming the alert also finishes the activity, returning to the previous
                // screen.
                ReportActivity.this.finish();
            }
        });

        // create and show the alert dialog
        builder.create();
        builder.show();
    }

    private void changeMapType(String mapType){
        // Any string outside the four cases leaves the map type unchanged.
        switch (mapType){
            case "normal":
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;

            case "hybrid":
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;

            case "satellite":
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;

            case "terrain":
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
        }
    }

    /**
     * If either field is empty, tapping OK only closes the dialog, and no station is created.
     */
    private void showPinRadiusSelector(LatLng latLng){
        //Ask for a radius and a name, then create a station at the given position
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_radius, null);
        dialogBuilder.setView(dialogView);

        EditText radius = dialogView.findViewById(R.id.radius);
        EditText radiusName = dialogView.findViewById(R.id.radiusName);


        dialogBuilder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(radius.getText().toString()) || TextUtils.isEmpty(radiusName.getText().toString())){

                }else{
                    // The typed text must parse as a number, e.g. "500" becomes 500.0. After the
                    // reload that value is the circle radius in metres.
                    double rad = Double.parseDouble(radius.getText().toString());
                    createStation(radiusName.getText().toString(), rad, latLng);
                    // Clearing the flag here too means a later onResume will not replay the list
                    // choice.
                    if(isListMode)isListMode = false;
                }
            }
        });

        dialogBuilder.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(isListMode)isListMode = false;
            }
        });
        dialogBuilder.show();
    }

    /**
     * Draws one server station as a pin plus a geofence circle and bundles both with their Info,
     * so loadStations can remove them on the next refresh.
     */
    private MarkerStation createStation(double lat, double lng, double radius, Info info){
        LatLng position = new LatLng(lat, lng);
        Marker mark = mMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.station_pin))
                .flat(true));
        // Create Fence Station;
        Circle circle = createCircle(position, radius);

        MarkerStation station = MarkerStation.create(info, mark, circle, position);
        return station;
    }

    /**
     * Returns null for a missing position or an empty icon path, which is why a MarkerReport's
     * mark can be null.
     */
    private Marker createMarker(LatLng position, String iconPath, Float rotation){
        if(position == null || TextUtils.isEmpty(iconPath)){
            return null;
        }

        return mMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromAsset(iconPath))
                .flat(true)
                .rotation(rotation));
    }

    private Circle createCircle(LatLng position, Double mRadius){
        return mMap.addCircle(new CircleOptions()
                .center(position)
                .radius(mRadius)
                .strokeWidth(STROKE_WIDTH_CIRCLE)
                .strokeColor(STROKE_COLOR_CIRCLE)
                .fillColor(FILL_COLOR_CIRCLE));
    }

    private MarkerReport createMarkerReport(Location location){
        Marker marker;
        LatLng position = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLon()));
        // A missing course gives rotation 0. Because the marker is flat, the rotation is relative
        // to the map rather than the screen.
        Float rotation = location.getCourse() == null ? 0f : Float.parseFloat(location.getCourse());
        marker = createMarker(position, getLocationItemFullPath(location), rotation);
        
        MarkerReport markerReport =  new MarkerReport(location, marker, position);
        return markerReport;
    }

    private String getLocationItemFullPath(Location location){
        // The direction status string is used as the asset file name for the marker icon.
        return location.getDirStatus();
    }

    private void autoMoveCamera(){
        // Runs at most once; isAutoPanCamera stays true afterwards, so later calls do nothing.
        if (!(isAutoPanCamera) && (targetMarker != null) && (targetMarker.getPosition() != null)){
            //move camera to the position.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(targetMarker.getPosition(), DEFAULT_ZOOM_LEVEL));
            animateCameraTo(cameraUpdate);
            isAutoPanCamera = true;
        }
    }

    private CameraUpdate getCameraUpdate(LatLng position, float zoom){
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(position, zoom));
        return cameraUpdate;
    }

    private void animateCameraTo(CameraUpdate cameraUpdate){
        mMap.animateCamera(cameraUpdate);
    }

    /**
     * Combines the larger latitude with the smaller longitude, e.g. (13.7, 100.6) and (13.9,
     * 100.4) give (13.9, 100.4). The result is one corner of the box the two points span, not
     * their midpoint.
     */
    private LatLng getSuitableLatLng(LatLng position1, LatLng position2){
        double suitableLat;
        double suitableLng;

        if(position1.latitude >= position2.latitude) {
            suitableLat = position1.latitude;
        }else{
            suitableLat = position2.latitude;
        }

        if(position1.longitude <= position2.longitude) {
            suitableLng = position1.longitude;
        }else{
            suitableLng = position2.longitude;
        }

        LatLng suitablePosition = new LatLng(suitableLat, suitableLng);
        return suitablePosition;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both loads start only here, since they add markers, circles and camera moves to mMap.
        this.mMap = googleMap;
        mMap.setOnMarkerClickListener(this);

        loadReport();
        loadStations();
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        // Matches by exact coordinate equality, so only a click on a marker at the very same
        // position counts.
        if( (convertedStation != null) && (marker.getPosition().latitude == convertedStation.getPosition().latitude) && (marker.getPosition().longitude == convertedStation.getPosition().longitude) ){

            showPinRadiusSelector(marker.getPosition());

        }else {

            //Prepare callout.
            for(MarkerReport markerReport :  mItems) {
                // The first history point with the same coordinates fills the callout. Station
                // pins match nothing here, so clicking one only runs the default behaviour.
                boolean isEqual = marker.getPosition().latitude == markerReport.getPosition().latitude && marker.getPosition().longitude == markerReport.getPosition().longitude;
                if(isEqual){
                    setCallOutView(markerReport.getItem());
                    callout.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }

        //Return false to keep the default marker click behaviour.
        return false;
    }

}
