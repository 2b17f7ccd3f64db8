// Stand-in for the Google Mobile Ads API (not served). There is no ad server behind it: every
// loadAd fails (onAdFailedToLoad on the main thread, after the caller has set its listener), so the
// app shows its own house banner instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        main.post(this::failLoad);
    }

    private void failLoad() {
        if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(0, "No ad server in this build", "com.google.android.gms.ads"));
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
