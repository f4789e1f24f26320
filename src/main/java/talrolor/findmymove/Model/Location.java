/*
 * Holds one record of a tracked vehicle as parsed from JSON by Gson, with a private field per key
 * and a plain getter and setter for each. Almost every value, coordinates and speed included,
 * stays as the raw JSON text, so callers parse numbers themselves; only distance is typed, as a
 * Double. The one accessor with logic is getDatetime, which reformats the stored timestamp for
 * display on each call while the field itself keeps the server text. No state is shared between
 * instances and no call order is required.
 */
package talrolor.findmymove.Model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Gson reads and writes these fields by reflection rather than through the accessors, so accessors
 * without a direct caller still belong to the model; the unused warning is silenced for them.
 */
@SuppressWarnings({
        "unused"
})
public class Location {

    // Each @SerializedName gives the JSON key, which differs from the Java name for snake_case
    // keys such as card_id into cardId. A key missing from the JSON leaves its field null, and the
    // getter then returns null, so callers must check. @Expose only takes effect when the Gson
    // instance is built to require it.
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imei")
    @Expose
    private String imei;
    // Raw timestamp from the server. getDatetime expects it to start with the pattern yyyy-MM-dd
    // HH:mm; setDatetime stores whatever it is given unchanged.
    @SerializedName("datetime")
    @Expose
    private String datetime;
    // Latitude kept as text; turning it into a map coordinate needs a parse such as
    // Double.parseDouble, which throws on null or non-numeric text.
    @SerializedName("lat")
    @Expose
    private String lat;
    // Longitude, handled as text in the same way as lat.
    @SerializedName("lon")
    @Expose
    private String lon;
    // Speed is also text; compare it with speedLimit only after parsing both, since string
    // comparison orders "100" before "20".
    @SerializedName("speed")
    @Expose
    private String speed;
    @SerializedName("course")
    @Expose
    private String course;
    @SerializedName("sat")
    @Expose
    private String sat;
    @SerializedName("event")
    @Expose
    private String event;
    @SerializedName("vin")
    @Expose
    private String vin;
    @SerializedName("vbatt")
    @Expose
    private String vbatt;
    @SerializedName("v1")
    @Expose
    private String v1;
    @SerializedName("v2")
    @Expose
    private String v2;
    @SerializedName("v3")
    @Expose
    private String v3;
    @SerializedName("sw")
    @Expose
    private String sw;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("x")
    @Expose
    private String x;
    @SerializedName("y")
    @Expose
    private String y;
    @SerializedName("z")
    @Expose
    private String z;
    @SerializedName("the_geom")
    @Expose
    private String theGeom;
    @SerializedName("card_id")
    @Expose
    private String cardId;
    @SerializedName("card_no")
    @Expose
    private String cardNo;
    @SerializedName("card_name")
    @Expose
    private String cardName;
    @SerializedName("card_type")
    @Expose
    private String cardType;
    @SerializedName("card_province")
    @Expose
    private String cardProvince;
    @SerializedName("alarm")
    @Expose
    private String alarm;
    // address and addressEn are separate fields; neither getter falls back to the other when one
    // is empty.
    @SerializedName("address_en")
    @Expose
    private String addressEn;
    @SerializedName("vid")
    @Expose
    private String vid;
    @SerializedName("card_sex")
    @Expose
    private String cardSex;
    @SerializedName("trip_duration")
    @Expose
    private String tripDuration;
    @SerializedName("fw_version")
    @Expose
    private String fwVersion;
    @SerializedName("vehicle_registration")
    @Expose
    private String vehicleRegistration;
    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("veh_type_name")
    @Expose
    private String vehTypeName;
    @SerializedName("type_model_code")
    @Expose
    private String typeModelCode;
    @SerializedName("province_name")
    @Expose
    private String provinceName;
    @SerializedName("gsm_signal")
    @Expose
    private String gsmSignal;
    @SerializedName("odo_meter")
    @Expose
    private String odoMeter;
    @SerializedName("fuel_level")
    @Expose
    private String fuelLevel;
    // Another timestamp, but getLstUpdate returns it raw, unlike getDatetime.
    @SerializedName("lst_update")
    @Expose
    private String lstUpdate;
    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("logbackup")
    @Expose
    private String logbackup;
    @SerializedName("dir_status")
    @Expose
    private String dirStatus;
    @SerializedName("p_fuel")
    @Expose
    private String pFuel;
    @SerializedName("vehicle_status")
    @Expose
    private String vehicleStatus;
    @SerializedName("card_type_name")
    @Expose
    private String cardTypeName;
    @SerializedName("card_province_name")
    @Expose
    private String cardProvinceName;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("driver_tel")
    @Expose
    private String driverTel;
    @SerializedName("nation_card_id")
    @Expose
    private String nationCardId;
    // Both the raw event value and its name come from the server; nothing here maps one to the
    // other.
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("status_name")
    @Expose
    private String statusName;
    @SerializedName("station_name")
    @Expose
    private String stationName;
    @SerializedName("speed_limit")
    @Expose
    private String speedLimit;
    // The only non-String field. Gson turns a JSON number into this Double and leaves it null when
    // the key is absent, so unboxing getDistance() into a double throws NullPointerException in
    // that case.
    @SerializedName("distance")
    @Expose
    private Double distance;

