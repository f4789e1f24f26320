/*
 * Carries the login reply parsed by Gson and keeps one copy of it on the device. save writes the
 * whole object as JSON under a single key in the private preferences file "MM", getPref reads it
 * back into a new instance, and delete wipes that file. All three must use the same file name and
 * key, or a saved session cannot be found.
 */
package talrolor.findmymove.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class LoginResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("usrid")
    @Expose
    private String usrid;
    @SerializedName("skey")
    @Expose
    private String skey;
    @SerializedName("usrname")
    @Expose
    private String usrname;
    @SerializedName("ntf_status")
    @Expose
    private String ntfStatus;
    // Typed as List<Object>, so Gson fills entries with generic maps, lists, strings and Doubles
    // rather than model classes.
    @SerializedName("icons")
    @Expose
    private List<Object> icons = null;
    @SerializedName("vehicle_group")
    @Expose
    private List<Object> vehicleGroup = null;
    @SerializedName("vehicle")
    @Expose
    private List<Vehicle> vehicle = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getNtfStatus() {
        return ntfStatus;
    }

    public void setNtfStatus(String ntfStatus) {
        this.ntfStatus = ntfStatus;
    }

    public List<Object> getIcons() {
        return icons;
    }

    public void setIcons(List<Object> icons) {
        this.icons = icons;
    }

    public List<Object> getVehicleGroup() {
        return vehicleGroup;
    }

    public void setVehicleGroup(List<Object> vehicleGroup) {
        this.vehicleGroup = vehicleGroup;
    }

    public List<Vehicle> getVehicle() {
        return vehicle;
    }

    public void setVehicle(List<Vehicle> vehicle) {
        this.vehicle = vehicle;
    }

    // new Gson() ignores @Expose and writes every non-null field, skey included, as plain text.
    // apply updates memory at once and writes to disk in the background, so a getPref right after
    // sees the new value.
    public void save(Context context) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("MM", Context.MODE_PRIVATE);

        editor = settings.edit();

        Gson gson = new Gson();
        String json = gson.toJson(this);
        editor.putString("MyObject", json);
        editor.apply();
    }

    // clear removes every key in "MM", not only the saved login.
    public static void delete(Context context){
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("MM", Context.MODE_PRIVATE);

        editor = settings.edit();

        editor.clear();
        editor.apply();
    }

    public static LoginResponse getPref(Context context) {
        SharedPreferences settings;

        settings = context.getSharedPreferences("MM", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = settings.getString("MyObject", "");
        // With nothing saved, json is "" and Gson returns null, so callers must check for null
        // before use.
        LoginResponse obj = gson.fromJson(json, LoginResponse.class);

        return obj;
    }
}
