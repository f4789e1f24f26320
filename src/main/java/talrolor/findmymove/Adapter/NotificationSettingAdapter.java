/*
 * Shows one row per Event with its name and a toggle that reflects whether the event's status is
 * enabled, and reports user toggles to a listener. Binding first detaches any old change listener,
 * then sets the checked state from the data, then attaches a listener bound to this row's Event.
 * The adapter does not write the new state back into the Event, so keeping the list in step is
 * left to the listener.
 */
package talrolor.findmymove.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import talrolor.findmymove.Model.Event;
import talrolor.findmymove.R;

public class NotificationSettingAdapter extends RecyclerView.Adapter<NotificationSettingAdapter.ViewHolder>  {

    public interface OnItemClickListener {
        void onToggleButtonChange(CompoundButton view, boolean isChecked, Event item);
    }

    private List<Event> mEvents;

    private Context mContext;

    /**
     * Called on every toggle change with no null check, so it must be non-null.
     */
    private final OnItemClickListener listener;

    public NotificationSettingAdapter(Context context, List<Event> events, OnItemClickListener listener) {
        mEvents = events;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public NotificationSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contactView = inflater.inflate(R.layout.recycler_view_row_notificaiton, viewGroup, false);

        // Return a new holder instance
        NotificationSettingAdapter.ViewHolder viewHolder = new NotificationSettingAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationSettingAdapter.ViewHolder viewHolder, int i) {
        final Event item = mEvents.get(i);

        viewHolder.toggleButton.setOnCheckedChangeListener(null);
        // The toggle is checked only for a status of "Y" in either case ("Y" or "y"); any other
        // status, such as "N", leaves it unchecked.
        viewHolder.toggleButton.setChecked(item.getStatus().equalsIgnoreCase("Y"));
        viewHolder.eventType.setText(item.getEventName());
        // The previous item's listener is removed before setChecked and this one attached after
        // it, so the state set while binding is reported as a change for no item.
        viewHolder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                Log.d("NotificationSetting", "onCheckedChanged" + b);
                // Receives the button, its new checked state and the Event bound to this row at
                // the time of the change.
                listener.onToggleButtonChange(compoundButton, b, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView eventType;
        public ToggleButton toggleButton;

        public ViewHolder(View itemView) {
            super(itemView);

            eventType = itemView.findViewById(R.id.eventTypeTextView);
            toggleButton = itemView.findViewById(R.id.toggleButton);
        }
    }
}
