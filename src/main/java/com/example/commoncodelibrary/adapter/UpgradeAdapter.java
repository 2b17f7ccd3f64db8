/*
 * Shows page numbers from 1 to count minus 1 as rows for the upgrade screen, and highlights the
 * one matching the page UpgradeFragment reports as current. Each bind fills the numbers list,
 * reads the label at its position and compares that position with the fragment's 1-based current
 * page. A tap reports the position plus one to the listener, which matches that 1-based numbering.
 */
package com.example.commoncodelibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.fragment.UpgradeFragment;
import com.example.commoncodelibrary.interfaces.OnItemClickListener;

import java.util.ArrayList;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.ip_camera_monitor.R;

public final class UpgradeAdapter extends RecyclerView.Adapter {
    /**
     * One more than the number of rows, since numbering starts at 1 and getItemCount subtracts
     * one.
     */
    private int count;

    private OnItemClickListener listener;

    /**
     * Row labels; the first fill puts value k at index k-1.
     */
    private ArrayList numbers = new ArrayList();

    private int selected = -1;
    private Context context;


    public UpgradeAdapter(Context context, int count, OnItemClickListener listener) {
        super();
        this.context = context;
        this.count = count;
        this.listener = listener;
    }

    public static final class UpgradeViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final LinearLayout numbersLayout;

        public UpgradeViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ViewIds.tvTitle001);
            this.numbersLayout = itemView.findViewById(ViewIds.llNumbers);
        }

        public final LinearLayout getNumbersLayout() {
            return this.numbersLayout;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    // The listener receives a 1-based item number.
    private static void onItemClicked(UpgradeAdapter adapter, int position, View view) {
        adapter.listener.goToPage(position + 1);

    }

    public void bindItem(UpgradeAdapter.UpgradeViewHolder holder, int position) {
        int k = 1;

        // Adds 1 to count-1; count 4 adds 1, 2, 3. Later binds append again, but earlier indices
        // are unchanged, so get(position) still returns position+1.
        for (int end = this.count; k < end; ++k) {
            this.numbers.add(k);
        }

        // Highlight the number currently selected in the upgrade screen.
        if (UpgradeFragment.Companion.getCurrentPage() - 1 == position) {
            holder.getNumbersLayout().setBackgroundResource(DrawableIds.circle_bg_white);
            holder.getTitleView().setTextColor(Color.BLACK);
        } else {
            // A recycled row gets the layout's own colors back
            holder.getNumbersLayout().setBackgroundResource(R.color.darkBlue);
            holder.getTitleView().setTextColor(Color.WHITE);
        }

        // String.valueOf turns the stored Integer into the label text, for example "1" at position
        // 0.
        holder.getTitleView().setText(String.valueOf(this.numbers.get(position)));
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(this, position, v);
        });
    }

    @Override
    public UpgradeAdapter.UpgradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.upgrade_adapter_view, parent, false);
        return new UpgradeAdapter.UpgradeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Count 4 gives 3 rows, and count 1 gives none.
        return this.count - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UpgradeViewHolder instances.
        UpgradeAdapter.UpgradeViewHolder viewHolder = (UpgradeAdapter.UpgradeViewHolder) holder;
        bindItem(viewHolder, position);

    }


}
