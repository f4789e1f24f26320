/*
 * Top-level station list reply. The stations sit under "info" rather than "data", and the list is
 * null when that key is absent.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class ResponseListStation {

    @SerializedName("info")
    @Expose
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }
}
