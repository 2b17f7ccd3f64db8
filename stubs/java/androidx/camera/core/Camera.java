// Stand-in for CameraX (not served): see ImageAnalysis.java.
package androidx.camera.core;

public interface Camera {
}
