/*
 * Wraps the fragment_s_m_p_features layout, whose root is a ConstraintLayout, and exposes two
 * CardViews, a logout Button and a TextView as final fields. inflate creates the tree and hands it
 * to bind, which resolves cVTalvaVel, cvEventLog, logout and one in that order and throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class SmpFeaturesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from cVTalvaVel. Its capital V differs from cvEventLog, and the ID spelling must match
   * the layout exactly.
   */
  @NonNull
  public final CardView talvaVelCard;

  @NonNull
  public final CardView eventLogCard;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView oneText;

  private SmpFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView talvaVelCard, @NonNull CardView eventLogCard,
      @NonNull Button logoutButton, @NonNull TextView oneText) {
    this.rootView = rootView;
    this.talvaVelCard = talvaVelCard;
    this.eventLogCard = eventLogCard;
    this.logoutButton = logoutButton;
    this.oneText = oneText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmpFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the unattached layout root. addView then attaches it
    // only when requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_s_m_p_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmpFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cVTalvaVel;
      CardView cVTalvaVel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cVTalvaVel == null) {
        break missingId;
      }

      id = R.id.cvEventLog;
      CardView cvEventLog = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEventLog == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      return new SmpFeaturesBinding((ConstraintLayout) rootView, cVTalvaVel, cvEventLog,
          logout, one);
    }
    // Only a break reaches here. For example, a layout without the one ID yields a message ending
    // in id/one, because the three earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
