/*
 * Binds the full-screen image layout, whose root is a RelativeLayout, to typed fields: a pager and
 * next and previous image controls. inflate produces the layout and passes its root to bind. bind
 * looks up three ids and throws, naming the first one missing, or returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ip_camera_monitor.R;
import com.veldalia.customlib.viewPagers.HackyViewPager;

import androidx.viewbinding.ViewBindings;

public final class FullScreenImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root instead of searching for an id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final ImageView imageViewPrevious;

  @NonNull
  public final HackyViewPager viewPagerFullscreen;

  private FullScreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView imageViewNext,
      @NonNull ImageView imageViewPrevious, @NonNull HackyViewPager viewPagerFullscreen) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageViewNext = imageViewNext;
    this.imageViewPrevious = imageViewPrevious;
    this.viewPagerFullscreen = viewPagerFullscreen;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_image_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup or null check is needed here, because the content layout is the root itself. A
      // root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.imageView_next;
      ImageView imageViewNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.imageView_previous;
      ImageView imageViewPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrevious == null) {
        break missingId;
      }

      // HackyViewPager comes from an external library; the layout must declare that class or a
      // subclass under this id for the cast to succeed.
      id = R.id.viewpager_fullscreen;
      HackyViewPager viewPagerFullscreen =
          (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFullscreen == null) {
        break missingId;
      }

      // rootView is passed twice in effect, as the private root and as contentLayout, so both
      // getters reach one view.
      return new FullScreenImageBinding((RelativeLayout) rootView, contentLayout, imageViewNext,
          imageViewPrevious, viewPagerFullscreen);
    }
    // id holds whichever of the three lookups returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
