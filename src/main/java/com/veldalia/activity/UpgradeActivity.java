/*
 * Hosts the upgrade plan fragment and two purchase buttons, and connects them to the shared
 * BillingManager. onCreate inflates the binding, shows the plan fragment, registers this activity
 * as the manager's callback interface, and builds a BillingClient that uses the manager's purchase
 * listener. The manager then calls back through the interface methods to show prices, store
 * product details, flag plan availability, supply product ids and restart after a purchase. The
 * monthly button launches purchase 1 and the yearly button purchase 0, each after disabling itself
 * and checking the network. Back presses and restarts both route through AppState flags: to the
 * full-screen camera with the saved camera, to the main screen, or to the default back action.
 */
package com.veldalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.example.commoncodelibrary.billing.BillingManager;
import com.example.commoncodelibrary.fragment.UpgradeFragment;
import com.example.commoncodelibrary.interfaces.BillingMethodsInterface;
import com.example.commoncodelibrary.utils.NetworkChecker;
import com.example.commoncodelibrary.utils.PermissionDialogUtils;
import com.example.commoncodelibrary.utils.UpgradeErrorHelper;
import com.veldalia.pojo.SmpCamera;

import app.ui.binding.UpgradeActivityBinding;

import app.main.AppState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Activity displaying upgrade options as a Fragment in full-screen mode.
 */
public final class UpgradeActivity extends AppCompatActivity implements BillingMethodsInterface {

    /**
     * Set by initBilling. getBillingClient throws if it is read before then.
     */
    public BillingClient billingClient;
    public UpgradeFragment planFragment;
    /**
     * Raw product details list supplied by BillingManager. initBilling starts it empty.
     */
    public List productDetailsInfoList;
    public UpgradeActivityBinding binding;
    /**
     * Makes the fallback branch of restartApplication run at most once for each activity instance.
     */
    private boolean backHandled;
    public UpgradeErrorHelper upgradeErrorMsg;

    /**
     * Re-enables the upgrade buttons.
     */
    @Override
    public void upgradeButtonEnable() {
        // Billing callbacks can arrive off the main thread, so both buttons are re-enabled on the
        // UI thread.
        runOnUiThread(() -> enableUpgradeButtons(this));
    }

    /**
     * Shows the monthly and yearly prices on the upgrade buttons.
     */
    @Override
    public void setPrices(String monthly, String yearly) {
        Intrinsics.checkNotNullParameter(monthly, "monthly");
        Intrinsics.checkNotNullParameter(yearly, "yearly");

        // Update UI on main thread - wrap all view operations
        runOnUiThread(() -> {
            // getBinding throws if this runs before onCreate has stored the binding.
            getBinding().btnUpgradeMonthly.setText(monthly);
            getBinding().btnUpgradeYearly.setText(yearly);
        });
    }

    /**
     * Stores the product details list received from the billing manager.
     */
    @Override
    public void updateProductList(List productList) {
        Intrinsics.checkNotNullParameter(productList, "productList");
        // Replaces the stored list instead of merging into it.
        setProductDetailsInfoList(productList);
    }

    @Override
    public void markAnnualAvailable() {
        // Persisted flag. This class only ever sets it to true.
        Prefs.putBoolean("IS_PREMIUM_ANNUALLY_AVAILABLE", true);
    }

    @Override
    public void markMonthlyAvailable() {
        Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
    }

