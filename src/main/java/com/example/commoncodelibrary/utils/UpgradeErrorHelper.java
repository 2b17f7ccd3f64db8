/*
 * Shows an error dialog whose main button carries out one of five follow-up actions picked by an
 * int code. showErrorMsg inflates the layout, labels the main button, shows or hides Cancel for
 * the code, and wires the main button to onActionClicked. onActionClicked dispatches to the
 * private helpers and then dismisses the dialog. The codes are: 0 just closes, 1 opens
 * connectivity settings, 2 starts the given activity and finishes the current ones, 3 launches the
 * Play Store app or its settings page, and 4 launches the Play Store only when no Google account
 * is on the device.
 */
package com.example.commoncodelibrary.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

public final class UpgradeErrorHelper {

    // Opens the Play Store when no Google account is signed in
    private final void openPlayStore(Activity context) {
        try
        {
            // Any exception is printed and swallowed. When an account is present nothing is
            // opened, and the caller still dismisses the dialog.
            boolean hasGoogleAccount=hasGoogleAccount(context);
            if(!hasGoogleAccount)
            {

                Intent intentToOpenPlayStore=context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                context.startActivity(intentToOpenPlayStore);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one account of type com.google is visible to this app.
     */
    private final boolean hasGoogleAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("com.google");
        int numAccounts = accounts.length;
        return numAccounts != 0;
    }

    private final void navigateToActivity( Activity context, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so Back does not return to them.
        context.finishAffinity();
    }

    private final void openNetworkSettings(Activity context) {

        Intent panelIntent;

        // Android 10 (API 29) and later show the connectivity panel over the app; older versions
        // open the full wireless settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
            context.startActivity(panelIntent);
        }
        else {
            panelIntent=new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(panelIntent);
        }

    }


    /**
     * If launching the Play Store throws, the system app-details page for the Play Store package
     * is opened instead. An exception from that fallback is not caught.
     */
    private final void openPlayStoreOrDetails( Activity context) {
        try
        {
            // Try to launch the Play Store app
            String packageName="com.android.vending";
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);

        } catch (Exception e)
        {
            // If the Play Store app cannot be launched, open the app details settings page
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + "com.android.vending"));
            context.startActivity(intent);
        }
    }

    private static final void onCancelClicked(AlertDialog dialog,View view)
    {
        dialog.dismiss();
    }

    /**
     * Codes outside 0 to 4 match no case and only dismiss the dialog. activityClass is used only
     * by code 2.
     */
    private static final void onActionClicked(int action, UpgradeErrorHelper helper,
                                              Activity context, Class activityClass, AlertDialog dialog, View view)
    {
        switch (action)
        {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                helper.openNetworkSettings(context);
                break;
            case 2:
                helper.navigateToActivity(context, activityClass);
                break;
            case 3:
                helper.openPlayStoreOrDetails(context);
                break;
            case 4:
                helper.openPlayStore(context);
                break;
        }

        // Runs after every action, so the dialog closes once settings, the store or the new
        // activity has been started.
        dialog.dismiss();
    }

    /**
     * msgToShow fills the description text. action picks the button label here and the behaviour
     * in onActionClicked.
     */
    public final void showErrorMsg(@NotNull Activity context,
                                   @NotNull String msgToShow,int action,
                                   @NotNull  Class activityClass)
    {
        Log.d("CCUpgradeErrorMsg", "showErrorMsg: ");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(LayoutIds.internet_connection_dialog, null);
        // The dialog is created before the click handlers so that the lambdas can capture it; the
        // layout is attached later through setView.
        final AlertDialog dialog = dialogBuilder.create();
        Button buttonHelp = layout.findViewById(ViewIds.openSettings);
        Button btnCancel = layout.findViewById(ViewIds.btnCancel);

        btnCancel.setOnClickListener((e)->
        {

            onCancelClicked(dialog,e);

        });

        // Codes 0 to 2 hide Cancel, leaving the main button as the only button. Codes 3 and 4 keep
        // Cancel so the user can decline. Other codes keep the layout's own label and a visible
        // Cancel.
        switch (action)
        {
            case 0:
                buttonHelp.setText(context.getString(StringResources.dialog_auth_ok));
                btnCancel.setVisibility(View.GONE);
                break;
            case 1:
                buttonHelp.setText(context.getString(StringResources.open_internet_settings));
                btnCancel.setVisibility(View.GONE);
                break;
            case 2:
                buttonHelp.setText(context.getString(StringResources.dialog_auth_ok));
                btnCancel.setVisibility(View.GONE);
                break;
            case 3:
                buttonHelp.setText(context.getString(StringResources.try_again));
                break;
            case 4:
                buttonHelp.setText(context.getString(StringResources.common_signin_button_text));
                break;
        }


        // The code, the activity and the target class are captured here, so the click acts on the
        // values passed to this call.
        buttonHelp.setOnClickListener((e) ->
        {

            onActionClicked(action, this, context, activityClass, dialog, e);

        });

        TextView description = layout.findViewById(ViewIds.textView3);
        description.setText(msgToShow);
        dialog.setView(layout);
        dialog.show();
    }
}
