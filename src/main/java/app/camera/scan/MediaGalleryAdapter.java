/*
 * Binds a list of media entries into grid rows, where each entry shows as either a camera title
 * header or a thumbnail tile with its date and time. Image tiles load their thumbnail through
 * Glide with a bearer-token header. Video tiles also show a duration and play icon, and show
 * either a bitmap the entry already holds or a Glide-loaded thumbnail with a spinner until it
 * arrives. Tapping a tile opens FullImageScreen with the tapped index, the token and the whole
 * list. setMediaItems swaps the backing list and redraws every row.
 */
package app.camera.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.UrlUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ip_camera_monitor.R;
import com.veldalia.activity.FullImageScreen;
import com.veldalia.pojo.TalvaVel;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

public final class MediaGalleryAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to TalvaVel at bind time. The reference handed in is stored as is, so
     * later edits to the caller's list show up on the next rebind.
     */
    @NotNull
    private ArrayList mediaItems;

    @NotNull
    private final Context context;
    /**
     * Sent as a bearer header on every thumbnail request and passed on to the full-screen screen.
     */
    private final String token;

    public MediaGalleryAdapter(@NotNull ArrayList mediaItems, @NotNull Context context, @NotNull String token) {
        Intrinsics.checkNotNullParameter(mediaItems, "childTalvaVelArrayList");
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(token, "token");
        this.context = context;
        this.token = token;
        this.mediaItems = mediaItems;
    }

    // timestamps arrive in seconds
    private final String formatTimestamp(long seconds, String format) {
        // Calendar takes milliseconds, so 1 second becomes 1000 ms. Only the locale is given, so
        // the device's default time zone decides the shown date and time.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        CharSequence formatted = DateFormat.format(format, calendar);
        return formatted.toString();
    }

    private final RecyclerView.ViewHolder createItemView(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View itemView = inflater.inflate(R.layout.gallery_thumbnail, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MediaViewHolder(itemView);
    }

    public final void setMediaItems(@NotNull ArrayList moveResults) {
        Intrinsics.checkNotNullParameter(moveResults, "moveResults");
        // Redraws every row, since the adapter cannot tell which entries changed between the old
        // and new list.
        this.mediaItems = moveResults;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count;
        // Reports 0 rows when the list is null instead of throwing.
        if (this.mediaItems == null) {
            count = 0;
        } else {
            ArrayList items = this.mediaItems;
            Intrinsics.checkNotNull(items);
            count = items.size();
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The cast holds because createItemView is the only place holders are made.
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        try {
            holder.setPosition(position);
            ArrayList items = this.mediaItems;
            Intrinsics.checkNotNull(items);
            Object item = items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "childTalvaVelArrayList!![position]");
            TalvaVel talvaVel = (TalvaVel) item;
            // An entry with no camera name hides both the title and the tile, so the row shows
            // nothing.
            if (talvaVel.getCameraName() == null) {
                holder.getItemLayout().setVisibility(View.GONE);
                holder.getCameraTitleView().setVisibility(View.GONE);
                return;
            }
            // an entry without a type is a camera title row
            if (talvaVel.getType() == null && talvaVel.getCameraName() != null) {
                holder.getCameraTitleView().setText(talvaVel.getCameraName());
                holder.getCameraTitleView().setVisibility(View.VISIBLE);
                holder.getItemLayout().setVisibility(View.GONE);
            } else {
                holder.getCameraTitleView().setVisibility(View.GONE);
                holder.getItemLayout().setVisibility(View.VISIBLE);
                // Rebuilt on each bind as "Bearer " followed by the token.
                LazyHeaders headers = (new LazyHeaders.Builder()).addHeader("Authorization", (new StringBuilder()).append("Bearer ").append(this.token).toString()).build();
                // The HTTPS API base plus the entry's thumbnail path; image tiles and video tiles
                // both use this URL.
                GlideUrl snapshotRequest = new GlideUrl(UrlUtils.Companion.buildHttpsApiUrl("media.example") + talvaVel.getThumbnailUrl(), headers);
                // areEqual treats null safely, and any type other than "image" falls through to
                // the video branch.
                if (Intrinsics.areEqual(talvaVel.getType(), "image")) {
                    holder.getPlayButton().setVisibility(View.GONE);
                    // INVISIBLE keeps the duration's layout space, unlike the GONE progress bar,
                    // so the tile layout stays the same as a video tile's.
                    holder.getDurationView().setVisibility(View.INVISIBLE);
                    holder.getProgressBar().setVisibility(View.GONE);
                    holder.getThumbnailView().setVisibility(View.VISIBLE);
                    // A 30000 ms timeout caps how long Glide waits for the authenticated request.
                    RequestBuilder imageRequest = Glide
                            .with(holder.getThumbnailView().getContext()).load(snapshotRequest).timeout(30000);
                    imageRequest
                            .into(holder.getThumbnailView());
                } else {
                    holder.getDurationView().setVisibility(View.VISIBLE);
                    holder.getDurationView().setText(talvaVel.getLength());
                    // The thumbnail stays hidden until the load listener or the held bitmap makes
                    // it visible.
                    holder.getThumbnailView().setVisibility(View.INVISIBLE);
                    holder.getPlayButton().setVisibility(View.VISIBLE);
                    // A bitmap already on the entry is shown directly and no network load is made.
                    if (talvaVel.getBitmap() == null) {
                        holder.getProgressBar().setVisibility(View.VISIBLE);

                        RequestBuilder videoRequest = Glide
                                .with(holder.getThumbnailView().getContext()).load(snapshotRequest).timeout(30000);
                        // Both callbacks return false, so Glide still delivers the drawable or the
                        // error placeholder to the ImageView itself.
                        videoRequest.listener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirst) {
                                // Glide loading into an ImageView yields a Drawable, so the cast
                                // matches the target.
                                return this.handleResourceReady((Drawable) resource, model, target, dataSource, isFirst);
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException exception, @NotNull Object model, @NotNull Target target, boolean isFirst) {
                                Intrinsics.checkNotNullParameter(model, "o");
                                Intrinsics.checkNotNullParameter(target, "target");
                                // On failure only the spinner is hidden; the thumbnail stays
                                // invisible while the play icon and duration remain.
                                holder.getProgressBar().setVisibility(View.GONE);
                                return false;
                            }

                            public boolean handleResourceReady(@NotNull Drawable resource, @NotNull Object model, @NotNull Target target, @NotNull DataSource dataSource, boolean isFirst) {
                                Intrinsics.checkNotNullParameter(model, "o");
                                Intrinsics.checkNotNullParameter(target, "target");
                                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                                holder.getThumbnailView().setVisibility(View.VISIBLE);
                                holder.getProgressBar().setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.getThumbnailView());
                    } else {
                        holder.getProgressBar().setVisibility(View.GONE);
                        holder.getThumbnailView().setVisibility(View.VISIBLE);

                        try {
                            // Bitmap errors are caught here so they don't abort the date and time
                            // binding below.
                            holder.getThumbnailView().setImageBitmap(talvaVel.getBitmap());
                        } catch (Exception bitmapException) {
                            bitmapException.printStackTrace();
                        }
                    }
                }

                // The listener is set again on every bind, replacing any listener left on a
                // recycled holder.
                holder.getItemLayout().setOnClickListener((new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Uses the position captured when this row was bound.
                        openFullImage(MediaGalleryAdapter.this, position, view);
                    }
                }));
                TextView targetView = holder.getDateView();
                String timeStamp = talvaVel.getTimeStamp();
                // The timestamp must be a non-null string of whole seconds. A null throws here and
                // a non-numeric value throws in parseLong; both are caught below, leaving the date
                // and time texts from the recycled holder.
                Intrinsics.checkNotNull(timeStamp);
                targetView.setText(this.formatTimestamp(Long.parseLong(timeStamp), "dd-MMM-yyyy"));
                String timeFormat;
                // Follows the system 24-hour setting, so 14:05:09 stays as is in 24-hour mode and
                // shows as 02:05:09 PM otherwise.
                if (android.text.format.DateFormat.is24HourFormat(this.context)) {
                    timeFormat = "HH:mm:ss";
                } else {
                    timeFormat = "hh:mm:ss a";
                }

                targetView = holder.getTimeView();
                timeStamp = talvaVel.getTimeStamp();
                Intrinsics.checkNotNull(timeStamp);
                targetView.setText(this.formatTimestamp(Long.parseLong(timeStamp), timeFormat));
            }
        } catch (Exception exception) {
            // Any binding error is printed and the row is left as far as it got.
            exception.printStackTrace();
        }

    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        return this.createItemView(parent, inflater);
    }

    /**
     * Looks up each child view once per inflated row, so binds skip repeated findViewById calls.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final RelativeLayout itemLayout;
        @NotNull
        private final ImageView playButton;
        @NotNull
        private final TextView cameraTitleView;
        @NotNull
        private final ImageView thumbnailView;
        @NotNull
        private final TextView durationView;
        @NotNull
        private final TextView timeView;
        @NotNull
        private final TextView dateView;
        @NotNull
        private final ProgressBar progressBar;
        private int position;

        public MediaViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup is checked, so a layout missing one of these ids fails when the holder
            // is created rather than during a bind.
            View view = itemView.findViewById(R.id.thumbnail);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.thumbnail)");
            this.thumbnailView = (ImageView) view;
            view = itemView.findViewById(R.id.image_view_play);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.image_view_play)");
            this.playButton = (ImageView) view;
            view = itemView.findViewById(R.id.tv_date);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_date)");
            this.dateView = (TextView) view;
            view = itemView.findViewById(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_time)");
            this.timeView = (TextView) view;
            view = itemView.findViewById(R.id.tv_duration);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_duration)");
            this.durationView = (TextView) view;
            view = itemView.findViewById(R.id.tv_cam_title);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_cam_title)");
            this.cameraTitleView = (TextView) view;
            view = itemView.findViewById(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.progress_bar)");
            this.progressBar = (ProgressBar) view;
            view = itemView.findViewById(R.id.rl_item);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.rl_item)");
            this.itemLayout = (RelativeLayout) view;
        }

        @NotNull
        public final ImageView getPlayButton() {
            return this.playButton;
        }

        @NotNull
        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        @NotNull
        public final RelativeLayout getItemLayout() {
            return this.itemLayout;
        }

        @NotNull
        public final ImageView getThumbnailView() {
            return this.thumbnailView;
        }

        @NotNull
        public final TextView getDateView() {
            return this.dateView;
        }

        @NotNull
        public final TextView getDurationView() {
            return this.durationView;
        }

        @NotNull
        public final TextView getTimeView() {
            return this.timeView;
        }

        @NotNull
        public final TextView getCameraTitleView() {
            return this.cameraTitleView;
        }

        public final void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Starts the full-screen view through the adapter's context. The whole list goes under
     * "image", and the tapped index goes under "position".
     */
    private static final void openFullImage(MediaGalleryAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intent intent = new Intent(adapter.context, FullImageScreen.class);
        intent.putExtra("position", position);
        intent.putExtra("token", adapter.token);
        intent.putExtra("image", adapter.mediaItems);
        adapter.context.startActivity(intent);
    }
}
