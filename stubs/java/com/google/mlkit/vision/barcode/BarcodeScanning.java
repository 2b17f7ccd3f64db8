// Stand-in for ML Kit barcode scanning (its decoder is native and does not run here): see BarcodeScanner.java.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
