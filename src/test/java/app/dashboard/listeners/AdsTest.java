/*
 * Robolectric tests of the ad flow shared by the dashboard screens: banner fallback between the
 * AdMob and Facebook views, interstitials that hold navigation until closed, the click debounce,
 * the native ad in the exit dialog, and the exit and menu actions of HomeActivity. Each test
 * builds one activity through a helper or directly and stores its controller, and tearDown drains
 * the main looper before destroying it.
 */
package app.dashboard.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.syrara.autodialer.R;
import com.syrara.autodialer.dashboard.AboutActivity;
import com.syrara.autodialer.dashboard.HistoryActivity;
import com.syrara.autodialer.dashboard.HomeActivity;
import com.syrara.autodialer.dashboard.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Set by each test so tearDown can destroy whichever activity it built.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        // Granting all three up front keeps HomeActivity's onCreate from issuing a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        // Posted ad callbacks run before destroy, so none arrives at a destroyed activity.
        idle();
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity home() {
        // setup runs create, start, resume and visible, so onCreate's ad loading starts before the
        // test body.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        controller = home;
        return home.get();
    }

    @Test
    public void bannerShowsOnLoadAndFallsBackToFacebookOnFailure() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        controller = about;
        AboutActivity screen = about.get();
        // After setup the AdMob banner is the one shown; the custom and Facebook views stay
        // hidden.
        assertEquals(View.VISIBLE, screen.bannerAdView.getVisibility());
        assertEquals(View.GONE, screen.customAdsBanner.getVisibility());
        assertEquals(View.GONE, screen.facebookBannerView.getVisibility());

        // Hiding the banner first lets the later checks tell that the fallback, not setup, changed
        // visibility.
        screen.bannerAdView.setVisibility(View.GONE);
        screen.bannerAdView.getAdListener().onAdFailedToLoad(3);
        assertTrue(screen.facebookBannerView.getChildAt(0) instanceof com.facebook.ads.AdView);
        screen.facebookBannerView.setVisibility(View.GONE);
        idle();
        // The Facebook view becomes visible only once the looper runs the posted load result.
        assertEquals(View.VISIBLE, screen.facebookBannerView.getVisibility());
        assertEquals(View.GONE, screen.bannerAdView.getVisibility());

        new BannerFallbackListener(screen, screen.facebookBannerView, screen.bannerAdView, screen.customAdsBanner)
                .onError(null, new AdError(1001, "No fill"));
        assertEquals(View.GONE, screen.facebookBannerView.getVisibility());
        idle();
        assertEquals(View.VISIBLE, screen.bannerAdView.getVisibility());
    }

    @Test
    public void navigationWaitsForALoadedInterstitialToClose() {
        HomeActivity home = home();
        // Setup leaves an interstitial loaded, which is what makes navigation wait.
        assertTrue(home.interstitialLoaded);
        com.google.android.gms.ads.InterstitialAd shown = home.adMobInterstitial;
        home.findViewById(R.id.rl_history).performClick();
        // Nothing starts on the click itself; the activity opens only when idle lets the ad close.
        assertNull(shadowOf(home).peekNextStartedActivity());
        idle();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The next ad is loaded for the next click.
        assertNotSame(shown, home.adMobInterstitial);
        assertTrue(home.interstitialLoaded);
    }

    @Test
    public void withoutALoadedAdNavigationRunsAtOnceAndStateNoneOpensNothing() {
        HomeActivity home = home();
        // Forcing the unloaded path: showInterstitial navigates synchronously, and NONE names no
        // screen, so nothing starts.
        home.interstitialLoaded = false;
        home.state = AdHostActivity.AdState.NONE;
        home.showInterstitial();
        assertNull(shadowOf(home).getNextStartedActivity());

        home.state = AdHostActivity.AdState.SETTING_SCREEN;
        home.showInterstitial();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedAdMobInterstitialFallsBackToFacebookWhichNavigatesWhenDismissed() {
        HomeActivity home = home();
        // An AdMob load failure makes the activity load the Facebook interstitial instead.
        home.adMobInterstitial.getAdListener().onAdFailedToLoad(3);
        idle();
        assertTrue(home.facebookInterstitial.isAdLoaded());
        // With interstitialLoaded false the Facebook ad is the one shown, and its dismissal, run
        // on idle, starts the history screen.
        home.interstitialLoaded = false;
        home.state = AdHostActivity.AdState.HISTORY;
        home.showInterstitial();
        assertNull(shadowOf(home).peekNextStartedActivity());
        idle();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondClickWithinOneAndAHalfSecondsIsIgnored() {
        HomeActivity home = home();
        // The first click passes and opens a 1500 ms window: 1499 ms later a click is still
        // refused, and at 1500 ms it passes.
        assertTrue(home.debounceClick());
        assertFalse(home.debounceClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertFalse(home.debounceClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(home.debounceClick());
    }

    /**
     * Null icon, store, rating and advertiser are the optional parts whose views the native
     * listener must hide.
     */
    private static UnifiedNativeAd adWithoutOptionalParts() {
        return new UnifiedNativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public NativeAd.Image getIcon() { return null; }
            public String getStore() { return null; }
            public Double getStarRating() { return null; }
            public String getAdvertiser() { return null; }
        };
    }

    @Test
    public void nativeAdFillsTheExitDialogAndItsFailureAddsARectangle() {
        HomeActivity home = home();
        // Setup's test ad fills the container, with headline "Test Ad" and a visible icon.
        assertEquals(View.VISIBLE, home.nativeAdContainer.getVisibility());
        View ad = home.nativeAdContainer.getChildAt(0);
        assertEquals("Test Ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_icon).getVisibility());

        new NativeAdLoadedListener(home).onUnifiedNativeAdLoaded(adWithoutOptionalParts());
        // A second loaded ad replaces the first view rather than stacking beside it.
        assertEquals(1, home.nativeAdContainer.getChildCount());
        ad = home.nativeAdContainer.getChildAt(0);
        assertEquals("Install", ((Button) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        for (int id : new int[]{R.id.ad_icon, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.GONE, ad.findViewById(id).getVisibility());
        }

        // Native failure puts a Facebook banner into the dialog's rectangle container.
        new NativeFallbackListener(home).onAdFailedToLoad(3);
        assertTrue(home.dialogBannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void exitDialogNoKeepsTheAppAndYesClosesIt() {
        HomeActivity home = home();
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        // No only dismisses; the activity keeps running.
        home.exitDialog.findViewById(R.id.tv_no).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Yes dismisses the dialog and finishes the activity.
        home.exitDialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeMenuOpensSettingsAndExits() {
        HomeActivity home = home();
        home.findViewById(R.id.rl_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Settings opens only after the looper idles.
        menu.getMenu().performIdentifierAction(R.id.setting, 0);
        idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Exit finishes the activity at once, with no idle needed.
        menu.getMenu().performIdentifierAction(R.id.exit, 0);
        assertTrue(home.isFinishing());
    }
}
