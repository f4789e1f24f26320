/*
 * Renders a list of Info station records as RecyclerView rows with a fixed pin icon, name,
 * latitude, longitude and radius, and routes taps and long presses to one listener. Text fields
 * fall back when null or empty: the name to a fixed label, the coordinates and radius to an empty
 * string. The list is held by reference, so the owning activity edits it and calls a notify method
 * to refresh rows.
 */
package talrolor.findmymove.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import talrolor.findmymove.Model.Info;
import talrolor.findmymove.R;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.ViewHolder> {

    /**
     * Tap and long press are separate callbacks; StationActivity uses the first to select a
     * station and the second to offer deletion.
     */
    public interface OnStationClickListener {
        void onItemClick(Info item);

        void onLongClick(Info item);
    }

    private List<Info> mStations;

    private Context mContext;

    /**
     * Set once in the constructor and shared by every row's click and long-click handlers.
     */
    private final OnStationClickListener listener;

    public StationAdapter(Context context, List<Info> stations, OnStationClickListener listener) {
        mStations = stations;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public StationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.recycler_view_row_station, viewGroup, false);

        // Return a new holder instance
        StationAdapter.ViewHolder viewHolder = new StationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StationAdapter.ViewHolder viewHolder, int i) {
        final Info item = mStations.get(i);

        String stationName = TextUtils.isEmpty(item.getStationName()) ? "ไม่ระบุ" : item.getStationName();
        String latitude = TextUtils.isEmpty(item.getLatitude()) ? "" : item.getLatitude();
        String longtitude = TextUtils.isEmpty(item.getLongtitude()) ? "" : item.getLongtitude();
        // The radius gets its unit suffix only when present, so "100" becomes "100 เมตร" and a
        // null or empty radius shows nothing.
        String radius = TextUtils.isEmpty(item.getRadius()) ? "" : item.getRadius() + " เมตร";

        // Display marker icon
        viewHolder.mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.station_pin));
        viewHolder.mName.setText(stationName);
        viewHolder.mLat.setText(latitude);
        viewHolder.mLon.setText(longtitude);
        viewHolder.mRadius.setText(radius);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Info captured for this position. Neither callback is guarded, so both
                // require a non-null listener.
                listener.onItemClick(item);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onLongClick(item);
                // Returning true consumes the long press, so its release is not taken as a tap.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStations.size();
    }

    /**
     * Holds each inflated row's views, looked up once, so rebinding during scrolling only updates
     * their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        public TextView mName;
        public TextView mLat;
        public TextView mLon;
        public TextView mRadius;
        public ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.stationImageView);
            mName = itemView.findViewById(R.id.txtStationName);
            mLat = itemView.findViewById(R.id.txtLat);
            mLon = itemView.findViewById(R.id.txtLon);
            mRadius = itemView.findViewById(R.id.txtRadius);
        }
    }
}
