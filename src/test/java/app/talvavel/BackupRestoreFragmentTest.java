package app.talvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.main.CameraRepository;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ip_camera_monitor.R;
import com.veldalia.activity.MainScreenTest;
import com.veldalia.activity.ScanForCamerasScreenTest;
import com.pixplicity.easyprefs.library.Prefs;
import com.veldalia.activity.UpgradeActivity;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;

import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreFragmentTest {
    // The Drive and SMP relay stand-ins live in the default package (stubs/servers), so they are reached by reflection.
    @BeforeClass
    public static void startServers() throws Exception {
        int port = (int) Class.forName("DriveStandIn").getMethod("start", int.class, long.class).invoke(null, 0, 2L << 30);
        System.setProperty("drive.root.url", "http://127.0.0.1:" + port + "/");
        System.setProperty("google.signin.email", "user@example.com");
        Class<?> relay = Class.forName("SmpRelayStandIn");
        System.setProperty("smp.relay.url", "http://127.0.0.1:" + relay.getMethod("start", int.class).invoke(null, 0));
        relay.getMethod("command", String.class).invoke(null, "user alice pw");
        relay.getMethod("command", String.class).invoke(null, "add alice 7 Garage");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        Class.forName("DriveStandIn").getMethod("stop").invoke(null);
        Class.forName("SmpRelayStandIn").getMethod("stop").invoke(null);
        System.clearProperty("smp.relay.url");
    }

    @After
    public void unpay() {
        BillingClient.testPurchases.clear();
    }

    private static AppCompatActivity host() {
        return MainScreenTest.drawer(R.id.nav_backup);
    }

    @Test
    public void unpaidConnectOpensUpgradeScreen() {
        AppCompatActivity activity = host();
        activity.findViewById(R.id.btnConnectToGDrive).performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidBackupThenRestoreBringsTheCameraListBack() throws Exception {
        BillingClient.testPurchases.add(new Purchase("monthlynotrial", "token"));
        Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
        SmpCamera camera = new SmpCamera(CameraType.ONVIF_CAMERA);
        camera.setCameraName("Front door");
        CameraRepository.addCamera(camera);
        Prefs.putBoolean("is_connect_to_smp1_shown", true); // logged into SMP: the backup carries the login
        Prefs.putString("SMP_USERNAME", "alice");
        Prefs.putString("SMP_PASSWORD", "pw");
        AppCompatActivity activity = host();
        activity.findViewById(R.id.btnConnectToGDrive).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        ScanForCamerasScreenTest.waitFor(() -> "2.0".equals(String.valueOf(((TextView) activity.findViewById(R.id.tvAvailableSpace)).getText())));
        assertEquals("user@example.com", String.valueOf(((TextView) activity.findViewById(R.id.tvEmailAddress)).getText()));

        activity.findViewById(R.id.rlBackup).performClick();
        Map<?, ?> driveFiles = (Map<?, ?>) Class.forName("DriveStandIn").getField("files").get(null);
        ScanForCamerasScreenTest.waitFor(() -> driveFiles.size() == 2 && activity.findViewById(R.id.rlBackup).isEnabled());
        Prefs.putString("shared_data_all_connected_cameras ", "");
        Prefs.putString("SMP_USERNAME", "");

        activity.findViewById(R.id.rlRestore).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ScanForCamerasScreenTest.waitFor(() -> ((RecyclerView) chooser.findViewById(R.id.lVShowBackupFiles)).getChildCount() == 1);
        chooser.findViewById(R.id.tvRestoreBackup).performClick();
        ScanForCamerasScreenTest.waitFor(() -> CameraRepository.getCameras().size() == 2); // the backup's camera, then the relay's after the SMP login
        assertEquals("Front door", CameraRepository.getCameras().get(0).getCameraName());
        assertEquals("Garage", CameraRepository.getCameras().get(1).getCameraName());
        assertEquals("alice", Prefs.getString("SMP_USERNAME", ""));
    }
}
