/*
 * Two camera access kinds; name() and ordinal() follow the order declared here.
 */
package com.veldalia.pojo;

public enum CameraConnectionType {
    PRIVATE_CAMERA,
    PUBLIC_CAMERA
}
