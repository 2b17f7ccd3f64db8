// Stand-in for CameraX (not served): see ImageAnalysis.java.
// The provider tells a use case when it is bound (onAttached) and unbound (onDetached).
package androidx.camera.core;

public abstract class UseCase {
    public void onAttached() {}
    public void onDetached() {}
}
