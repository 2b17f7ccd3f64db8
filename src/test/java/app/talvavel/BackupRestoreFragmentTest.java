/*
 * Robolectric tests of the backup screen, opened from MainScreen's drawer, against DriveStandIn
 * and SmpRelayStandIn. Both are reached by reflection and wired in through system properties.
 * startServers sets them up once for the class. unpay clears purchases and Drive files, resets the
 * ServiceGeneratorGSON flag and restores the default locale after each test. putOnDrive seeds a
 * folder and backup files, and signedInPaidHost buys a subscription, signs in and waits for the
 * space figure. The tests cover the upgrade gate for unpaid users, a backup-and-restore round trip
 * that includes an SMP login, keeping five backups, and decimal formatting in a comma locale.
 */
package app.talvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.veldalia.activity.LoginInToSecurityMonitorProTest;
import com.veldalia.onvifclient.network.ServiceGeneratorGSON;
import com.veldalia.activity.UpgradeActivity;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.Locale;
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
        // start returns the port in use. 2L << 30 is 2,147,483,648, and signedInPaidHost waits for
        // the available space to read 2.0, which is this value divided by 2^30.
        int port = (int) Class.forName("DriveStandIn").getMethod("start", int.class, long.class).invoke(null, 0, 2L << 30);
        System.setProperty("drive.root.url", "http://127.0.0.1:" + port + "/");
        // The paid round-trip test checks that this sign-in email appears on screen.
        System.setProperty("google.signin.email", "user@example.com");
        Class<?> relay = Class.forName("SmpRelayStandIn");
        System.setProperty("smp.relay.url", "http://127.0.0.1:" + relay.getMethod("start", int.class).invoke(null, 0));
        // Registers the relay's user and password and adds one camera named Garage for that user.
        // The restore test expects Garage as the second camera.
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
    public void unpay() throws Exception {
        // testPurchases is static, so it is cleared to stop one test's subscription from reaching
        // the next.
        BillingClient.testPurchases.clear();
        driveFiles().clear();
        LoginInToSecurityMonitorProTest.callsOnMainThread(ServiceGeneratorGSON.class, false);
        // Restores the default captured in LOCALE, because usedSpaceKeepsItsDecimalsInACommaLocale
        // switches the default to Locale.GERMANY.
        Locale.setDefault(LOCALE);
    }

    /**
     * Initialised when the class loads, before any test changes the default locale.
     */
    private static final Locale LOCALE = Locale.getDefault();

    private static Map<String, Object> driveFiles() throws Exception {
        // Reads the static files map of DriveStandIn, keyed by file id. The cast is unchecked.
        return (Map<String, Object>) Class.forName("DriveStandIn").getField("files").get(null);
    }

    // A file (or, with no parent, the app's backup folder) put on Drive before the user signs in
    private static void putOnDrive(String id, String parent, int minutesOld, int bytes) throws Exception {
        Class<?> type = Class.forName("DriveStandIn$DriveFile");
        Object file = type.getConstructor().newInstance();
        type.getField("id").set(file, id);
        // A null parent makes the app's backup folder, with the folder MIME type. Any other parent
        // makes a text file named after its id, listed under that parent.
        type.getField("name").set(file, parent == null ? "IP Camera Monitor" : "backup " + id);
        type.getField("mimeType").set(file, parent == null ? "application/vnd.google-apps.folder" : "text/plain");
        if (parent != null) ((List<String>) type.getField("parents").get(file)).add(parent);
        // Creation time is minutesOld minutes in the past, so a larger number means an older
        // backup. The modified time is set equal to it.
        type.getField("created").set(file, Instant.now().minusSeconds(60L * minutesOld));
        type.getField("modified").set(file, type.getField("created").get(file));
        // The content is that many zero bytes, so the byte count is what the used-space figure
        // adds up.
        type.getField("content").set(file, new byte[bytes]);
        driveFiles().put(id, file);
    }

    private static AppCompatActivity signedInPaidHost() throws Exception {
        // Sets both a billing test purchase and the premium preference before the screen opens.
        BillingClient.testPurchases.add(new Purchase("monthlynotrial", "token"));
        Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
        AppCompatActivity activity = host();
        activity.findViewById(R.id.btnConnectToGDrive).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Feeds the sign-in intent back to the activity as a RESULT_OK result, with the same
        // intent as the data.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
        // The available space reading 2.0 marks that sign-in finished and the Drive quota was
        // read.
        ScanForCamerasScreenTest.waitFor(() -> "2.0".equals(String.valueOf(((TextView) activity.findViewById(R.id.tvAvailableSpace)).getText())));
        return activity;
    }

    private static AppCompatActivity host() {
        // Opens the nav_backup drawer entry through MainScreenTest.drawer.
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
        SmpCamera camera = new SmpCamera(CameraType.ONVIF_CAMERA);
        camera.setCameraName("Front door");
        CameraRepository.addCamera(camera);
        Prefs.putBoolean("is_connect_to_smp1_shown", true); // logged into SMP: the backup carries the user name, not the password
        Prefs.putString("SMP_USERNAME", "alice");
        Prefs.putString("SMP_PASSWORD", "pw");
        LoginInToSecurityMonitorProTest.callsOnMainThread(ServiceGeneratorGSON.class, true);
        AppCompatActivity activity = signedInPaidHost();
        assertEquals("user@example.com", String.valueOf(((TextView) activity.findViewById(R.id.tvEmailAddress)).getText()));

        activity.findViewById(R.id.rlBackup).performClick();
        Map<String, Object> driveFiles = driveFiles();
        // Two files means the backup folder plus one backup. Waiting for rlBackup to be enabled
        // again marks that the upload finished.
        ScanForCamerasScreenTest.waitFor(() -> driveFiles.size() == 2 && activity.findViewById(R.id.rlBackup).isEnabled());
        Class<?> type = Class.forName("DriveStandIn$DriveFile");
        String backup = "";
        // Joins the content of every Drive file, so the checks do not depend on which file holds
        // the backup text.
        for (Object file : driveFiles.values()) backup += new String((byte[]) type.getField("content").get(file), StandardCharsets.UTF_8);
        assertTrue(backup.contains("smpId:"));
        assertFalse(backup.contains("smpPass:"));
        // Empties the camera list and the SMP user name, so only the restore can bring them back.
        Prefs.putString("shared_data_all_connected_cameras ", "");
        Prefs.putString("SMP_USERNAME", "");

        activity.findViewById(R.id.rlRestore).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser must list exactly the one backup just made.
        ScanForCamerasScreenTest.waitFor(() -> ((RecyclerView) chooser.findViewById(R.id.lVShowBackupFiles)).getChildCount() == 1);
        chooser.findViewById(R.id.tvRestoreBackup).performClick();
        ScanForCamerasScreenTest.waitFor(() -> CameraRepository.getCameras().size() == 1); // the backup's camera
        // Without the password the restore's SMP login fails, and its dialog asks the user for the password
        ScanForCamerasScreenTest.waitFor(() -> ShadowDialog.getLatestDialog() != chooser && ShadowDialog.getLatestDialog().isShowing());
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.findViewById(R.id.llPassword).isShown());
        ((TextView) password.findViewById(R.id.etPassword)).setText("pw");
        // Retries the SMP login with the password typed in. The relay's Garage camera should then
        // join the restored Front door camera.
        password.findViewById(R.id.tvTryAgain).performClick();
        ScanForCamerasScreenTest.waitFor(() -> CameraRepository.getCameras().size() == 2);
        assertEquals(2, CameraRepository.getCameras().size()); // then the relay's
        assertEquals("Front door", CameraRepository.getCameras().get(0).getCameraName());
        assertEquals("Garage", CameraRepository.getCameras().get(1).getCameraName());
    }

    @Test
    public void restoreListKeepsTheNewestFiveOfSixBackups() throws Exception {
        putOnDrive("folder", null, 0, 0);
        // Six backups, b1 to b6, are 1 to 6 minutes old, so b6 is the oldest.
        for (int i = 1; i <= 6; i++) putOnDrive("b" + i, "folder", i, 10);
        AppCompatActivity activity = signedInPaidHost();
        // The last-backup date shows once the existing backup folder has been found.
        ScanForCamerasScreenTest.waitFor(() -> activity.findViewById(R.id.tvLastBackupDate).isShown()); // the backup folder is found
        activity.findViewById(R.id.rlRestore).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.lVShowBackupFiles);
        ScanForCamerasScreenTest.waitFor(() -> list.getAdapter() != null);
        Map<String, Object> files = driveFiles();
        ScanForCamerasScreenTest.waitFor(() -> !files.containsKey("b6")); // the oldest
        // Six entries remain: the folder plus the five newest backups, b1 to b5.
        assertEquals(6, files.size());
    }

    @Test
    public void usedSpaceKeepsItsDecimalsInACommaLocale() throws Exception {
        // Under Locale.GERMANY, default number formatting uses a comma, which would turn the
        // expected 0.01 into 0,01.
        Locale.setDefault(Locale.GERMANY);
        putOnDrive("folder", null, 0, 0);
        putOnDrive("b1", "folder", 1, 6_000_000); // 0.0056 GB
        AppCompatActivity activity = signedInPaidHost();
        // 6,000,000 divided by 2^30 rounds to 0.01 at two decimals. The text is read straight
        // after signedInPaidHost, so used space must already be filled in by then.
        assertEquals("0.01", String.valueOf(((TextView) activity.findViewById(R.id.tvUsedSpace)).getText()));
    }
}
