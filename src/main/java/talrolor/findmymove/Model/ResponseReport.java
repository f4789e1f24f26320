/*
 * Top-level report reply. The track points sit one level down, in History's locations list.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class ResponseReport {

    @SerializedName("history")
    @Expose
    private History history;

    public History getHistory() {
        return history;
    }
}
