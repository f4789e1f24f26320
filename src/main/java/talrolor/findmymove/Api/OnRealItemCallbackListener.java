/*
 * Receives callItemCar outcomes: the parsed item reply plus the Retrofit instance, a transport or
 * parse failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseRealItems;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnRealItemCallbackListener {
    void onResponse(ResponseRealItems response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
