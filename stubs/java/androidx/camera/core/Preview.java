// Stand-in for CameraX (not served): see ImageAnalysis.java.
// The stand-in camera shows no preview picture: the surface provider is taken and left unused.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() { return new Preview(); }
    }

    public void setSurfaceProvider(SurfaceProvider provider) {}
}
