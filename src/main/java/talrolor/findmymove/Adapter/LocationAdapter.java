/*
 * Binds a list of Location records into RecyclerView rows using the recycler_view_row layout,
 * showing an asset-based vehicle icon, time, registration, address and speed. Each bind decodes
 * the icon from the assets folder on the calling thread. The list is held by reference and filled
 * by its owner. Tapping a row passes that row's Location to the listener, which ReportList uses to
 * pick a location for a report.
 */
package talrolor.findmymove.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import talrolor.findmymove.Model.Location;
import talrolor.findmymove.R;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    public interface OnLocationClickListener {
        void onItemClick(Location item);
    }

    private List<Location> mLocations;

    private Context mContext;

    /**
     * Invoked on each row tap with no null check, so a non-null listener is required.
     */
    private final OnLocationClickListener listener;

    public LocationAdapter(Context context, List<Location> locations, OnLocationClickListener listener) {
        mLocations = locations;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public LocationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contactView = inflater.inflate(R.layout.recycler_view_row, viewGroup, false);

        // Return a new holder instance
        LocationAdapter.ViewHolder viewHolder = new LocationAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LocationAdapter.ViewHolder viewHolder, int i) {
        final Location item = mLocations.get(i);

        // Icon asset path built from vehicle model code and status.
        String imageName = "vehicle_icon/" + item.getTypeModelCode() + "/" + item.getVehicleStatus();
        try {
            // Path example: model code "X" and status "1" open "vehicle_icon/X/1". When the asset
            // is missing, the IOException is logged and the ImageView keeps its current drawable.
            InputStream ims = mContext.getAssets().open(imageName);
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            viewHolder.mImageView.setImageDrawable(d);
        } catch(IOException ex) {
            ex.printStackTrace();
        }

        // The unit is appended in every case: "60" becomes "60 km/h", and a null or empty speed
        // becomes " km/h" with a leading space.
        String speedText = (TextUtils.isEmpty(item.getSpeed()) ? "" : item.getSpeed())
                + " km/h";

        viewHolder.mTime.setText(item.getDatetime());
        viewHolder.mLicence.setText(TextUtils.isEmpty(item.getVehicleRegistration()) ? "" : item.getVehicleRegistration());
        viewHolder.mLocation.setText(TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        viewHolder.mSpeed.setText(speedText);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the Location taken from the list at bind time for this position.
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLocations.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        public TextView mTime;
        public TextView mLicence;
        public TextView mLocation;
        public TextView mSpeed;
        public ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.carTypeImageView);
            mLicence = itemView.findViewById(R.id.txtLicencePlate);
            mLocation = itemView.findViewById(R.id.txtLocation);
            mSpeed = itemView.findViewById(R.id.txtSpeed);
            mTime = itemView.findViewById(R.id.txtTime);
        }
    }
}
