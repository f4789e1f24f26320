/*
 * Receives callListCar outcomes: the parsed car list plus the Retrofit instance, a transport or
 * parse failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseListCar;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnListCarCallbackListener {

    void onResponse(ResponseListCar response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
