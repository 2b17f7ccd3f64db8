/*
 * Binds libVLC video output to the activity's surface texture at screen size, then attaches the
 * views.
 */
package com.veldalia.activity

import org.videolan.libvlc.interfaces.IVLCVout

internal fun setupVout(vout: IVLCVout, activity: ShowCameraInFullScreenMode) {
    vout.setVideoSurface(activity.binding.surface.surfaceTexture)
    vout.setWindowSize(activity.screenWidth, activity.screenHeight)
    vout.attachViews()
}
