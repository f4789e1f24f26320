/*
 * Receives callLogin outcomes: the parsed login reply plus the Retrofit instance, a transport or
 * parse failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.LoginResponse;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnLoginCallbackListener {

    void onResponse(LoginResponse response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
