/*
 * Starts playback of a stream URL in the activity's VLC media player after a connectivity check,
 * or shows an error message instead. Private cameras need a Wi-Fi connection, while other cameras
 * accept any available network. Both success paths set the same low-latency media options, start
 * playback and hide the progress bar.
 */
package com.veldalia.activity

import android.net.Uri

import com.ip_camera_monitor.R

import app.main.InternetChecker

import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

internal fun startMedia(activity: ShowCameraInFullScreenMode, url: String) {
    val smpCamera = activity.smpCamera!!
    if (smpCamera.isPrivateCamera) {
        val wifi = InternetChecker.isWifiConnected(activity)
        if (!wifi) {
            activity.binding.messageText.setText(R.string.wifi_not_avaialble)
            // Unlike the no-network branch below, this branch leaves the try-again text as it is.
            activity.binding.errorActionText.visibility = android.view.View.GONE
            activity.binding.progressBar.visibility = android.view.View.GONE
        } else {
            val media = Media(activity.libVlc, Uri.parse(url))
            // Enables hardware decoding without forcing it, so libVLC can still use software
            // decoding.
            media.setHWDecoderEnabled(true, false)
            // Turns off clock jitter handling and synchronization, and sets RTP and mux caching to
            // 50 ms to reduce playback delay.
            media.addOption(":clock-jitter=0")
            media.addOption(":clock-synchro=0")
            media.addOption(":sout-rtp:caching=50")
            media.addOption(":sout-mux:caching=50")
            // mediaPlayer must already exist, because the !! throws if it is null; the media is
            // assigned before play() is called.
            activity.mediaPlayer!!.media = media
            activity.mediaPlayer!!.play()
            activity.binding.progressBar.visibility = android.view.View.GONE
        }
    } else {
        val connectionAvailable = InternetChecker.isNetworkAvailable(activity)
        if (!connectionAvailable) {
            activity.binding.messageText.setText(R.string.connection_not_available)
            activity.binding.tryAgainText.visibility = android.view.View.VISIBLE
            activity.binding.errorActionText.visibility = android.view.View.GONE
            activity.binding.progressBar.visibility = android.view.View.GONE
        } else {
            // Public streams are opened with the scheme of their URL
            val media = Media(activity.libVlc, Uri.parse(url))
            media.setHWDecoderEnabled(true, false)
            media.addOption(":clock-jitter=0")
            media.addOption(":clock-synchro=0")
            media.addOption(":sout-rtp:caching=50")
            media.addOption(":sout-mux:caching=50")
            activity.mediaPlayer!!.media = media
            activity.mediaPlayer!!.play()
            activity.binding.progressBar.visibility = android.view.View.GONE
        }
    }
}
