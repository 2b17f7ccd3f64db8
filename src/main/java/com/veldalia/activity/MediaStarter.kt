package com.veldalia.activity

import android.net.Uri

import com.ip_camera_monitor.R

import app.main.InternetChecker

import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

internal fun startMedia(activity: ShowCameraInFullScreenMode, url: String) {
    val smpCamera = activity.smpCamera!!
    if (smpCamera.isPrivateCamera) {
        val wifi = InternetChecker.isWifiAvailable(activity)
        if (!wifi) {
            activity.binding.O.setText(R.string.wifi_not_avaialble)
            activity.binding.M.visibility = android.view.View.GONE
            activity.binding.G.visibility = android.view.View.GONE
        } else {
            val media = Media(activity.libVlc, Uri.parse(url))
            media.setHWDecoderEnabled(true, false)
            media.addOption(":clock-jitter=0")
            media.addOption(":clock-synchro=0")
            media.addOption(":sout-rtp:caching=50")
            media.addOption(":sout-mux:caching=50")
            activity.mediaPlayer!!.media = media
            activity.mediaPlayer!!.play()
            activity.binding.G.visibility = android.view.View.GONE
        }
    } else {
        val connectionAvailable = InternetChecker.isConnectionAvailable(activity)
        if (!connectionAvailable) {
            activity.binding.O.setText(R.string.connection_not_available)
            activity.binding.R.visibility = android.view.View.VISIBLE
            activity.binding.M.visibility = android.view.View.GONE
            activity.binding.G.visibility = android.view.View.GONE
        } else {
            // Public streams are opened with the scheme of their URL
            val streamingUrl = url
            val media = Media(activity.libVlc, Uri.parse(streamingUrl))
            media.setHWDecoderEnabled(true, false)
            media.addOption(":clock-jitter=0")
            media.addOption(":clock-synchro=0")
            media.addOption(":sout-rtp:caching=50")
            media.addOption(":sout-mux:caching=50")
            activity.mediaPlayer!!.media = media
            activity.mediaPlayer!!.play()
            activity.binding.G.visibility = android.view.View.GONE
        }
    }
}
