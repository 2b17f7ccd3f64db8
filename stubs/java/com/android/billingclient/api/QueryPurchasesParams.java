// Stand-in for Play Billing 5+ (not served): see BillingClient.java.
// The stand-in store sells subscriptions only, so the product type selects nothing.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Builder setProductType(String productType) { return this; }
        public QueryPurchasesParams build() { return new QueryPurchasesParams(); }
    }
}
