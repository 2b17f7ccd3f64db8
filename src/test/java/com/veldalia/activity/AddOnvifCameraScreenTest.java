/*
 * Robolectric tests for the ONVIF add-camera screen, opened with the camera details a scan hands
 * over. A local ONVIF server is started and stopped by reflection on the class named
 * OnvifCameraStandIn. Before each test, ServiceGenerator's HTTP callbacks are routed to the main
 * looper and Wi-Fi is reported; after each test both are undone and the server is stopped. open
 * starts the server and builds the screen, tap types credentials and clicks, and dialogWith waits
 * for an alert dialog that holds two given views.
 */
package com.veldalia.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.main.CameraRepository;

import com.ip_camera_monitor.R;
import com.sun.net.httpserver.HttpServer;
import com.veldalia.onvifclient.network.ServiceGenerator;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;

import java.net.InetSocketAddress;
import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddOnvifCameraScreenTest {
    /**
     * Set by open; every test calls open before any helper reads it.
     */
    private AddOnvifCameraScreen screen;

    @Before
    public void mainThread() throws Exception {
        // Must run before open, because callsOnMainThread changes the client builder's dispatcher,
        // and clients built before the change keep the old one.
        LoginInToSecurityMonitorProTest.callsOnMainThread(ServiceGenerator.class, true);
        ScanForCamerasScreenTest.wifi(true);
    }

    @After
    public void stop() throws Exception {
        LoginInToSecurityMonitorProTest.callsOnMainThread(ServiceGenerator.class, false);
        Class.forName("OnvifCameraStandIn").getMethod("stop").invoke(null);
    }

    /** Opens the screen for a camera as the scan hands it over (address and port known, credentials asked). */
    private void open(String... camera) throws Exception {
        // The String[] is cast to Object so that reflection passes it as the single argument of
        // start instead of spreading it as varargs. start returns an int array of ports.
        int[] ports = (int[]) Class.forName("OnvifCameraStandIn").getMethod("start", String[].class).invoke(null, (Object) camera);
        SmpCamera found = new SmpCamera(CameraType.ONVIF_CAMERA);
        found.setAuthenticationRequired(true);
        found.setHostIpAddress("127.0.0.1");
        // The third port is used when it is positive; otherwise the first one is.
        found.setPortNumber(String.valueOf(ports[2] > 0 ? ports[2] : ports[0]));
        found.setCameraName("Acme C100");
        // Empty credentials match what a scan hands over; the test types the real ones through
        // tap.
        found.setUsername("");
        found.setPassword("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddOnvifCameraScreen.class).putExtra("onvifCameraDetails", found);
        screen = Robolectric.buildActivity(AddOnvifCameraScreen.class, intent).setup().get();
    }

    /** Types the credentials and taps a button (taps closer than 2 s apart are ignored by the screen). */
    private void tap(String user, String password, View button) {
        screen.binding.etUsername.setText(user);
        screen.binding.etPassword.setText(password);
        // Advances the main looper's clock by 3 s, past the screen's 2 s tap window, and runs
        // everything due by then, including earlier HTTP callbacks, before the click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        button.performClick();
    }

    private static AlertDialog dialogWith(int id, int button) throws InterruptedException {
        // Polls until the latest alert dialog contains both ids. An earlier dialog that lacks
        // either view, or the absence of any dialog, keeps the wait going.
        ScanForCamerasScreenTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(id) != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(button) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void assertWrongPasswordReported() throws InterruptedException {
        // The message must be the invalid-credentials string; a dialog with a different text fails
        // the assertion.
        TextView message = dialogWith(R.id.tvMessage, R.id.btnCancel).findViewById(R.id.tvMessage);
        assertEquals(screen.getString(R.string.invalid_username_and_password), message.getText().toString());
        // Dismissed so that the next tap starts from a screen with no dialog open.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    @Test
    public void theFormIsCheckedAgainstTheCameraAndSaved() throws Exception {
        // The server is told to accept admin/secret and to report model C100, which the save is
        // later checked to carry.
        open("port=0", "user=admin", "pass=secret", "model=C100");
        // An empty username only shows the field error; no request is sent, so no dialog needs to
        // be dismissed.
        tap("", "", screen.binding.btnTestConnection);
        assertEquals(View.VISIBLE, screen.binding.userNameError.getVisibility());

        tap("admin", "wrong", screen.binding.btnTestConnection);
        assertWrongPasswordReported();

        screen.binding.etCameraName.setText("Porch");
        screen.binding.cbRotateVideo.setChecked(true);
        // Tapping Save checks the credentials first; the camera is stored only after Add Camera is
        // pressed in the dialog that follows.
        tap("admin", "secret", screen.binding.tvSave);
        dialogWith(R.id.btnAddCamera, R.id.btnCancel).findViewById(R.id.btnAddCamera).performClick();

        SmpCamera saved = CameraRepository.getCameras().get(0);
        assertEquals("Porch", saved.getCameraName());
        assertEquals("secret", saved.getPassword());
        // A checked rotate box is stored as the string "180".
        assertEquals("180", saved.getRotateVideoBy());
        assertEquals("C100", saved.getModel());
        // After saving, the screen starts the full-screen viewer.
        assertEquals(ShowCameraInFullScreenMode.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNameTakenWithWordsInBracketsGetsANumber() throws Exception {
        SmpCamera porch = new SmpCamera(CameraType.ONVIF_CAMERA);
        porch.setCameraName("Porch (left)");
        // Puts a camera with the same name in the repository before the screen opens, so the name
        // typed on the next lines is already taken.
        CameraRepository.addCamera(porch);
        open("port=0", "user=admin", "pass=secret");
        screen.binding.etCameraName.setText("Porch (left)");
        tap("admin", "secret", screen.binding.btnTestConnection);
        dialogWith(R.id.btnAddCamera, R.id.btnCancel);
        // The words in brackets are not read as a number, so " (2)" is appended to the whole name:
        // "Porch (left)" becomes "Porch (left) (2)".
        assertEquals("Porch (left) (2)", screen.binding.etCameraName.getText().toString());
    }

    @Test
    public void aPhoneCameraChecksItsPassword() throws Exception {
        // The phone=6677 option makes the server's credential check apply here too: a wrong
        // password is reported, and the right one reaches the success dialog with its webView
        // visible.
        open("port=0", "phone=6677", "user=admin", "pass=secret");
        tap("admin", "wrong", screen.binding.btnTestConnection);
        assertWrongPasswordReported();

        tap("admin", "secret", screen.binding.btnTestConnection);
        AlertDialog success = dialogWith(R.id.btnAddCamera, R.id.btnCancel);
        assertEquals(View.VISIBLE, success.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void aPhoneCameraAnsweringWithAnErrorIsReported() throws Exception {
        HttpServer phoneApp = HttpServer.create(new InetSocketAddress("127.0.0.1", 6677), 0); // no pages: every call gets 404
        phoneApp.start();
        // The finally block frees the port even when an assertion fails, so later tests can bind
        // it.
        try {
            open("port=0", "phone=4499");
            tap("admin", "secret", screen.binding.btnTestConnection);
            // The 404 answers are expected to be reported with the same invalid-credentials
            // message as a wrong password.
            assertWrongPasswordReported();
        } finally {
            phoneApp.stop(0);
        }
    }
}
