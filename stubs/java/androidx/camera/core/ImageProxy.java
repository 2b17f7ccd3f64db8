// Stand-in for CameraX (not served): see ImageAnalysis.java.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();
    @ExperimentalGetImage
    Image getImage();
    void close();
}
