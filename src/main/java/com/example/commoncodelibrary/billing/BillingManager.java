/*
 * Runs the subscription purchase side of Google Play Billing through one shared
 * BillingMethodsInterface held in a static field. That interface supplies the BillingClient, the
 * activity, the product ids, the loaded product details and the callbacks. initialize must be
 * called first: it stores the interface, queries owned subscriptions only to log them, and starts
 * the connection whose BillingSetupListener loads product details and sets the month and year
 * indexes. purchaseProduct then launches the flow for one loaded product. Once the listener from
 * getPurchaseUpdateListener is registered with the client, it receives the outcome, maps each
 * bought product id to a callback, acknowledges new purchases and shows error messages.
 */
package com.example.commoncodelibrary.billing;

import kotlin.collections.CollectionsKt;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.resources.StringResources;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.commoncodelibrary.interfaces.BillingMethodsInterface;
import com.example.commoncodelibrary.utils.UpgradeErrorHelper;
import com.google.gson.Gson;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingManager {
    /**
     * Single shared instance that the static listeners below route through. All state lives in
     * static fields, so every caller sees the same interface and indexes.
     */
    public static final BillingManager instance = new BillingManager();
    /**
     * Set by initialize or setBillingMethodsInterface. Every method reads it through
     * Intrinsics.checkNotNull, so any call made before it is set throws NullPointerException.
     */
    private static BillingMethodsInterface billingMethods;
    private BillingManager() {
    }

    /**
     * Limits the cancel message so that cancel results arriving within 300 ms show it once. Case 1
     * clears it and resetCancelMessage sets it back.
     */
    private static boolean canShowCancelMessage = true;
    /**
     * Positions of the monthly and yearly plans in the product details list. BillingSetupListener
     * overwrites these defaults after comparing the two loaded prices.
     */
    private static int monthIndex = 1, yearIndex = 0;

    public final int getMonthIndex() {
        return monthIndex;
    }

    public final void setMonthIndex(int monthIndex) {
        BillingManager.monthIndex = monthIndex;
    }

    public final int getYearIndex() {
        return yearIndex;
    }

    public final void setYearIndex(int yearIndex) {
        BillingManager.yearIndex = yearIndex;
    }

    /**
     * Replaces the shared interface without querying purchases or starting a connection, unlike
     * initialize.
     */
    public final void setBillingMethodsInterface(BillingMethodsInterface billingMethodsInterface) {
        billingMethods = billingMethodsInterface;
    }

    /**
     * Acknowledgement callback. Only response code 0 (OK) reports onPurchaseHandled, and other
     * codes give no callback. For a new purchase this is a second onPurchaseHandled call, after
     * the one at the end of handlePurchase.
     */
    private static final void onAcknowledge(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            BillingMethodsInterface billingMethodsInterface = billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface);
            billingMethodsInterface.onPurchaseHandled();
        }
    }

    /**
     * Processes one purchase, acting only on state 1 (PURCHASED). An unacknowledged purchase is
     * first sent for acknowledgement, which completes later in onAcknowledge.
     */
    private final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                Intrinsics.checkNotNullExpressionValue(acknowledgePurchaseParams, "newBuilder()\n           \u2026                 .build()");
                BillingMethodsInterface billingMethodsInterface = billingMethods;
                Intrinsics.checkNotNull(billingMethodsInterface);
                billingMethodsInterface.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }

            // Only the purchase's first product id decides the callback. It is compared with the
            // four configured ids in order and the first equal one wins. An id matching none gets
            // no product callback but still reaches onPurchaseHandled.
            String productId = purchase.getProducts().get(0).toString();
            BillingMethodsInterface billingMethodsInterface1 = billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface1);
            if (Intrinsics.areEqual(productId, billingMethodsInterface1.getFirstProductId())) {
                BillingMethodsInterface billingMethodsInterface2 = billingMethods;
                Intrinsics.checkNotNull(billingMethodsInterface2);
                billingMethodsInterface2.onFirstProductPurchased();

            } else {
                BillingMethodsInterface billingMethodsInterface3 = billingMethods;
                Intrinsics.checkNotNull(billingMethodsInterface3);
                if (Intrinsics.areEqual(productId, billingMethodsInterface3.getSecondProductId())) {
                    BillingMethodsInterface billingMethodsInterface4 = billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface4);
                    billingMethodsInterface4.onSecondProductPurchased();

                } else {
                    BillingMethodsInterface billingMethodsInterface5 = billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface5);
                    if (Intrinsics.areEqual(productId, billingMethodsInterface5.getThirdProductId())) {
                        BillingMethodsInterface billingMethodsInterface6 = billingMethods;
                        Intrinsics.checkNotNull(billingMethodsInterface6);
                        billingMethodsInterface6.onThirdProductPurchased();

                    } else {
                        BillingMethodsInterface billingMethodsInterface7 = billingMethods;
                        Intrinsics.checkNotNull(billingMethodsInterface7);
                        if (Intrinsics.areEqual(productId, billingMethodsInterface7.getFourthProductId())) {
                            BillingMethodsInterface billingMethodsInterface8 = billingMethods;
                            Intrinsics.checkNotNull(billingMethodsInterface8);
                            billingMethodsInterface8.onFourthProductPurchased();

                        }
                    }
                }
            }
            // Reached for every purchased purchase, whether or not it was already acknowledged or
            // matched a product id.
            BillingMethodsInterface billingMethodsInterface9 = billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface9);
            billingMethodsInterface9.onPurchaseHandled();
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
        }
    }

    /**
     * Receives the subscription query made by initialize and only logs the list as JSON; the
     * result code is not read.
     */
    private static final void logPurchases(BillingResult billingResult, List<Purchase> mutableList) {

        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(mutableList, "mutableList");


        Log.d("TAG check purchases", ": " + new Gson().toJson(mutableList));

    }

    /**
     * Entry point for purchase results from the billing client. onPurchaseFlowEnded is called
     * first for every response code, so the caller's waiting state ends before any product
     * callback or error message.
     */
    private static final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        Log.d("BillingIssue", ": in purchase update listener purchase response code is " + billingResult.getResponseCode());

        BillingMethodsInterface billingMethodsInterface = billingMethods;
        Intrinsics.checkNotNull(billingMethodsInterface);
        billingMethodsInterface.onPurchaseFlowEnded();
            // Codes without a case, such as 3 or 5, produce nothing beyond the log line above.
            switch (billingResult.getResponseCode()) {
                case 0: {
                    Log.d("BillingIssue", ": in purchase update listener purchase response is OK");
                    // With code 0 and a null list, no purchase is handled.
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                            instance.handlePurchase(purchase);
                        }
                    }
                    break;
                }

                case 1: {
                    Log.d("BillingIssue", ": in purchase update listener purchase response is USER_CANCELED");
                    // Example: two cancel results arrive 100 ms apart. The first clears the flag
                    // and shows the message, and the second finds the flag false and shows
                    // nothing. The resets posted for 300 and 400 ms then allow the message again.
                    if (canShowCancelMessage){
                        canShowCancelMessage=false;
                        UpgradeErrorHelper errorHelper=new UpgradeErrorHelper();
                        BillingMethodsInterface billingMethodsInterface1=billingMethods;
                        Intrinsics.checkNotNull(billingMethodsInterface1);
                        String msg=billingMethodsInterface1.getActivity().getString(StringResources.you_have_canceled_the_purchase);
                        Intrinsics.checkNotNullExpressionValue(msg, "billingMethodsInterface!\u2026ve_canceled_the_purchase)");
                        BillingMethodsInterface billingMethodsInterface2=billingMethods;
                        Intrinsics.checkNotNull(billingMethodsInterface2);
                        errorHelper.showErrorMsg(billingMethodsInterface2.getActivity(),msg,0,billingMethodsInterface2.getActivity().getClass());
                    }

                    // The reset is posted on every cancel, whether or not the message was shown.
                    // It uses the main looper, so it runs on the UI thread.
                    new Handler(Looper.getMainLooper()).postDelayed(BillingManager::resetCancelMessage, 300);
                    break;
                }
                case 2: {
                    Log.d("BillingIssue", ": in purchase update listener purchase response is SERVICE_UNAVAILABLE");
                    UpgradeErrorHelper errorHelper=new UpgradeErrorHelper();
                    BillingMethodsInterface billingMethodsInterface1=billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface1);
                    String msg=billingMethodsInterface1.getActivity().getString(StringResources.play_store_services_is_currently_unavailable);
                    Intrinsics.checkNotNullExpressionValue(msg, "billingMethodsInterface!\u2026is_currently_unavailable)");
                    BillingMethodsInterface billingMethodsInterface2=billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface2);
                    // Service unavailable uses the unavailable-services string with type 3.
                    errorHelper.showErrorMsg(billingMethodsInterface2.getActivity(),msg,3,billingMethodsInterface2.getActivity().getClass());
                    break;
                }
                // Code -1 is reported to the user exactly like code 2.
                case -1: {
                    Log.d("BillingIssue", ": in purchase update listener purchase response is SERVICE_DISCONNECTED");
                    UpgradeErrorHelper errorHelper=new UpgradeErrorHelper();
                    BillingMethodsInterface billingMethodsInterface1=billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface1);
                    String msg=billingMethodsInterface1.getActivity().getString(StringResources.play_store_services_is_currently_unavailable);
                    Intrinsics.checkNotNullExpressionValue(msg, "billingMethodsInterface!\u2026is_currently_unavailable)");
                    BillingMethodsInterface billingMethodsInterface2=billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface2);
                    errorHelper.showErrorMsg(billingMethodsInterface2.getActivity(),msg,3,billingMethodsInterface2.getActivity().getClass());
                    break;
                }

                case 4: {
                    Log.d("BillingIssue", ": in purchase update listener purchase response is ITEM_UNAVAILABLE");

                    break;
                }
                // Code 7 is the library's ITEM_ALREADY_OWNED. Any returned purchases go through
                // handlePurchase. With a null list the first product is assumed owned and both
                // callbacks are called directly, with no acknowledgement.
                case 7: {
                    Log.d("BillingIssue", "BillingIssue: purchases = " + purchases);
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                            instance.handlePurchase(purchase);
                        }
                    } else {
                        BillingMethodsInterface billingMethodsInterface2=billingMethods;
                        Intrinsics.checkNotNull(billingMethodsInterface2);
                        billingMethodsInterface2.onFirstProductPurchased();
                        BillingMethodsInterface billingMethodsInterface3=billingMethods;
                        Intrinsics.checkNotNull(billingMethodsInterface3);
                        billingMethodsInterface3.onPurchaseHandled();
                    }
                    break;

                }
                // Code 12 is the library's NETWORK_ERROR, shown as a connection message with type
                // 1.
                case 12: {
                    UpgradeErrorHelper errorHelper=new UpgradeErrorHelper();
                    BillingMethodsInterface billingMethodsInterface2=billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface2);
                    String msg=billingMethodsInterface2.getActivity().getString(StringResources.your_internet_connection_is_unavailable);
                    Intrinsics.checkNotNullExpressionValue(msg, "billingMethodsInterface!\u2026onnection_is_unavailable)");
                    BillingMethodsInterface billingMethodsInterface3=billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface3);
                    errorHelper.showErrorMsg(billingMethodsInterface3.getActivity(),msg,1,billingMethodsInterface3.getActivity().getClass());
                    break;
                }


            }
    }





    /**
     * Posted 300 ms after each cancel result so that the next cancel can show its message.
     */
    private static final void resetCancelMessage() {
        canShowCancelMessage = true;
    }



    /**
     * Static and final, so getPurchaseUpdateListener always returns the same object. It must be
     * the listener given to the BillingClient for purchase results to reach onPurchasesUpdated.
     */
    private static final PurchasesUpdatedListener purchaseUpdateListener = (billingResult, list) -> {
        instance.onPurchasesUpdated(billingResult, list);
    };

    /**
     * Passed to queryPurchasesAsync by queryProductDetails; it only logs the returned purchases.
     */
    private static PurchasesResponseListener productDetailsListener = (billingResult, list) -> instance.logPurchases(billingResult, list);

    public final PurchasesUpdatedListener getPurchaseUpdateListener() {
        return purchaseUpdateListener;
    }


    /**
     * Shared by every acknowledgement request made in handlePurchase.
     */
    private static final AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> instance.onAcknowledge(billingResult);


    /**
     * Builds a one-product flow using the token of the first subscription offer. The product must
     * have at least one subscription offer, or checkNotNull or get(0) throws.
     */
    private final void launchBillingFlow(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        List<ProductDetails.SubscriptionOfferDetails> productDetailsList = productDetails.getSubscriptionOfferDetails();
        Intrinsics.checkNotNull(productDetailsList);
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = CollectionsKt.listOf(builder
                .setOfferToken(productDetailsList.get(0).getOfferToken())
                .build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n           \u2026ist)\n            .build()");
        BillingMethodsInterface billingMethodsInterface = billingMethods;
        Intrinsics.checkNotNull(billingMethodsInterface);
        BillingClient billingClient = billingMethodsInterface.getBillingClient();
       BillingMethodsInterface billingMethodsInterface1 = billingMethods;
        Intrinsics.checkNotNull(billingMethodsInterface1);
        // The flow opens over the interface's activity. Its result arrives later at
        // purchaseUpdateListener, not as a return value.
        billingClient.launchBillingFlow(billingMethodsInterface1.getActivity(), flowParams);
    }

    /**
     * Queries owned subscriptions ("subs") asynchronously; the results go to
     * productDetailsListener.
     */
    private final void queryProductDetails() {
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder()
                .setProductType("subs");
        Intrinsics.checkNotNullExpressionValue(builder, "newBuilder().setProductT\u2026gClient.ProductType.SUBS)");
        BillingMethodsInterface billingMethodsInterface = billingMethods;
        Intrinsics.checkNotNull(billingMethodsInterface);
        billingMethodsInterface.getBillingClient().queryPurchasesAsync(builder.build(), productDetailsListener);
    }

    /**
     * index must be below the size of the loaded product details list, or get(index) throws
     * IndexOutOfBoundsException.
     */
    public final void purchaseProduct(int index) {
        BillingMethodsInterface billingMethodsInterface = billingMethods;
        Intrinsics.checkNotNull(billingMethodsInterface);
        // If the client is not ready, the flow ends at once and the
        // upgrade_page_google_account_message text is shown with type 4.
        if (billingMethodsInterface.getBillingClient().isReady()) {
            BillingMethodsInterface billingMethodsInterface1 = billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface1);
            if (billingMethodsInterface1.getProductDetailsList() != null) {
                BillingMethodsInterface billingMethodsInterface2 = billingMethods;
                Intrinsics.checkNotNull(billingMethodsInterface2);
                if (!billingMethodsInterface2.getProductDetailsList().isEmpty()) {
                    BillingMethodsInterface billingMethodsInterface3 = billingMethods;
                    Intrinsics.checkNotNull(billingMethodsInterface3);
                    launchBillingFlow(billingMethodsInterface3.getProductDetailsList().get(index));
                    return;
                }
            }
            // Reached when product details are null or empty, for example before
            // BillingSetupListener has stored them. The flow is ended with no message.
            BillingMethodsInterface billingMethodsInterface2 = billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface2);
            billingMethodsInterface2.onPurchaseFlowEnded();
        } else {
            BillingMethodsInterface billingMethodsInterface1 = billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface1);
            billingMethodsInterface1.onPurchaseFlowEnded();

            UpgradeErrorHelper errorHelper=new UpgradeErrorHelper();
            BillingMethodsInterface billingMethodsInterface2=billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface2);
            String errorMsg=billingMethodsInterface2.getActivity().getString(StringResources.upgrade_page_google_account_message);
            Intrinsics.checkNotNullExpressionValue(errorMsg, "billingMethodsInterface!\u2026e_google_account_message)");
            BillingMethodsInterface billingMethodsInterface3=billingMethods;
            Intrinsics.checkNotNull(billingMethodsInterface3);
            errorHelper.showErrorMsg(billingMethodsInterface3.getActivity(),errorMsg,4,
                    billingMethodsInterface3.getActivity().getClass());

        }
    }


    /**
     * Delegates to purchaseProduct with identical behaviour.
     */
    public final void launchPurchase(int index) {
        purchaseProduct(index);
    }

    /**
     * Initialize the billing setup and listener.
     */
    public final void initialize(BillingMethodsInterface billingMethodsInterface) {
        // The subscription query is issued before startConnection. The setup listener gets the
        // same interface and, on success, loads product details and prices.
        Intrinsics.checkNotNullParameter(billingMethodsInterface, "billingMethodsInterface");
        BillingManager.billingMethods = billingMethodsInterface;
        instance.queryProductDetails();
        BillingMethodsInterface billingMethodsInterface2=billingMethods;
        Intrinsics.checkNotNull(billingMethodsInterface2);
        billingMethodsInterface2.getBillingClient().startConnection(new BillingSetupListener(billingMethodsInterface));


    }
}
