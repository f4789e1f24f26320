/*
 * Top-level notification settings reply. data lists the Event entries and stays null when absent,
 * which MainActivity checks.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class ResponseNotifications {

    @SerializedName("data")
    @Expose
    private List<Event> data;

    public List<Event> getData() {
        return data;
    }
}
