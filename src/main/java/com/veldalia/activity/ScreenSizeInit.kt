package com.veldalia.activity

internal fun initScreenSize(activity: ShowCameraInFullScreenMode) {
    activity.reinitScreenSize()
}
