package com.veldalia.activity

internal fun cleanupCoroutine(activity: ShowCameraInFullScreenMode) {
    activity.reinitScreenSize()
}
