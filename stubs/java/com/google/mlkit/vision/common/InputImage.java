// Stand-in for ML Kit barcode scanning (its decoder is native and does not run here): see BarcodeScanner.java.
// Keeps the frame's luminance plane; the rotation is not needed, as QR decoding finds any orientation.
package com.google.mlkit.vision.common;

import android.media.Image;

import java.nio.ByteBuffer;

public final class InputImage {
    public final int width, height;
    public final byte[] luma;

    private InputImage(int width, int height, byte[] luma) { this.width = width; this.height = height; this.luma = luma; }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int w = image.getWidth(), h = image.getHeight();
        byte[] luma = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) luma[y * w + x] = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride());
        }
        return new InputImage(w, h, luma);
    }
}
