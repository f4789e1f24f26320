/*
 * Binds a list of Alert objects into RecyclerView rows that show time, registration, event name
 * and an icon loaded from a URL through Picasso. The list passed to the constructor is held by
 * reference, so its owner changes it and calls a notify method for rows to update. A row tap hands
 * that row's Alert to the click listener, which may be absent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import talrolor.findmymove.Model.Alert;
import talrolor.findmymove.R;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Alert item);
    }

    private List<Alert> mAlerts;

    private Context mContext;

    /**
     * May be null; the row click handler checks it before calling, so a tap without a listener
     * does nothing.
     */
    private final OnItemClickListener listener;

    public AlertAdapter(Context context, List<Alert> alerts, OnItemClickListener listener) {
        mAlerts = alerts;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public AlertAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contactView = inflater.inflate(R.layout.recycler_view_row_alert, viewGroup, false);

        // Return a new holder instance
        AlertAdapter.ViewHolder viewHolder = new AlertAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlertAdapter.ViewHolder viewHolder, int i) {
        final Alert item = mAlerts.get(i);

        viewHolder.mTime.setText(item.getDatetime());
        // A null or empty registration or event name is shown as an empty string.
        viewHolder.mLicence.setText(TextUtils.isEmpty(item.getVehicleRegistration()) ? "" : item.getVehicleRegistration());
        viewHolder.mEventType.setText(TextUtils.isEmpty(item.getNameTh()) ? "" : item.getNameTh());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(item);
            }
        });

        // Display image
        if (!item.getIconUrl().isEmpty()) {
            // Picasso ties the request to this ImageView, so a new load replaces any still pending
            // from the holder's earlier binding.
            Picasso.with(mContext).load(item.getIconUrl()).into(viewHolder.mIcon);
        } else {
            // Without a URL, any pending request from the holder's previous binding is cancelled
            // before clearing the image; otherwise a late download could fill this recycled view
            // with another alert's icon.
            Picasso.with(mContext).cancelRequest(viewHolder.mIcon);
            viewHolder.mIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mAlerts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        public TextView mTime;
        public TextView mLicence;
        public ImageView mIcon;
        public TextView mEventType;

        public ViewHolder(View itemView) {
            super(itemView);

            mLicence = itemView.findViewById(R.id.txtLicencePlate);
            mTime = itemView.findViewById(R.id.txtTime);
            mEventType = itemView.findViewById(R.id.txtAlertType);
            mIcon = itemView.findViewById(R.id.icon_alert);
        }
    }
}
