/*
 * Tests the upgrade screen reached from the main screen's drawer, with BillingClient a test double
 * whose static testPurchases list decides what a purchase returns; the list is cleared after each
 * test. With the list empty, a monthly purchase is reported as canceled and premium stays off.
 * With a yearly purchase queued, the purchase is acknowledged, the annual preference is set,
 * premium and support turn on, and the screen finishes.
 */
package com.veldalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.CameraRepository;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ip_camera_monitor.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    @After
    public void clear() {
        BillingClient.testPurchases.clear();
    }

    /** MainScreen's drawer -> Upgrade. */
    private UpgradeActivity start() {
        CameraRepository.addSampleCamera();
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.getBinding().navView.getMenu().performIdentifierAction(R.id.nav_upgrade, 0);
        // The upgrade screen is built from the exact intent that the drawer item started.
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unpaidPurchaseIsReportedAndChangesNothing() {
        UpgradeActivity activity = start();
        // Both prices come from the billing double's product details.
        assertEquals("$1.99 / month", activity.getBinding().btnUpgradeMonthly.getText().toString());
        assertEquals("$19.99 / year", activity.getBinding().btnUpgradeYearly.getText().toString());
        // The intro list has ten items; the next button must then reveal the rView section.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rvintroview)).getAdapter().getItemCount());
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rView).getVisibility());
        // testPurchases is empty, so the purchase flow ends canceled: the button stays enabled and
        // premium stays off.
        activity.getBinding().btnUpgradeMonthly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.you_have_canceled_the_purchase), ((TextView) dialog.findViewById(R.id.textView3)).getText().toString());
        assertTrue(activity.getBinding().btnUpgradeMonthly.isEnabled());
        assertFalse(CameraRepository.isPremium());
        // Only after two back presses is MainScreen started.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(MainScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidYearlyPurchaseIsAcknowledgedAndOpensTheGates() {
        UpgradeActivity activity = start();
        // A purchase queued in testPurchases is what the yearly click gets back from the billing
        // double.
        Purchase purchase = new Purchase("annual", "token-1");
        BillingClient.testPurchases.add(purchase);
        activity.getBinding().btnUpgradeYearly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.isAcknowledged());
        assertTrue(Prefs.getBoolean("IS_PREMIUM_ANNUALLY_AVAILABLE", false));
        assertTrue(CameraRepository.isPremium() && CameraRepository.isSupported());
        assertTrue(activity.isFinishing());
    }
}
