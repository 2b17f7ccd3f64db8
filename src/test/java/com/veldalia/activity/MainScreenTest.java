package com.veldalia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import app.main.CameraRepository;
import com.example.commoncodelibrary.activities.ActivityWebView;
import com.example.commoncodelibrary.activities.TutorialActivity;
import com.ip_camera_monitor.R;
import com.pixplicity.easyprefs.library.Prefs;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;
import com.veldalia.fragment.HomeFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** J1 + J2: splash, after 2 s the main screen with toolbar, drawer and home list; no cameras: options; pick the sample. */
    @Test
    public void startOffersTheOptionsAndAddsTheSampleCamera() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportActionBar());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fcv_fragment) instanceof HomeFragment);
        DialogFragment options = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddCameraOptionDialog");
        shadowOf(((AlertDialog) options.getDialog()).getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sample Camera", CameraRepository.getCameras().get(0).getCameraName());
    }

    /** J22: back on the home list asks first; yes closes the app. */
    @Test
    public void exitAsksForConfirmation() {
        MainScreen main = open();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    /** J16: drawer -> tutorials -> tapping a tutorial plays it in TutorialActivity. */
    @Test
    public void tutorialOpensThePlayer() {
        MainScreen main = drawer(R.id.nav_tutorial);
        main.findViewById(R.id.tv_how_to_use).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("VIDEO_ID").endsWith(".mp4"));
        play.putExtra("VIDEO_ID", "http://127.0.0.1:9/tutorial.mp4");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, play).setup().get();
        assertEquals(Player.STATE_BUFFERING, tutorial.getBinding().exoPlayerView.getPlayer().getPlaybackState());
    }

    /** J17: drawer -> share -> the chooser carries the app's message. */
    @Test
    public void shareOpensTheChooserWithTheAppMessage() {
        MainScreen main = drawer(R.id.nav_share_this_app);
        main.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_app_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** J19: drawer -> more apps -> tapping one opens its store page. */
    @Test
    public void moreAppsOpensTheTappedApp() {
        MainScreen main = drawer(R.id.nav_more_apps);
        RecyclerView list = main.findViewById(R.id.rvMoreapps);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).findViewById(R.id.btn).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("details?id="));
    }

    /** J20: drawer -> about shows the version; support forum opens the web view. */
    @Test
    public void aboutShowsTheVersionAndTheForumOpensTheWebView() {
        MainScreen main = drawer(R.id.nav_about_us);
        assertEquals(main.getString(R.string.version) + " 4.0", ((TextView) main.findViewById(R.id.version)).getText().toString());
        main.getBinding().navView.getMenu().performIdentifierAction(R.id.nav_support_forum, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
    }

    private static MainScreen open() {
        CameraRepository.addSampleCamera();
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return main;
    }

    private static MainScreen drawer(int item) {
        MainScreen main = open();
        main.getBinding().navView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** J9: a camera removed on the SMP side reaches the app over the relay's websocket and leaves the saved list. */
    @Test
    public void aRelayEventChangesTheCameraList() throws Exception {
        Class<?> relay = Class.forName("SmpRelayStandIn");
        int port = (int) relay.getMethod("start", int.class).invoke(null, 0);
        System.setProperty("smp.relay.url", "http://127.0.0.1:" + port);
        try {
            relay.getMethod("command", String.class).invoke(null, "user alice pw");
            relay.getMethod("command", String.class).invoke(null, "add alice 1 Front");
            Prefs.putString("SMP_TOKEN", "token");
            Prefs.putString("SMP_USERNAME", "alice");
            Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
            SmpCamera front = new SmpCamera(CameraType.SMP_WINDOWS_CAMERA);
            front.setCameraName("Front");
            front.setUsername("alice");
            front.setSmpCameraId("1");
            front.setToken("token");
            CameraRepository.addCamera(front);
            MainScreen main = open();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            for (int i = 0; i < 50 && CameraRepository.getCameras().size() > 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (i == 10) relay.getMethod("removeCamera", String.class, String.class).invoke(null, "alice", "1");
                Thread.sleep(100);
            }
            assertEquals(1, CameraRepository.getCameras().size());
            assertFalse(CameraRepository.getCameras().get(0).isWindowsAppCamera());
        } finally {
            relay.getMethod("stop").invoke(null);
            System.clearProperty("smp.relay.url");
        }
    }
}
