/*
 * One Robolectric test: with an SMP token, user name and monthly premium flag in preferences, a
 * connectivity broadcast must lead the app to pass relay events on as com.smp.notification
 * broadcasts. SmpRelayStandIn is started by reflection on a chosen port and named through
 * smp.relay.url. The finally block stops it and clears the property even when the assertion fails.
 */
package com.veldalia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /** When the network comes back, a paid user with an SMP login gets the relay's camera events again. */
    @Test
    public void regainingTheNetworkReconnectsTheSmpWebsocket() throws Exception {
        Class<?> relay = Class.forName("SmpRelayStandIn");
        int port = (int) relay.getMethod("start", int.class).invoke(null, 0);
        System.setProperty("smp.relay.url", "http://127.0.0.1:" + port);
        try {
            relay.getMethod("command", String.class).invoke(null, "user alice pw");
            Prefs.putString("SMP_TOKEN", "token");
            Prefs.putString("SMP_USERNAME", "alice");
            Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
            Application app = RuntimeEnvironment.getApplication();
            // Sends the connectivity broadcast to whatever receivers the application has
            // registered.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            boolean notified = false;
            // Up to 50 rounds of 100 ms each, about five seconds. Each round adds a camera with a
            // new number, so there is a fresh event after the connection is up, not just before
            // it.
            for (int i = 0; i < 50 && !notified; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                relay.getMethod("command", String.class).invoke(null, "add alice " + i + " Front");
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // The shadow records every broadcast the application has sent, so a notification
                // from any earlier round still counts.
                notified = shadowOf(app).getBroadcastIntents().stream()
                        .anyMatch(intent -> "com.smp.notification".equals(intent.getAction()));
            }
            assertTrue(notified);
        } finally {
            relay.getMethod("stop").invoke(null);
            System.clearProperty("smp.relay.url");
        }
    }
}
