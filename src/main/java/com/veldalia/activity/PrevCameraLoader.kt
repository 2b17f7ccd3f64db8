/*
 * Moves to the previous saved camera and relaunches the full-screen activity with that camera and
 * its index as extras. The index never drops below 0.
 */
package com.veldalia.activity

import android.content.Intent
import android.os.Bundle

import app.main.CameraRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPrevCamera(activity: ShowCameraInFullScreenMode) {
    try {
        val cameraList = CameraRepository.getCameras()
        if (activity.cameraPosition > 0) activity.cameraPosition -= 1
        // Needs at least two cameras; with one camera, size - 1 is 0, so the else branch picks the
        // only entry.
        if (cameraList!!.size - 1 != -1 && cameraList.size - 1 > 0) {
            // With 4 cameras and position 3, the position becomes 2 and the camera at index 2 is
            // chosen.
            if (activity.cameraPosition <= cameraList.size - 1) {
                activity.smpCamera = cameraList[activity.cameraPosition]
            }
        } else {
            // With an empty list this index throws, and the catch below only prints the error.
            activity.smpCamera = cameraList[0]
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
        bundle.putInt("onvifCameraDetailsPosition", activity.cameraPosition)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The relaunch switches to the main dispatcher because activity calls belong on that
        // thread.
        withContext(Dispatchers.Main) { navigateAndFinish(activity, intent) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
