/*
 * Lists the locations from the report history kept in SharedApplication and lets the user pick one
 * for ReportActivity. The list is filled once in onCreate from the cached ResponseReport. Picking
 * a row stores it in ReportActivity's static chosenLocation field and closes the screen. The first
 * visible row is saved to SharedApplication on pause and restored on resume, so the scroll
 * position survives leaving and reopening the screen.
 */
package talrolor.findmymove;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import talrolor.findmymove.Adapter.LocationAdapter;
import talrolor.findmymove.Model.Location;
import talrolor.findmymove.Model.ResponseReport;

public class ReportList extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<Location> mItems = new ArrayList<>();
    /**
     * Zero during onCreate, because onResume, which loads the saved position, runs after it.
     */
    int firstVisiblePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);


        mRecyclerView.setLayoutManager(mLayoutManager);


        mAdapter = new LocationAdapter(this, mItems, new LocationAdapter.OnLocationClickListener() {
            @Override
            public void onItemClick(Location chosenLocation) {
                ReportActivity.chosenLocation = chosenLocation;
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Load history
        ResponseReport responseReport = ((SharedApplication) getApplication()).getResponseReport();
        // Any null link in this chain leaves the list empty and raises no error.
        if (responseReport != null
                && responseReport.getHistory() != null
                && responseReport.getHistory().getLocations() != null) {
            mItems.clear();
            for (Location location :
                    responseReport.getHistory().getLocations()) {
                mItems.add(location);
            }
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPosition(firstVisiblePosition);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        LinearLayoutManager recyclerLayoutManager =
                ((LinearLayoutManager)mRecyclerView.getLayoutManager());
        // Returns RecyclerView.NO_POSITION (-1) when no row is visible, for example with an empty
        // history, and that value is stored as it is.
        int firstVisibleItem =
                recyclerLayoutManager.findFirstVisibleItemPosition();
        ((SharedApplication) getApplication()).setCurrentVisibleHistory(firstVisibleItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        firstVisiblePosition = ((SharedApplication) getApplication()).getCurrentVisibleHistory();


        // Scrolls only when rows exist; then the index saved at the last pause is applied.
        if (mItems != null && mItems.size() > 0 && mAdapter != null && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(firstVisiblePosition);
        }

    }
}
