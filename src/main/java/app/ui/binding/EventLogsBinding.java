/*
 * Binds the five views of the event-logs layout, rooted in a ConstraintLayout, to typed fields.
 * The ids and field types match EventLogScreenBinding, but this class inflates activity_event_logs
 * and also offers a parentless inflate. Both inflate paths end in bind, which returns a binding
 * only if every id resolves and otherwise throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class EventLogsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvEventLogs;

  @NonNull
  public final Spinner spCamerasList;

  @NonNull
  public final TextView tvNoEventsFound;

  private EventLogsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvEventLogs,
      @NonNull Spinner spCamerasList, @NonNull TextView tvNoEventsFound) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.rcvEventLogs = rcvEventLogs;
    this.spCamerasList = spCamerasList;
    this.tvNoEventsFound = tvNoEventsFound;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static EventLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static EventLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_event_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the five ids in order; id always holds the one just looked up. Example: with progressBar
   * absent, linearLayout resolves, id becomes R.id.progressBar, the break fires, and the message
   * names progressBar. A root that is not a ConstraintLayout fails at the final cast.
   */
  @NonNull
  public static EventLogsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break leaves this block and falls through to the throw below.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvEventLogs;
      RecyclerView rcvEventLogs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvEventLogs == null) {
        break missingId;
      }

      id = R.id.spCamerasList;
      Spinner spCamerasList = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spCamerasList == null) {
        break missingId;
      }

      id = R.id.tvNoEventsFound;
      TextView tvNoEventsFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoEventsFound == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view.
      return new EventLogsBinding((ConstraintLayout) rootView, linearLayout, progressBar,
          rcvEventLogs, spCamerasList, tvNoEventsFound);
    }
    // Turns the failing id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
