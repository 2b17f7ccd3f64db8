/*
 * Callbacks that a purchase flow makes on its host to report start, success, failure, loading
 * state and messages. It also has getters that supply the product details, price, id, name, token,
 * purchases and current Activity.
 */
package com.example.commoncodelibrary.interfaces;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface BillingMethodsInterface {

    void onPurchaseStart();

    void refresh();

    void showMessage(String title, String message);

    void onPurchaseSuccess();

    void onPurchaseFailed();

    void showLoading();

    void hideLoading();

    ProductDetails getProductDetails();

    String getPurchaseToken();

    /**
     * The list is a raw List, so its element type is not fixed by this interface.
     */
    List getPurchaseList();

    void onPurchasesUpdated(List purchases);

    String getPrice();

    Activity getActivity();

    String getProductId();

    String getProductName();
}
