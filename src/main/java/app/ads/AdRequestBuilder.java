/*
 * Collects request options in mutable fields, sets and bundles, which a request built from it reads
 * through the package-level static getters. Those getters return the live objects rather than
 * copies, so a keyword or test device added after such a request is built still appears in
 * that request's unmodifiable views.
 */
package app.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AdRequestBuilder {

    private final HashSet keywords = new HashSet();

    private final Bundle adapterExtras = new Bundle();

    private final HashMap networkExtras = new HashMap();

    private final HashSet testDevices = new HashSet();

    private final Bundle customTargeting = new Bundle();

    private final HashSet mediationKeywords = new HashSet();

    private final List customEvents = new ArrayList();

    private String contentUrl;

    private String appIdentifier;

    private String publisherProvidedId;

    private Date birthday;

    /**
     * -1 stands for unset, and setGender stores any int without a range check.
     */
    private int gender = -1;

    /**
     * -1 stands for unset. setForceExpansion only ever stores 1 or 0, so -1 remains only if it is
     * never called.
     */
    private int forceExpansion = -1;

    private boolean childDirected;

    private String requestAgent;

    /**
     * Defaults to 60000. The built request reads it through getTimeoutMillis.
     */
    private int timeoutMillis = 60000;

    /**
     * These static accessors let the built request read private state. Each returns the field
     * itself, so the collection accessors hand out the same mutable object the builder keeps
     * changing.
     */
    static boolean isChildDirected(AdRequestBuilder builder) {
        return builder.childDirected;
    }

    static int getGender(AdRequestBuilder builder) {
        return builder.gender;
    }

    static int getTimeoutMillis(AdRequestBuilder builder) {
        return builder.timeoutMillis;
    }

    static int getForceExpansion(AdRequestBuilder builder) {
        return builder.forceExpansion;
    }

    static Bundle getCustomTargeting(AdRequestBuilder builder) {
        return builder.customTargeting;
    }

    static Bundle getAdapterExtras(AdRequestBuilder builder) {
        return builder.adapterExtras;
    }

    static String getPublisherProvidedId(AdRequestBuilder builder) {
        return builder.publisherProvidedId;
    }

    static String getRequestAgent(AdRequestBuilder builder) {
        return builder.requestAgent;
    }

    static String getContentUrl(AdRequestBuilder builder) {
        return builder.contentUrl;
    }

    static String getAppIdentifier(AdRequestBuilder builder) {
        return builder.appIdentifier;
    }

    static Date getBirthday(AdRequestBuilder builder) {
        return builder.birthday;
    }

    static HashMap getNetworkExtras(AdRequestBuilder builder) {
        return builder.networkExtras;
    }

    static HashSet getMediationKeywords(AdRequestBuilder builder) {
        return builder.mediationKeywords;
    }

    static HashSet getKeywords(AdRequestBuilder builder) {
        return builder.keywords;
    }

    static HashSet getTestDevices(AdRequestBuilder builder) {
        return builder.testDevices;
    }

    static List getCustomEvents(AdRequestBuilder builder) {
        return builder.customEvents;
    }

    public AdRequestBuilder() {}

    public final void setBirthday(Date date) {
        this.birthday = date;
    }


    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setForceExpansion(boolean isExpanding) {
        this.forceExpansion = isExpanding ? 1 : 0;
    }

    /**
     * Keywords and test devices are hash sets, so adding a duplicate changes nothing.
     */
    public final void addKeyword(String keyword) {
        this.keywords.add(keyword);
    }

    /**
     * The bundle is keyed by the class's full name, the key the built request looks up for that
     * adapter's extras. A second call for the same class replaces the earlier bundle.
     */
    public final void putAdapterExtras(Class adapterClass, Bundle bundle) {
        this.adapterExtras.putBundle(adapterClass.getName(), bundle);
    }

    public final void addTestDevice(String deviceId) {
        this.testDevices.add(deviceId);
    }

    public final void removeTestDevice(String deviceId) {
        this.testDevices.remove(deviceId);
    }

    public final void setChildDirected(boolean isDirected) {
        this.childDirected = isDirected;
    }

}
