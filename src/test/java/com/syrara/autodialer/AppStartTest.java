/*
 * Starts the app the way a launcher does under Robolectric and checks what comes up. The
 * Application must be MyApplication with its accountProvider set, and the manifest's launcher
 * activity must be HomeActivity. That activity must have its views bound and show a default call
 * count of 3. A dark theme stored in the account provider must become the app-wide night mode once
 * HomeActivity starts.
 */
package com.syrara.autodialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AppCompatDelegate;

import com.syrara.autodialer.dashboard.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromManifestStartsHomeWithItsViewsBound() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.accountProvider);

        // Resolving the launcher intent through the package manager tests the manifest entry
        // itself, not just the class; get(0) throws if nothing matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.syrara.autodialer");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        assertEquals(HomeActivity.class.getName(), launcher.activityInfo.name);

        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        HomeActivity home = (HomeActivity) controller.get();
        assertNotNull(home.phoneNumber);
        assertNotNull(home.menuButton);
        assertEquals("3", home.numberOfCall.getText().toString());
        // Asserted only after setup, once HomeActivity has been created, started and resumed.
        assertTrue(MyApplication.accountProvider.getDeviceHeight() > 0);
        controller.destroy();
    }

    @Test
    public void startingHomeAppliesTheStoredDarkTheme() {
        MyApplication.accountProvider.setTheme(true);
        // Set to follow-system first, so the assertion can only pass if starting HomeActivity
        // switches the mode to YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup().destroy();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // Night mode is static, process-wide state, so it is reset in finally even when the
            // assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
