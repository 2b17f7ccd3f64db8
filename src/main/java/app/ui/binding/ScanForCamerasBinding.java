/*
 * Holds typed references to the views of the R.layout.activity_scan_for_cameras_screen layout, so
 * callers do not repeat id lookups. Callers get an instance from inflate, which builds the view
 * tree and hands its root to bind, or by calling bind directly on a root they already inflated.
 * bind looks up sixteen child ids in a fixed order. If all are found it passes them to the private
 * constructor; otherwise it throws, naming the first id it could not find. Every field is final,
 * so an instance always refers to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.commoncodelibrary.utils.AdImageView;
import com.google.android.gms.ads.AdView;
import com.ip_camera_monitor.R;

/**
 * The constructor is private, so instances come only from bind, and bind only builds one when
 * every lookup returned a view; no field can be null.
 */
public final class ScanForCamerasBinding {
  /**
   * Kept private and exposed through getRoot. bind casts its argument to RelativeLayout, so a
   * layout whose root is another class fails with ClassCastException, and only after all sixteen
   * child lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button addCamManuallyButton;

  /**
   * Bound from R.id.imgAd; getImgAd returns this same object.
   */
  @NonNull
  public final AdImageView adImage;

  @NonNull
  public final TextView adSpaceText;

  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final RecyclerView camerasRecyclerView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button wifiButton;

  /**
   * Bound from R.id.ll_ads; getLlAds returns this same object, so both routes reach one view.
   */
  @NonNull
  public final LinearLayout adsContainer;

  /**
   * Declared as LinearLayout although it is looked up by R.id.tvNoCamerasFound. The assignment in
   * bind casts the looked-up view, so the layout must place a LinearLayout at that id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout noCamerasFoundLayout;

  @NonNull
  public final LinearLayout wifiOffLayout;

  @NonNull
  public final TextView scanNetworkTitleText;

  /**
   * Only bind calls this, after each argument has been checked for null; the arguments are stored
   * as given.
   */
  private ScanForCamerasBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button addCamManuallyButton, @NonNull Button wifiButton,
      @NonNull RelativeLayout appBarLayout, @NonNull ConstraintLayout clContainer,
      @NonNull View divider, @NonNull AdImageView adImage, @NonNull ImageView backPressIcon,
      @NonNull ImageView refreshIcon, @NonNull LinearLayout adsContainer,
      @NonNull LinearLayout wifiOffLayout, @NonNull Button retryButton,
      @NonNull RecyclerView camerasRecyclerView, @NonNull TextView adSpaceText,
      @NonNull LinearLayout noCamerasFoundLayout, @NonNull TextView scanNetworkTitleText) {
    this.rootView = rootView;
    this.adView = adView;
    this.addCamManuallyButton = addCamManuallyButton;
    this.wifiButton = wifiButton;
    this.appBarLayout = appBarLayout;
    this.clContainer = clContainer;
    this.divider = divider;
    this.adImage = adImage;
    this.backPressIcon = backPressIcon;
    this.refreshIcon = refreshIcon;
    this.adsContainer = adsContainer;
    this.wifiOffLayout = wifiOffLayout;
    this.retryButton = retryButton;
    this.camerasRecyclerView = camerasRecyclerView;
    this.adSpaceText = adSpaceText;
    this.noCamerasFoundLayout = noCamerasFoundLayout;
    this.scanNetworkTitleText = scanNetworkTitleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same object as the public adsContainer field.
   */
  @NonNull
  public LinearLayout getLlAds() {
    return adsContainer;
  }

  @NonNull
  public AdImageView getImgAd() {
    return adImage;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static ScanForCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanForCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs;
    // parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_scan_for_cameras_screen, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanForCamerasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that failed.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addCamManually;
      Button addCamManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addCamManuallyButton == null) {
        break missingId;
      }

      id = R.id.btnWifi;
      Button wifiButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiButton == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      RelativeLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgAd;
      AdImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ivBackPress;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.llWifiOffLayout;
      LinearLayout wifiOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiOffLayout == null) {
        break missingId;
      }

      id = R.id.plsRetry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.recyclerCameras;
      RecyclerView camerasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (camerasRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvAdSpace;
      TextView adSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (adSpaceText == null) {
        break missingId;
      }

      id = R.id.tvNoCamerasFound;
      LinearLayout noCamerasFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCamerasFoundLayout == null) {
        break missingId;
      }

      id = R.id.tvScanNetworkTitle;
      TextView scanNetworkTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scanNetworkTitleText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new ScanForCamerasBinding((RelativeLayout) rootView, adView, addCamManuallyButton,
          wifiButton, appBarLayout, clContainer, divider, adImage, backPressIcon, refreshIcon,
          adsContainer, wifiOffLayout, retryButton, camerasRecyclerView, adSpaceText,
          noCamerasFoundLayout, scanNetworkTitleText);
    }
    // getResourceName gives the id's package:type/name text, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
