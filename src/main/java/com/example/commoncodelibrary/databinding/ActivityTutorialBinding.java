/*
 * Wraps the tutorial screen's layout so callers get its back button, player view and error text as
 * typed fields instead of looking each one up. Both inflate overloads build the view tree from the
 * layout and then hand it to bind. bind finds each required child in a fixed order and stops at
 * the first one that is absent. The returned object keeps the root layout and the three children
 * for as long as that view tree is in use.
 */
package com.example.commoncodelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ActivityTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final TextView tvErrorMsg;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull PlayerView exoPlayerView, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.exoPlayerView = exoPlayerView;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(LayoutIds.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed. For example, if the
    // player view is absent, id holds ViewIds.exoplayerView and the message names that resource.
    missingId: {
      id = ViewIds.btnback;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIds.exoplayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = ViewIds.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, btnBack, exoPlayerView,
          tvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
