package com.veldalia.activity

internal fun updateCameraName(activity: ShowCameraInFullScreenMode) {
    activity.binding.L.text = activity.smpCamera!!.cameraName
}
