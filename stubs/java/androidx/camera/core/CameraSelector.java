// Stand-in for CameraX (not served): see ImageAnalysis.java.
// The stand-in has one camera, so the selector only names it.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {}
}
