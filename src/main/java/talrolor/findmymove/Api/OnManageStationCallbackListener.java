/*
 * Shared by callDeleteStations, callSetStations and callSetNotifications, whose replies all parse
 * as ResponseStation; also reports failures, error bodies and empty replies.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseStation;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnManageStationCallbackListener {
    void onResponse(ResponseStation response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
