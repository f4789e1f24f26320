/*
 * Carries only a result code. MainActivity's setNotification receives it as its reply but does not
 * read it.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class ResponseStation {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
