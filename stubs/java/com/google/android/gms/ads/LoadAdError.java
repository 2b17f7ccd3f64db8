// Stand-in for the Google Mobile Ads API (not served): see AdView.java.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message, domain;

    public LoadAdError(int code, String message, String domain) { this.code = code; this.message = message; this.domain = domain; }

    @Override
    public String toString() { return domain + " " + code + ": " + message; }
}
