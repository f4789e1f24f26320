/*
 * Live vehicle reply. MainActivity uses only the first RealItem and shows nothing when data is
 * null or empty.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class ResponseRealItems {

    @SerializedName("data")
    @Expose
    private List<RealItem> data;

    public List<RealItem> getData() {
        return data;
    }
}
