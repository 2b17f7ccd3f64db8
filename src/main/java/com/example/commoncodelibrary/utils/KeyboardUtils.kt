package com.example.commoncodelibrary.utils

import android.app.Activity

/** PermissionDialogUtils.hideKeyboard under the name BackupRestoreFragment uses. */
abstract class KeyboardUtils {
    companion object {
        fun hideKeyboard(activity: Activity) = PermissionDialogUtils.hideKeyboard(activity)
    }
}
