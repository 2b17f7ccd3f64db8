/*
 * Shows the camera's own name in the name text; smpCamera must be non-null.
 */
package com.veldalia.activity

internal fun updateCameraName(activity: ShowCameraInFullScreenMode) {
    activity.binding.cameraNameText.text = activity.smpCamera!!.cameraName
}
