package com.veldalia.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import app.main.CameraRepository;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRTest {
    @Before
    public void qrInFrontOfTheCamera() throws Exception {
        LoginInToSecurityMonitorProTest.relayUp();
        BitMatrix m = new QRCodeWriter().encode("https://vendor.example/ip_camera_monitor?username=alice&password=pw", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // Each set module becomes black and every other pixel white, over the full 240 by 240
        // matrix the writer produced.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File f = File.createTempFile("qrcode", ".png");
        // The temporary image is removed when the JVM exits, not after the test.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        System.setProperty("camera.standin.image", f.getPath());
    }

    @After
    public void noCamera() throws Exception {
        LoginInToSecurityMonitorProTest.relayDown();
        System.clearProperty("camera.standin.image");
    }

    @Test
    public void aScannedCodeFillsTheLoginAndConnects() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginInToSecurityMonitorPro login = Robolectric.buildActivity(LoginInToSecurityMonitorPro.class).setup().get();
        login.binding.btnScanQrFromSmp.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1000, scan.requestCode);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // the phone has been up a while
        ScanQR scanner = Robolectric.buildActivity(ScanQR.class, scan.intent).setup().get();
        // Pumps the main looper until the scanner has read the code and finished itself.
        ScanForCamerasScreenTest.waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Hands the scanner's own result intent back to the login screen, as the system would on
        // return.
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals("alice", login.binding.etUsername.getText().toString());
        assertEquals("pw", login.binding.etPassword.getText().toString());
        // Connecting with the scanned login leaves two cameras in the repository.
        assertEquals(2, CameraRepository.getCameras().size());
        assertTrue(login.isFinishing());
    }
}
