/*
 * Starts the given intent, then finishes the current activity so the new screen replaces it.
 */
package com.veldalia.activity

import android.content.Intent

internal fun navigateAndFinish(activity: ShowCameraInFullScreenMode, intent: Intent) {
    activity.startActivity(intent)
    activity.finish()
}
