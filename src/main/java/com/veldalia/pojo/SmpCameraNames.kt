package com.veldalia.pojo

// SmpCamera's flags under the names that the Kotlin screens use
var SmpCamera.cameraTested: Boolean
    get() = isCameraTested
    set(value) { isCameraTested = value }
var SmpCamera.cameraPreviewOn: Boolean
    get() = isCameraPreviewOn
    set(value) { isCameraPreviewOn = value }
var SmpCamera.ptzSupported: Boolean
    get() = isPtzSupported
    set(value) { isPtzSupported = value }
var SmpCamera.isAuthenticationRequired: Boolean
    get() = authenticationRequired
    set(value) { authenticationRequired = value }
