/*
 * Handles the connection result started by BillingManager.initialize and turns it into prices on
 * screen. On a successful setup it requests details for the first and second subscription ids and
 * stores the returned list on the interface. It then moves to the main looper and the activity's
 * UI thread to compare the two prices. The costlier product's index becomes BillingManager's year
 * index and the other its month index. Both formatted prices, wrapped in the month and year
 * strings, go to showPrices.
 */
package com.example.commoncodelibrary.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.resources.StringResources;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.example.commoncodelibrary.interfaces.BillingMethodsInterface;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class BillingSetupListener implements BillingClientStateListener {

    /**
     * Captured at construction and used by every step here, separately from BillingManager's
     * static copy.
     */
    final BillingMethodsInterface billingMethodsInterface;

    /**
     * Package-private, so code outside this package cannot create one.
     */
    BillingSetupListener(BillingMethodsInterface billingMethodsInterface) {
        this.billingMethodsInterface = billingMethodsInterface;
    }

    /**
     * Any non-zero setup code skips the query, so no product details or prices are set.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // BillingClient is ready to make purchases
        if (billingResult.getResponseCode() == 0) {

            // Query available product details
            QueryProductDetailsParams.Product firstProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(billingMethodsInterface.getFirstProductId())
                    .setProductType("subs")
                    .build();
            // Both products are queried as subscriptions. Third and fourth ids are not requested,
            // so only these two can come back.
            Intrinsics.checkNotNullExpressionValue(firstProduct, "newBuilder()\n           \u2026                 .build()");

            QueryProductDetailsParams.Product secondProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(billingMethodsInterface.getSecondProductId())
                    .setProductType("subs")
                    .build();
            Intrinsics.checkNotNullExpressionValue(secondProduct, "newBuilder()\n           \u2026                 .build()");


            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(CollectionsKt.listOf(firstProduct, secondProduct))
                    .build();
            Intrinsics.checkNotNullExpressionValue(queryProductDetailsParams, "newBuilder()\n           \u2026                 .build()");

            // The response goes to handleProductDetails, which stores the list before any UI work.
            billingMethodsInterface.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams,
                    (detailsResult, productDetailsList) -> handleProductDetails(billingMethodsInterface, detailsResult, productDetailsList)
            );

        }
    }

    /**
     * The result code is not checked. Whatever list arrives, even an empty one, replaces the
     * interface's list.
     */
    private static final void handleProductDetails(BillingMethodsInterface billingMethodsInterface, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        Intrinsics.checkNotNullParameter(billingMethodsInterface, "$billingMethodsInterface");
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");

        billingMethodsInterface.setProductDetailsList(productDetailsList);
        Log.d("IPPC", "ProductList = " + billingMethodsInterface.getProductDetailsList());

        // Posting to the main looper moves the price work off the callback's thread.
        new Handler(Looper.getMainLooper()).post(() -> {dispatchPriceUpdate(billingMethodsInterface, productDetailsList);});
    }

    /**
     * Checks emptiness on the list stored in the interface, not on the captured one. An empty
     * result shows no prices.
     */
    private static final void dispatchPriceUpdate(BillingMethodsInterface billingMethodsInterface, List<ProductDetails> productDetailsList) {
        Intrinsics.checkNotNullParameter(billingMethodsInterface, "$billingMethodsInterface");
        Intrinsics.checkNotNullParameter(productDetailsList, "$productDetailsList");

        if (!billingMethodsInterface.getProductDetailsList().isEmpty()) {
            // runOnUiThread runs the task at once when already on the UI thread, which is the case
            // after the main-looper post.
            billingMethodsInterface.getActivity().runOnUiThread(() -> updatePriceLabels(productDetailsList, billingMethodsInterface));
        }
    }

    /**
     * Needs at least two products, each with an offer and a pricing phase. With fewer products,
     * get(1) throws IndexOutOfBoundsException.
     */
    private static final void updatePriceLabels(List<ProductDetails> productDetailsList, BillingMethodsInterface billingMethodsInterface) {
            Intrinsics.checkNotNullParameter(productDetailsList, "$productDetailsList");
            Intrinsics.checkNotNullParameter(billingMethodsInterface, "$billingMethodsInterface");

            ProductDetails.SubscriptionOfferDetails secondOffer = productDetailsList.get(1).getSubscriptionOfferDetails().get(0);
            ProductDetails.PricingPhase secondPricingPhase = secondOffer.getPricingPhases().getPricingPhaseList().get(0);
            String secondPriceString = secondPricingPhase.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(secondPriceString, "productDetailsList[1].su\u2026aseList[0].formattedPrice");

            // Remove any currency symbols and commas
            StringBuilder secondDigitsBuilder = new StringBuilder();
            // Every non-digit is dropped, including the decimal separator. "$4.99" becomes 499 and
            // "1,299.00" becomes 129900, and these digits are compared as whole integers.
            for (char ch : secondPriceString.toCharArray()) {
                if (Character.isDigit(ch)) {
                    secondDigitsBuilder.append(ch);
                }
            }
            String secondDigits = secondDigitsBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(secondDigits, "filterTo(StringBuilder(), predicate).toString()");

            // A price with no digits throws NumberFormatException, as does one with more digits
            // than fit in an int.
            int secondPrice = Integer.parseInt(secondDigits);

            ProductDetails.SubscriptionOfferDetails firstOffer = productDetailsList.get(0).getSubscriptionOfferDetails().get(0);
            ProductDetails.PricingPhase firstPricingPhase = firstOffer.getPricingPhases().getPricingPhaseList().get(0);
            String firstPriceString = firstPricingPhase.getFormattedPrice();
            Intrinsics.checkNotNullExpressionValue(firstPriceString, "productDetailsList[0].su\u2026aseList[0].formattedPrice");

            // Remove any currency symbols and commas
            StringBuilder firstDigitsBuilder = new StringBuilder();
            for (char ch : firstPriceString.toCharArray()) {
                if (Character.isDigit(ch)) {
                    firstDigitsBuilder.append(ch);
                }
            }
            String firstDigits = firstDigitsBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(firstDigits, "filterTo(StringBuilder(), predicate).toString()");

            int firstPrice = Integer.parseInt(firstDigits);

            Log.d("TAG", "onBillingSetupFinished: a = " + secondPrice + " , b= " + firstPrice);

            // The product with the higher price is treated as the yearly plan
            if (secondPrice > firstPrice) {
                // Example: a second price of "$39.99" gives 3999 and a first of "$4.99" gives 499,
                // so product 0 is monthly and product 1 yearly. Equal prices take the else branch.
                BillingManager.instance.setMonthIndex(0);
                BillingManager.instance.setYearIndex(1);
            } else {
                BillingManager.instance.setMonthIndex(1);
                BillingManager.instance.setYearIndex(0);
            }

            StringCompanionObject formatCompanionObject = StringCompanionObject.INSTANCE;
            String monthFormat = billingMethodsInterface.getActivity().getString(StringResources.month);
            Intrinsics.checkNotNullExpressionValue(monthFormat, "billingMethodsInterface.\u2026getString(R.string.month)");
            // Formats the first pricing phase of the first offer of the product at the new month
            // index. Arrays.copyOf only wraps that single price as the format argument.
            String monthLabelPrice = String.format(
                    monthFormat,
                    Arrays.copyOf(new Object[]{productDetailsList.get(BillingManager.instance.getMonthIndex()).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()}, 1)
            );
            Intrinsics.checkNotNullExpressionValue(monthLabelPrice, "format(format, *args)");

            String yearFormat = billingMethodsInterface.getActivity().getString(StringResources.year);
            Intrinsics.checkNotNullExpressionValue(yearFormat, "billingMethodsInterface.\u2026.getString(R.string.year)");
            String yearLabelPrice = String.format(
                    yearFormat,
                    Arrays.copyOf(new Object[]{productDetailsList.get(BillingManager.instance.getYearIndex()).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()}, 1)
            );
            Intrinsics.checkNotNullExpressionValue(yearLabelPrice, "format(format, *args)");

            // Hands both finished strings to the interface on the UI thread.
            billingMethodsInterface.showPrices(monthLabelPrice, yearLabelPrice);
        }

    @Override
    public void onBillingServiceDisconnected() {

    }


}
