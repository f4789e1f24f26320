/*
 * Switches one RecyclerView between the login form and three server-loaded lists: vehicles, alerts
 * and notification settings. Each list screen has its own ApiManager call. Its success callback
 * refills a list field and hands a new adapter to showScreen, which also decides whether the login
 * form, menu bar and logout button show. Every call after login carries sessionParams, built from
 * the login that a successful login call saved, so those loads need a stored login first. A
 * vehicle tap makes a second call for the vehicle's live data before the hour dialog starts the
 * report screen.
 */
package talrolor.findmymove;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import talrolor.findmymove.Adapter.AlertAdapter;
import talrolor.findmymove.Adapter.CarAdapter;
import talrolor.findmymove.Adapter.NotificationSettingAdapter;
import talrolor.findmymove.Api.ApiManager;
import talrolor.findmymove.Api.OnGetAlertsCallbackListener;
import talrolor.findmymove.Api.OnGetNotificationEventsCallbackListener;
import talrolor.findmymove.Api.OnListCarCallbackListener;
import talrolor.findmymove.Api.OnLoginCallbackListener;
import talrolor.findmymove.Api.OnManageStationCallbackListener;
import talrolor.findmymove.Api.OnRealItemCallbackListener;
import talrolor.findmymove.Model.Alert;
import talrolor.findmymove.Model.Event;
import talrolor.findmymove.Model.Item;
import talrolor.findmymove.Model.LoginResponse;
import talrolor.findmymove.Model.RealItem;
import talrolor.findmymove.Model.ResponseAlerts;
import talrolor.findmymove.Model.ResponseListCar;
import talrolor.findmymove.Model.ResponseNotifications;
import talrolor.findmymove.Model.ResponseRealItems;
import talrolor.findmymove.Model.ResponseStation;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * The launcher: the login form, then the vehicle list with the menu bar for alerts, notification
 * settings with logout, and stations. Tapping a vehicle asks for how many hours of its track
 * ReportActivity should show.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The choices of the hour dialog. The picked string itself becomes the "hours" extra, so
     * picking the third entry sends "6".
     */
    private String[] hours = {"1", "3", "6", "12", "24"};

    /**
     * Looked up once in onCreate. showScreen sets their visibility each time the screen changes.
     */
    private View loginForm, btnLogout, menuBar;
    private EditText txtUsername, txtPassword;
    private RecyclerView mRecyclerView;

    /**
     * Each list is cleared and refilled in place when its reply comes, and the new adapter gets
     * that same list instance. A reply with no data leaves the list empty rather than null.
     */
    private List<Item> mCars = new ArrayList<>();
    private List<Alert> mAlerts = new ArrayList<>();
    private List<Event> mEvents = new ArrayList<>();

    /**
     * Wires every button before choosing the first screen. A stored login skips the form and loads
     * the vehicles straight away; otherwise the login form shows alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loginForm = findViewById(R.id.loginForm);
        btnLogout = findViewById(R.id.btnLogout);
        menuBar = findViewById(R.id.menuBar);
        txtUsername = findViewById(R.id.txtUsername);
        txtPassword = findViewById(R.id.txtPassword);
        mRecyclerView = findViewById(R.id.recycler_view);
        // The list needs a layout manager before any adapter set by showScreen can lay out rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored login is removed first. showScreen(null, false) then hides the menu
                // bar along with the list, so no menu can start a call that needs sessionParams.
                LoginResponse.delete(MainActivity.this);
                showScreen(null, false);
            }
        });

        // The report menu goes back to the vehicle list by loading it again from the server.
        findViewById(R.id.reportMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCars();
            }
        });

        findViewById(R.id.notifyMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAlerts();
            }
        });

        // The user menu opens the notification settings, the one screen that passes true to show
        // the logout button.
        findViewById(R.id.userMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNotifications();
            }
        });

        findViewById(R.id.stationMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StationActivity.class));
            }
        });

        // getPref gives null when nothing is stored, as on first start or after a logout.
        if (LoginResponse.getPref(this) == null) {
            showScreen(null, false);
        } else {
            loadCars();
        }
    }

    /**
     * A null adapter shows the login form alone. Otherwise the adapter's rows and the menu bar
     * show, with the logout button when asked for.
     */
    private void showScreen(RecyclerView.Adapter adapter, boolean withLogout) {
        // withLogout is set apart from the adapter, so callers pass false to hide a logout button
        // that the settings screen left visible.
        loginForm.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
        menuBar.setVisibility(adapter == null ? View.GONE : View.VISIBLE);
        btnLogout.setVisibility(withLogout ? View.VISIBLE : View.GONE);
        // A null adapter empties the list that sits under the login form.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the query that every call after login starts with: for a saved user 7 with key abc it
     * gives usrid=7&skey=abc, and callers append more pairs with "&". It reads the stored login
     * without a null check, so it may only run while a login is stored.
     */
    private String sessionParams() {
        LoginResponse userprofile = LoginResponse.getPref(this);
        return "usrid=" + userprofile.getUsrid() + "&skey=" + userprofile.getSkey();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the typed name and password. An empty field returns at once, with no call and no
     * message.
     */
    private void login() {
        String username = txtUsername.getText().toString();
        String password = txtPassword.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        ApiManager apiManager = new ApiManager();
        apiManager.callLogin(new OnLoginCallbackListener() {
            @Override
            public void onResponse(LoginResponse response, Retrofit retrofit) {
                // The code is compared ignoring case, so "ok" also counts. A null code goes to the
                // message branch.
                if (response.getCode() != null && response.getCode().equalsIgnoreCase("OK")) {
                    // The login is saved before loadCars because loadCars reads it back through
                    // sessionParams.
                    response.save(MainActivity.this);
                    loadCars();
                } else {
                    // A refused login shows the server's own message as the toast text.
                    showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showMessage(t.getMessage());
            }

            @Override
            public void onBodyError(ResponseBody responseBody) {
                // Neither body-error callback reads the body, so both show the same fixed text.
                showMessage("login failed");
            }

            @Override
            public void onBodyErrorIsNull() {
                showMessage("login failed");
            }
        }, username, password, "");
    }

    /**
     * Fetches the vehicles for the stored login and makes them the current screen. It runs from
     * onCreate, after a successful login and from the report menu.
     */
    private void loadCars() {
        ApiManager apiManager = new ApiManager();
        apiManager.callListCar(new OnListCarCallbackListener() {
            @Override
            public void onResponse(ResponseListCar response, Retrofit retrofit) {
                // Clearing before addAll keeps a reload from appending the previous vehicles a
                // second time.
                mCars.clear();
                if (response.getData() != null) {
                    mCars.addAll(response.getData());
                }
                // A new adapter is built on every reply. A row tap goes to showHoursSelector with
                // that row's Item.
                showScreen(new CarAdapter(MainActivity.this, mCars, new CarAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Item item) {
                        showHoursSelector(item);
                    }
                }), false);
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onBodyError(ResponseBody responseBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }
        }, sessionParams());
    }

    /**
     * Fetches the vehicle's nearest place for the dialog title, then starts ReportActivity with
     * the vehicle and the hour count picked.
     */
    private void showHoursSelector(final Item item) {
        // The dialog appears only after this second call answers. A reply whose data is null or
        // empty shows nothing, so the tap has no visible effect.
        ApiManager apiManager = new ApiManager();
        apiManager.callItemCar(new OnRealItemCallbackListener() {
            @Override
            public void onResponse(ResponseRealItems response, Retrofit retrofit) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    return;
                }
                // Only the first entry feeds the title, even when several come back.
                RealItem realItem = response.getData().get(0);

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(item.getVehicleRegistration() + " " + realItem.getNearPlaceFullDetail());
                builder.setItems(hours, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(MainActivity.this, ReportActivity.class);
                        // The vehicle travels as the Gson JSON of the whole Item, which the
                        // receiver can parse back into an Item. The hour count travels as the
                        // picked string.
                        i.putExtra("item", new Gson().toJson(item));
                        i.putExtra("hours", hours[which]);
                        startActivity(i);
                    }
                });
                builder.show();
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onBodyError(ResponseBody responseBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }
        }, sessionParams() + "&vid=" + item.getVid());
    }

    /**
     * Loads the alerts for the stored login into an AlertAdapter. The null third argument gives
     * the rows no click listener.
     */
    private void loadAlerts() {
        ApiManager apiManager = new ApiManager();
        apiManager.callAlerts(new OnGetAlertsCallbackListener() {
            @Override
            public void onResponse(ResponseAlerts response, Retrofit retrofit) {
                mAlerts.clear();
                if (response.getData() != null) {
                    mAlerts.addAll(response.getData());
                }
                showScreen(new AlertAdapter(MainActivity.this, mAlerts, null), false);
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onBodyError(ResponseBody responseBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }
        }, sessionParams());
    }

    /**
     * Loads the notification events and shows them as toggles, with the logout button visible on
     * this screen.
     */
    private void loadNotifications() {
        ApiManager apiManager = new ApiManager();
        apiManager.callGetNotifications(new OnGetNotificationEventsCallbackListener() {
            @Override
            public void onResponse(ResponseNotifications response, Retrofit retrofit) {
                mEvents.clear();
                if (response.getData() != null) {
                    mEvents.addAll(response.getData());
                }
                showScreen(new NotificationSettingAdapter(MainActivity.this, mEvents, new NotificationSettingAdapter.OnItemClickListener() {
                    @Override
                    public void onToggleButtonChange(CompoundButton view, boolean isChecked, Event item) {
                        // A toggle sends its new state at once, "Y" for on and "N" for off. The
                        // list is not reloaded, so the toggles keep their local state until the
                        // screen loads again.
                        setNotification(item, isChecked ? "Y" : "N");
                    }
                }), true);
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onBodyError(ResponseBody responseBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }
        }, sessionParams());
    }

    /**
     * Appends event_id and status pairs to the session query for one event. The reply's code is
     * not read here.
     */
    private void setNotification(Event item, String status) {
        ApiManager apiManager = new ApiManager();
        apiManager.callSetNotifications(new OnManageStationCallbackListener() {
            @Override
            public void onResponse(ResponseStation response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onBodyError(ResponseBody responseBody) {

            }

            @Override
            public void onBodyErrorIsNull() {

            }
        }, sessionParams() + "&event_id=" + item.getEventId() + "&status=" + status);
    }
}
