/*
 * Shows the user's stations fetched through ApiManager and lets the user pick or delete one. A tap
 * stores the station in SharedApplication and closes the screen. A long press opens a confirmation
 * dialog whose confirm button sends a delete request. Both requests take a query-style string
 * built from the credentials saved by LoginResponse, and their callbacks update the shared mItems
 * list and redraw the adapter.
 */
package talrolor.findmymove;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import talrolor.findmymove.Adapter.StationAdapter;
import talrolor.findmymove.Api.ApiManager;
import talrolor.findmymove.Api.OnListStationCallbackListener;
import talrolor.findmymove.Api.OnManageStationCallbackListener;
import talrolor.findmymove.Model.Info;
import talrolor.findmymove.Model.LoginResponse;
import talrolor.findmymove.Model.ResponseListStation;
import talrolor.findmymove.Model.ResponseStation;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class StationActivity extends AppCompatActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Passed by reference to StationAdapter, so every change here must be followed by a notify
     * call on mAdapter.
     */
    private List<Info> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);


        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new StationAdapter(this, mItems, new StationAdapter.OnStationClickListener() {
            @Override
            public void onItemClick(Info item) {
                // Close this activity and hand the chosen station back through the shared application.
                ((SharedApplication) StationActivity.this.getApplication()).setSelectedInfo(item);
                StationActivity.this.finish();
            }

            @Override
            public void onLongClick(Info item) {
                showOptionAlert(item);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        loadStations();
    }


    private void showOptionAlert(final Info item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("คุณต้องการลบสถานีนี้หรือไม่?");
        builder.setCancelable(true);
        // Only the confirm button deletes; the cancel button, back or a tap outside the dialog (it
        // is cancelable) just close it.
        builder.setPositiveButton("ยืนยัน", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteStation(item);
                dialog.cancel();
            }
        });

        builder.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create();
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh launch sends the list request twice.
        // Whichever reply arrives last fills the list, because the callback clears it first.
        loadStations();
    }

    private void deleteStation(final Info item) {

        // Reads the stored login, whose usrid and skey go into the request along with the
        // station's id as sta_id.
        LoginResponse loginResponse = LoginResponse.getPref(this);

        ApiManager apiManager = new ApiManager();
        apiManager.callDeleteStations(new OnManageStationCallbackListener() {
            @Override
            public void onResponse(ResponseStation response, Retrofit retrofit) {
                // Only a reply whose code equals "OK", ignoring case, removes the row locally. Any
                // other code, an error body or a failure leaves the list unchanged, since those
                // callbacks are empty.
                if (response != null
                        && response.getCode() != null
                        && response.getCode().equalsIgnoreCase("OK")) {
                    mItems.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBodyErrorIsNull() {

            }

            @Override
            public void onBodyError(ResponseBody errorBody) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, "usrid=" + loginResponse.getUsrid() + "&skey=" + loginResponse.getSkey() + "&sta_id=" + item.getStationId());
    }

    private void loadStations(){
        // Sends the login fields plus vid, group and licenseplate with fixed values (0, 0 and
        // empty).
        LoginResponse loginResponse = LoginResponse.getPref(this);

        ApiManager apiManager = new ApiManager();
        apiManager.callStations(new OnListStationCallbackListener() {
            @Override
            public void onResponse(ResponseListStation response, Retrofit retrofit) {
                // A null reply or a null station array keeps the list that is currently shown.
                if (response == null || response.getInfo() == null) {
                    return;
                }

                // Clearing before adding replaces the old contents instead of appending duplicates
                // on each reload.
                mItems.clear();
                for (Info info :
                        response.getInfo()) {
                    mItems.add(info);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBodyErrorIsNull() {

            }

            @Override
            public void onBodyError(ResponseBody errorBody) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, "usrid=" + loginResponse.getUsrid() + "&skey=" + loginResponse.getSkey() + "&vid=0&group=0&licenseplate=");
    }

}
