// Stand-in for the Google Mobile Ads API (not served): see AdView.java.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
