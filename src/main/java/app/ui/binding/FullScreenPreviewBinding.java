/*
 * Wraps the full-screen preview layout and exposes its back button, zoomable PhotoView, play icon,
 * progress bar and two text views as final fields. inflate builds the tree from
 * fragment_full_screen_preview and passes it to bind. bind looks up each child by ID in a fixed
 * order and either returns a fully populated instance or throws a NullPointerException naming the
 * first missing ID. All six children are checked for null before the private constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class FullScreenPreviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from btnBack, which is expected to be an ImageView rather than a Button, so the cast in
   * bind requires that type.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView noPhotosText;

  @NonNull
  public final TextView reloadText;

  private FullScreenPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull PhotoView previewImage, @NonNull ImageView playButton,
      @NonNull ProgressBar progressBar, @NonNull TextView noPhotosText,
      @NonNull TextView reloadText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.previewImage = previewImage;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.noPhotosText = noPhotosText;
    this.reloadText = reloadText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the unattached layout root. Attachment happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageView_preview;
      // The element at imageView_preview must be a PhotoView or a subclass of it; an ordinary
      // ImageView there would make this cast throw ClassCastException.
      PhotoView previewImage = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_no_photos_msg;
      TextView noPhotosText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noPhotosText == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      return new FullScreenPreviewBinding((RelativeLayout) rootView, backButton, previewImage,
          playButton, progressBar, noPhotosText, reloadText);
    }
    // Reached only through a break. The message carries the resource name of the failed ID, for
    // example one ending in id/tv_reload if only that last lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
