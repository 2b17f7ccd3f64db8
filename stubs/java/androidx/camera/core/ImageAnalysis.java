// Stand-in for CameraX (not served): a device camera whose frames come from the image file named
// by the System property camera.standin.image. While bound, the analyzer gets that picture as a
// YUV_420_888 frame (luminance plane) every 100 ms, one frame at a time (a new one only after the
// last ImageProxy was closed). No property or an unreadable file: no frames.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;
    private volatile Thread feeder;
    private final AtomicBoolean busy = new AtomicBoolean();

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /**
         * The strategy argument is ignored, unlike CameraX, where it picks how frames are queued
         * while the analyzer is busy.
         */
        public Builder setBackpressureStrategy(int strategy) { return this; }
        public ImageAnalysis build() { return new ImageAnalysis(); }
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    @Override
    public void onAttached() {
        feeder = new Thread(this::feed, "camera-standin");
        feeder.start();
    }

    @Override
    public void onDetached() {
        Thread t = feeder;
        feeder = null;
        if (t != null) t.interrupt();
    }

    private void feed() {
        String path = System.getProperty("camera.standin.image");
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        Frame frame = new Frame(bitmap);
        ImageProxy proxy = new ImageProxy() {
            // Rotation is always reported as 0, whatever the picture's orientation, whereas
            // CameraX reports the frame's actual rotation.
            public ImageInfo getImageInfo() { return () -> 0; }
            public Image getImage() { return frame; }
            public void close() { busy.set(false); }
        };
        try {
            while (feeder == Thread.currentThread()) {
                if (analyzer != null && busy.compareAndSet(false, true)) executor.execute(() -> analyzer.analyze(proxy));
                Thread.sleep(100);
            }
        } catch (InterruptedException | RejectedExecutionException e) {
            // unbound, or the analyzer's executor was shut down
        }
    }

    private static final class Frame extends Image {
        private final int width, height;
        private final ByteBuffer luma;

        Frame(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] px = new int[width * height];
            bitmap.getPixels(px, 0, width, 0, 0, width, height);
            luma = ByteBuffer.allocate(px.length);
            for (int c : px) luma.put((byte) ((((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000));
        }

        public int getFormat() { return ImageFormat.YUV_420_888; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public long getTimestamp() { return System.nanoTime(); }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        public void close() {}

        /**
         * Only the luminance plane is returned, although an Android YUV_420_888 Image has three
         * planes (Y, U, V); reading planes[1] or planes[2] throws here.
         */
        public Plane[] getPlanes() {
            return new Plane[] { new Plane() {
                public int getRowStride() { return width; }
                public int getPixelStride() { return 1; }
                public ByteBuffer getBuffer() { return (ByteBuffer) luma.duplicate().rewind(); }
            } };
        }
    }
}
