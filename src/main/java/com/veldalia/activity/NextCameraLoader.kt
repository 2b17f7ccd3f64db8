/*
 * Moves to the next saved camera and relaunches the full-screen activity with that camera and its
 * index as extras. The position stops at the last index, and a resulting position of 0 keeps the
 * current camera.
 */
package com.veldalia.activity

import android.content.Intent
import android.os.Bundle

import app.main.CameraRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadNextCamera(activity: ShowCameraInFullScreenMode) {
    try {
        val cameraList = CameraRepository.getCameras()
        activity.cameraPosition += 1
        // Clamps at the end of the list: with 3 cameras and position 2, the position becomes 3,
        // then returns to 2.
        if (activity.cameraPosition >= cameraList!!.size) activity.cameraPosition -= 1
        // With an empty list the position goes 0 to 1 and back to 0, so smpCamera is left
        // unchanged.
        if (activity.cameraPosition != 0 && activity.cameraPosition < cameraList!!.size) {
            activity.smpCamera = cameraList[activity.cameraPosition]
        }
        val intent = Intent(
            activity.hostContext,
            ShowCameraInFullScreenMode::class.java
        )
        val bundle = Bundle()
        bundle.putSerializable(
            "onvifCameraDetails",
            activity.smpCamera
        )
        bundle.putInt(
            "onvifCameraDetailsPosition",
            activity.cameraPosition
        )
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Navigation switches to the main dispatcher because this suspend function may run on
        // another thread.
        withContext(Dispatchers.Main) { navigateAndFinish(activity, intent) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
