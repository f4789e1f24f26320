/*
 * Declares the service endpoints for Retrofit: each method POSTs a form-encoded body with one
 * field, param, carrying a string the caller has already assembled, and names the Gson model its
 * reply is parsed into. Paths are relative and resolve against the base URL set in ApiManager.
 */
package talrolor.findmymove.Api;

import talrolor.findmymove.Model.LoginResponse;
import talrolor.findmymove.Model.ResponseAlerts;
import talrolor.findmymove.Model.ResponseListCar;
import talrolor.findmymove.Model.ResponseListStation;
import talrolor.findmymove.Model.ResponseNotifications;
import talrolor.findmymove.Model.ResponseRealItems;
import talrolor.findmymove.Model.ResponseReport;
import talrolor.findmymove.Model.ResponseStation;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Implemented at run time by Retrofit.create; a method added here is only used once ApiManager has
 * a call method and a listener for it.
 */
public interface ApiService {

    //MMService/mm_login
    @POST("MMService/mm_login")
    @FormUrlEncoded
    Call<LoginResponse> post(@Field("param") String objParam);

    //Real
    @POST("MMService/mm_real_list")
    @FormUrlEncoded
    Call<ResponseListCar> getList(@Field("param") String objParam);
    @POST("MMService/mm_real_item")
    @FormUrlEncoded
    Call<ResponseRealItems> getItem(@Field("param") String objParam);

    //Report
    @POST("MMService/mm_history")
    @FormUrlEncoded
    Call<ResponseReport> getReport(@Field("param") String objParam);

    //Station
    @POST("MMService/mm_list_sta")
    @FormUrlEncoded
    Call<ResponseListStation> getStation(@Field("param") String objParam);
    /**
     * Used by callDeleteStations; returns the same ResponseStation model as mm_set_sta and
     * mm_set_notify_event.
     */
    @POST("MMService/mm_del_sta")
    @FormUrlEncoded
    Call<ResponseStation> deleteStation(@Field("param") String objParam);
    @POST("MMService/mm_set_sta")
    @FormUrlEncoded
    Call<ResponseStation> createStation(@Field("param") String objParam);

    //Notifications
    @POST("MMService/mm_get_notify_event")
    @FormUrlEncoded
    Call<ResponseNotifications> getNotificationEvents(@Field("param") String objParam);
    /**
     * Replies parse as ResponseStation, not ResponseNotifications, so results go to
     * OnManageStationCallbackListener.
     */
    @POST("MMService/mm_set_notify_event")
    @FormUrlEncoded
    Call<ResponseStation> setNotificationEvent(@Field("param") String objParam);

    //Alert
    @POST("MMService/mm_get_alert")
    @FormUrlEncoded
    Call<ResponseAlerts> getAlert(@Field("param") String objParam);
}
