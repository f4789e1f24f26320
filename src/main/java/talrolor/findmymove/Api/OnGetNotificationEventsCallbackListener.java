/*
 * Receives callGetNotifications outcomes: parsed notification events plus the Retrofit instance, a
 * transport or parse failure, an error body, or an empty reply.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.ResponseNotifications;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public interface OnGetNotificationEventsCallbackListener {
    void onResponse(ResponseNotifications response, Retrofit retrofit);

    void onFailure(Throwable t);

    void onBodyError(ResponseBody responseBody);

    void onBodyErrorIsNull();
}
