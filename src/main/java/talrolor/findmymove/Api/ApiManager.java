/*
 * Posts form requests to the remote service through Retrofit and reports each result to a listener
 * interface specific to the endpoint. Every call method follows the same steps: create an
 * ApiService proxy from the shared Retrofit, cancel the request held in currentCall, store the new
 * request there and enqueue it. Because that one field is shared, starting any call abandons the
 * previous one from the same ApiManager, whichever endpoint it targeted. The callback sends a
 * parsed body to onResponse, an error payload to onBodyError, an empty result with no error
 * payload to onBodyErrorIsNull, and transport, timeout, cancellation or parse errors to onFailure.
 */
package talrolor.findmymove.Api;

import android.net.Uri;

import java.util.concurrent.TimeUnit;

import talrolor.findmymove.Model.LoginResponse;
import talrolor.findmymove.Model.ResponseAlerts;
import talrolor.findmymove.Model.ResponseListCar;
import talrolor.findmymove.Model.ResponseListStation;
import talrolor.findmymove.Model.ResponseNotifications;
import talrolor.findmymove.Model.ResponseRealItems;
import talrolor.findmymove.Model.ResponseReport;
import talrolor.findmymove.Model.ResponseStation;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Most recent request from any call method, kept only so the next call method can cancel it;
     * it is a raw type because it holds calls of every response model in turn.
     */
    Call currentCall;
    /**
     * Base URL, taken from the mm.api.host system property when set, otherwise the default. Field
     * initializers run top to bottom, so this must stay above retrofit; Retrofit requires it to
     * end in '/' so that relative paths such as MMService/mm_login are appended after it.
     */
    String host = System.getProperty("mm.api.host", "http://mobile-api.fleet-service.example/mm.api/");

    /**
     * Shared HTTP client: connecting, reading and writing each time out after 30 seconds, and a
     * timeout reaches the listener's onFailure.
     */
    final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build();


    /**
     * Built once per ApiManager with the Gson converter, which maps JSON response bodies onto the
     * model classes; this same instance is passed to every listener's onResponse.
     */
    final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(host)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Logs in by packing the credentials, the token and a fixed lang=TH into one string sent as
     * the param field of MMService/mm_login.
     */
    public void callLogin(final OnLoginCallbackListener listener, String username, String password, String tokenID) {
        // Username and password pass through Uri.encode so an '&' or '=' in them cannot start a
        // new pair: username a&b and password p w give usrname=a%26b&pwd=p%20w, followed by the
        // token and lang pairs; Retrofit form-encodes the whole string again when sending.
        String objParams = "usrname=" + Uri.encode(username) + "&pwd=" + Uri.encode(password) + "&token=" + tokenID + "&lang=TH";
        ApiService s = retrofit.create(ApiService.class);

        // Cancel before replacing, otherwise the older request keeps running and its listener
        // could still get a result; Retrofit reports the cancelled call through its own callback's
        // onFailure, so the earlier listener hears of it there.
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.post(objParams);

        // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main thread,
        // so listeners must not block.
        currentCall.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // body() is null when the status is outside 200–299, where errorBody() holds the
                // raw payload, and also for 204 or 205 replies, where errorBody() is null too and
                // the case ends in onBodyErrorIsNull.
                LoginResponse res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        // The listener receives the unread ResponseBody, which can be consumed
                        // only once.
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Reached on connection errors, timeouts, cancellation by a later call, and Gson
                // failures to parse a successful body.
                listener.onFailure(t);
            }
        });
    }

    /**
     * Requests the car list from MMService/mm_real_list; objParams is posted unchanged as the
     * param field, so the caller builds and encodes it.
     */
    public void callListCar(final OnListCarCallbackListener listener, String objParams) {
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.getList(objParams);

        currentCall.enqueue(new Callback<ResponseListCar>() {
            @Override
            public void onResponse(Call<ResponseListCar> call, Response<ResponseListCar> response) {
                ResponseListCar res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseListCar> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    /**
     * Fetches a single real-time item from MMService/mm_real_item with the caller's objParams.
     */
    public void callItemCar(final OnRealItemCallbackListener listener, String objParams) {
        ApiService s = retrofit.create(ApiService.class);
        // This also cancels a pending list request, so calling callItemCar right after callListCar
        // on one ApiManager sends the list result to onFailure.
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.getItem(objParams);

        currentCall.enqueue(new Callback<ResponseRealItems>() {
            @Override
            public void onResponse(Call<ResponseRealItems> call, Response<ResponseRealItems> response) {
                ResponseRealItems res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseRealItems> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    /**
     * Fetches history records from MMService/mm_history into a ResponseReport.
     */
    public void callReport(final OnReportCallbackListener listener, String objParams) {
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.getReport(objParams);

        currentCall.enqueue(new Callback<ResponseReport>() {
            @Override
            public void onResponse(Call<ResponseReport> call, Response<ResponseReport> response) {
                ResponseReport res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseReport> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    //Station
    public void callStations(final OnListStationCallbackListener listener, String objParams) {
        // Lists stations via MMService/mm_list_sta into a ResponseListStation.
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.getStation(objParams);

        currentCall.enqueue(new Callback<ResponseListStation>() {
            @Override
            public void onResponse(Call<ResponseListStation> call, Response<ResponseListStation> response) {
                ResponseListStation res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseListStation> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    /**
     * Deletes through MMService/mm_del_sta; the reply is a ResponseStation, the same model used by
     * callSetStations and callSetNotifications, hence the shared OnManageStationCallbackListener.
     */
    public void callDeleteStations(final OnManageStationCallbackListener listener, String objParams) {
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.deleteStation(objParams);

        currentCall.enqueue(new Callback<ResponseStation>() {
            @Override
            public void onResponse(Call<ResponseStation> call, Response<ResponseStation> response) {
                ResponseStation res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseStation> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    /**
     * Posts to MMService/mm_set_sta through createStation, reporting to the same listener type as
     * deletion.
     */
    public void callSetStations(final OnManageStationCallbackListener listener, String objParams) {
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.createStation(objParams);

        currentCall.enqueue(new Callback<ResponseStation>() {
            @Override
            public void onResponse(Call<ResponseStation> call, Response<ResponseStation> response) {
                ResponseStation res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseStation> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
    //notifications
    public void callGetNotifications(final OnGetNotificationEventsCallbackListener listener, String objParams) {
        // Loads notification events from MMService/mm_get_notify_event into ResponseNotifications.
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.getNotificationEvents(objParams);

        currentCall.enqueue(new Callback<ResponseNotifications>() {
            @Override
            public void onResponse(Call<ResponseNotifications> call, Response<ResponseNotifications> response) {
                ResponseNotifications res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseNotifications> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    /**
     * Saves notification events via MMService/mm_set_notify_event; the reply parses as
     * ResponseStation, so callers pass an OnManageStationCallbackListener rather than the
     * notifications listener.
     */
    public void callSetNotifications(final OnManageStationCallbackListener listener, String objParams) {
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.setNotificationEvent(objParams);

        currentCall.enqueue(new Callback<ResponseStation>() {
            @Override
            public void onResponse(Call<ResponseStation> call, Response<ResponseStation> response) {
                ResponseStation res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseStation> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
    //alert
    public void callAlerts(final OnGetAlertsCallbackListener listener, String objParams) {
        // Fetches alerts from MMService/mm_get_alert, cancelling whatever request this ApiManager
        // still has pending.
        ApiService s = retrofit.create(ApiService.class);
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = s.getAlert(objParams);

        currentCall.enqueue(new Callback<ResponseAlerts>() {
            @Override
            public void onResponse(Call<ResponseAlerts> call, Response<ResponseAlerts> response) {
                ResponseAlerts res = response.body();
                if (res == null) {
                    ResponseBody responseBody = response.errorBody();
                    if (responseBody != null) {
                        listener.onBodyError(responseBody);
                    } else {
                        listener.onBodyErrorIsNull();
                    }
                } else {
                    // Only non-null bodies reach onResponse, so listeners need not null-check the
                    // response argument.
                    listener.onResponse(res,retrofit);
                }
            }

            @Override
            public void onFailure(Call<ResponseAlerts> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
}
