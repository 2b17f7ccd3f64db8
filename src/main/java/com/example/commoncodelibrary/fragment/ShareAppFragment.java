/*
 * Shows an app's name, a title and an icon, and shares a text message through the system chooser
 * when its button is pressed. Every value arrives in the arguments Bundle that the factory builds,
 * and onCreateView copies it into fields. The share handler reads shareMessage from those fields.
 * A two-second guard on the button drops repeat taps so that only one chooser opens.
 */
package com.example.commoncodelibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ShareAppFragment extends Fragment {
    public static final ShareAppFragmentFactory factory = new ShareAppFragmentFactory();

    private String appName = "";
    private String appTitle = "";
    private int iconRes;
    private String subject = "";
    private String shareMessage = "";
    /**
     * Time of the last accepted share, in elapsedRealtime milliseconds; it starts at 0.
     */
    private long lastClickTime;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.share_app, container, false);
        TextView nameView = view.findViewById(ViewIds.name);
        TextView titleView = view.findViewById(ViewIds.sharetitle);
        ImageView iconView = view.findViewById(ViewIds.appicon);
        // A missing key yields the literal text "null", because String.valueOf turns a null
        // reference into that string.
        this.appName = String.valueOf(requireArguments().getString("name"));
        this.appTitle = String.valueOf(requireArguments().getString("title"));
        int icon = requireArguments().getInt("icon");
        iconRes = icon;
        this.subject = String.valueOf(requireArguments().getString("subject"));
        this.shareMessage = String.valueOf(requireArguments().getString("sharemsg"));
        nameView.setText("" + this.appName);
        titleView.setText("" + this.appTitle);
        iconView.setImageResource(icon);
        ((Button) view.findViewById(ViewIds.shareButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                shareApp(ShareAppFragment.this, view);
            }
        });
        return view;
    }

    private static final void shareApp(ShareAppFragment shareAppFragment, View view) {
        // Only a click that passes the two-second check builds and starts the share intent.
        if (!shareAppFragment.isRapidClick()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareAppFragment.shareMessage);
            intent.putExtra(Intent.EXTRA_SUBJECT, shareAppFragment.subject);
            intent.setType("text/plain");
            // A null chooser title makes the system use its default title.
            shareAppFragment.startActivity(Intent.createChooser(intent, null));
        }
    }

    // Ignores a click that comes within two seconds of the last accepted one.
    private final boolean isRapidClick() {
        // Example: lastClickTime is 10000. A tap at 11500 gives 1500 < 2000 and is dropped without
        // moving the window. A tap at 12100 gives 2100, which is accepted and becomes the new
        // lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    public static final class ShareAppFragmentFactory {
        private ShareAppFragmentFactory() {
        }

        /**
         * Each value is stored under the key that onCreateView reads back, so a key must change in
         * both places together.
         */
        public final ShareAppFragment newInstance(String name, String title, int icon, String subject, String shareMsg) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("title", title);
            bundle.putInt("icon", icon);
            bundle.putString("subject", subject);
            bundle.putString("sharemsg", shareMsg);
            ShareAppFragment shareAppFragment = new ShareAppFragment();
            shareAppFragment.setArguments(bundle);
            return shareAppFragment;
        }
    }
}
