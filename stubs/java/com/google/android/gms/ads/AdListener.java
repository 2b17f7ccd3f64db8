// Stand-in for the Google Mobile Ads API (not served): see AdView.java.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded() {}
}
