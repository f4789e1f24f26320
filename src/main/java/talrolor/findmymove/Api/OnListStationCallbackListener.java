/*
 * Receives callStations outcomes: the parsed station list plus the Retrofit instance, a transport
 * or parse failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseListStation;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnListStationCallbackListener {
    void onResponse(ResponseListStation response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
