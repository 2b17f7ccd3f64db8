/*
 * Wraps the tutorial layout, whose root is a LinearLayout, and exposes a play icon, a
 * RelativeLayout and two text views as final fields. inflate builds the tree from
 * fragment_tutorial and passes it to bind. bind resolves iv_play1, rv_connect_SMP, textView4 and
 * tv_how_to_use in that order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class TutorialBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  /**
   * Bound from rv_connect_SMP; that element must be a RelativeLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final RelativeLayout connectSmpLayout;

  /**
   * Bound from the generic layout ID textView4.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView howToUseText;

  private TutorialBinding(@NonNull LinearLayout rootView, @NonNull ImageView playIcon,
      @NonNull RelativeLayout connectSmpLayout, @NonNull TextView titleText,
      @NonNull TextView howToUseText) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.connectSmpLayout = connectSmpLayout;
    this.titleText = titleText;
    this.howToUseText = howToUseText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the unattached layout root. addView attaches it only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play1;
      ImageView ivPlay1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.rv_connect_SMP;
      RelativeLayout rvConnectSMP = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvConnectSMP == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use;
      TextView tvHowToUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      return new TutorialBinding((LinearLayout) rootView, ivPlay1, rvConnectSMP, textView4,
          tvHowToUse);
    }
    // Reached only through a break. For example, if only tv_how_to_use is missing, the message
    // ends in id/tv_how_to_use, because the three earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