    @Override
    public void onBackPressed() {
        try {
            // Return to the plan fragment when another page of the upgrade flow is shown
            UpgradeFragment.Companion fragmentCompanion = UpgradeFragment.Companion;
            // The current page is held on the fragment companion and shared with the fragment. Any
            // page above 0 sends the user back to a fresh plan fragment and resets the page to 0.
            if (fragmentCompanion.getCurrentPage() > 0) {
                showPlanFragment();
                fragmentCompanion.setCurrentPage(0);
            } else {
                AppState appState = AppState.INSTANCE;
                if (appState.isFromFullScreen()) {
                    // The flag is cleared before routing, so it affects only one back press.
                    appState.setFromFullScreen(false);
                    Intent intent = new Intent(this, ShowCameraInFullScreenMode.class);
                    Bundle args = new Bundle();
                    // Both a saved camera and its position are needed to reopen the full-screen
                    // view; without them the main screen opens.
                    if (appState.getLastCamera() != null && appState.getLastCameraPosition() != null) {
                        SmpCamera value = appState.getLastCamera();
                        Intrinsics.checkNotNull(value);
                        args.putSerializable("onvifCameraDetails", value);
                        Integer num = appState.getLastCameraPosition();
                        Intrinsics.checkNotNull(num);
                        args.putInt("onvifCameraDetailsPosition", num);
                        intent.putExtras(args);
                        // CLEAR_TASK together with NEW_TASK replaces the current task, so the
                        // full-screen activity becomes its root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainScreen.class));
                        finish();
                    }
                } else if (appState.isFromMainScreen()) {
                    appState.setFromMainScreen(false);
                    startActivity(new Intent(getApplicationContext(), MainScreen.class));
                    finish();
                } else {
                    // No routing flag is set, so the default back behaviour applies.
                    super.onBackPressed();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // If the routing above throws a NullPointerException, the main screen is opened as a
            // fallback.
            if (getApplicationContext() != null) {
                Log.d("UpgradeActivity", "onBackPressed: in catch opening maninScreen");
                startActivity(new Intent(getApplicationContext(), MainScreen.class));
                finish();
            }
        }
    }

    @Override
    public void onBillingReady() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBillingClosed() {
    }

    @Override
    public BillingClient provideBillingClient() {
        return getBillingClient();
    }

    @Override
    public String getAnnualId() {
        // Product ids the billing manager requests through the interface.
        return "annual"; 
    }

    @Override
    public String getLifetimeId() {
        return "lifetime"; 
    }

    @Override
    public String getMonthlyId() {
        return "monthlynotrial"; 
    }

    @Override
    public String getAdFreeId() {
        return "adfree"; 
    }

    @Override
    public List getProductDetails() {
        return getProductDetailsInfoList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize binding
        UpgradeActivityBinding binding = UpgradeActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBinding(binding);

        setRequestedOrientation(PermissionDialogUtils.Companion.getScreenOrientation(this));
        setContentView(getBinding().getRoot());
        showPlanFragment();
        this.setUpgradeErrorMsg(new UpgradeErrorHelper());
        // Registered before initBilling, so the interface is in place when the manager is
        // initialized.
        BillingManager.instance.setBillingMethodsInterface(this);
        initBilling();
        Log.d("TAG", "onCreate: billinbg client");
        // Monthly button click
        getBinding().btnUpgradeMonthly.setOnClickListener(view -> onMonthlyClick(UpgradeActivity.this, view));

        // Yearly button click
        getBinding().btnUpgradeYearly.setOnClickListener(view -> onYearlyClick(UpgradeActivity.this, view));

        // Header back button click
        getBinding().ivBackPress.setOnClickListener(view -> handleBackClick(UpgradeActivity.this, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the billing connection that initBilling built.
        getBillingClient().endConnection();
    }

    /**
     * Restarts the application by routing to appropriate screen based on current state.
     * Handles camera state preservation for ONVIF cameras.
     */
    @Override
    public void restartApplication() {
        Log.d("UpgradeActivity", "restartApplication: ");
        // When the static premium flag is set, it is cleared, the login screen is told to restore
        // credentials, and that screen is started. This activity is not finished in this case.
        if (AppState.premiumFlag) {
            LoginInToSecurityMonitorPro.Companion.setRestoreCredentials(true);
            AppState.premiumFlag = false;
            Log.d("UpgradeActivity", "calling logintosecuritymonitorpro: ");
            android.content.Intent intent = new android.content.Intent(this, LoginInToSecurityMonitorPro.class);
            startActivity(intent);
            return;
        }

        AppState appState = AppState.INSTANCE;
        // Mirrors the full-screen routing in onBackPressed and clears the same flag.
        if (appState.isFromFullScreen()) {
            Log.d("UpgradeActivity", "restartApplication: showcamerainfullscreen");
            AppState.INSTANCE.setFromFullScreen(false);
            android.content.Intent intent = new android.content.Intent(this, ShowCameraInFullScreenMode.class);
            android.os.Bundle args = new android.os.Bundle();
            // Resume last viewed camera if available
            if (appState.getLastCamera() != null && appState.getLastCameraPosition() != null) {
                SmpCamera value = appState.getLastCamera();
                Intrinsics.checkNotNull(value);
                args.putSerializable("onvifCameraDetails", value);
                Integer num = appState.getLastCameraPosition();
                Intrinsics.checkNotNull(num);
                args.putInt("onvifCameraDetailsPosition", num);
                intent.putExtras(args);
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            } else {
                // Without a saved camera, open the main screen
                startActivity(new android.content.Intent(getApplicationContext(), MainScreen.class));
                finish();
                return;
            }
        }

        // Otherwise show the plan fragment and go back once
        try {
            Log.d("UpgradeActivity", "restartApplication: openfirestpage an onbackpressed");
            // Page 0 is set first so onBackPressed skips its page branch. Because the full-screen
            // flag was already ruled out above, onBackPressed then routes by the main-screen flag
            // or falls back to the default back action.
            if (!backHandled) {
                backHandled = true;
                showPlanFragment();
                UpgradeFragment.Companion.setCurrentPage(0);
                this.onBackPressed();
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initializes Google Play Billing client.
     */
    private final void initBilling() {

        // Initialize product details list
        setProductDetailsInfoList(new ArrayList<>());

        // Create billing client with the billing manager's purchase listener
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        BillingManager billingManager = BillingManager.instance;
        // The manager's listener receives purchase updates, and pending purchases are enabled.
        BillingClient billingClient = builder.setListener(billingManager.getPurchaseUpdateListener()).enablePendingPurchases().build();
        Intrinsics.checkNotNullExpressionValue(billingClient, "newBuilder(this)\n       \u2026es()\n            .build()");
        setBillingClient(billingClient);

        // Initialize billing connection
        billingManager.initialize(this);
    }

    /** Generic click handlers */
    private static final void handleBackClick(UpgradeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Disables the button before checking the network, which blocks repeat taps. Offline, both
     * buttons are re-enabled and an error is shown. If no billing client exists yet, initBilling
     * runs before the purchase is launched.
     */
    private static final void onMonthlyClick(UpgradeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            activity.getBinding().btnUpgradeMonthly.setEnabled(false);
            if (new NetworkChecker(activity).isNetworkAvailable()) {
                if (activity.billingClient != null) {
                    // The monthly plan is requested with index 1; the yearly handler uses 0.
                    BillingManager.instance.launchPurchase(1);
                } else {
                    activity.initBilling();
                    BillingManager.instance.launchPurchase(1);
                }
            } else {
                activity.upgradeButtonEnable();
                UpgradeErrorHelper errorHelper = activity.getUpgradeErrorMsg();
                String string = activity.getString(com.ip_camera_monitor.R.string.your_internet_connection_is_unavailable);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.your_\u2026onnection_is_unavailable)");
                // The error helper is given the message, the code 1 and this activity's class.
                errorHelper.showErrorMsg(activity, string, 1, UpgradeActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as onMonthlyClick, but uses purchase index 0.
     */
    private static final void onYearlyClick(UpgradeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            activity.getBinding().btnUpgradeYearly.setEnabled(false);
            if (new NetworkChecker(activity).isNetworkAvailable()) {
                if (activity.billingClient != null) {
                    BillingManager.instance.launchPurchase(0);
                } else {
                    activity.initBilling();
                    BillingManager.instance.launchPurchase(0);
                }
            } else {
                activity.upgradeButtonEnable();
                UpgradeErrorHelper errorHelper = activity.getUpgradeErrorMsg();
                String string = activity.getString(com.ip_camera_monitor.R.string.your_internet_connection_is_unavailable);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.your_\u2026onnection_is_unavailable)");
                errorHelper.showErrorMsg(activity, string, 1, UpgradeActivity.class);
            }
        } catch (Exception e) {
            // On any exception both buttons are re-enabled so the user can try again.
            activity.upgradeButtonEnable();
            e.printStackTrace();
        }
    }

    /**
     * Creates a new fragment on every call, built from the AppState subscription and intro items
     * with page 0, and replaces whatever is shown in cView.
     */
    private final void showPlanFragment() {
        UpgradeFragment.Companion companion = UpgradeFragment.Companion;
        AppState appState = AppState.INSTANCE;
        ArrayList subscriptionItems = appState.buildSubscriptionItems(this);
        ArrayList introItems = appState.buildIntroItems(this);
        this.setPlanFragment(companion.newInstance(subscriptionItems, introItems, 0));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.ip_camera_monitor.R.id.cView, this.getPlanFragment())
                .commit();
    }

    /**
     * Getters behave like Kotlin lateinit properties: reading an unset field throws, so the null
     * return is never reached.
     */
    public final BillingClient getBillingClient() {
        BillingClient client = this.billingClient;
        if (client != null) {
            return client;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        return null;
    }

    public final UpgradeFragment getPlanFragment() {
        UpgradeFragment upgradeFragment = this.planFragment;
        if (upgradeFragment != null) {
            return upgradeFragment;
        }
        // The missing-property name reported here is "newInstance".
        Intrinsics.throwUninitializedPropertyAccessException("newInstance");
        return null;
    }

    public final UpgradeActivityBinding getBinding() {
        UpgradeActivityBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final List getProductDetailsInfoList() {
        List list = this.productDetailsInfoList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productDetailsInfoList");
            return null;
        }
        return list;
    }

    public final UpgradeErrorHelper getUpgradeErrorMsg() {
        UpgradeErrorHelper upgradeErrorHelper = this.upgradeErrorMsg;
        if (upgradeErrorHelper != null) {
            return upgradeErrorHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeErrorMsg");
        return null;
    }

    /**
     * Setters reject null through the Kotlin parameter check.
     */
    public final void setBillingClient(BillingClient client) {
        Intrinsics.checkNotNullParameter(client, "<set-?>");
        this.billingClient = client;
    }

    public final void setBinding(UpgradeActivityBinding upgradeActivityBinding) {
        Intrinsics.checkNotNullParameter(upgradeActivityBinding, "<set-?>");
        this.binding = upgradeActivityBinding;
    }

    public final void setPlanFragment(UpgradeFragment upgradeFragment) {
        Intrinsics.checkNotNullParameter(upgradeFragment, "<set-?>");
        this.planFragment = upgradeFragment;
    }

    public final void setProductDetailsInfoList(List list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.productDetailsInfoList = list;
    }

    public final void setUpgradeErrorMsg(UpgradeErrorHelper upgradeErrorHelper) {
        Intrinsics.checkNotNullParameter(upgradeErrorHelper, "<set-?>");
        this.upgradeErrorMsg = upgradeErrorHelper;
    }

    /**
     * Changes views, so it is called through runOnUiThread in upgradeButtonEnable.
     */
    private static final void enableUpgradeButtons(UpgradeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().btnUpgradeMonthly.setEnabled(true);
        activity.getBinding().btnUpgradeYearly.setEnabled(true);
    }
}
