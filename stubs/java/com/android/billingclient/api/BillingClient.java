// Stand-in for Play Billing 5+ (not served; the served 4.0.0 has no ProductDetails): a client with
// no store behind it. It connects, describes the products asked for with prices it makes up, and
// knows no purchases, so every purchase flow ends USER_CANCELED (unpaid). Only a test may add
// purchases to testPurchases: queryPurchasesAsync then answers them, and a purchase flow for one of
// their products answers OK with it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingClient {
    /** Purchases the stand-in store knows; empty unless a test adds some. */
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener l) {
        ready = true;
        main.post(() -> l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult connectionResult() {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        BillingResult r = connectionResult();
        List<ProductDetails> list = new ArrayList<>();
        if (ready) for (QueryProductDetailsParams.Product p : params.products) list.add(new ProductDetails(p.productId, p.productType));
        main.post(() -> l.onProductDetailsResponse(r, list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        BillingResult r = connectionResult();
        List<Purchase> list = ready ? new ArrayList<>(testPurchases) : new ArrayList<>();
        main.post(() -> l.onQueryPurchasesResponse(r, list));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase p : testPurchases) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) { p.acknowledged = true; code = BillingResponseCode.OK; }
        }
        BillingResult r = new BillingResult(code);
        main.post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        List<Purchase> bought = new ArrayList<>();
        for (Purchase p : testPurchases) if (p.getProducts().contains(productId)) bought.add(p);
        BillingResult r = new BillingResult(bought.isEmpty() ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        main.post(() -> listener.onPurchasesUpdated(r, bought.isEmpty() ? null : bought));
        return new BillingResult(BillingResponseCode.OK);
    }
}
