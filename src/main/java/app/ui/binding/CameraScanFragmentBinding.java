/*
 * Binds the camera-scan fragment layout to typed view fields. inflate inflates the layout and
 * passes the root to bind. bind looks up each required child by id and builds the binding only
 * when all four are found. A missing view makes bind throw a NullPointerException that names the
 * first id not found, checked in the order settingsButton, syncButton, settingsLink, cancelButton.
 * The root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ip_camera_monitor.R;

public final class CameraScanFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button syncButton;

  @NonNull
  public final TextView settingsLink;

  @NonNull
  public final TextView cancelButton;

  private CameraScanFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button settingsButton,
      @NonNull Button syncButton, @NonNull TextView settingsLink, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.syncButton = syncButton;
    this.settingsLink = settingsLink;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added explicitly below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScanFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.syncButton;
      Button syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.settingsLink;
      TextView settingsLink = ViewBindings.findChildViewById(rootView, id);
      if (settingsLink == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new CameraScanFragmentBinding((LinearLayout) rootView, settingsButton, syncButton,
          settingsLink, cancelButton);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
