/*
 * Sets the camera name text to the manufacturer and model joined by one space; smpCamera must be
 * non-null.
 */
package com.veldalia.activity

internal fun updateCameraModel(activity: ShowCameraInFullScreenMode) {
    activity.binding.cameraNameText.text = String.format(
        "%s %s",
        activity.smpCamera!!.manufacturer,
        activity.smpCamera!!.model
    )
}
