/*
 * Robolectric tests for the SMPFeatures screens after an SMP login against the local relay. Before
 * each test the relay is brought up with alice and her cameras, and the active network is given
 * the Wi-Fi transport; after each test the relay is taken down. open logs in, clears the activity
 * that login started and builds SMPFeatures. shown idles the looper and returns the fragment in
 * fragment_container_view, which the tests cast as they navigate between home, media
 * (TalvaVelFragment) and event logs (ViewCamerasFragment). row lays a list out so that its rows
 * are bound.
 */
package com.veldalia.activity;

import static android.os.Looper.getMainLooper;
import static com.veldalia.activity.LoginInToSecurityMonitorProTest.relay;
import static com.veldalia.activity.LoginInToSecurityMonitorProTest.relayState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.main.CameraRepository;
import app.resources.ViewIds;
import app.talvavel.SmpConnectFragment;
import app.talvavel.TalvaVelFragment;
import app.talvavel.ViewCamerasFragment;

import com.ip_camera_monitor.R;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SMPFeaturesTest {
    /**
     * Set by open or directly by a test; shown reads from it, so it must point to the current
     * activity, including after a recreate.
     */
    private SMPFeatures smp;

    @Before
    public void relayUp() throws Exception {
        LoginInToSecurityMonitorProTest.relayUp();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Only the current active network is given the Wi-Fi capability; other networks are left
        // as they are.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void relayDown() throws Exception {
        LoginInToSecurityMonitorProTest.relayDown();
    }

    /** Logs in to SMP and opens the SMP screen; returns the fragment it shows. */
    private Fragment open() {
        LoginInToSecurityMonitorProTest.logIn("alice", "pw");
        // Clears the MainScreen intent that the login started, so later getNextStartedActivity
        // calls return only intents the tests produce.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        smp = Robolectric.buildActivity(SMPFeatures.class).setup().get();
        return shown();
    }

    private Fragment shown() {
        shadowOf(getMainLooper()).idle();
        return smp.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Zero measure specs are UNSPECIFIED, and a 1080 by 5000 layout is tall enough for the
        // rows read here to be bound; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void mediaFilteredPagedAndOpenedFullScreen() throws Exception {
        // 31 images for camera 1, 60 s apart, plus two videos for camera 2 make 33 items. The
        // first page holds 30, and the next page the other 3.
        for (int i = 0; i < 31; i++) relay("command", "media alice 1 image " + (1700000000 + i * 60));
        relay("command", "media alice 2 video 1700003000 0:10");
        relay("command", "media alice 2 video 1700262800 0:12"); // three days later
        ((SmpConnectFragment) open()).getBinding().talvaVelCard.performClick();
        TalvaVelFragment media = (TalvaVelFragment) shown();
        assertEquals(30, media.binding.recyclerView.getAdapter().getItemCount());
        media.binding.llPaging.findViewById(R.id.iv_next_page).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, media.binding.recyclerView.getAdapter().getItemCount());
        media.binding.spCamName.setSelection(2); // Back
        shadowOf(getMainLooper()).idle();
        // Filtering on Back leaves its two videos.
        assertEquals(2, media.binding.recyclerView.getAdapter().getItemCount());
        // Opening the second row starts FullImageScreen on that item: the pager holds the two
        // filtered items and starts at index 1.
        row(media.binding.recyclerView, 1).itemView.findViewById(R.id.rl_item).performClick();
        Intent full = shadowOf(smp).getNextStartedActivity();
        FullImageScreen screen = Robolectric.buildActivity(FullImageScreen.class, full).setup().get();
        ViewPager pager = screen.getBinding().viewPagerFullscreen;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        screen.getBinding().imageViewPrevious.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        // Dates: tap the start date; on the calendar the first tap clears the range it opens with, then start and end
        media.binding.llStartDate.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // The first tap, on the later video's day, clears the range the calendar opens with. Start
        // is then the first video's day and end the day after, 1700003000 + 86400. The later video
        // at 1700262800 lies outside that range, so one item remains.
        for (long s : new long[]{1700262800, 1700003000, 1700003000 + 86400}) tapDay(calendar, s);
        calendar.findViewById(R.id.btnDone).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, media.binding.recyclerView.getAdapter().getItemCount());
    }

    /** Media with Security Monitor Pro offline: the loading dialog goes and the screen says so. */
    @Test
    public void mediaFromAnOfflineRelayIsReported() throws Exception {
        SmpConnectFragment home = (SmpConnectFragment) open();
        // Put into the offline state after login, so only the media request meets it.
        relay("command", "offline");
        home.getBinding().talvaVelCard.performClick();
        TalvaVelFragment media = (TalvaVelFragment) shown();
        // The latest dialog is the loading dialog, which must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(smp.getString(R.string.media_files_could_not_be_loaded), media.binding.tvNoMediaMessage.getText().toString());
    }

    /** Rotating the phone on the media or event-log screen keeps the SMP screen going. */
    @Test
    public void mediaAndEventLogScreensSurviveARotation() throws Exception {
        LoginInToSecurityMonitorProTest.logIn("alice", "pw");
        ActivityController<SMPFeatures> controller = Robolectric.buildActivity(SMPFeatures.class).setup();
        smp = controller.get();
        ((SmpConnectFragment) shown()).getBinding().talvaVelCard.performClick();
        assertTrue(shown() instanceof TalvaVelFragment);
        // After each recreate the SMP home fragment shows again, which the SmpConnectFragment cast
        // on the next line depends on.
        smp = controller.recreate().get();
        ((SmpConnectFragment) shown()).getBinding().eventLogCard.performClick();
        assertTrue(shown() instanceof ViewCamerasFragment);
        smp = controller.recreate().get();
        assertTrue(shown() instanceof SmpConnectFragment);
    }

    /** Taps the day of the given unix time on the calendar that the dialog shows. */
    private static void tapDay(Dialog dialog, long seconds) {
        // The day of the month without a leading zero, in the default time zone; the calendar is
        // expected to use the same zone.
        String day = new SimpleDateFormat("d").format(new Date(seconds * 1000));
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so "1" also finds 10 or 21.
        // The exact comparison and the enabled check keep only the right day cell and skip
        // disabled cells.
        dialog.getWindow().getDecorView().findViewsWithText(found, day, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof CheckedTextView && v.isEnabled() && ((TextView) v).getText().toString().equals(day)) {
            v.performClick();
            return;
        }
        // Reached when no enabled day cell shows that number.
        throw new AssertionError("no day " + day + " on the calendar");
    }

    @Test
    public void eventLogsNewestFirst() throws Exception {
        // Waits 1.1 s of wall-clock time before sending the capture event that must sort newest.
        Thread.sleep(1100);
        relay("command", "capture alice 1 off");
        ((SmpConnectFragment) open()).getBinding().eventLogCard.performClick();
        RecyclerView logs = ((ViewCamerasFragment) shown()).getBinding().rcvEventLogs;
        assertEquals(3, logs.getAdapter().getItemCount());
        TextView newest = row(logs, 0).itemView.findViewById(R.id.tvEventDescription);
        // The actual text is the assertion's message, so a failure shows it.
        assertTrue(newest.getText().toString(), newest.getText().toString().endsWith("Front : Capture stopped"));
    }

    /** Refresh tapped while Front's logs are on their way shows them once. */
    @Test
    public void eventLogsRefreshedWhileLoadingShowOnce() throws Exception {
        relay("command", "capture alice 1 off");
        ((SmpConnectFragment) open()).getBinding().eventLogCard.performClick();
        ViewCamerasFragment screen = (ViewCamerasFragment) shown();
        // Position 1 is Front; false selects it without animation.
        screen.getBinding().spCamerasList.setSelection(1, false);
        // Runs main-looper tasks one at a time until the progress bar shows, so Refresh is tapped
        // while the logs are loading. The limit of 20 keeps the loop from running forever if the
        // bar never shows.
        for (int i = 0; i < 20 && screen.getBinding().progressBar.getVisibility() != View.VISIBLE; i++) shadowOf(getMainLooper()).runOneTask();
        shadowOf(smp).clickMenuItem(R.id.menuItem_Refresh);
        shadowOf(getMainLooper()).idle();
        // Two rows, not four: the refreshed logs replace the ones that were loading instead of
        // being added to them.
        assertEquals(2, screen.getBinding().rcvEventLogs.getAdapter().getItemCount());
    }

    /** Log out from the home screen: drawer -> SMP -> log out; the relay sees no socket left and its events change nothing. */
    @Test
    public void logOutRemovesTheSmpCamerasCredentialsAndSocket() throws Exception {
        // The sample camera is added before login, so one camera should remain after the SMP
        // cameras are removed.
        CameraRepository.addSampleCamera();
        MainScreen main = LoginInToSecurityMonitorProTest.logInToHome("alice", "pw");
        List<?> sockets = (List<?>) relayState(((Map<?, ?>) relayState(null, "users")).get("alice"), "sockets");
        ScanForCamerasScreenTest.waitFor(() -> sockets.size() == 1);
        main.getBinding().navView.getMenu().performIdentifierAction(R.id.nav_smp, 0);
        smp = Robolectric.buildActivity(SMPFeatures.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((SmpConnectFragment) shown()).getBinding().logoutButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_yes).performClick();
        // The relay's socket list for alice must become empty, showing that the app closed its
        // socket.
        ScanForCamerasScreenTest.waitFor(sockets::isEmpty);
        relay("command", "add alice 3 Side");
        // Real time for any late event to arrive, followed by an idle to run whatever it posted;
        // the repository must still hold only the sample camera.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, CameraRepository.getCameras().size());
        // The null default shows that the key is kept and set to an empty string rather than
        // removed.
        assertEquals("", Prefs.getString("SMP_TOKEN", null));
        assertEquals("", Prefs.getString("SMP_PASSWORD", null));
        assertEquals(MainScreen.class.getName(), shadowOf(smp).getNextStartedActivity().getComponent().getClassName());
    }

    /** Log out for an SMP account without cameras: no camera list was ever saved, and logging out still works. */
    @Test
    public void logOutOfAnAccountWithoutCameras() throws Exception {
        // Creates an account with no cameras on the relay.
        relay("command", "user bob pw");
        LoginInToSecurityMonitorProTest.logIn("bob", "pw");
        smp = Robolectric.buildActivity(SMPFeatures.class).setup().get();
        ((SmpConnectFragment) shown()).getBinding().logoutButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_yes).performClick();
        assertEquals("", Prefs.getString("SMP_TOKEN", null));
        assertEquals(MainScreen.class.getName(), shadowOf(smp).getNextStartedActivity().getComponent().getClassName());
    }
}
