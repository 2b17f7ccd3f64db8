/*
 * Robolectric tests that walk the main screen from the splash: the add-camera options shown when
 * there are no cameras, exit confirmation, the drawer's tutorial, share, more-apps and about
 * pages, and the home list fed by relay events over a socket. open adds the sample camera when the
 * repository is empty and builds MainScreen, and drawer opens one menu item on top of it. The
 * relay test brings the relay up itself inside try/finally and inspects its users, sockets and
 * cameras through LoginInToSecurityMonitorProTest.relayState.
 */
package com.veldalia.activity;

import static org.junit.Assert.*;
import static com.veldalia.activity.LoginInToSecurityMonitorProTest.relay;
import static com.veldalia.activity.LoginInToSecurityMonitorProTest.relayState;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.main.CameraRepository;
import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.activities.TutorialActivity;
import com.ip_camera_monitor.R;
import com.veldalia.fragment.HomeFragment;
import dialogs.AddCameraOptionDialog;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Splash, after 2 s the main screen with toolbar, drawer and home list; no cameras: options, kept once on a recreate and a return to the app; the sample shows at once. */
    @Test
    public void startOffersTheOptionsAndAddsTheSampleCamera() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Moves the looper clock 2 s forward so the splash's delayed start of MainScreen fires.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreate, and the pause and resume that follow, check that the options dialog is not
        // added again. The filter counts every AddCameraOptionDialog, so a duplicate would make
        // the count 2.
        MainScreen main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddCameraOptionDialog).count());
        assertNotNull(main.getSupportActionBar());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fcv_fragment) instanceof HomeFragment);
        DialogFragment options = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddCameraOptionDialog");
        // Clicks the first option in the dialog's list, which has to add the sample camera as the
        // first home row.
        shadowOf(((AlertDialog) options.getDialog()).getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerCameras);
        assertEquals("Sample Camera", ((TextView) list.getChildAt(0).findViewById(R.id.tvCameraName)).getText().toString());
    }

    /** Back on the home list asks first; yes closes the app. */
    @Test
    public void exitAsksForConfirmation() {
        MainScreen main = open();
        main.onBackPressed();
        // The first back press only opens the confirmation dialog.
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    /** Drawer -> tutorials -> tapping a tutorial plays it in TutorialActivity. */
    @Test
    public void tutorialOpensThePlayer() {
        MainScreen main = drawer(R.id.nav_tutorial);
        main.findViewById(R.id.tv_how_to_use).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("VIDEO_ID").endsWith(".mp4"));
        // VIDEO_ID is replaced with a local URL before TutorialActivity is built, and the player
        // is then expected to be buffering.
        play.putExtra("VIDEO_ID", "http://127.0.0.1:9/tutorial.mp4");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, play).setup().get();
        assertEquals(Player.STATE_BUFFERING, tutorial.getBinding().exoPlayerView.getPlayer().getPlaybackState());
    }

    /** Drawer -> share -> the chooser carries the app's message. */
    @Test
    public void shareOpensTheChooserWithTheAppMessage() {
        MainScreen main = drawer(R.id.nav_share_this_app);
        main.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and the message is read from
        // that.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_app_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Drawer -> more apps -> tapping one opens its store page. */
    @Test
    public void moreAppsOpensTheTappedApp() {
        MainScreen main = drawer(R.id.nav_more_apps);
        RecyclerView list = main.findViewById(R.id.rvMoreapps);
        TextView store = list.getChildAt(0).findViewById(R.id.btn);
        assertEquals(main.getString(R.string.more_details), store.getText().toString());
        store.performClick();
        // The started intent's data must contain a store details?id= query.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("details?id="));
    }

    /** Drawer -> about shows the version; support forum opens the web view. */
    @Test
    public void aboutShowsTheVersionAndTheForumOpensTheWebView() {
        MainScreen main = drawer(R.id.nav_about_us);
        // The version label is the version string followed by a space and 4.0.
        assertEquals(main.getString(R.string.version) + " 4.0", ((TextView) main.findViewById(R.id.version)).getText().toString());
        main.getBinding().navView.getMenu().performIdentifierAction(R.id.nav_support_forum, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
    }

    private static MainScreen open() {
        // Adds the sample camera only when the repository is empty, so the home list has a camera
        // and the options dialog is not the case under test.
        if (CameraRepository.getCameras().isEmpty()) CameraRepository.addSampleCamera();
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        // The 2 s idle lets any delayed work from startup run, as on the splash path.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return main;
    }

    /** Opens the drawer's item from the home screen; its screen shows below the toolbar. */
    public static MainScreen drawer(int item) {
        MainScreen main = open();
        main.getBinding().navView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // isShown needs the view and all of its ancestors to be visible, and a positive height
        // means the container was actually laid out.
        assertTrue(main.getBinding().toolbar.isShown() && main.getBinding().fcvFragment.isShown());
        assertTrue(main.getBinding().fcvFragment.getHeight() > 0);
        return main;
    }

    /** Relay events (added, renamed, capture stopped) reach the home rows at once over one socket, each once; a rename the socket missed shows after pull to refresh; a removed camera goes. */
    @Test
    public void relayEventsAndPullToRefreshShowOnTheHomeList() throws Exception {
        LoginInToSecurityMonitorProTest.relayUp();
        try {
            MainScreen main = LoginInToSecurityMonitorProTest.logInToHome("alice", "pw");
            RecyclerView list = main.findViewById(R.id.recyclerCameras);
            // The live list of the user's sockets on the relay; waitFor sees it change without
            // reading it again.
            Object alice = ((Map<?, ?>) relayState(null, "users")).get("alice");
            List<?> sockets = (List<?>) relayState(alice, "sockets");
            // Waits for exactly one socket and both of alice's rows before any event is sent, so
            // that each event reaches that socket.
            ScanForCamerasScreenTest.waitFor(() -> sockets.size() == 1 && list.getChildCount() == 2);
            relay("command", "add alice 3 Side");
            relay("command", "modify alice 1 Porch");
            relay("command", "capture alice 2 off");
            // Three events are sent. The wait ends only when all three show: a third item exists,
            // row 0 reads Porch, and row 1's preview indicator is visible after capture stopped.
            ScanForCamerasScreenTest.waitFor(() -> list.getAdapter().getItemCount() == 3 && "Porch".equals(name(list, 0))
                    && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.isCamPreviewOn).getVisibility() == View.VISIBLE);
            // Row 2 may not be bound until it is scrolled into view;
            // findViewHolderForAdapterPosition returns null for an unbound position.
            list.scrollToPosition(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Side", name(list, 2));
            // Each of the three events must send exactly one com.smp.notification broadcast.
            assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(intent -> "com.smp.notification".equals(intent.getAction())).count());
            // Still one socket after the events, so they were handled without reconnecting.
            assertEquals(1, sockets.size());

            // Renames Back directly in the relay's state, which sends no event; only a pull to
            // refresh can bring Yard to the list.
            Object back = ((Map<?, ?>) relayState(alice, "cams")).get("2");
            Field name = back.getClass().getDeclaredField("name");
            name.setAccessible(true);
            name.set(back, "Yard");
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the list takes no second pull within 2 s
            pullDown(main.findViewById(R.id.swipeRefreshLayout));
            ScanForCamerasScreenTest.waitFor(() -> "Yard".equals(name(list, 1)));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the refresh spinner is done
            relay("command", "remove alice 3"); // the screen starts over without it
            ScanForCamerasScreenTest.waitFor(() -> CameraRepository.getCameras().size() == 2);
        } finally {
            LoginInToSecurityMonitorProTest.relayDown();
        }
    }

    private static String name(RecyclerView list, int position) {
        // Reads the name from the bound view holder. A position that is not laid out gives null,
        // and this then throws a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvCameraName)).getText().toString();
    }

    /** Pull to refresh: the home screen's listener on the layout, which a finger's pull ends in. */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener field and calls onRefresh directly, as the
        // layout does at the end of a finger's pull. The layout's own refreshing state is not set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
