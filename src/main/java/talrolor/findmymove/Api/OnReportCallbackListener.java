/*
 * Receives callReport outcomes: the parsed history reply plus the Retrofit instance, a transport
 * or parse failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseReport;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnReportCallbackListener {
    void onResponse(ResponseReport response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
