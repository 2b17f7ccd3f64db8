/*
 * Builds the zzl request for ad loaders from an AdRequestConfig, adding values from the global
 * RequestConfiguration held by MobileAdsController. Absent values are normalized along the way: a
 * null birthday becomes -1, an empty keyword set becomes null, and a stack summary is produced
 * only when an application context exists. Argument positions follow the field ids 1 to 24 that
 * AdRequestParcelCreator reads.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.od0;

import adconfig.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    protected AdRequestFactory() {
    }

    public final zzl buildLoaderRequest(Context context, AdRequestConfig request) {
        Date date = request.getBirthday();
        // -1 marks no birthday. Otherwise the value is milliseconds since the epoch from
        // Date.getTime.
        long time = -1;
        if (date != null) {
            time = date.getTime();
        }

        String requestAgent = request.getRequestAgent();
        int gender = request.getGender();
        Set<String> keywords = request.getKeywords();
        List<String> unmodifiableList = null;
        // An empty set yields null for field 5 rather than an empty list.
        if (!keywords.isEmpty()) {
            unmodifiableList = Collections.unmodifiableList(new ArrayList(keywords));
        }
        boolean testDevice = request.isTestDevice(context);
        Bundle bundleExtra = request.getAdapterExtrasFor(AdMobAdapter.class);
        String contentUrl = request.getContentUrl();
        request.getRequestConfig();
        Context applicationContext = context.getApplicationContext();
        String stackTraceInfo = null;
        // With no application context, stackTraceInfo stays null in field 17.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            MobileAdsInitializer.getUtil();
            // The current thread's stack, which includes this method's frames and its callers',
            // goes to od0.s together with the app's package name.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            stackTraceInfo = od0.s(stackTraceElements, packageName);
        }
        boolean isChildDirected = request.isChildDirected();
        RequestConfiguration requestConfiguration = MobileAdsController.getInstance().getRequestConfiguration();
        int extraInt = Math.max(request.getForceExpansion(), requestConfiguration.getTimeoutMillis());
        List ratings = Arrays.asList(null, requestConfiguration.getMaxAdContentRating());
        // Collections.max keeps the first element unless a later one compares strictly greater.
        // The configured rating therefore wins only when it sits in preferredOrder: at index 0 it
        // beats null at -1, and when unlisted both rank -1 and null is kept.
        String bestRating = (String) Collections.max(ratings, StringOrderComparator.ORDER);
        List customEvents = request.getCustomEvents();
        // Version code 8 fills field 1. Fields 8, 10, 11 and 19 are fixed here to false or null.
        return new zzl(
                8,
                time,
                bundleExtra,
                gender,
                unmodifiableList,
                testDevice,
                extraInt,
                false,
                contentUrl,
                null,
                null,
                requestAgent,
                request.getAdapterExtras(),
                request.getCustomTargeting(),
                Collections.unmodifiableList(new ArrayList(request.getMediationKeywords())),
                request.getAppIdentifier(),
                stackTraceInfo,
                isChildDirected,
                null,
                requestConfiguration.getMediationKeywords(),
                bestRating,
                customEvents,
                request.getTimeoutMillis(),
                request.getPublisherProvidedId());
    }
}