    // Getters in this class return the stored field as is; getDatetime is the one exception.
    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public void setVehicleRegistration(String vehicleRegistration) {
        this.vehicleRegistration = vehicleRegistration;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public String getTypeModelCode() {
        return typeModelCode;
    }

    public void setTypeModelCode(String typeModelCode) {
        this.typeModelCode = typeModelCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    // Does not return the stored value. It turns "yyyy-MM-dd HH:mm" into a Thai display string
    // with a Buddhist era year. For example, "2019-03-05 14:30" gives "05 Mar 2562  เวลา 14:30",
    // with the month name taken from the device default locale. Null or empty returns "". The
    // field keeps the raw text, so serializing this object keeps the original format. Text in
    // another form is returned as stored.
    public String getDatetime() {
        if (!TextUtils.isEmpty(datetime)) {
            // A new formatter per call: SimpleDateFormat keeps mutable state, so building one here
            // avoids sharing it across threads. It uses the device default time zone for both
            // parsing and formatting, so the hour and minute come out as stored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Stays null only on the parse failure path, which returns before date is used.
            Date date = null;
            try {
                // parse reads from the start of the text and ignores what follows the pattern, so
                // "2019-03-05 14:30:59" parses and drops the seconds. The formatter is lenient by
                // default, so an out-of-range month such as "2019-13-05 14:30" rolls over to
                // January 2020 instead of failing.
                date = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
                // The stored text comes back unchanged and the error only goes to the stack trace,
                // so callers get a String either way and cannot tell a formatted value from a
                // failed one.
                return datetime;
            }
            String str = "";
            // dd MMM gives a zero-padded day and an abbreviated month name, for example "05 Mar"
            // in an English locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
            str = str + simpleDateFormat.format(date);
            simpleDateFormat = new SimpleDateFormat("yyyy");
            // Only the year digits are formatted, so the text parses straight to an int for the
            // offset below.
            String year = simpleDateFormat.format(date);
            // Buddhist era year
            int y = Integer.parseInt(year) + 543;
            // A space goes after the year and another leads the time label below, which makes the
            // double space seen in the example output.
            str = str + " " + y + " ";
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            // HH:mm is the 24-hour clock, so 14:30 stays 14:30 rather than 2:30.
            String time = simpleDateFormat.format(date);
            str = str + " เวลา " + time;
            return str;
        } else {
            // Both null and "" end here, since TextUtils.isEmpty is true for either.
            return "";
        }
    }

    // Feeding a getDatetime result back in does not round-trip: the stored text becomes the
    // formatted one, which no longer matches yyyy-MM-dd HH:mm, so the next getDatetime call
    // returns it as is.
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getLat() {
        return lat;
    }

    // Setters take text too; nothing checks that lat holds a number or lies in range, so bad
    // values surface only where they are parsed.
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getSat() {
        return sat;
    }

    public void setSat(String sat) {
        this.sat = sat;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVbatt() {
        return vbatt;
    }

    public void setVbatt(String vbatt) {
        this.vbatt = vbatt;
    }

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public String getTheGeom() {
        return theGeom;
    }

    public void setTheGeom(String theGeom) {
        this.theGeom = theGeom;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardProvince() {
        return cardProvince;
    }

    public void setCardProvince(String cardProvince) {
        this.cardProvince = cardProvince;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCardSex() {
        return cardSex;
    }

    public void setCardSex(String cardSex) {
        this.cardSex = cardSex;
    }

    public String getTripDuration() {
        return tripDuration;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getGsmSignal() {
        return gsmSignal;
    }

    public void setGsmSignal(String gsmSignal) {
        this.gsmSignal = gsmSignal;
    }

    public String getOdoMeter() {
        return odoMeter;
    }

    public void setOdoMeter(String odoMeter) {
        this.odoMeter = odoMeter;
    }

    public String getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(String fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public String getLstUpdate() {
        return lstUpdate;
    }

    public void setLstUpdate(String lstUpdate) {
        this.lstUpdate = lstUpdate;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getLogbackup() {
        return logbackup;
    }

    public void setLogbackup(String logbackup) {
        this.logbackup = logbackup;
    }

    public String getDirStatus() {
        return dirStatus;
    }

    public void setDirStatus(String dirStatus) {
        this.dirStatus = dirStatus;
    }

    public String getPFuel() {
        return pFuel;
    }

    public void setPFuel(String pFuel) {
        this.pFuel = pFuel;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardProvinceName() {
        return cardProvinceName;
    }

    public void setCardProvinceName(String cardProvinceName) {
        this.cardProvinceName = cardProvinceName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getNationCardId() {
        return nationCardId;
    }

    public void setNationCardId(String nationCardId) {
        this.nationCardId = nationCardId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
