/*
 * Robolectric tests of AdBannerController on a plain Activity under a bare Application. setUp
 * builds a fresh AdView, AdImageView and LinearLayout container for each test. One test checks
 * which view shows after showAds and where a tap on the image leads. The other checks that a
 * premium preference hides the container.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.example.commoncodelibrary.utils.AdImageView;
import com.google.android.gms.ads.AdView;
import com.pixplicity.easyprefs.library.Prefs;
import com.veldalia.activity.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBannerControllerTest {
    private Activity activity;
    private AdView adView;
    private AdImageView image;
    private LinearLayout container;

    @Before
    public void setUp() {
        // Prefs is built on the application's default shared preferences before any test reads or
        // writes through it. noBannerWhenPremium writes its flag through Prefs.
        new Prefs.Builder().setContext(RuntimeEnvironment.getApplication()).setUseDefaultSharedPreference(true).build();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new AdView(activity);
        image = new AdImageView(activity, null);
        container = new LinearLayout(activity);
    }

    @Test
    public void failedAdShowsTheHouseBannerWhoseTapOpensItsTarget() {
        new AdBannerController(adView, image, container, activity).showAds();
        // Idling the main looper runs the callbacks the controller posted, so the visibility
        // checks see the state after the ad attempt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Either an explicit UpgradeActivity intent or an intent whose data uses the market scheme
        // passes.
        assertTrue(next.getComponent() != null ? next.getComponent().getClassName().equals(UpgradeActivity.class.getName())
                : next.getData().getScheme().equals("market"));
    }

    @Test
    public void noBannerWhenPremium() {
        Prefs.putBoolean("IS_PREMIUM_MONTHLY_AVAILABLE", true);
        new AdBannerController(adView, image, container, activity).showAds();
        // No looper idle happens in this test, so the container must already be hidden when
        // showAds returns.
        assertEquals(View.GONE, container.getVisibility());
    }
}
