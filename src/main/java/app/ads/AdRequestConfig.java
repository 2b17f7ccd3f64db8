/*
 * Turns an AdRequestBuilder into the read-only request that AdRequestFactory converts to a zzl.
 * Sets and the network-extras map are wrapped as unmodifiable views of the builder's collections,
 * while the bundles and the custom-events list are kept as the same objects. isTestDevice checks
 * both this request's test devices and those of the process-wide RequestConfiguration from
 * MobileAdsController.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.od0;

import adconfig.RequestConfiguration;
import mediation.MediationSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdRequestConfig {
    private final Date birthday;
    private final String requestAgent;
    private final List customEvents;
    private final int gender;
    private final Set keywords;
    private final Bundle adapterExtras;
    private final Map networkExtras;
    private final String contentUrl;
    private final String appIdentifier;

    private final int forceExpansion;
    private final Set testDevices;
    private final Bundle customTargeting;
    private final Set mediationKeywords;
    private final boolean childDirected;
    private final String publisherProvidedId;
    private final int timeoutMillis;

    public AdRequestConfig(AdRequestBuilder mInfo, MediationSettings mediationSettings) {
        this.birthday = AdRequestBuilder.getBirthday(mInfo);
        this.requestAgent = AdRequestBuilder.getRequestAgent(mInfo);
        // The list is stored as given. getCustomEvents copies it on every call, so edits to a
        // returned list never reach this config.
        this.customEvents = AdRequestBuilder.getCustomEvents(mInfo);
        this.gender = AdRequestBuilder.getGender(mInfo);
        // unmodifiableSet wraps rather than copies. Later builder changes stay visible here, but
        // writes through this set throw UnsupportedOperationException.
        this.keywords = Collections.unmodifiableSet(AdRequestBuilder.getKeywords(mInfo));
        // Bundles are shared with the builder and returned unwrapped by the getters below, so
        // putting into a returned bundle changes this config as well.
        this.adapterExtras = AdRequestBuilder.getAdapterExtras(mInfo);
        this.networkExtras = Collections.unmodifiableMap(AdRequestBuilder.getNetworkExtras(mInfo));
        this.contentUrl = AdRequestBuilder.getContentUrl(mInfo);
        this.appIdentifier = AdRequestBuilder.getAppIdentifier(mInfo);
        this.forceExpansion = AdRequestBuilder.getForceExpansion(mInfo);
        this.testDevices = Collections.unmodifiableSet(AdRequestBuilder.getTestDevices(mInfo));
        this.customTargeting = AdRequestBuilder.getCustomTargeting(mInfo);
        this.mediationKeywords = Collections.unmodifiableSet(AdRequestBuilder.getMediationKeywords(mInfo));
        this.childDirected = AdRequestBuilder.isChildDirected(mInfo);
        this.publisherProvidedId = AdRequestBuilder.getPublisherProvidedId(mInfo);
        this.timeoutMillis = AdRequestBuilder.getTimeoutMillis(mInfo);
    }


    public final int getGender() {
        return this.gender;
    }


    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }


    public final int getForceExpansion() {
        return this.forceExpansion;
    }


    public final Bundle getCustomTargeting() {
        return this.customTargeting;
    }


    /**
     * Looks up the bundle that AdRequestBuilder.putAdapterExtras stored under cls's full name, or
     * returns null if none was stored. AdRequestFactory calls it with AdMobAdapter.class to fill
     * field 3.
     */
    public final Bundle getAdapterExtrasFor(Class cls) {
        return this.adapterExtras.getBundle(cls.getName());
    }


    public final Bundle getAdapterExtras() {
        return this.adapterExtras;
    }


    public final MediationSettings getRequestConfig() {
        return null;
    }


    public final String getPublisherProvidedId() {
        return this.publisherProvidedId;
    }


    public final String getRequestAgent() {
        return this.requestAgent;
    }


    public final String getContentUrl() {
        return this.contentUrl;
    }


    public final String getAppIdentifier() {
        return this.appIdentifier;
    }


    public final Date getBirthday() {
        return this.birthday;
    }


    /**
     * A fresh copy on each call, unlike the set getters, which return the same wrapped view every
     * time.
     */
    public final List getCustomEvents() {
        return new ArrayList(this.customEvents);
    }


    public final Set getMediationKeywords() {
        return this.mediationKeywords;
    }


    public final Set getKeywords() {
        return this.keywords;
    }


    public final boolean isChildDirected() {
        return this.childDirected;
    }


    /**
     * The device id is the string od0.A returns for context. It matches if it is in this request's
     * set, which is checked first, or in the global RequestConfiguration's set.
     */
    public final boolean isTestDevice(Context context) {
        RequestConfiguration requestConfiguration = MobileAdsController.getInstance().getRequestConfiguration();
        MobileAdsInitializer.getUtil();
        String deviceId = od0.A(context);
        return this.testDevices.contains(deviceId) || requestConfiguration.getTestDevices().contains(deviceId);
    }
}
