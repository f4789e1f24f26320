/*
 * One notification event as Gson reads it. eventId is what MainActivity sends back when the
 * event's toggle changes, and status is the state the server holds for it.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class Event {

    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("status")
    @Expose
    private String status;

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getStatus() {
        return status;
    }
}
