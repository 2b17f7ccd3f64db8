/*
 * Lists MoreAppsModel entries as cards with an optional section header, a name, an image, a
 * description, an open button and an optional watch-video button. bindItem fills each card from
 * the model at its position and attaches click handlers that capture that model. The open button
 * goes through onAppClick, which picks by app type between the store listing and ActivityWebView.
 * The watch button starts TutorialActivity with the video link. Every launch uses the Context
 * passed to the constructor.
 */
package com.example.commoncodelibrary.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.activities.TutorialActivity;
import com.example.commoncodelibrary.model.MoreAppsModel;

import java.util.List;
import java.util.Objects;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

public final class MoreAppsAdapter extends RecyclerView.Adapter  {
    private final Context context;
    /**
     * Raw list whose elements must be MoreAppsModel; bindItem casts each one at its position.
     */
    private List items;

    public static final class MoreAppsViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatButton button;
        private final AppCompatButton watchButton;
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView descView;
        private final TextView mainTitleView;

        public MoreAppsViewHolder(View view) {
            super(view);
            this.mainTitleView = view.findViewById(ViewIds.tvProductTitle);
            this.nameView = view.findViewById(ViewIds.tvProductName);
            this.imageView = view.findViewById(ViewIds.iVProductImage);
            this.descView = view.findViewById(ViewIds.tvProductDesc);
            this.button = view.findViewById(ViewIds.btn);
            this.watchButton = view.findViewById(ViewIds.btnWatch);
        }

        public final AppCompatButton getButton() {
            return this.button;
        }

        public final AppCompatButton getWatchButton() {
            return this.watchButton;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getDescView() {
            return this.descView;
        }

        public final TextView getMainTitleView() {
            return this.mainTitleView;
        }
    }

    // App type 1 opens the store listing, types 2 and 3 open the link in a web view.
    private static void onAppClick(MoreAppsModel moreAppsModel, MoreAppsAdapter adapter, View view) {
        // Any app type other than 1, 2 or 3 makes the click do nothing.
        switch (moreAppsModel.getAppType()) {
            case 1: {
                adapter.openPlayStore(moreAppsModel.getLink());
                break;
            }
            case 2: {
                adapter.openWebView(moreAppsModel.getLink(), moreAppsModel.getName());
                break;
            }
            case 3: {
                adapter.openWebView(moreAppsModel.getLink(), moreAppsModel.getName());
                break;
            }
        }
    }
    private static void onWatchVideoClick(MoreAppsModel moreAppsModel, MoreAppsAdapter adapter, View view) {
        // An empty link means there is no video; a null link is not equal to "" and still starts
        // the activity.
        if(!Objects.equals(moreAppsModel.getVideoLink(),"")){
            Intent intent =  new Intent(adapter.context, TutorialActivity.class);
            // The link goes across unchanged under the "VIDEO_ID" key.
            intent.putExtra("VIDEO_ID",moreAppsModel.getVideoLink());
            adapter.context.startActivity(intent);
        }

    }

    public MoreAppsAdapter(Context context, List list) {
        super();
        this.context = context;
        this.items = list;
    }

    // Falls back to the web store page when no market app is installed.
    private void openPlayStore( String link) {
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
        } catch (ActivityNotFoundException ex) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
        }

    }
    private void openWebView(String link, String title) {
        // This is an explicit intent, so ActivityWebView opens regardless of the link's scheme;
        // the link and the display name travel as extras.
        Intent intent = new Intent(this.context, ActivityWebView.class);
        intent.putExtra("links", link);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    public void bindItem(MoreAppsAdapter.MoreAppsViewHolder holder, int position) {
        MoreAppsModel moreAppsModel = (MoreAppsModel) this.items.get(position);
        // The literal text "null", not a null reference, marks a card without a header; a real
        // null reaches setText and shows an empty header.
        if (!Objects.equals(moreAppsModel.getMainTitle(), "null")) {
            holder.getMainTitleView().setVisibility(View.VISIBLE);
            holder.getMainTitleView().setText(moreAppsModel.getMainTitle());
            String mainTitle = moreAppsModel.getMainTitle();
            // Titles are compared with the localized string resources, so a header matches only
            // the text for the current locale; titles matching neither keep the background they
            // already had.
            if (Objects.equals(mainTitle, this.context.getString(StringResources.android_apps))) {
                holder.getMainTitleView().setBackgroundColor(Color.parseColor("#a5c63a"));
            } else if (Objects.equals(mainTitle, this.context.getString(StringResources.windows_apps))) {
                holder.getMainTitleView().setBackgroundColor(Color.parseColor("#f25124"));
            }
        } else {
            holder.getMainTitleView().setVisibility(View.GONE);
        }

        holder.getNameView().setText(moreAppsModel.getName());
        // getImageRes must return a drawable resource id, since it is passed straight to
        // setImageResource.
        holder.getImageView().setImageResource(moreAppsModel.getImageRes());
        holder.getDescView().setText(moreAppsModel.getDesc());
        // Each bind replaces this listener, so a recycled card opens the video of the model it now
        // shows.
        holder.getWatchButton().setOnClickListener((v) -> {
            onWatchVideoClick(moreAppsModel, this, v);
        });

        // Visibility is set in both branches so a recycled card never keeps the previous model's
        // watch button state.
        if(Objects.equals(moreAppsModel.getVideoLink(),"")){
            holder.getWatchButton().setVisibility(View.GONE);
        }else{
            holder.getWatchButton().setVisibility(View.VISIBLE);
        }
        holder.getButton().setOnClickListener((v) -> {
            onAppClick(moreAppsModel, this, v);
        });
    }

    @Override
    public MoreAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.more_apps_list, parent, false);
        return new MoreAppsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MoreAppsViewHolder
        // instances.
        MoreAppsAdapter.MoreAppsViewHolder viewHolder = (MoreAppsAdapter.MoreAppsViewHolder) holder;
        bindItem(viewHolder, position);
    }


}
