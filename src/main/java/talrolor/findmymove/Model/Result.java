/*
 * One place result: a name and four admin levels, each a plain string read from the key with the
 * same name. Gson leaves a field null when the reply lacks that key, so a caller joining them must
 * expect gaps.
 */
package talrolor.findmymove.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class Result {

    @SerializedName("name_l")
    @Expose
    private String nameL;
    @SerializedName("admin_level1_l")
    @Expose
    private String adminLevel1L;
    @SerializedName("admin_level2_l")
    @Expose
    private String adminLevel2L;
    @SerializedName("admin_level3_l")
    @Expose
    private String adminLevel3L;
    @SerializedName("admin_level4_l")
    @Expose
    private String adminLevel4L;

    public String getNameL() {
        return nameL;
    }

    public String getAdminLevel1L() {
        return adminLevel1L;
    }

    public String getAdminLevel2L() {
        return adminLevel2L;
    }

    public String getAdminLevel3L() {
        return adminLevel3L;
    }

    public String getAdminLevel4L() {
        return adminLevel4L;
    }
}
