package com.veldalia.onvifclient;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.veldalia.onvifclient.network.services.DeviceRequests;
import com.veldalia.onvifclient.network.services.MediaRequests;
import com.veldalia.onvifclient.network.services.PTZRequests;
import com.veldalia.onvifclient.sonvif.getCapabilities.GetCapabilitiesResponse;
import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationResponse;
import com.veldalia.onvifclient.sonvif.getProfiles.GetProfilesResponse;
import com.veldalia.onvifclient.sonvif.getProfiles.Profiles;
import com.veldalia.onvifclient.sonvif.getSnapshotUriResponse.GetSnapshotUriResponse;
import com.veldalia.onvifclient.sonvif.getStreamUri.GetStreamUriResponse;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.ErrorType;
import com.veldalia.pojo.SmpCamera;

import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the client needs no app start-up
public class OnvifClientTest {
    private static String port;

    // The camera stand-in lives in the default package (stubs/servers), so it is reached by reflection.
    private static Class<?> standIn() throws ClassNotFoundException {
        return Class.forName("OnvifCameraStandIn");
    }

    @BeforeClass
    public static void startCamera() throws Exception {
        String[] conf = {"user=admin", "pass=secret", "profiles=Main,Ptz", "ptz=Ptz", "preset=0.1,0.2,0.3", "port=0"};
        port = String.valueOf(((int[]) standIn().getMethod("start", String[].class).invoke(null, (Object) conf))[0]);
    }

    @AfterClass
    public static void stopCamera() throws Exception {
        standIn().getMethod("stop").invoke(null);
    }

    private static float position(String axis) throws Exception {
        return standIn().getField(axis).getFloat(null);
    }

    /**
     * Only host, port and credentials are set; each test adds the service URL or profile its
     * request needs, and the password parameter lets one test send a wrong one.
     */
    private static SmpCamera camera(String password) {
        SmpCamera camera = new SmpCamera(CameraType.ONVIF_CAMERA);
        camera.setHostIpAddress("127.0.0.1");
        camera.setPortNumber(port);
        camera.setUsername("admin");
        camera.setPassword(password);
        camera.setAuthenticationRequired(true);
        return camera;
    }

    /** One answer of any of the client's requests, waited for since it comes on an OkHttp thread. */
    private static final class Result implements DeviceRequests.OnResultListener, MediaRequests.OnResultListener, PTZRequests.OnResultListener {
        private final CountDownLatch done = new CountDownLatch(1);
        private Response<?> response;
        private Throwable error;

        @Override
        public void onSuccess(Call<?> call, Response<?> response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void onError(Call<?> call, Throwable throwable) {
            error = throwable;
            done.countDown();
        }

        /**
         * Fails with "no answer" after 20 seconds; otherwise returns the error, or null when the
         * request succeeded.
         */
        Throwable error() throws InterruptedException {
            assertTrue("no answer", done.await(20, SECONDS));
            return error;
        }

        @SuppressWarnings("unchecked")
        <T> T body() throws InterruptedException {
            assertNull(error());
            assertEquals(200, response.code());
            return (T) response.body();
        }
    }

    @Test
    public void deviceServiceGivesCapabilitiesAndInformation() throws Exception {
        SmpCamera camera = camera("secret");
        Result capabilities = new Result();
        DeviceRequests.getCapabilities(camera, capabilities);
        GetCapabilitiesResponse services = capabilities.body();
        assertEquals("http://127.0.0.1:" + port + "/onvif/Media", services.getMediaAddress());
        assertEquals("http://127.0.0.1:" + port + "/onvif/PTZ", services.getPtzAddress());

        // The device address that GetCapabilities reports is the one the next request goes to.
        camera.setDeviceServiceUrl(services.getDeviceAddress());
        Result information = new Result();
        DeviceRequests.getDeviceInformation(camera, information);
        GetDeviceInformationResponse device = information.body();
        assertEquals("StandIn", device.getManufacturer());
        assertEquals("SN0001", device.getSerialNumber());
    }

    @Test
    public void mediaServiceGivesThePtzProfileAndItsUris() throws Exception {
        SmpCamera camera = camera("secret");
        camera.setMediaServiceUrl("http://127.0.0.1:" + port + "/onvif/Media");
        Result profiles = new Result();
        MediaRequests.getProfiles(camera, profiles);
        // as the app picks it: the first profile with a named PTZ configuration
        for (Profiles p : profiles.<GetProfilesResponse>body().getGetProfilesResponseBody().getProfiles()) {
            // Main has no named PTZ configuration and is skipped, so Ptz is chosen.
            if (p.getPtzConfiguration() != null && p.getPtzConfiguration().getName() != null) {
                camera.setProfileToken(p.getToken());
                break;
            }
        }
        assertEquals("Ptz", camera.getProfileToken());

        Result snapshot = new Result();
        MediaRequests.getSnapshotUrl(camera, snapshot);
        assertEquals("http://127.0.0.1:" + port + "/snapshot.jpg?profile=Ptz", snapshot.<GetSnapshotUriResponse>body().getUriImage());
        Result stream = new Result();
        MediaRequests.getStreamUrl(camera, stream);
        assertEquals("rtsp://127.0.0.1:554/stream/Ptz", stream.<GetStreamUriResponse>body().getUriImage());
    }

    @Test
    public void ptzRequestsMoveTheCamera() throws Exception {
        SmpCamera camera = camera("secret");
        camera.setPtzServiceUrl("http://127.0.0.1:" + port + "/onvif/PTZ");
        camera.setProfileToken("Ptz");
        Result preset = new Result();
        PTZRequests.preset(camera, preset);
        // The body is only awaited, to be sure the preset finished with 200 before the position is
        // read.
        preset.body();
        assertEquals(0.1f, position("pan"), 1e-6);
        assertEquals(0.2f, position("tilt"), 1e-6);
        assertEquals(0.3f, position("zoom"), 1e-6);

        Result move = new Result();
        // The move is relative to the preset: pan 0.1+0.25=0.35, tilt 0.2-0.1=0.1, zoom
        // 0.3+0.5=0.8.
        PTZRequests.relativeMove(camera, 0.25f, -0.1f, 0.5f, move);
        move.body();
        assertEquals(0.35f, position("pan"), 1e-6);
        assertEquals(0.1f, position("tilt"), 1e-6);
        assertEquals(0.8f, position("zoom"), 1e-6);
    }

    @Test
    public void aWrongPasswordIsAnAuthenticationFailure() throws Exception {
        Result information = new Result();
        DeviceRequests.getDeviceInformation(camera("wrong"), information);
        // A failed login reaches onError with the error type's name as the exception message.
        assertEquals(ErrorType.HTTP_AUTHENTICATION_FAILED.toString(), information.error().getMessage());
    }
}
