/*
 * Robolectric tests that CameraRepository keeps its camera list in a preference string and reads
 * its premium and SMP gates from preferences. The first test starts from an empty list, checks the
 * raw preference after the sample camera is added, then adds and replaces. The second checks the
 * gates before and after one subscription flag is set.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pixplicity.easyprefs.library.Prefs;
import com.veldalia.pojo.CameraType;
import com.veldalia.pojo.SmpCamera;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraRepositoryTest {
    @Test
    public void theCameraListLivesInThePreference() {
        assertTrue(CameraRepository.getCameras().isEmpty());
        CameraRepository.addSampleCamera();
        assertTrue(Prefs.getString("shared_data_all_connected_cameras ", "").contains("Sample Camera"));
        SmpCamera door = new SmpCamera(CameraType.ONVIF_CAMERA);
        door.setCameraName("Door");
        CameraRepository.addCamera(door);
        // The list goes from Sample, Door to Door, Door, so the size stays 2 and index 0 now holds
        // Door.
        CameraRepository.replaceCamera(0, door);
        List<SmpCamera> cameras = CameraRepository.getCameras();
        assertEquals(2, cameras.size());
        assertEquals("Door", cameras.get(0).getCameraName());
    }

    @Test
    public void theGatesReadWhatBillingStored() {
        assertFalse(CameraRepository.isPremium());
        assertFalse(CameraRepository.isSmpConnected());
        assertFalse(CameraRepository.canConnect());
        // Setting only the annual flag is enough for isSubscribed, isAdFree and getPremiumStatus
        // to report a paid user.
        Prefs.putBoolean("IS_PREMIUM_ANNUALLY_AVAILABLE", true);
        assertTrue(CameraRepository.isSubscribed());
        assertTrue(CameraRepository.isAdFree());
        assertEquals("true", CameraRepository.getPremiumStatus(null));
    }
}
