package com.example.commoncodelibrary.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import com.example.commoncodelibrary.activities.TutorialActivity
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleIds
import app.resources.ViewIds

/**
 * Helpers for permission dialogs, the keyboard, the tutorial screen and the screen orientation.
 */
abstract class PermissionDialogUtils {
    companion object {

        /**
         * The orientation the screens ask for: portrait on phones, landscape on tablets.
         * @param context Context
         *
         * @return Int
         */
        fun getScreenOrientation(context: Context): Int =
            if (!ScreenUtils.Companion(null).isTablet(context)) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        /**
         * Opens the tutorial screen for the given video.
         */
        fun openTutorial(context: Context, videoId: String) {
            val intent = Intent(context, TutorialActivity::class.java)
            intent.putExtra("VIDEO_ID", videoId)
            context.startActivity(intent)
        }
        /**
         * Show a custom alert dialog requesting permission to the user.
         *
         * @param context            The context used to create the dialog.
         * @param title              The dialog title, used when no permission is required.
         * @param subTitle           The dialog subtitle.
         * @param message            Text appended to the steps shown when permission is required.
         * @param permissionRequired Whether the permission is required.
         * @param clickListener     A listener to handle actions in the dialog.
         */
        fun showPermissionDialog(
            context: Activity,
            title: String?,
            subTitle: String,
            message: String?,
            permissionRequired: Boolean,
            clickListener: ActionCallback
        ) {
            val alertDialog =
                AlertDialog.Builder(context, StyleIds.AlertDialogCustom).create()
            val alertDialogView =
                context.layoutInflater.inflate(LayoutIds.permission_error_dialog, null)
            alertDialog.setView(alertDialogView)

            val window = alertDialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val tvTitle: TextView = alertDialogView.findViewById(ViewIds.tvTitle)
            val tvSub: TextView = alertDialogView.findViewById(ViewIds.tvSub)
            val tvSteps: TextView = alertDialogView.findViewById(ViewIds.tvSteps)

            val btnOpenSettings: Button = alertDialogView.findViewById(ViewIds.btnOpenSettings)
            val btnCancel: Button = alertDialogView.findViewById(ViewIds.btnCancel)

            if (permissionRequired) {
                tvTitle.text = context.getString(StringResources.permission_required)
                tvSteps.text = tvSteps.text.toString() + message

                tvSteps.visibility = View.VISIBLE
                btnOpenSettings.visibility = View.VISIBLE
                btnCancel.text = context.getString(StringResources.cancel)
                btnCancel.gravity = Gravity.CENTER
                btnCancel.setTextColor(Color.BLACK)

            } else {
                tvTitle.text = title
                tvSteps.visibility = View.GONE
                btnOpenSettings.visibility = View.GONE
                btnCancel.text = context.getString(StringResources.dialog_auth_ok)
                btnCancel.gravity = Gravity.END
                btnCancel.setTextColor(Color.parseColor("#0257cc"))
            }
            tvSub.text = subTitle
            btnOpenSettings.setOnClickListener {
                openAppSettings(alertDialog, context, it)
            }

            btnCancel.setOnClickListener {
                handleDialogButton(alertDialog, permissionRequired, clickListener, it)
            }

            alertDialog.show()
        }

        /**
         * Dismiss the dialog and notify the listener: onCancel when permission was
         * required, onConfirm otherwise.
         *
         * @param alertDialog   Current alert dialog being displayed to the user.
         * @param clickListener A listener to handle actions in the dialog.
         */
        private fun handleDialogButton(
            alertDialog: AlertDialog,
            isPermissionRequired: Boolean,
            clickListener: ActionCallback,
            v: View
        ) {
            alertDialog.dismiss()
            if (isPermissionRequired) {
                clickListener.onCancel()
            } else {
                clickListener.onConfirm()
            }

        }

        /**
         * Open the app's details page in the system settings.
         *
         * @param alertDialog Current alert dialog being displayed to the user.
         * @param context     Context used to open the settings page.
         */
        private fun openAppSettings(alertDialog: AlertDialog, context: Activity, v: View) {
            alertDialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + context.packageName)
            }
            context.startActivity(intent)
        }

        /**
         * Helper function for hiding keyboard
         */
        fun hideKeyboard(activity: Activity) {
            val inputManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // only when a view has focus
            if (activity.currentFocus != null) {
                inputManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    0
                )
            }
        }
    }

}
