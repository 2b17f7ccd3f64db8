/*
 * Holds typed references to the views of the manual add-camera screen, so screen code reads fields
 * instead of searching the view tree again. A caller either inflates the layout through inflate,
 * which hands the new root to bind, or passes an already inflated root straight to bind. bind
 * looks up thirty-four ids in a fixed order. If all are present, it passes them to the private
 * constructor, which only stores them. If any is absent, bind throws for the first one missing,
 * and no binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ip_camera_monitor.R;
import com.veldalia.customlib.spinners.SearchableSpinner;

import androidx.viewbinding.ViewBindings;

import org.videolan.libvlc.media.VideoView;

/**
 * Instances come only from bind, directly or through inflate, so each field has passed a null
 * check before the constructor runs.
 */
public final class AddCameraManuallyBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. bind casts the root it
   * receives to LinearLayout, so a root of any other type fails with ClassCastException before a
   * binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandError;

  @NonNull
  public final Button btnAddCamera;

  /**
   * Declared and cast as TextView rather than Button, so the layout may give this id any TextView
   * subclass, Button included, without breaking the cast in bind.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final Button btnTestConnection;

  /**
   * Filled from the id btnback, whose spelling differs from this field's name. Renaming either
   * side must keep the lookup in bind pointing at the layout id.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final CheckBox cbOnvifLogin;

  @NonNull
  public final CheckBox cbRequiresAuthentication;

  @NonNull
  public final CheckBox cbRotateVideo;

  /**
   * Kept as a plain View with no cast, so the layout may use any view type for this id and bind
   * still accepts it.
   */
  @NonNull
  public final View clAppBar;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRtspPort;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout llPort;

  @NonNull
  public final LinearLayout llRtspPort;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView modelError;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextView portError;

  /**
   * SearchableSpinner comes from an external widget library. bind casts to it, so the layout must
   * declare that class or a subclass for this id, and the same holds for spModel below.
   */
  @NonNull
  public final SearchableSpinner spBrand;

  @NonNull
  public final SearchableSpinner spModel;

  @NonNull
  public final Spinner spRotate;

  @NonNull
  public final TextView tvCamProperties;

  @NonNull
  public final TextView tvCameraNameError;

  @NonNull
  public final TextView tvCameraNotListed;

  @NonNull
  public final TextView tvIgnorePassword;

  @NonNull
  public final TextView tvIgnoreUsername;

  @NonNull
  public final TextView urlError;

  @NonNull
  public final TextView usernameError;

  /**
   * Typed as the libvlc media VideoView, not Android's widget of the same simple name. The import
   * decides which class the cast in bind expects.
   */
  @NonNull
  public final VideoView videoViewForTest;

  /**
   * Private, so a binding cannot be built from unchecked views. bind passes arguments in exactly
   * this parameter order. Many parameters share a type, so swapping two of the same type would
   * still compile but bind views to the wrong fields.
   */
  private AddCameraManuallyBinding(@NonNull LinearLayout rootView, @NonNull TextView brandError,
      @NonNull Button btnAddCamera, @NonNull TextView btnSave, @NonNull Button btnTestConnection,
      @NonNull ImageView btnBack, @NonNull TextView cameraTitle, @NonNull CheckBox cbOnvifLogin,
      @NonNull CheckBox cbRequiresAuthentication, @NonNull CheckBox cbRotateVideo,
      @NonNull View clAppBar, @NonNull ImageView deleteImage, @NonNull EditText etCameraName,
      @NonNull EditText etIpAddress, @NonNull EditText etPassword, @NonNull EditText etPort,
      @NonNull EditText etRtspPort, @NonNull EditText etUsername, @NonNull LinearLayout llPort,
      @NonNull LinearLayout llRtspPort, @NonNull LinearLayout mainLayout,
      @NonNull TextView modelError, @NonNull TextView passwordError, @NonNull TextView portError,
      @NonNull SearchableSpinner spBrand, @NonNull SearchableSpinner spModel,
      @NonNull Spinner spRotate, @NonNull TextView tvCamProperties,
      @NonNull TextView tvCameraNameError, @NonNull TextView tvCameraNotListed,
      @NonNull TextView tvIgnorePassword, @NonNull TextView tvIgnoreUsername,
      @NonNull TextView urlError, @NonNull TextView usernameError,
      @NonNull VideoView videoViewForTest) {
    this.rootView = rootView;
    this.brandError = brandError;
    this.btnAddCamera = btnAddCamera;
    this.btnSave = btnSave;
    this.btnTestConnection = btnTestConnection;
    this.btnBack = btnBack;
    this.cameraTitle = cameraTitle;
    this.cbOnvifLogin = cbOnvifLogin;
    this.cbRequiresAuthentication = cbRequiresAuthentication;
    this.cbRotateVideo = cbRotateVideo;
    this.clAppBar = clAppBar;
    this.deleteImage = deleteImage;
    this.etCameraName = etCameraName;
    this.etIpAddress = etIpAddress;
    this.etPassword = etPassword;
    this.etPort = etPort;
    this.etRtspPort = etRtspPort;
    this.etUsername = etUsername;
    this.llPort = llPort;
    this.llRtspPort = llRtspPort;
    this.mainLayout = mainLayout;
    this.modelError = modelError;
    this.passwordError = passwordError;
    this.portError = portError;
    this.spBrand = spBrand;
    this.spModel = spModel;
    this.spRotate = spRotate;
    this.tvCamProperties = tvCamProperties;
    this.tvCameraNameError = tvCameraNameError;
    this.tvCameraNotListed = tvCameraNotListed;
    this.tvIgnorePassword = tvIgnorePassword;
    this.tvIgnoreUsername = tvIgnoreUsername;
    this.urlError = urlError;
    this.usernameError = usernameError;
    this.videoViewForTest = videoViewForTest;
  }

  /**
   * Returns the same view that bind received. Every other field was found beneath it, so this is
   * the view to display or attach.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static AddCameraManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static AddCameraManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated layout root rather than
    // the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_add_camera_manually_screen, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view, which is
    // what bind must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView. The first lookup that yields null ends the search
   * and is the one reported, so a layout missing several views names only the earliest in this
   * order. A view found under an id but of another type fails at its cast with ClassCastException
   * instead.
   */
  @NonNull
  public static AddCameraManuallyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: each break skips the constructor call and lands on the error path below,
    // where id still holds the id that failed. The String after the block shares this label's name
    // without conflict, because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.brandError;
      TextView brandError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandError == null) {
        break missingId;
      }

      // Example: if brandError is found but btnAddCamera is not, id is left at R.id.btnAddCamera
      // when the break fires, and the exception message names that resource.
      id = R.id.btnAddCamera;
      Button btnAddCamera = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddCamera == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      Button btnTestConnection = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.btnback;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cameraTitle;
      TextView cameraTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      // Layout ids here and below, such as cbONVIFLogin, et_RTSP_Port, ll_RTSP_Port and
      // tv_camera_not_listed, are spelled differently from their fields. These lookups are the
      // only link between each id and its field.
      id = R.id.cbONVIFLogin;
      CheckBox cbOnvifLogin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbOnvifLogin == null) {
        break missingId;
      }

      id = R.id.cbRequiresAuthentication;
      CheckBox cbRequiresAuthentication = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRequiresAuthentication == null) {
        break missingId;
      }

      id = R.id.cbRotateVideo;
      CheckBox cbRotateVideo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRotateVideo == null) {
        break missingId;
      }

      id = R.id.clAppBar;
      View clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.etCameraName;
      EditText etCameraName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCameraName == null) {
        break missingId;
      }

      id = R.id.etIpAddress;
      EditText etIpAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPort;
      EditText etPort = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_RTSP_Port;
      EditText etRtspPort = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRtspPort == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.llPort;
      LinearLayout llPort = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPort == null) {
        break missingId;
      }

      id = R.id.ll_RTSP_Port;
      LinearLayout llRtspPort = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRtspPort == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.modelError;
      TextView modelError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modelError == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextView passwordError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.portError;
      TextView portError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (portError == null) {
        break missingId;
      }

      id = R.id.spBrand;
      SearchableSpinner spBrand = (SearchableSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spBrand == null) {
        break missingId;
      }

      id = R.id.spModel;
      SearchableSpinner spModel = (SearchableSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spModel == null) {
        break missingId;
      }

      id = R.id.spRotate;
      Spinner spRotate = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spRotate == null) {
        break missingId;
      }

      id = R.id.tvCamProperties;
      TextView tvCamProperties = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamProperties == null) {
        break missingId;
      }

      id = R.id.tvCameraNameError;
      TextView tvCameraNameError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNameError == null) {
        break missingId;
      }

      id = R.id.tv_camera_not_listed;
      TextView tvCameraNotListed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNotListed == null) {
        break missingId;
      }

      id = R.id.tvIgnorePassword;
      TextView tvIgnorePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIgnorePassword == null) {
        break missingId;
      }

      id = R.id.tvIgnoreUsername;
      TextView tvIgnoreUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreUsername == null) {
        break missingId;
      }

      id = R.id.urlError;
      TextView urlError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlError == null) {
        break missingId;
      }

      id = R.id.usernameError;
      TextView usernameError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameError == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all thirty-four views were found.
      id = R.id.videoViewForTest;
      VideoView videoViewForTest = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewForTest == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so none of these arguments can be
      // null.
      return new AddCameraManuallyBinding((LinearLayout) rootView, brandError, btnAddCamera,
          btnSave, btnTestConnection, btnBack, cameraTitle, cbOnvifLogin,
          cbRequiresAuthentication, cbRotateVideo, clAppBar, deleteImage, etCameraName, etIpAddress,
          etPassword, etPort, etRtspPort, etUsername, llPort, llRtspPort, mainLayout, modelError,
          passwordError, portError, spBrand, spModel, spRotate, tvCamProperties, tvCameraNameError,
          tvCameraNotListed, tvIgnorePassword, tvIgnoreUsername, urlError, usernameError,
          videoViewForTest);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException and not caught here, so it reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
