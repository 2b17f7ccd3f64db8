/*
 * Restores subscription ownership through a BillingRestoreInterface held in a static field.
 * initialize stores the interface and starts the connection, and RestoreSetupListener then calls
 * queryRestorablePurchases. The result of that query maps each owned first or second product to
 * its callback, or reports that none were found. queryRestorablePurchases also schedules
 * onRestoreCompleted right away on the UI thread, apart from the query result. A separate listener
 * from getRestoreListener handles purchase results, acknowledging new purchases and mapping any of
 * four product ids.
 */
package com.example.commoncodelibrary.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.commoncodelibrary.interfaces.BillingRestoreInterface;
import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreManager {
    public static final RestoreManager instance = new RestoreManager();

    private RestoreManager() {}

    /**
     * Read by every static callback. checkNotNull throws NullPointerException if neither
     * initialize nor setBillingRestoreInterface has run.
     */
    private static BillingRestoreInterface billingRestoreInterface;



    /**
     * The acknowledgement result is not read and no callback follows.
     */
    private static final void onAcknowledge(BillingResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    /**
     * Unlike the BillingManager version, this calls no completion callback. It acts only on state
     * 1 (PURCHASED) and acknowledges first if needed.
     */
    private final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                Intrinsics.checkNotNullExpressionValue(acknowledgePurchaseParams, "newBuilder()\n           \u2026                 .build()");
                BillingRestoreInterface billingRestoreInterface1 = billingRestoreInterface;
                Intrinsics.checkNotNull(billingRestoreInterface1);
                billingRestoreInterface1.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }

            // Only the first product id is compared with the four ids, in order. An id matching
            // none gets no callback.
            String productId = purchase.getProducts().get(0).toString();
            BillingRestoreInterface billingRestoreInterface2 = billingRestoreInterface;
            Intrinsics.checkNotNull(billingRestoreInterface2);
            if (Intrinsics.areEqual(productId, billingRestoreInterface2.getFirstProductId())) {
                BillingRestoreInterface billingRestoreInterface3 = billingRestoreInterface;
                Intrinsics.checkNotNull(billingRestoreInterface3);
                billingRestoreInterface3.onFirstProductPurchased();
            } else {
                BillingRestoreInterface billingRestoreInterface4 = billingRestoreInterface;
                Intrinsics.checkNotNull(billingRestoreInterface4);
                if (Intrinsics.areEqual(productId, billingRestoreInterface4.getSecondProductId())) {
                    BillingRestoreInterface billingRestoreInterface5 = billingRestoreInterface;
                    Intrinsics.checkNotNull(billingRestoreInterface5);
                    billingRestoreInterface5.onSecondProductPurchased();
                } else {
                    BillingRestoreInterface billingRestoreInterface6 = billingRestoreInterface;
                    Intrinsics.checkNotNull(billingRestoreInterface6);
                    if (Intrinsics.areEqual(productId, billingRestoreInterface6.getThirdProductId())) {
                        BillingRestoreInterface billingRestoreInterface7 = billingRestoreInterface;
                        Intrinsics.checkNotNull(billingRestoreInterface7);
                        billingRestoreInterface7.onThirdProductPurchased();
                    } else {
                        BillingRestoreInterface billingRestoreInterface8 = billingRestoreInterface;
                        Intrinsics.checkNotNull(billingRestoreInterface8);
                        if (Intrinsics.areEqual(productId, billingRestoreInterface8.getFourthProductId())) {
                            BillingRestoreInterface billingRestoreInterface9 = billingRestoreInterface;
                            Intrinsics.checkNotNull(billingRestoreInterface9);
                            billingRestoreInterface9.onFourthProductPurchased();
                        }
                    }
                }
            }
        } else if (purchase.getPurchaseState() == 2) {
        }
    }

    /**
     * With code OK and a null list none of the branches act, since OK is neither
     * ITEM_ALREADY_OWNED nor USER_CANCELED.
     */
    private static final void onRestorePurchases(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        int responseCode = billingResult.getResponseCode();
        Log.d("BillingIssue", ": in restore purchase update listener purchase response code is " + responseCode);

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                instance.handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the item is already owned, every returned purchase is handled, or the first
            // product is assumed owned if the list is null. onRestoreCompleted follows either way.
            // An exception inside is printed and not rethrown, which also skips
            // onRestoreCompleted.
            try {
               Log.d("BillingIssue", ": purchases " + purchases);
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                        instance.handlePurchase(purchase);
                    }


                } else {
                    BillingRestoreInterface billingRestoreInterface1=billingRestoreInterface;
                    Intrinsics.checkNotNull(billingRestoreInterface1);
                    billingRestoreInterface1.onFirstProductPurchased();
                }
                BillingRestoreInterface billingRestoreInterface2 = billingRestoreInterface;
                Intrinsics.checkNotNull(billingRestoreInterface2);
                billingRestoreInterface2.onRestoreCompleted();
           } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("StartingAct", "onPurchasesUpdated: ");
        }
    }

    /**
     * Receives the owned-subscriptions query, and its result code is not checked. Purchases are
     * not acknowledged here and only the first and second ids are mapped, so owning only a third
     * or fourth product gives neither a callback nor onNoPurchasesFound.
     */
    private static final void onPurchaseHistory(BillingResult billingResult, List<Purchase> mutableList) {
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");

        Log.d("IPPCBill", "restorePurchaseHistory: " + new Gson().toJson(mutableList));

        if (mutableList.size() > 0) {
            for (Purchase purchase : mutableList) {
                // Each purchase is judged by its first product id, so two purchases of the first
                // product call onFirstProductPurchased twice.
                String productId = purchase.getProducts().get(0);

                BillingRestoreInterface billingRestoreInterface1 = billingRestoreInterface;
                Intrinsics.checkNotNull(billingRestoreInterface1);
                if (Intrinsics.areEqual(productId, billingRestoreInterface1.getFirstProductId())) {
                    BillingRestoreInterface billingRestoreInterface2 = billingRestoreInterface;
                    Intrinsics.checkNotNull(billingRestoreInterface2);
                    billingRestoreInterface2.onFirstProductPurchased();
                } else {

                    BillingRestoreInterface billingRestoreInterface3 = billingRestoreInterface;
                    Intrinsics.checkNotNull(billingRestoreInterface3);
                    if (Intrinsics.areEqual(productId, billingRestoreInterface3.getSecondProductId())) {
                        BillingRestoreInterface billingRestoreInterface4 = billingRestoreInterface;
                        Intrinsics.checkNotNull(billingRestoreInterface4);
                        billingRestoreInterface4.onSecondProductPurchased();
                    }
                }
            }
        } else {
            // An empty list reports onNoPurchasesFound.
            BillingRestoreInterface billingRestoreInterface5 = billingRestoreInterface;
            Intrinsics.checkNotNull(billingRestoreInterface5);
            billingRestoreInterface5.onNoPurchasesFound();
        }
    }

    /**
     * Runs on the UI thread from queryRestorablePurchases. An exception from onRestoreCompleted is
     * printed and not rethrown.
     */
    private static final void startRestore() {
        try {
            BillingRestoreInterface billingRestoreInterface1 = billingRestoreInterface;
            Intrinsics.checkNotNull(billingRestoreInterface1);
            billingRestoreInterface1.onRestoreCompleted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listeners are kept static so the same objects are reused for every request.
     */
    private static final AcknowledgePurchaseResponseListener acknowledgeListener = RestoreManager::onAcknowledge;

    
    /**
     * Must be registered with the BillingClient as its purchases-updated listener for
     * onRestorePurchases to receive results.
     */
    private static final PurchasesUpdatedListener restoreListener = RestoreManager::onRestorePurchases;

    public final PurchasesUpdatedListener getRestoreListener() {
        return restoreListener;
    }

    /**
     * The query is asynchronous, so startRestore, and with it onRestoreCompleted, can run before
     * onPurchaseHistory delivers the per-product callbacks.
     */
    public final void queryRestorablePurchases() {
        PurchasesResponseListener purchaseHistoryListener = RestoreManager::onPurchaseHistory;
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder()
                .setProductType("subs");
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder()\n           …gClient.ProductType.SUBS)");
        BillingRestoreInterface billingRestoreInterface1 = billingRestoreInterface;
        Intrinsics.checkNotNull(billingRestoreInterface1);
        billingRestoreInterface1.getBillingClient().queryPurchasesAsync(builder.build(), purchaseHistoryListener);
        BillingRestoreInterface billingRestoreInterface2 = billingRestoreInterface;
        Intrinsics.checkNotNull(billingRestoreInterface2);
        billingRestoreInterface2.getActivity().runOnUiThread(RestoreManager::startRestore);
    }

    /**
     * Assigns the shared static field through this; no connection is started.
     */
    public final void setBillingRestoreInterface(BillingRestoreInterface billingRestoreInterface) {
        this.billingRestoreInterface = billingRestoreInterface;
    }

    /**
     * Stores the interface before starting the connection, so RestoreSetupListener can reach it
     * through the static field when setup finishes.
     */
    public final void initialize(BillingRestoreInterface billingRestoreInterface) {
        Intrinsics.checkNotNullParameter(billingRestoreInterface, "billingRestoreInterface");
        this.billingRestoreInterface = billingRestoreInterface;
        BillingRestoreInterface billingRestoreInterface1=billingRestoreInterface;
        Intrinsics.checkNotNull(billingRestoreInterface1);
        billingRestoreInterface1.getBillingClient().startConnection(new RestoreSetupListener());

    }
}
