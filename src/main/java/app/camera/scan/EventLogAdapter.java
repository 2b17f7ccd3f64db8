/*
 * Shows camera event logs in a RecyclerView, one text line per EventLog in the form "time :
 * description". The adapter keeps the list and a camera label, and updateEvents replaces both and
 * redraws every row. When a row is bound, its timestamp is formatted to the device's 12- or
 * 24-hour setting. Unless the label matches the localized all-cameras string, the "label :" prefix
 * is cut from each description. The nested view holder only caches the row's description TextView.
 */
package app.camera.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ip_camera_monitor.R;
import com.veldalia.pojo.EventLog;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

public final class EventLogAdapter extends RecyclerView.Adapter {


    /**
     * Used for the 24-hour setting and for the all-cameras string on every bind.
     */
    private final Context context;
    /**
     * Raw list of EventLog objects, stored by reference. It must not be null, since getItemCount
     * calls size() on it directly.
     */
    private List eventLogs;
    private String cameraName;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns EventLogViewHolder.
        this.bindItem((EventLogViewHolder) holder, position);
    }

    @Override
    public EventLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smp_event_log_single_item, parent, false);
        return new EventLogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.eventLogs.size();
    }


    public final void updateEvents(List eventLogs, String cameraName) {
        this.eventLogs = eventLogs;
        this.cameraName = cameraName;
        // Without this call the RecyclerView would keep showing rows bound to the old list.
        notifyDataSetChanged();
    }

    public void bindItem(EventLogViewHolder holder, int position) {
        EventLog log = (EventLog) this.eventLogs.get(position);
        // Locale.US keeps month abbreviations and the AM/PM marker in English whatever the device
        // language is.
        java.text.DateFormat timeFormat = android.text.format.DateFormat.is24HourFormat(this.context) ? new java.text.SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", java.util.Locale.US) : new java.text.SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa", java.util.Locale.US);
        java.util.Date date = new java.util.Date();
        // The timestamp is read as milliseconds since the epoch.
        date.setTime(log.getTimestamp());

        String allCameras = this.context.getString(R.string.all_cameras);
        // Case-insensitive and null-safe. In all-cameras mode the description is shown with its
        // camera prefix intact.
        if (StringsKt.equals(this.cameraName, allCameras, true)) {
            TextView descriptionView = holder.getDescriptionView();
            String formattedLine = this.formatLine(timeFormat, date, log.getDescription());
            descriptionView.setText(formattedLine);
        } else {
            // Strip the camera name prefix from the description
            String description = log.getDescription();
            String oldValue = this.cameraName + " :";
            // Case-sensitive, and it removes every occurrence, not just a leading one. Example:
            // with camera Door, "Door :Motion" becomes "Motion", while "Door : Motion" becomes "
            // Motion" with a leading space.
            String newValue = StringsKt.replace(description, oldValue, "", false);
            TextView descriptionView = holder.getDescriptionView();
            String formattedLine = this.formatLine(timeFormat, date, newValue);
            descriptionView.setText(formattedLine);
        }

    }

    private final String formatLine(java.text.DateFormat format, java.util.Date date, String description) {
        String formatString = "%s : %s";
        String formattedDate = format.format(date);
        Object[] args = new Object[]{formattedDate, description};
        // Uses the default locale. Arrays.copyOf only passes the same two values on as the varargs
        // array.
        String formatted = String.format(formatString, Arrays.copyOf(args, 2));
        return formatted;
    }

    public EventLogAdapter(Context context, List eventLogs, String cameraName) {
        super();
        this.context = context;
        this.eventLogs = eventLogs;
        this.cameraName = cameraName;
    }

    public static final class EventLogViewHolder extends RecyclerView.ViewHolder {

        private final TextView descriptionView;

        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        public EventLogViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain tvEventDescription, or the field holds null.
            View findViewById = itemView.findViewById(R.id.tvEventDescription);
            this.descriptionView = (TextView) findViewById;
        }
    }
}
