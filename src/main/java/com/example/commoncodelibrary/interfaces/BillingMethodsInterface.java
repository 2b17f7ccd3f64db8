/*
 * Callbacks that a purchase flow makes on its host to report start, success, failure, loading
 * state and messages. It also has getters that supply the product details, price, id, name, token,
 * purchases and current Activity.
 */
package com.example.commoncodelibrary.interfaces;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface BillingMethodsInterface {

    // What the billing manager calls, reaching what the upgrade screen implements:
    // first = annual, second = monthly (the cheaper one is the month), third = lifetime, fourth = ad-free.
    BillingClient getBillingClient();
    BillingClient provideBillingClient();
    Activity getActivity();
    String getAnnualId();
    String getMonthlyId();
    String getLifetimeId();
    String getAdFreeId();
    default String getFirstProductId() { return getAnnualId(); }
    default String getSecondProductId() { return getMonthlyId(); }
    default String getThirdProductId() { return getLifetimeId(); }
    default String getFourthProductId() { return getAdFreeId(); }
    void markAnnualAvailable();
    void markMonthlyAvailable();
    default void onFirstProductPurchased() { markAnnualAvailable(); }
    default void onSecondProductPurchased() { markMonthlyAvailable(); }
    default void onThirdProductPurchased() { }
    default void onFourthProductPurchased() { }
    void restartApplication();
    default void onPurchaseHandled() { restartApplication(); }
    void upgradeButtonEnable();
    default void onPurchaseFlowEnded() { upgradeButtonEnable(); }
    List getProductDetails();
    void updateProductList(List productList);
    default List<ProductDetails> getProductDetailsList() { return getProductDetails(); }
    default void setProductDetailsList(List<ProductDetails> list) { updateProductList(list); }
    void setPrices(String monthly, String yearly);
    default void showPrices(String month, String year) { setPrices(month, year); }
    void onBillingReady();
    void onBillingClosed();
}
