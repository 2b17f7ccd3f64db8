/*
 * Four camera kinds; renaming or reordering them changes their name() and ordinal() values.
 */
package com.veldalia.pojo;

public enum CameraType {
    ONVIF_CAMERA,
    MANUAL_CAMERA_ONVIF,
    MANUAL_CAMERA_MANUAL,
    SMP_WINDOWS_CAMERA
}
