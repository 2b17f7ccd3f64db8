package app.camera.scan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.transition.Transition;

import j5.c_2;

public final class ImageLoadTarget extends c_2 {

    final ImageView imageView;
    final ProgressBar progressBar;
    final RelativeLayout imagePreviewLayout;


    ImageLoadTarget(ImageView imageView, ProgressBar progressBar, RelativeLayout imagePreviewLayout) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.imagePreviewLayout = imagePreviewLayout;
    }


    @Override
    public void j(Drawable drawable) {

    }

    @Override
    public void f(Drawable drawable) {
        this.imagePreviewLayout.setVisibility(View.GONE);
    }

    @Override
    public void e(Object resource, Transition transition) {
        showBitmap((Bitmap) resource, transition);
    }


    public void showBitmap(Bitmap bitmap, Transition transition) {
        this.imageView.setImageBitmap(bitmap);
        this.imageView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }
}
