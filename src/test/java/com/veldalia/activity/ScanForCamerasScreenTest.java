package com.veldalia.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.CameraRepository;

import com.ip_camera_monitor.R;
import com.veldalia.onvifclient.network.ServiceGenerator;
import com.veldalia.pojo.SmpCamera;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanForCamerasScreenTest {
    // The camera stand-in lives in the default package (stubs/servers), so it is reached by reflection.
    private static Object standIn(String method, Object... args) throws Exception {
        Class<?> c = Class.forName("OnvifCameraStandIn");
        // With no arguments a no-arg static method is called; otherwise the single argument must
        // be a String[], which callers pass cast to Object so varargs keeps it as one parameter
        // instead of spreading it.
        return args.length == 0 ? c.getMethod(method).invoke(null) : c.getMethod(method, String[].class).invoke(null, args);
    }

    @After
    public void stopCamera() throws Exception {
        // Switches back off what aCameraReportingNoStreamUriIsReportedAsNotConnected turns on, so
        // later tests again get camera answers off the main thread.
        LoginInToSecurityMonitorProTest.callsOnMainThread(ServiceGenerator.class, false);
        standIn("stop");
    }

    /**
     * With on true the active network reports a Wi-Fi transport; with false its capabilities are
     * null, which the screen must treat as no Wi-Fi.
     */
    public static void wifi(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), on ? caps : null);
    }

    /** Runs the main looper until done holds: discovery and camera answers come on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 50 ms real sleep plus 200 ms of looper time: about 7.5 s of wall
        // time and 30 s of looper time before giving up.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Checked once more after the loop, so running out of rounds fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private ScanForCamerasScreen scan(String... camera) throws Exception {
        int[] ports = (int[]) standIn("start", (Object) camera);
        System.setProperty("onvif.discovery.target", "127.0.0.1:" + ports[1]);
        wifi(true);
        ScanForCamerasScreen screen = Robolectric.buildActivity(ScanForCamerasScreen.class).setup().get();
        RecyclerView list = screen.binding.camerasRecyclerView;
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return screen;
    }

    /** Waits for the preview with the camera's snapshot and taps its add button. */
    private static SmpCamera addFromPreview() throws InterruptedException {
        // All three must hold: a dialog exists, it is the preview (it has the add button), and the
        // snapshot has been drawn into its image view.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAddCamera) != null
                && ((ImageView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.imageView)).getDrawable() != null);
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        preview.findViewById(R.id.btnAddCamera).performClick();
        // The first stored camera is taken as the one just added, so the repository must start
        // each test empty.
        return CameraRepository.getCameras().get(0);
    }

    @Test
    public void aFoundCameraIsConnectedPreviewedAndAdded() throws Exception {
        ScanForCamerasScreen screen = scan("port=0", "udp=0", "auth=false", "manufacturer=Acme", "model=C100");
        SmpCamera added = addFromPreview();
        assertEquals("Acme C100", added.getCameraName());
        assertTrue(added.getSnapshotUrl().startsWith("http://127.0.0.1:"));
        assertTrue(added.getStreamUrl().startsWith("rtsp://127.0.0.1"));
        // Adding from the preview also opens the full-screen viewer.
        assertEquals(ShowCameraInFullScreenMode.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void urisInOtherFormsAreTakenToTheFoundCamera() throws Exception {
        scan("port=0", "udp=0", "auth=false", "scheme=https", "streamuri=rtsp://cam.local");
        SmpCamera added = addFromPreview();
        assertTrue(added.getSnapshotUrl().matches("http://127\\.0\\.0\\.1:\\d+/snapshot\\.jpg\\?profile=Profile_1"));
        assertEquals("rtsp://127.0.0.1", added.getStreamUrl());
    }

    @Test
    public void aCameraReportingNoStreamUriIsReportedAsNotConnected() throws Exception {
        LoginInToSecurityMonitorProTest.callsOnMainThread(ServiceGenerator.class, true); // the camera's answers come on the main thread, as on a phone
        ScanForCamerasScreen screen = scan("port=0", "udp=0", "auth=false", "streamuri=");
        waitFor(() -> screen.getString(R.string.connection_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCameraAnsweringNotAuthorizedAsksForCredentials() throws Exception {
        ScanForCamerasScreen screen = scan("port=0", "udp=0", "user=admin", "pass=secret");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddOnvifCameraScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.1", ((SmpCamera) next.getSerializableExtra("onvifCameraDetails")).getHostIpAddress());
    }

    @Test
    public void withoutWifiTheNoticeShows() {
        wifi(false);
        ScanForCamerasScreen screen = Robolectric.buildActivity(ScanForCamerasScreen.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.wifiOffLayout.getVisibility());
    }

    @Test
    public void aScanFindingNothingOffersARetry() throws Exception {
        System.setProperty("onvif.discovery.target", "127.0.0.1:9");
        wifi(true);
        ScanForCamerasScreen screen = Robolectric.buildActivity(ScanForCamerasScreen.class).setup().get();
        waitFor(() -> screen.binding.noCamerasFoundLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backRightAfterTheSearchStartsGoesHome() {
        wifi(true);
        ScanForCamerasScreen screen = Robolectric.buildActivity(ScanForCamerasScreen.class).setup().get();
        screen.binding.backPressIcon.performClick();
        // 300 ms of looper time lets the posted navigation run before the started activity is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
