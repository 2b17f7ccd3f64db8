/*
 * Callbacks that a restore flow makes on its host for connection changes, start, restore, errors
 * and closing the dialog. It also reads the sku, its details, a token, texts and the host
 * Activity.
 */
package com.example.commoncodelibrary.interfaces;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

public interface BillingRestoreInterface {

    // What the restore manager calls, reaching what the main screen implements (the same order of
    // products as BillingMethodsInterface). A restore that finds nothing changes nothing.
    BillingClient getBillingClient();
    Activity getActivity();
    String getAnnualSku();
    String getMonthlyNoTrialSku();
    String getLifetimeSku();
    String getAdFreeSku();
    default String getFirstProductId() { return getAnnualSku(); }
    default String getSecondProductId() { return getMonthlyNoTrialSku(); }
    default String getThirdProductId() { return getLifetimeSku(); }
    default String getFourthProductId() { return getAdFreeSku(); }
    void onAnnualPurchaseFound();
    void onMonthlyPurchaseFound();
    void onLifetimePurchaseFound();
    void onAdFreePurchaseFound();
    default void onFirstProductPurchased() { onAnnualPurchaseFound(); }
    default void onSecondProductPurchased() { onMonthlyPurchaseFound(); }
    default void onThirdProductPurchased() { onLifetimePurchaseFound(); }
    default void onFourthProductPurchased() { onAdFreePurchaseFound(); }
    default void onRestoreCompleted() { }
    default void onNoPurchasesFound() { }
}
