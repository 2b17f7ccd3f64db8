/*
 * Holds typed references to the forty-four child views of
 * R.layout.activity_new_single_camera_land_scape_screen and to its FrameLayout root. Instances
 * come only from bind. Callers reach bind directly or through inflate, which builds the tree,
 * attaches it to a parent on request and then binds it. bind looks up every id in one fixed
 * sequence and stops at the first absent one, throwing a NullPointerException whose message
 * carries that id's resource name. All fields are final and set once in the private constructor,
 * so a binding always reflects the tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.commoncodelibrary.utils.AdImageView;
import com.google.android.gms.ads.AdView;
import com.ip_camera_monitor.R;

public final class SingleCameraLandscapeBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.adView. Like every field here it is only a reference; this class loads nothing
   * into it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AdImageView adImage;

  @NonNull
  public final TextView adSpaceText;

  /**
   * Typed as plain View, so any view class placed at R.id.bluryOverlay satisfies the lookup.
   */
  @NonNull
  public final View bluryOverlay;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This field, btnTop, and the top, center and bottom buttons on the left and right are eight
   * separate Button fields. Each is bound from the id with the same name, and a missing one aborts
   * binding like any other view.
   */
  @NonNull
  public final Button btnBottom;

  @NonNull
  public final Button btnLeftBottom;

  @NonNull
  public final Button btnLeftCenter;

  @NonNull
  public final Button btnLeftTop;

  @NonNull
  public final Button btnOpenConnectionSettings;

  @NonNull
  public final Button btnPreset;

  @NonNull
  public final Button btnRightBottom;

  @NonNull
  public final Button btnRightCenter;

  @NonNull
  public final Button btnRightTop;

  @NonNull
  public final Button btnTop;

  /**
   * Bound from R.id.btnZoomIn and paired with btnZoomOut. This class attaches no listeners to any
   * button, so click handling is set up by whatever code receives the binding.
   */
  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Bound from R.id.tvMessage; several fields here are named differently from their ids, so match
   * fields to ids by reading bind.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Bound from R.id.iVCameraInfo. Ids for images here use iV, img, iv or no prefix at all, so each
   * must be written exactly as generated in R.id.
   */
  @NonNull
  public final ImageView cameraInfoIcon;

  @NonNull
  public final TextView cameraNameText;

  /**
   * Declared as LinearLayout although the id is R.id.rlCenterLayout. The assignment in bind casts
   * the looked-up view, so the layout must put a LinearLayout there or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorActionText;

  @NonNull
  public final TextView internetErrorText;

  @NonNull
  public final ImageView nextCameraIcon;

  @NonNull
  public final ImageView previousCameraIcon;

  @NonNull
  public final TextView streamOffText;

  @NonNull
  public final ImageView backArrowImage;

  /**
   * Bound from R.id.rlTopLayout under the same LinearLayout rule as centerLayout.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * The last view looked up in bind, so its absence is reported only when every earlier id was
   * found.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView addCamToHomeImage;

  @NonNull
  public final ImageView editCameraDetailsImage;

  /**
   * Bound from R.id.lastSnapshot, one of the ids without a type prefix.
   */
  @NonNull
  public final ImageView lastSnapshotImage;

  @NonNull
  public final ImageView monitorImage;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final ImageView takePhotoImage;

  /**
   * Bound from R.id.ll_ads. No accessor method returns it, so callers read this field directly.
   */
  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final LinearLayout internetContainer;

  /**
   * Bound from R.id.lvInstructionView and declared as LinearLayout, so the view at that id must be
   * one.
   */
  @NonNull
  public final LinearLayout instructionViewContainer;

  /**
   * Bound from R.id.progressBar. Like every lookup here, its absence aborts binding rather than
   * leaving the field null.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * TextureView bound from R.id.surface. Holding the reference does not make its SurfaceTexture
   * ready; that is reported through the view's own listener once the view is attached and drawn.
   */
  @NonNull
  public final TextureView surface;

  @NonNull
  public final TextView startPreviewText;

  @NonNull
  public final TextView tryAgainText;

  /**
   * Private and called only from bind, after all forty-four lookups have succeeded. Parameter
   * order differs from the field declaration order and from the lookup order, so when a view is
   * added, match arguments by name and not by position.
   */
  private SingleCameraLandscapeBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull View bluryOverlay, @NonNull Button btnBottom, @NonNull Button btnLeftBottom,
      @NonNull Button btnLeftCenter, @NonNull Button btnLeftTop,
      @NonNull Button btnOpenConnectionSettings, @NonNull Button btnPreset,
      @NonNull Button btnRightBottom, @NonNull Button btnRightCenter, @NonNull Button btnRightTop,
      @NonNull Button btnTop, @NonNull Button btnZoomIn, @NonNull Button btnZoomOut,
      @NonNull ConstraintLayout clContainer, @NonNull View divider,
      @NonNull ImageView cameraInfoIcon, @NonNull ImageView nextCameraIcon,
      @NonNull ImageView previousCameraIcon, @NonNull AdImageView adImage,
      @NonNull ImageView backArrowImage, @NonNull ImageView editCameraDetailsImage,
      @NonNull ImageView monitorImage, @NonNull ImageView recordImage,
      @NonNull ImageView takePhotoImage, @NonNull ImageView addCamToHomeImage,
      @NonNull ImageView lastSnapshotImage, @NonNull LinearLayout adsContainer,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout internetContainer,
      @NonNull LinearLayout instructionViewContainer, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout centerLayout, @NonNull LinearLayout topLayout,
      @NonNull TextureView surface, @NonNull TextView adSpaceText,
      @NonNull TextView cameraNameText, @NonNull TextView errorActionText,
      @NonNull TextView internetErrorText, @NonNull TextView messageText,
      @NonNull TextView startPreviewText, @NonNull TextView streamOffText,
      @NonNull TextView tryAgainText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.bluryOverlay = bluryOverlay;
    this.btnBottom = btnBottom;
    this.btnLeftBottom = btnLeftBottom;
    this.btnLeftCenter = btnLeftCenter;
    this.btnLeftTop = btnLeftTop;
    this.btnOpenConnectionSettings = btnOpenConnectionSettings;
    this.btnPreset = btnPreset;
    this.btnRightBottom = btnRightBottom;
    this.btnRightCenter = btnRightCenter;
    this.btnRightTop = btnRightTop;
    this.btnTop = btnTop;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.clContainer = clContainer;
    this.divider = divider;
    this.cameraInfoIcon = cameraInfoIcon;
    this.nextCameraIcon = nextCameraIcon;
    this.previousCameraIcon = previousCameraIcon;
    this.adImage = adImage;
    this.backArrowImage = backArrowImage;
    this.editCameraDetailsImage = editCameraDetailsImage;
    this.monitorImage = monitorImage;
    this.recordImage = recordImage;
    this.takePhotoImage = takePhotoImage;
    this.addCamToHomeImage = addCamToHomeImage;
    this.lastSnapshotImage = lastSnapshotImage;
    this.adsContainer = adsContainer;
    this.bottomLayout = bottomLayout;
    this.internetContainer = internetContainer;
    this.instructionViewContainer = instructionViewContainer;
    this.progressBar = progressBar;
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
    this.surface = surface;
    this.adSpaceText = adSpaceText;
    this.cameraNameText = cameraNameText;
    this.errorActionText = errorActionText;
    this.internetErrorText = internetErrorText;
    this.messageText = messageText;
    this.startPreviewText = startPreviewText;
    this.streamOffText = streamOffText;
    this.tryAgainText = tryAgainText;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCameraLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the XML, and the result is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCameraLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return the parent, and bind's FrameLayout cast would act on the wrong view.
    View root = inflater.inflate(R.layout.activity_new_single_camera_land_scape_screen, parent, false);
    // Attaching here keeps that guarantee. A true attachToParent with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCameraLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step sets id, looks it up and breaks on null, so id names the failing view whenever
      // the block is left early.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bluryOverlay;
      View bluryOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bluryOverlay == null) {
        break missingId;
      }

      id = R.id.btnBottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnLeftBottom;
      Button btnLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftBottom == null) {
        break missingId;
      }

      id = R.id.btnLeftCenter;
      Button btnLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftCenter == null) {
        break missingId;
      }

      id = R.id.btnLeftTop;
      Button btnLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftTop == null) {
        break missingId;
      }

      id = R.id.btnOpenConnectionSettings;
      Button btnOpenConnectionSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenConnectionSettings == null) {
        break missingId;
      }

      id = R.id.btnPreset;
      Button btnPreset = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset == null) {
        break missingId;
      }

      id = R.id.btnRightBottom;
      Button btnRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnRightBottom == null) {
        break missingId;
      }

      id = R.id.btnRightCenter;
      Button btnRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnRightCenter == null) {
        break missingId;
      }

      id = R.id.btnRightTop;
      Button btnRightTop = ViewBindings.findChildViewById(rootView, id);
      if (btnRightTop == null) {
        break missingId;
      }

      id = R.id.btnTop;
      Button btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      Button btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      Button btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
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

      id = R.id.iVCameraInfo;
      ImageView cameraInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoIcon == null) {
        break missingId;
      }

      id = R.id.iVNextCamera;
      ImageView nextCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextCameraIcon == null) {
        break missingId;
      }

      id = R.id.iVPreviousCamera;
      ImageView previousCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousCameraIcon == null) {
        break missingId;
      }

      id = R.id.imgAd;
      // AdImageView comes from a shared library; the lookup needs the view at R.id.imgAd to be an
      // instance of that class.
      AdImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.imgBackArrow;
      ImageView backArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.imgEditCameraDetails;
      ImageView editCameraDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (editCameraDetailsImage == null) {
        break missingId;
      }

      id = R.id.imgMonitor;
      ImageView monitorImage = ViewBindings.findChildViewById(rootView, id);
      if (monitorImage == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = R.id.imgTakePhoto;
      ImageView takePhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoImage == null) {
        break missingId;
      }

      id = R.id.ivAddCamToHome;
      // Bound from R.id.ivAddCamToHome, which uses a lowercase iv prefix, unlike R.id.iVCameraInfo
      // above.
      ImageView addCamToHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (addCamToHomeImage == null) {
        break missingId;
      }

      id = R.id.lastSnapshot;
      ImageView lastSnapshotImage = ViewBindings.findChildViewById(rootView, id);
      if (lastSnapshotImage == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llInternetContainer;
      LinearLayout internetContainer = ViewBindings.findChildViewById(rootView, id);
      if (internetContainer == null) {
        break missingId;
      }

      id = R.id.lvInstructionView;
      LinearLayout instructionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlCenterLayout;
      // A wrong view class at R.id.rlCenterLayout throws ClassCastException on this assignment,
      // not the NullPointerException used for absent views.
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.rlTopLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.surface;
      // The lookup only finds the view; it does not wait for its surface to become available.
      TextureView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tvAdSpace;
      TextView adSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (adSpaceText == null) {
        break missingId;
      }

      id = R.id.tvCameraName;
      TextView cameraNameText = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameText == null) {
        break missingId;
      }

      id = R.id.tvErrorAction;
      TextView errorActionText = ViewBindings.findChildViewById(rootView, id);
      if (errorActionText == null) {
        break missingId;
      }

      id = R.id.tvInternetError;
      TextView internetErrorText = ViewBindings.findChildViewById(rootView, id);
      if (internetErrorText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvStartPreview;
      TextView startPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (startPreviewText == null) {
        break missingId;
      }

      id = R.id.tvStreamOff;
      TextView streamOffText = ViewBindings.findChildViewById(rootView, id);
      if (streamOffText == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only if none of the forty-four lookups broke out. The FrameLayout cast happens
      // here, after the lookups, so a wrong root class surfaces only when every child is present.
      return new SingleCameraLandscapeBinding((FrameLayout) rootView, adView, bluryOverlay,
          btnBottom, btnLeftBottom, btnLeftCenter, btnLeftTop, btnOpenConnectionSettings, btnPreset,
          btnRightBottom, btnRightCenter, btnRightTop, btnTop, btnZoomIn, btnZoomOut, clContainer,
          divider, cameraInfoIcon, nextCameraIcon, previousCameraIcon, adImage, backArrowImage,
          editCameraDetailsImage, monitorImage, recordImage, takePhotoImage, addCamToHomeImage,
          lastSnapshotImage, adsContainer, bottomLayout, internetContainer, instructionViewContainer,
          progressBar, centerLayout, topLayout, surface, adSpaceText, cameraNameText, errorActionText,
          internetErrorText, messageText, startPreviewText, streamOffText, tryAgainText, webView);
    }
    // getResourceName turns the failing numeric id into its package:type/name text, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
