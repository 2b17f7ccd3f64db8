/*
 * Robolectric tests that drive the manual add-camera form and check what reaches CameraRepository.
 * Brand and model are chosen through each SearchableSpinner's search dialog: open taps the spinner
 * and returns the dialog's list, and pick builds on it to click the row whose text matches. The
 * first test starts a local camera through ShowCameraInFullScreenModeTest and runs the connection
 * test against it. It then reopens the saved camera from MainScreen's edit button and saves again.
 * After every test, stopCamera stops that camera by reflection.
 */
package com.veldalia.activity;

import static com.veldalia.activity.ScanForCamerasScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.CameraRepository;

import com.ip_camera_monitor.R;
import com.veldalia.customlib.spinners.SearchableSpinner;
import com.veldalia.pojo.SmpCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddCameraManuallyScreenTest {
    @After
    public void stopCamera() throws Exception {
        // Looks up a public static no-argument method named stop on the class that standIn()
        // returns and calls it with a null target. It runs after each test, including tests that
        // never started a camera.
        ShowCameraInFullScreenModeTest.standIn().getMethod("stop").invoke(null);
    }

    /** A tap on the spinner opens its search dialog, whose list is returned. */
    private static ListView open(SearchableSpinner spinner) {
        // Under Robolectric, SystemClock.sleep moves the test clock forward by 2.1 s rather than
        // blocking. Each call's tap therefore lands outside the 2 s window, even when it follows a
        // previous tap at once.
        SystemClock.sleep(2100); // the spinner ignores a second tap within 2 s
        // Only an ACTION_UP event is dispatched, with zero times and coordinates and no
        // ACTION_DOWN before it; the helper relies on the spinner opening its dialog on that event
        // alone.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the posted work so the dialog is showing before getLatestDialog is read; without
        // it, the previous dialog or null would come back.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.listItems);
    }

    /** Opens the spinner's search dialog; a tap on a row picks it. */
    private static void pick(SearchableSpinner spinner, String name) {
        ListView list = open(spinner);
        // Every row is checked and the loop does not stop at the first match, so duplicate names
        // are each clicked. If no row matches, nothing is clicked and the test's later assertions
        // fail.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(name)) list.performItemClick(null, i, i);
        }
        // Lets the work posted by the row click run before the caller touches the next spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void testsTheTemplateCameraAndSavesIt() throws Exception {
        String port = String.valueOf(ShowCameraInFullScreenModeTest.startCamera());
        ShowCameraInFullScreenModeTest.onWifi();
        AddCameraManuallyScreen screen = Robolectric.buildActivity(AddCameraManuallyScreen.class).setup().get();
        pick(screen.binding.spBrand, "Generic");
        pick(screen.binding.spModel, "RTSP");
        screen.binding.etIpAddress.setText("127.0.0.1");
        screen.binding.etPort.setText(port);
        screen.binding.etRtspPort.setText(port); // the player stand-in only connects
        screen.binding.cbRequiresAuthentication.setChecked(true);
        screen.binding.etUsername.setText("admin");
        screen.binding.etPassword.setText("secret");

        screen.binding.btnTestConnection.performClick();
        // The connection test answers asynchronously, so waitFor polls until the dialog exists and
        // is showing. The assertions right after Cancel read the repository at once, so the camera
        // must already be stored and the screen finishing by then.
        waitFor(() -> screen.getConnectionDialog() != null && screen.getConnectionDialog().isShowing());
        ((Button) screen.getConnectionDialog().findViewById(R.id.btnCancel)).performClick();

        SmpCamera saved = CameraRepository.getCameras().get(0);
        assertEquals("Generic RTSP", saved.getCameraName());
        assertEquals("rtsp://127.0.0.1:" + port + "/stream", saved.getStreamUrl());
        assertEquals("http://127.0.0.1:" + port + "/snapshot.jpg", saved.getSnapshotUrl());
        assertTrue(screen.isFinishing());

        // the home row's edit button opens the form with the saved brand, model and port; saving keeps them
        MainScreen main = Robolectric.buildActivity(MainScreen.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerCameras);
        // Rows are bound after the adapter loads, so the test waits for exactly one child.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.editCameraImage).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still receives it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        AddCameraManuallyScreen form = Robolectric.buildActivity(AddCameraManuallyScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the form apply the camera it was opened with to its spinners and fields before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Generic", form.binding.spBrand.getSelectedItem().toString());
        assertEquals("RTSP", form.binding.spModel.getSelectedItem().toString());
        assertEquals(port, form.binding.etPort.getText().toString());
        form.binding.btnSave.performClick();
        // Reads the repository after the second save, showing that saving the edited form keeps
        // the model and manufacturer and does not reset them.
        assertEquals("RTSP", CameraRepository.getCameras().get(0).getModel());
        assertEquals("Generic", CameraRepository.getCameras().get(0).getManufacturer());
    }

    @Test
    public void theBrandListKeepsEveryBrandAfterARotation() {
        // The controller is kept, not just the activity, so the same activity can later be
        // recreated as on a rotation.
        ActivityController<AddCameraManuallyScreen> controller = Robolectric.buildActivity(AddCameraManuallyScreen.class).setup();
        ListView brands = open(controller.get().binding.spBrand);
        Object first = brands.getItemAtPosition(0);
        int count = brands.getCount();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is read from whatever dialog is latest after recreation, so the test expects
        // the spinner's search dialog to be shown again, holding the same rows in the same order.
        ListView restored = ShadowDialog.getLatestDialog().findViewById(R.id.listItems);
        assertEquals(count, restored.getCount());
        assertEquals(first, restored.getItemAtPosition(0));
    }

    @Test
    public void missingFieldsAreReported() {
        AddCameraManuallyScreen screen = Robolectric.buildActivity(AddCameraManuallyScreen.class).setup().get();
        // Only the authentication box is set: brand, URL and username stay empty, so all three
        // error views must appear.
        screen.binding.cbRequiresAuthentication.setChecked(true);
        screen.binding.btnSave.performClick();
        assertEquals(View.VISIBLE, screen.binding.brandError.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.urlError.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.usernameError.getVisibility());
        // The failed validation stores nothing.
        assertEquals(0, CameraRepository.getCameras().size());
    }
}
