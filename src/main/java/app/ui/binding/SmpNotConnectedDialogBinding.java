/*
 * Wraps the fragment_smpnot_connected_dialog layout, a RelativeLayout with an OK button, an icon
 * and a message text, and exposes them as final fields. bind looks up btn_ok, imageView4 and
 * textView6 in that order and throws a NullPointerException naming the first one missing; inflate
 * builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class SmpNotConnectedDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageText;

  private SmpNotConnectedDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button okButton,
      @NonNull ImageView icon, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.icon = icon;
    this.messageText = messageText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmpNotConnectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_smpnot_connected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmpNotConnectedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These are the same three IDs that CameraNotFoundDialogBinding resolves. Each lookup
      // searches only below the rootView passed in, so each binding finds the views of its own
      // tree.
      id = R.id.btn_ok;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // If the root is anything other than a RelativeLayout, this cast throws ClassCastException.
      return new SmpNotConnectedDialogBinding((RelativeLayout) rootView, okButton, icon,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
