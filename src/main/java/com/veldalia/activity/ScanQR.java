/*
 * Shows the back camera preview and passes its frames to a QR-only barcode scanner. When a decoded
 * value contains "ip_camera_monitor", it parses the value as a URI, reads its username and
 * password query parameters, and returns them to the caller as "uname" and "pass" extras with
 * RESULT_OK. onResume creates a single-thread executor and calls startCamera, which binds the
 * preview and the analysis once the camera provider resolves. The processing flag is set once a
 * matching code is found and cleared in onResume; while it is set, frames are closed without being
 * scanned.
 */
package com.veldalia.activity;

import android.content.Intent;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.annotation.OptIn;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.example.commoncodelibrary.utils.PermissionDialogUtils;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import app.ui.binding.ScanQrBinding;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity for real-time QR code scanning using CameraX and ML Kit.
 * Detects and parses SMP camera credentials from QR codes.
 */
public final class ScanQR extends AppCompatActivity {

    private ProcessCameraProvider cameraProvider;
    /**
     * Frame most recently passed to analyzeImage. Another frame is delivered only after this one
     * is closed, either by the scan listeners or at once while processing is set.
     */
    private ImageProxy latestImageProxy;
    private Camera camera;
    private ImageAnalysis imageAnalysis;
    private ExecutorService cameraExecutor;
    /**
     * Set to true once a matching QR code is read, and reset to false in onResume.
     */
    private boolean processing = false;
    /**
     * Elapsed-realtime milliseconds of the last accepted result. It starts at 0, so the first
     * check passes once the device has been up for more than one second.
     */
    private long lastScanTime = 0L;

    // View binding for ScanQrBinding
    public ScanQrBinding binding;

    public final void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so the views are read and the use cases are
        // bound on the main thread.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                // Passes the checked exception out of the Runnable without wrapping it.
                throw rethrow(e);
            }

            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(binding.scannerView.getSurfaceProvider());

            // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped and
            // only the newest one is kept.
            imageAnalysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            // The analyzer runs on the cameraExecutor created in onResume, so startCamera must be
            // called after that executor exists.
            imageAnalysis.setAnalyzer(cameraExecutor, this::analyzeImage);

            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

            try {
                // Unbinding first means a repeat call from onResume does not stack a second
                // preview and analysis on the lifecycle. If binding throws, the exception is
                // swallowed and camera keeps its previous value.
                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
            } catch (Exception ignored) {}

        }, ContextCompat.getMainExecutor(this));
    }

    @OptIn(markerClass = { ExperimentalGetImage.class })
    private final void analyzeImage(ImageProxy imageProxy) {
        // Kept in a field so the asynchronous success and failure listeners can close this frame
        // later.
        latestImageProxy = imageProxy;
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        Image mediaImage = imageProxy.getImage();
        try {
            if (!processing) {
                InputImage input = mediaImage != null
                        ? InputImage.fromMediaImage(mediaImage, rotation)
                        : null;
                if (input != null) {
                    scanBarcodes(input);
                }
            } else {
                latestImageProxy.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new QR-only scanner for each frame. The completion listener closes it.
     */
    private final void scanBarcodes(InputImage image) {
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build();
        BarcodeScanner scanner = BarcodeScanning.getClient(options);
        Task<List<Barcode>> result = scanner.process(image);
        result.addOnSuccessListener(barcodes -> {
            // The frame is closed before the result is inspected, so the analyzer can deliver the
            // next frame whatever the outcome.
            latestImageProxy.close();
            if (!barcodes.isEmpty()) {
                // Only the first barcode is used. String.valueOf turns a null raw value into
                // "null", which fails the marker check below.
                String values = String.valueOf(barcodes.get(0).getRawValue());
                Log.d("SCSCAN", "QR code read");
                boolean canProceed = values.contains("ip_camera_monitor");
                if (canProceed) {
                    // Processing is set before the throttle check, so later frames are dropped
                    // even when this result is skipped.
                    setProcessing(true);
                    if (shouldSkipFrame()) return;
                    Uri uri = Uri.parse(values);
                    String uname = uri.getQueryParameter("username");
                    String pass  = uri.getQueryParameter("password");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("uname", uname);
                    resultIntent.putExtra("pass", pass);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }).addOnFailureListener(e -> onScanFailed(e));
        // Runs after either success or failure, so the scanner is closed in both cases.
        result.addOnCompleteListener(task -> scanner.close());
    }

    private final void onScanFailed(Exception e) {
        latestImageProxy.close();
    }

    /**
     * Returns true when less than 1000 ms have passed since the last accepted call; otherwise it
     * records the time and returns false. With lastScanTime 10000, a time of 10400 gives true, and
     * 11200 gives false and stores roughly 11200.
     */
    private final boolean shouldSkipFrame() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastScanTime < 1_000L) {
            return true;
        } else {
            // The clock is read a second time, so the stored value can be slightly later than the
            // value that was compared.
            lastScanTime = SystemClock.elapsedRealtime();
            return false;
        }
    }

    private final void onBackClicked(View v) {
        onBackPressed();
    }

    public final void setProcessing(boolean processing) {
        this.processing = processing;
    }

    @Override public void onBackPressed() {
        // The caller receives RESULT_CANCELED with an empty intent.
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override protected void onPause() {
        super.onPause();
        if (cameraProvider != null) cameraProvider.unbindAll();
        // A shut-down executor accepts no new tasks, which is why onResume creates a fresh one
        // before restarting the camera.
        if (cameraExecutor != null) cameraExecutor.shutdown();
    }

    @Override protected void onResume() {
        super.onResume();
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Cleared so scanning resumes when the activity returns to the foreground.
        processing = false;
        startCamera();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(PermissionDialogUtils.Companion.getScreenOrientation(this));
        // initialize View Binding
        binding = ScanQrBinding.inflate(getLayoutInflater());
        setBinding(binding);
        setContentView(binding.getRoot());
        binding.backIcon.setOnClickListener(this::onBackClicked);
    }

    public final ScanQrBinding getBinding() { return binding; }

    public final void setBinding(ScanQrBinding binding) { this.binding = binding; }

    // Rethrows a checked exception unchanged from inside the listener
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
