/*
 * Shows one captured item full screen: either an image or a video's thumbnail, each fetched with a
 * bearer token. init reads the item's address, thumbnail path, token and type from the fragment
 * arguments, then calls loadMedia. loadMedia resets the status views and starts the load with a
 * listener that settles the progress bar and the failure texts. For videos, tapping the play
 * button or the thumbnail opens TutorialActivity with the media address and the token. The reload
 * text and setUserVisibleHint both call loadMedia again.
 */
package app.talvavel;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.commoncodelibrary.activities.TutorialActivity;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.ui.binding.FullScreenPreviewBinding;

import org.jetbrains.annotations.NotNull;

import app.main.UrlUtils;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.model.GlideUrl;

public final class MediaViewFragment extends Fragment implements View.OnClickListener {
   private String mediaUrl;
   private String token;
   private String thumbnailUrl;
   /**
    * Chooses the branch in loadMedia. Image mode loads mediaUrl and allows zoom; video mode loads
    * the thumbnail and enables playback.
    */
   private boolean isImage;
   public FullScreenPreviewBinding binding;

   /**
    * Hides both failure texts and shows progress first, so that a reload starts from a clean state
    * whatever the previous attempt left.
    */
   private final void loadMedia() {
      this.getBinding().previewImage.setZoomable(this.isImage);
      this.getBinding().noPhotosText.setVisibility(View.GONE);
      this.getBinding().reloadText.setVisibility(View.GONE);
      this.getBinding().progressBar.setVisibility(View.VISIBLE);
      if (this.isImage) {
         this.getBinding().playButton.setVisibility(View.GONE);
         // The token is sent in an Authorization header with a Bearer prefix, together with the
         // media address.
         GlideUrl mediaGlideUrl = new GlideUrl(this.mediaUrl, new com.bumptech.glide.load.model.LazyHeaders.Builder().addHeader("Authorization", "Bearer " + this.token).build());
         RequestListener listener = new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
               return onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
               MediaViewFragment.this.getBinding().progressBar.setVisibility(View.GONE);
               if (e != null) {
                  String message = e.getMessage();
                  // A timeout offers a reload instead of the "no photos" text
                  if (kotlin.text.StringsKt.contains(message, "SocketTimeoutException", false)) {
                     MediaViewFragment.this.getBinding().reloadText.setVisibility(View.VISIBLE);
                  } else {
                     MediaViewFragment.this.getBinding().noPhotosText.setVisibility(View.VISIBLE);
                  }
               } else {
                  MediaViewFragment.this.getBinding().noPhotosText.setVisibility(View.VISIBLE);
               }

               MediaViewFragment.this.getBinding().previewImage.setZoomable(false);
               return false;
            }

            public boolean onResourceLoaded(Drawable resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
               MediaViewFragment.this.getBinding().progressBar.setVisibility(View.GONE);
               return false;
            }
         };
         Glide.with(this).load(mediaGlideUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).timeout(30000).listener(listener).into(this.getBinding().previewImage);
         this.getBinding().previewImage.setDisplayMatrix(new Matrix());
      } else {
         this.getBinding().playButton.setVisibility(View.VISIBLE);
         this.getBinding().playButton.setOnClickListener(this);
         // The thumbnail path from the arguments is appended to the service base address. If
         // thumbnail_url was absent, string concatenation turns the null into the text "null".
         GlideUrl mediaGlideUrl = new GlideUrl(UrlUtils.Companion.buildHttpsApiUrl("remoteaccess.vendor.example") + this.thumbnailUrl,
               new com.bumptech.glide.load.model.LazyHeaders.Builder().addHeader("Authorization", "Bearer " + this.token).build());
         RequestOptions options = new RequestOptions();
         RequestListener listener = new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
               return onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
               MediaViewFragment.this.getBinding().progressBar.setVisibility(View.GONE);
               MediaViewFragment.this.getBinding().noPhotosText.setVisibility(View.VISIBLE);
               MediaViewFragment.this.getBinding().playButton.setVisibility(View.GONE);
               return false;
            }

            public boolean onResourceLoaded(Drawable resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
               MediaViewFragment.this.getBinding().progressBar.setVisibility(View.GONE);
               return false;
            }
         };
         Glide.with(this).applyDefaultRequestOptions(options).load(mediaGlideUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).apply(new RequestOptions().override(600, 200)).timeout(30000).listener(listener).into(this.getBinding().previewImage);
         this.getBinding().progressBar.setVisibility(View.VISIBLE);
         // The play button and the preview share onClick, which always opens the video.
         this.getBinding().previewImage.setOnClickListener(this);
      }

   }

   /**
    * requireArguments throws IllegalStateException if the fragment was created without arguments.
    * thumbnail_url defaults to null and is read only in video mode.
    */
   private final void init() {
      BaseBundle arguments = this.requireArguments();
      this.thumbnailUrl = arguments.getString("thumbnail_url", null);
      this.token = arguments.getString("token");
      this.mediaUrl = arguments.getString("media_url");
      this.isImage = arguments.getBoolean("is_image");
      final MediaViewFragment fragment = this;
      // loadMedia hides the reload text too and shows it again only after another timeout.
      this.getBinding().reloadText.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.getBinding().reloadText.setVisibility(View.GONE);
            fragment.loadMedia();
         }
      });
      this.loadMedia();
   }

   public final FullScreenPreviewBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(FullScreenPreviewBinding binding) {
      this.binding = binding;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding must be set before init, because init and loadMedia read their views through
      // it.
      FullScreenPreviewBinding binding = FullScreenPreviewBinding.inflate(this.getLayoutInflater(), container, false);
      this.setBinding(binding);
      this.init();
      final MediaViewFragment fragment = this;
      this.getBinding().backButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.requireActivity().onBackPressed();
         }
      });
      return this.getBinding().getRoot();
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (this.isImage && isVisibleToUser) {
         this.loadMedia();
      }

   }

   @Override
   public void onClick(@NotNull View view) {
      Intent intent = new Intent(this.getActivity(), TutorialActivity.class);
      // The opened activity receives only this one VIDEO_ID string, so the token travels inside it
      // as an authorization query parameter.
      intent.putExtra("VIDEO_ID", this.mediaUrl + "?authorization=" + this.token);
      this.startActivity(intent);
   }
}
