/*
 * Glide target that puts a loaded bitmap into a preview ImageView. A successful load shows the
 * image and hides the progress bar. A failed load hides the whole preview layout instead, and
 * clearing the load changes nothing.
 */
package app.camera.scan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

public final class ImageLoadTarget extends CustomTarget {

    final ImageView imageView;
    final ProgressBar progressBar;
    final RelativeLayout imagePreviewLayout;


    ImageLoadTarget(ImageView imageView, ProgressBar progressBar, RelativeLayout imagePreviewLayout) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.imagePreviewLayout = imagePreviewLayout;
    }


    @Override
    public void onLoadCleared(Drawable drawable) {

    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // Only the preview layout's visibility changes here; the image view and progress bar are
        // left untouched.
        this.imagePreviewLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast needs the request to decode a Bitmap; any other resource type throws
        // ClassCastException here.
        showBitmap((Bitmap) resource, transition);
    }


    public void showBitmap(Bitmap bitmap, Transition transition) {
        this.imageView.setImageBitmap(bitmap);
        this.imageView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }
}
