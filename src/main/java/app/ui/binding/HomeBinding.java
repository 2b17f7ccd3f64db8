/*
 * Wraps the home layout and exposes the cameras RecyclerView, the SwipeRefreshLayout and the
 * add-camera text as final fields. bind looks them up by recyclerCameras, swipeRefreshLayout and
 * tvAddNewCamera in that order and throws a NullPointerException naming the first ID not found.
 * inflate only builds the tree and forwards it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ip_camera_monitor.R;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the view with ID recyclerCameras. Field names differ from layout IDs in this class,
   * so search the layout by ID rather than by field name.
   */
  @NonNull
  public final RecyclerView camerasRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView addCameraText;

  private HomeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView camerasRecycler,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView addCameraText) {
    this.rootView = rootView;
    this.camerasRecycler = camerasRecycler;
    this.refreshLayout = refreshLayout;
    this.addCameraText = addCameraText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerCameras;
      RecyclerView recyclerCameras = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerCameras == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAddNewCamera;
      TextView tvAddNewCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCamera == null) {
        break missingId;
      }

      // The locals follow the layout IDs and are passed in constructor order to the differently
      // named fields.
      return new HomeBinding((RelativeLayout) rootView, recyclerCameras, swipeRefreshLayout,
          tvAddNewCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
