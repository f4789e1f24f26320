/*
 * Holds one alert as Gson fills it from the alerts reply: its time, vehicle registration, name_th
 * text and icon URL. All four are strings and stay null when their key is missing.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class Alert {

    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("vehicle_registration")
    @Expose
    private String vehicleRegistration;
    @SerializedName("name_th")
    @Expose
    private String nameTh;
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;

    public String getDatetime() {
        return datetime;
    }

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public String getNameTh() {
        return nameTh;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
