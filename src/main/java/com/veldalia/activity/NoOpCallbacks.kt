/*
 * Supplies an ActionCallback whose confirm and cancel handlers both do nothing.
 */
package com.veldalia.activity

import com.example.commoncodelibrary.utils.ActionCallback

internal class NoOpCallbacks : ActionCallback {
    override fun onConfirm() {}
    override fun onCancel() {}
}
