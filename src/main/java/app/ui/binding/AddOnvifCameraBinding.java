/*
 * Gives typed access to the eighteen views of the add-ONVIF-camera screen, whose top element is a
 * ScrollView. inflate builds the layout and forwards its root to bind. bind can also take a root
 * inflated elsewhere. bind checks every id in order and either builds the binding through the
 * private constructor or throws, naming the first id it could not find.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class AddOnvifCameraBinding {
  /**
   * Private root, exposed through getRoot. bind casts the incoming view to ScrollView, so the
   * layout's top element must be a ScrollView or subclass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnTestConnection;

  @NonNull
  public final CheckBox cbRotateVideo;

  /**
   * Left as an untyped View, so bind applies no cast to it and the layout can change its type
   * freely.
   */
  @NonNull
  public final View clAppBar;

  @NonNull
  public final EditText etCameraName;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivBackPress;

  @NonNull
  public final ImageView ivDeleteCamera;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView otherError;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final Spinner spRotate;

  @NonNull
  public final TextView tvAddOnvifCamTitle;

  @NonNull
  public final TextView tvCamProperties;

  /**
   * A TextView, not a Button; any TextView subclass under this id satisfies the cast in bind.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView userNameError;

  /**
   * Only bind calls this, and it supplies the arguments in this parameter order. Since many
   * parameters share a type, reordering them would compile yet bind views to the wrong fields.
   */
  private AddOnvifCameraBinding(@NonNull ScrollView rootView, @NonNull Button btnTestConnection,
      @NonNull CheckBox cbRotateVideo, @NonNull View clAppBar, @NonNull EditText etCameraName,
      @NonNull EditText etIpAddress, @NonNull EditText etPassword, @NonNull EditText etPort,
      @NonNull EditText etUsername, @NonNull ImageView ivBackPress,
      @NonNull ImageView ivDeleteCamera, @NonNull LinearLayout mainLayout,
      @NonNull TextView otherError, @NonNull TextView passwordError, @NonNull Spinner spRotate,
      @NonNull TextView tvAddOnvifCamTitle, @NonNull TextView tvCamProperties,
      @NonNull TextView tvSave, @NonNull TextView userNameError) {
    this.rootView = rootView;
    this.btnTestConnection = btnTestConnection;
    this.cbRotateVideo = cbRotateVideo;
    this.clAppBar = clAppBar;
    this.etCameraName = etCameraName;
    this.etIpAddress = etIpAddress;
    this.etPassword = etPassword;
    this.etPort = etPort;
    this.etUsername = etUsername;
    this.ivBackPress = ivBackPress;
    this.ivDeleteCamera = ivDeleteCamera;
    this.mainLayout = mainLayout;
    this.otherError = otherError;
    this.passwordError = passwordError;
    this.spRotate = spRotate;
    this.tvAddOnvifCamTitle = tvAddOnvifCamTitle;
    this.tvCamProperties = tvCamProperties;
    this.tvSave = tvSave;
    this.userNameError = userNameError;
  }

  /**
   * Returns the root that bind was given; all other fields are views found beneath it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static AddOnvifCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static AddOnvifCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, not the parent,
    // and that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_add_onvif_camera_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before checking the result, so the failure path always reports
   * the id of the null result. Example: with etPort absent, the earlier five lookups succeed, id
   * holds R.id.etPort, and the message names it. A view of the wrong type fails at its cast
   * instead.
   */
  @NonNull
  public static AddOnvifCameraBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps past the return straight to the exception code below.
    missingId: {
      id = R.id.btnTestConnection;
      Button btnTestConnection = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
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

      id = R.id.etUsername;
      EditText etUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivBackPress;
      ImageView ivBackPress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackPress == null) {
        break missingId;
      }

      id = R.id.ivDeleteCamera;
      ImageView ivDeleteCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCamera == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.otherError;
      TextView otherError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherError == null) {
        break missingId;
      }

      id = R.id.passwordError;
      TextView passwordError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.spRotate;
      Spinner spRotate = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spRotate == null) {
        break missingId;
      }

      id = R.id.tvAddOnvifCamTitle;
      TextView tvAddOnvifCamTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnvifCamTitle == null) {
        break missingId;
      }

      id = R.id.tvCamProperties;
      TextView tvCamProperties = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamProperties == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.userNameError;
      TextView userNameError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameError == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups found a view.
      return new AddOnvifCameraBinding((ScrollView) rootView, btnTestConnection, cbRotateVideo,
          clAppBar, etCameraName, etIpAddress, etPassword, etPort, etUsername, ivBackPress,
          ivDeleteCamera, mainLayout, otherError, passwordError, spRotate, tvAddOnvifCamTitle,
          tvCamProperties, tvSave, userNameError);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to whoever called bind or inflate; nothing here handles it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
