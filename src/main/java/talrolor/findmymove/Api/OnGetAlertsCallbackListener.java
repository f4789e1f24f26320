/*
 * Receives callAlerts outcomes: parsed alerts plus the Retrofit instance, a transport or parse
 * failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseAlerts;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnGetAlertsCallbackListener {

    void onResponse(ResponseAlerts response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
