/*
 * Starts restoring once the billing connection reports code 0 (OK) by calling
 * RestoreManager.queryRestorablePurchases. Other setup codes do nothing, and a disconnection is
 * only logged.
 */
package com.example.commoncodelibrary.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreSetupListener implements BillingClientStateListener {

    RestoreSetupListener() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            // Exceptions from the query, such as a missing interface, are printed rather than
            // rethrown.
            try {
                RestoreManager.instance.queryRestorablePurchases();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("StartingAct", "onBillingServiceDisconnected: ");
    }
}
