/*
 * Binds a list of Item objects into RecyclerView rows showing a vehicle icon from the app's
 * assets, time, registration, address and speed. The icon is decoded on the calling thread, from
 * an asset path built from the item's model code and status, on every bind. The list is held by
 * reference, and a row tap passes that row's Item to the listener given to the constructor.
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

import talrolor.findmymove.Model.Item;
import talrolor.findmymove.R;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    private List<Item> mCar;

    private Context mContext;

    /**
     * Called on every row tap with no null check, so callers must pass a non-null listener.
     */
    private final OnItemClickListener listener;

    public CarAdapter(Context context, List<Item> car, OnItemClickListener listener) {
        mCar = car;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public CarAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contactView = inflater.inflate(R.layout.recycler_view_row, viewGroup, false);

        // Return a new holder instance
        CarAdapter.ViewHolder viewHolder = new CarAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CarAdapter.ViewHolder viewHolder, int i) {
        final Item item = mCar.get(i);

        // Icon asset path built from vehicle model code and status.
        String imageName = "vehicle_icon/" + item.getTypeModelCode() + "/" + item.getVehicleStatus();
        try {
            // For model code "X" and status "1" the path is "vehicle_icon/X/1". A missing file
            // throws IOException, caught below, and the ImageView then keeps whatever drawable it
            // already had, which for a recycled holder is the previous row's icon.
            InputStream ims = mContext.getAssets().open(imageName);
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            viewHolder.mImageView.setImageDrawable(d);
        } catch(IOException ex) {
            ex.printStackTrace();
        }

        viewHolder.mTime.setText(item.getDatetime());
        viewHolder.mLicence.setText(TextUtils.isEmpty(item.getVehicleRegistration()) ? "" : item.getVehicleRegistration());
        viewHolder.mLocation.setText(TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
        // The unit is added only when a speed is present: "80" shows "80 km/h", while a null or
        // empty speed shows nothing.
        viewHolder.mSpeed.setText(TextUtils.isEmpty(item.getSpeed()) ? "" : item.getSpeed() + " km/h");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size, so items the owner adds appear
        // after a notify call.
        return mCar.size();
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
