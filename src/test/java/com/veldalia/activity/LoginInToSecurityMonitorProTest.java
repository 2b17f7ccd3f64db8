/*
 * Tests for the SMP login screen, together with helpers the other screen tests share. relay and
 * relayState reach a local relay server by reflection on the class SmpRelayStandIn.
 * callsOnMainThread swaps a Retrofit client's OkHttp dispatcher so that responses run on the main
 * looper. relayUp starts the relay, creates alice and her cameras, points the app at the relay
 * through the smp.relay.url system property and routes ServiceGeneratorGSON's calls; relayDown
 * undoes this in reverse. logIn and logInToHome drive the login screen and so need relayUp to have
 * run first.
 */
package com.veldalia.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.view.View;

import app.main.CameraRepository;

import com.ip_camera_monitor.R;
import com.pixplicity.easyprefs.library.Prefs;
import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.pojo.SmpCamera;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInToSecurityMonitorProTest {
    /**
     * The relay's port from the latest relayUp; tests use it to build the URLs they expect.
     */
    static int port;

    /** Calls a static method of the relay stand-in (stubs/servers, default package). */
    static Object relay(String method, Object... args) throws Exception {
        // Picks the first public method with a matching name, whatever its parameter types, so
        // overloads are not told apart. It is invoked statically with the given arguments, and an
        // unknown name throws NoSuchMethodException.
        for (Method m : Class.forName("SmpRelayStandIn").getMethods()) if (m.getName().equals(method)) return m.invoke(null, args);
        throw new NoSuchMethodException(method);
    }

    /** A field of the relay stand-in's state, by reflection: relayState(null, "users"), then a user's "sockets" or "cams". */
    static Object relayState(Object of, String field) throws Exception {
        // A null owner reads a static field of the relay class. Otherwise the field must be
        // declared on the object's own class, because getDeclaredField does not search
        // superclasses.
        Field f = (of == null ? Class.forName("SmpRelayStandIn") : of.getClass()).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(of);
    }

    // On a phone Retrofit answers on the main thread, where the screens touch their views; on the JVM it answers
    // on OkHttp's threads. The calls of a client (ServiceGenerator, ServiceGeneratorGSON) are run on the main looper.
    public static void callsOnMainThread(Class<?> generator, boolean on) throws Exception {
        // Reads the static OkHttpClient.Builder held in the generator's httpClient field. Changing
        // its dispatcher only affects clients built afterwards, so this must run before the screen
        // makes its first call.
        Field f = generator.getDeclaredField("httpClient");
        f.setAccessible(true);
        Handler main = new Handler(getMainLooper());
        ((OkHttpClient.Builder) f.get(null)).dispatcher(!on ? new Dispatcher() : new Dispatcher(new AbstractExecutorService() {
            public void execute(Runnable r) { main.post(r); }
            public void shutdown() {}
            public List<Runnable> shutdownNow() { return List.of(); }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, TimeUnit u) { return true; }
        }));
    }

    @Before
    public void startRelay() throws Exception {
        relayUp();
    }

    @After
    public void stopRelay() throws Exception {
        relayDown();
    }

    /** The relay with alice (password pw) and her cameras 1 Front and 2 Back; the app pointed at it and paid. */
    static void relayUp() throws Exception {
        // The relay returns the port it listens on, which becomes both the static port and part of
        // the base URL.
        port = (int) relay("start", 0);
        System.setProperty("smp.relay.url", "http://127.0.0.1:" + port);
        relay("command", "user alice pw");
        relay("command", "add alice 1 Front");
        relay("command", "add alice 2 Back");
        // Sets the premium flag to true before any screen opens.
        Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
        callsOnMainThread(ServiceGeneratorGSON.class, true);
    }

    static void relayDown() throws Exception {
        // Runs in the reverse order of relayUp, so the dispatcher is restored before the relay
        // stops.
        callsOnMainThread(ServiceGeneratorGSON.class, false);
        relay("stop");
        System.clearProperty("smp.relay.url");
    }

    /** Types the credentials on the login screen and taps Connect. */
    static LoginInToSecurityMonitorPro logIn(String user, String password) {
        LoginInToSecurityMonitorPro screen = Robolectric.buildActivity(LoginInToSecurityMonitorPro.class).setup().get();
        screen.binding.etUsername.setText(user);
        screen.binding.etPassword.setText(password);
        screen.binding.btnConnect.performClick();
        // Runs the login response that callsOnMainThread posted to the main looper, so the
        // screen's state is final when it is returned.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** Logs in and opens the main screen that the login screen hands over to. */
    static MainScreen logInToHome(String user, String password) {
        // getNextStartedActivity consumes the intent that the login screen started, so a caller
        // cannot read it again.
        return Robolectric.buildActivity(MainScreen.class, shadowOf(logIn(user, password)).getNextStartedActivity()).setup().get();
    }

    @Test
    public void logInSyncsTheSmpCameras() {
        LoginInToSecurityMonitorPro screen = logIn("alice", "pw");
        List<SmpCamera> cameras = CameraRepository.getCameras();
        assertEquals(2, cameras.size());
        assertEquals("Back", cameras.get(1).getCameraName());
        assertEquals("http://127.0.0.1:" + port + "/wcapi/snapshot/2", cameras.get(1).getSnapshotUrl());
        assertTrue(cameras.get(0).isWindowsAppCamera());
        assertEquals("alice", Prefs.getString("SMP_USERNAME", ""));
        assertEquals(MainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsReported() {
        LoginInToSecurityMonitorPro screen = logIn("alice", "secret");
        assertEquals(screen.getString(R.string.please_enter_correct_password_from_remote_access_from_security_monitor_pro),
                screen.binding.getLoginError().getText().toString());
        assertTrue(CameraRepository.getCameras().isEmpty());
        // A failed login stores no token; the empty default stands in for a missing key.
        assertEquals("", Prefs.getString("SMP_TOKEN", ""));
    }

    @Test
    public void anUnreachableRelayIsReported() {
        // Overrides the URL that relayUp set, pointing the app at port 1 on the local machine,
        // where nothing is expected to answer. relayDown clears the property afterwards.
        System.setProperty("smp.relay.url", "http://127.0.0.1:1");
        LoginInToSecurityMonitorPro screen = logIn("alice", "pw");
        assertEquals(View.VISIBLE, screen.binding.getLoginError().getVisibility());
        assertEquals(screen.getString(R.string.connection_to_security_monitor_pro_timed_out_please_check_connection_and_try_again_later),
                screen.binding.getLoginError().getText().toString());
    }
}
