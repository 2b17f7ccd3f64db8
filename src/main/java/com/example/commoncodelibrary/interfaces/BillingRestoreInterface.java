/*
 * Callbacks that a restore flow makes on its host for connection changes, start, restore, errors
 * and closing the dialog. It also reads the sku, its details, a token, texts and the host
 * Activity.
 */
package com.example.commoncodelibrary.interfaces;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

public interface BillingRestoreInterface {

    void onConnected();

    void onDisconnected();

    String getSku();

    ProductDetails getSkuDetails();

    void onRestore();

    void onInit();

    void showError();

    void hideDialog();

    Activity getHostActivity();

    String getToken();

    String getTitle();

    String getDescription();

}
