/*
 * Wraps the upgrade screen layout, rooted at a LinearLayout, and exposes two upgrade buttons, a
 * FrameLayout, two RelativeLayouts, a back ImageView and three text views as final fields. A
 * one-argument inflate for callers with no parent forwards null and false to the three-argument
 * form. That form builds the tree and hands it to bind, which resolves nine IDs in a fixed order
 * and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class UpgradeActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgradeMonthly;

  @NonNull
  public final Button btnUpgradeYearly;

  @NonNull
  public final FrameLayout cView;

  @NonNull
  public final RelativeLayout clAppBar;

  @NonNull
  public final ImageView ivBackPress;

  @NonNull
  public final RelativeLayout rlButtonGroup;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView tvUpgradeTitle;

  @NonNull
  public final TextView upgradeErrorText;

  private UpgradeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpgradeMonthly, @NonNull Button btnUpgradeYearly,
      @NonNull FrameLayout cView, @NonNull RelativeLayout clAppBar, @NonNull ImageView ivBackPress,
      @NonNull RelativeLayout rlButtonGroup, @NonNull TextView textViewLabel,
      @NonNull TextView tvUpgradeTitle, @NonNull TextView upgradeErrorText) {
    this.rootView = rootView;
    this.btnUpgradeMonthly = btnUpgradeMonthly;
    this.btnUpgradeYearly = btnUpgradeYearly;
    this.cView = cView;
    this.clAppBar = clAppBar;
    this.ivBackPress = ivBackPress;
    this.rlButtonGroup = rlButtonGroup;
    this.textViewLabel = textViewLabel;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.upgradeErrorText = upgradeErrorText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the tree is built without a parent. The root's XML layout parameters
   * are not resolved against any parent, and the attach branch is skipped, so parent is never
   * dereferenced.
   */
  @NonNull
  public static UpgradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. Attachment, when requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine lookups follow in this order, and the first null result ends the block. For example,
      // a layout lacking both clAppBar and upgradeError reports only clAppBar.
      id = R.id.btn_upgrade_monthly;
      Button btnUpgradeMonthly = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeMonthly == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_yearly;
      Button btnUpgradeYearly = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeYearly == null) {
        break missingId;
      }

      id = R.id.cView;
      FrameLayout cView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cView == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      RelativeLayout clAppBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }

      id = R.id.ivBackPress;
      ImageView ivBackPress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackPress == null) {
        break missingId;
      }

      id = R.id.rl_button_group;
      RelativeLayout rlButtonGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlButtonGroup == null) {
        break missingId;
      }

      id = R.id.text_view_label;
      TextView textViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTitle;
      TextView tvUpgradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.upgradeError;
      TextView upgradeErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeErrorText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. btnUpgradeMonthly and
      // btnUpgradeYearly share a type, so swapping them would compile yet bind each field to the
      // other button.
      return new UpgradeActivityBinding((LinearLayout) rootView, btnUpgradeMonthly,
          btnUpgradeYearly, cView, clAppBar, ivBackPress, rlButtonGroup, textViewLabel,
          tvUpgradeTitle, upgradeErrorText);
    }
    // Only a break reaches here; getResourceName gives the package:type/entry name of the ID still
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
