/*
 * Top-level alerts reply. data stays null when the key is absent, which MainActivity checks before
 * copying.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class ResponseAlerts {

    @SerializedName("data")
    @Expose
    private List<Alert> data;

    public List<Alert> getData() {
        return data;
    }
}
