/*
 * Wraps the report's track points under the "locations" key, as Location entries in the order the
 * reply lists them.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class History {

    @SerializedName("locations")
    @Expose
    private List<Location> locations;

    public List<Location> getLocations() {
        return locations;
    }
}
