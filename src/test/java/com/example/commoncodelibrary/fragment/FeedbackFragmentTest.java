/*
 * Robolectric test of the feedback screen, reached through MainScreen's drawer. Sending goes to
 * FeedbackStandIn, which is started and stopped by reflection and named through the feedback.url
 * property. Send is pressed three times: with an empty comment, with a malformed email while the
 * email box is ticked, and with valid input. The checks cover the field error, the email error
 * label, and finally the thank-you toast and the request the server recorded.
 */
package com.example.commoncodelibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ip_camera_monitor.R;
import com.veldalia.activity.MainScreenTest;
import com.veldalia.activity.ScanForCamerasScreenTest;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    // The stand-in lives in the default package (stubs/servers), so it is reached by reflection.
    @BeforeClass
    public static void startServer() throws Exception {
        // start is given 0 and returns the port in use. The URL is built from that port and ends
        // with a slash.
        int port = (int) Class.forName("FeedbackStandIn").getMethod("start", int.class).invoke(null, 0);
        System.setProperty("feedback.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Class.forName("FeedbackStandIn").getMethod("stop").invoke(null);
    }

    /**
     * Covers the unchecked cast of the server's received list.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        AppCompatActivity activity = MainScreenTest.drawer(R.id.nav_feedback);
        EditText comment = activity.findViewById(R.id.etFeedback);
        View send = activity.findViewById(R.id.btnSendFeedback);
        send.performClick();
        // The empty comment is caught on the field itself, before anything is sent.
        assertEquals("Please write your feedback.", comment.getError());
        comment.setText("Works well");
        ((CheckBox) activity.findViewById(R.id.cbEmailRequired)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etEmailID)).setText("not-an-address");
        send.performClick();
        // With the email box ticked, the malformed address shows the separate error label instead
        // of sending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmailIdError).getVisibility());
        ((EditText) activity.findViewById(R.id.etEmailID)).setText("user@example.com");
        send.performClick();
        // received holds the bodies the server recorded, in arrival order.
        List<String> received = (List<String>) Class.forName("FeedbackStandIn").getField("received").get(null);
        ScanForCamerasScreenTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        // The first body must carry the comment as a JSON field and also contain the email
        // entered.
        assertTrue(received.get(0).contains("\"comment\":\"Works well\"") && received.get(0).contains("user@example.com"));
    }
}
