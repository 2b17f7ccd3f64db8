// Stand-in for Play Billing 5+ (not served): see BillingClient.java.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String purchaseToken;
    boolean acknowledged;

    /** For tests: a completed purchase of productId, to put in BillingClient.testPurchases. */
    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() { return PurchaseState.PURCHASED; }
    public boolean isAcknowledged() { return acknowledged; }
    public String getPurchaseToken() { return purchaseToken; }
    public List<String> getProducts() { return Collections.singletonList(productId); }

    public static final class PurchaseState {
        public static final int PURCHASED = 1, PENDING = 2;
    }
}
