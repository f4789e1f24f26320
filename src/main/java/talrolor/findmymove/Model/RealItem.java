package talrolor.findmymove.Model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
    "unused"
})
public class RealItem extends Item {

    @SerializedName("near_place")
    @Expose
    private NearPlace nearPlace;

    public NearPlace getNearPlace() {
        return nearPlace;
    }

    public void setNearPlace(NearPlace nearPlace) {
        this.nearPlace = nearPlace;
    }

    // Uses only the last entry of results. Returns "" when nearPlace or its list is null or the
    // list is empty. Otherwise it returns nameL and admin levels 4 to 1, each non-empty one
    // followed by a space, so "X" and "Y" give "X Y ".
    public String getNearPlaceFullDetail() {
        String address = "";

        if ((nearPlace != null) && (nearPlace.getResults() != null) && (nearPlace.getResults().size() > 0)) {
            Result results = nearPlace.getResults().get(nearPlace.getResults().size() - 1);
            if(!TextUtils.isEmpty(results.getNameL())) {
                address += results.getNameL() + " ";
            }
            if(!TextUtils.isEmpty(results.getAdminLevel4L())) {
                address += results.getAdminLevel4L() + " ";
            }
            if(!TextUtils.isEmpty(results.getAdminLevel3L())) {
                address += results.getAdminLevel3L() + " ";
            }
            if(!TextUtils.isEmpty(results.getAdminLevel2L())) {
                address += results.getAdminLevel2L() + " ";
            }
            if(!TextUtils.isEmpty(results.getAdminLevel1L())) {
                address += results.getAdminLevel1L() + " ";
            }
        }

        return address;
    }

}
