/*
 * Confirmation listener whose onConfirmed does nothing, so confirming triggers no action.
 */
package com.veldalia.activity

import app.main.ConfirmDialogs.ConfirmListener

class NoOpConfirmListener internal constructor() : ConfirmListener {
    override fun onConfirmed() {
    }


}
