package com.veldalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import app.main.AppState;
import app.main.CameraRepository;

import com.veldalia.pojo.CameraConnectionType;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ShowCameraInFullScreenModeTest {
    // The camera stand-in lives in the default package (stubs/servers), so it is reached by reflection.
    static Class<?> standIn() throws ClassNotFoundException {
        return Class.forName("OnvifCameraStandIn");
    }

    static int startCamera() throws Exception {
        String[] conf = {"user=admin", "pass=secret", "port=0"};
        // Index 0 of the returned ports is the HTTP port that the camera URLs use.
        return ((int[]) standIn().getMethod("start", String[].class).invoke(null, (Object) conf))[0];
    }

    /** The device is on Wi-Fi, as the private cameras need. */
    static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Unlike ScanForCamerasScreenTest.wifi this only ever turns Wi-Fi on.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void stopCamera() throws Exception {
        standIn().getMethod("stop").invoke(null);
    }

    private static SmpCamera camera(String name, int port) {
        SmpCamera camera = new SmpCamera(CameraType.ONVIF_CAMERA);
        camera.setCameraName(name);
        camera.setHostIpAddress("127.0.0.1");
        camera.setPortNumber(String.valueOf(port));
        camera.setUsername("admin");
        camera.setPassword("secret");
        camera.setAuthenticationRequired(true);
        camera.setCameraConnectionType(CameraConnectionType.PRIVATE_CAMERA);
        camera.setProfileToken("Profile_1");
        camera.setPtzServiceUrl("http://127.0.0.1:" + port + "/onvif/PTZ");
        camera.setStreamUrl("rtsp://127.0.0.1:" + port + "/stream/Profile_1");
        return camera;
    }

    @Test
    public void playsMovesAndGoesToTheNextCamera() throws Exception {
        int port = startCamera();
        onWifi();
        CameraRepository.addCamera(camera("Front", port));
        CameraRepository.addCamera(camera("Back", port));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowCameraInFullScreenMode.class)
                .putExtra("onvifCameraDetails", CameraRepository.getCameras().get(0)).putExtra("onvifCameraDetailsPosition", 0);
        ShowCameraInFullScreenMode screen = Robolectric.buildActivity(ShowCameraInFullScreenMode.class, intent).setup().get();
        assertEquals("Front", screen.binding.cameraNameText.getText().toString());
        // The status message is hidden once the viewer has connected, so waiting for GONE waits
        // for playback.
        ScanForCamerasScreenTest.waitFor(() -> screen.binding.messageText.getVisibility() == View.GONE);

        screen.binding.btnRightCenter.performClick();
        // Waits past 0.05 and then checks 0.1: one right-centre tap from a pan of 0 must move it
        // by exactly 0.1.
        ScanForCamerasScreenTest.waitFor(() -> pan() > 0.05f);
        assertEquals(0.1f, pan(), 1e-4f);

        screen.binding.nextCameraIcon.performClick();
        ScanForCamerasScreenTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        SmpCamera next = (SmpCamera) shadowOf(screen).getNextStartedActivity().getSerializableExtra("onvifCameraDetails");
        assertEquals("Back", next.getCameraName());
    }

    @Test
    public void unpaidRecordingLeadsToTheUpgradeScreenThatComesBack() {
        SmpCamera camera = camera("Front", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowCameraInFullScreenMode.class)
                .putExtra("onvifCameraDetails", camera).putExtra("onvifCameraDetailsPosition", 3);
        ShowCameraInFullScreenMode screen = Robolectric.buildActivity(ShowCameraInFullScreenMode.class, intent).setup().get();
        screen.binding.recordImage.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppState.INSTANCE.isFromFullScreen());
        assertEquals(Integer.valueOf(3), AppState.INSTANCE.getLastCameraPosition());
    }

    private static float pan() {
        try {
            return standIn().getField("pan").getFloat(null);
        } catch (ReflectiveOperationException e) {
            // BooleanSupplier cannot throw checked exceptions, so reflection failures are turned
            // into test failures here.
            throw new AssertionError(e);
        }
    }
}
