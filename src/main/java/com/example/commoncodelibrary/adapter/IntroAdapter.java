/*
 * Shows a list of IntroPojo entries in a RecyclerView, one intro_view row each, with an underlined
 * title plus a free column and a premium column that each show either an icon or the raw status
 * text. onCreateViewHolder inflates a row and caches its views in IntroViewHolder.
 * onBindViewHolder hands each row to bindItem, which fills it and wires the row click. A click
 * reaches the constructor's OnItemClickListener as a page number. The adapter reads the caller's
 * list directly, so its contents at bind time decide what is shown.
 */
package com.example.commoncodelibrary.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.interfaces.OnItemClickListener;
import com.example.commoncodelibrary.model.IntroPojo;

import java.util.ArrayList;
import java.util.Objects;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class IntroAdapter extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    private Activity activity;
    /**
     * Raw list whose elements must be IntroPojo; bindItem casts each one and fails with
     * ClassCastException on anything else.
     */
    private ArrayList introArray;

    public IntroAdapter(Activity activity, ArrayList introArray, OnItemClickListener listener) {
        super();
        this.activity = activity;
        this.introArray = introArray;
        this.listener = listener;
    }

    // The listener receives a 1-based item number.
    private static void onItemClicked(IntroAdapter adapter, int position, View view) {
        // The listener must be non-null, otherwise the first click throws NullPointerException;
        // position 0 is reported as page 1.
        adapter.listener.goToPage(position + 1);

    }


    /**
     * Caches the five view lookups once per inflated row so rebinding a recycled row does no
     * findViewById work.
     */
    public static final class IntroViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        private final ImageView freeIcon;

        private final TextView freeText;
        private final TextView premiumText;
        private final ImageView premiumIcon;

        public IntroViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ViewIds.tvIntroTitle);
            this.freeIcon = itemView.findViewById(ViewIds.introIsFree);
            this.freeText = itemView.findViewById(ViewIds.tvIntroIsFree);
            this.premiumText = itemView.findViewById(ViewIds.tvIntroIsPremium);
            this.premiumIcon = itemView.findViewById(ViewIds.introIsPremium);
        }

        public final TextView getFreeText() {
            return this.freeText;
        }

        public final TextView getPremiumText() {
            return this.premiumText;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getFreeIcon() {
            return this.freeIcon;
        }

        public final ImageView getPremiumIcon() {
            return this.premiumIcon;
        }


    }

    public void bindItem(IntroAdapter.IntroViewHolder holder, int position) {
        Object item = this.introArray.get(position);
        IntroPojo introPojo = (IntroPojo) item;
        holder.getTitleView().setText(introPojo.getTitle());
        holder.getTitleView().setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The free column is driven by a status string, not a boolean, and has three cases:
        // "free", "premium", and any other value.
        String status = introPojo.isFree();
        if (Objects.equals(status, "free")) {
            // A recycled row may still hold the remove drawable; the layout gives the icon none
            holder.getFreeIcon().setImageDrawable(null);
            holder.getFreeIcon().setVisibility(View.VISIBLE);
            holder.getFreeText().setVisibility(View.GONE);
        } else if (Objects.equals(status, "premium")) {
            holder.getFreeIcon().setImageResource(DrawableIds.ic_remove_white_24dp);
            holder.getFreeIcon().setVisibility(View.VISIBLE);
            holder.getFreeText().setVisibility(View.GONE);
        } else {
            // Any other value, null included since Objects.equals tolerates it, is printed
            // verbatim while the icon is hidden.
            holder.getFreeText().setText(introPojo.isFree());
            holder.getFreeIcon().setVisibility(View.GONE);
            holder.getFreeText().setVisibility(View.VISIBLE);
        }

        // The premium column has only two cases: "premium" shows the icon, and any other value is
        // printed as text.
        status = introPojo.isPremium();
        if (Objects.equals(status, "premium")) {
            holder.getPremiumIcon().setVisibility(View.VISIBLE);
            holder.getPremiumText().setVisibility(View.GONE);
        } else {
            holder.getPremiumIcon().setVisibility(View.GONE);
            holder.getPremiumText().setText(introPojo.isPremium());
            holder.getPremiumText().setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time, and a rebind replaces the listener, so a recycled
        // row reports its current position.
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(this, position, v);
        });
    }

    @Override
    public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.intro_view, parent, false);
        return new IntroViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.introArray.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IntroViewHolder instances.
        IntroAdapter.IntroViewHolder viewHolder = (IntroAdapter.IntroViewHolder) holder;
        bindItem(viewHolder, position);

    }


}
