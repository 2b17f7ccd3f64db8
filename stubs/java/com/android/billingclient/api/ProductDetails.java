// Stand-in for Play Billing 5+ (not served): see BillingClient.java.
// Subscriptions get one offer whose price is made up from the product id: yearly ("year"/"annual"
// in the id) or monthly; other product types have no subscription offers.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        boolean yearly = productId.toLowerCase(Locale.US).matches(".*(year|annual).*");
        // The offer token is built from the product id, and each subscription gets exactly one
        // offer with one pricing phase; the real store sends opaque tokens and may list several
        // offers and phases.
        offers = !"subs".equals(productType) ? null : Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId,
                new PricingPhase(String.format(Locale.US, "$%.2f", yearly ? 19.99 : 1.99))));
    }

    public String getProductId() { return productId; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() { return offerToken; }
        public PricingPhases getPricingPhases() { return phases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }
        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) { this.formattedPrice = formattedPrice; }
        public String getFormattedPrice() { return formattedPrice; }
    }
}
