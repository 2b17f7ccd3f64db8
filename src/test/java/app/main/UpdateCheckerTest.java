/*
 * One Robolectric test: after UpdateChecker.checkForUpdate runs on a plain activity and the main
 * looper idles, no display time has been recorded and the activity is not finishing.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {
    @Test
    public void noUpdateLeavesTheAppAsItIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateChecker().checkForUpdate(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The default passed to getLong is also 0, so the check passes whether displayedTime_ is
        // missing or stored as 0.
        assertEquals(0L, activity.getSharedPreferences("com.ip_camera_monitor", 0).getLong("displayedTime_", 0L));
        assertFalse(activity.isFinishing());
    }
}
