/*
 * Tests for SettingsActivity under Robolectric, checked through the values stored in
 * MyApplication.accountProvider, AppCompat's default night mode and the intents the activity
 * starts. Each test calls open(), which builds and fully sets up a fresh activity and keeps its
 * controller for tearDown. The tests tap views through click(), which also drains the main looper
 * so that posted work, such as a dialog showing or dismissing, is done before the assertions run.
 */
package com.syrara.autodialer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by open(); every test here calls open(), so tearDown always finds a controller to
     * destroy.
     */
    private ActivityController<SettingsActivity> controller;

    private SettingsActivity open() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Destroying here ends the activity even when a test fails partway through.
        controller.destroy();
        // The default night mode is static, process-wide state, so a dark theme set by one test
        // would otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static void click(View view) {
        view.performClick();
        // Runs the tasks that the click posted to the main looper, so that dialogs and stored
        // values are already updated when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the visibility of a marker view inside the dialog; an id missing from the dialog's
     * layout gives a NullPointerException here, not a failed assertion.
     */
    private static int marker(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void positionDialogStoresEachChoiceAndMarksTheStoredOne() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity settings = open();
        click(settings.findViewById(R.id.ll_floating_type));
        // While the overlay switch is still off, tapping the position row creates no dialog.
        assertNull(settings.floatingTypeDialog);

        settings.switchCompat.setChecked(true);
        assertTrue(MyApplication.accountProvider.getFloatingViewEnable());
        // Each pair is a tappable row and the inner marker that shows it is selected; stored[i] is
        // the value that tapping choices[i][0] must save.
        int[][] choices = {{R.id.rl_top, R.id.rl_inner_top}, {R.id.rl_bottom, R.id.rl_inner_bottom}, {R.id.rl_center, R.id.rl_inner_center}};
        String[] stored = {"top", "bottom", "center"};
        for (int i = 0; i < choices.length; i++) {
            click(settings.findViewById(R.id.ll_floating_type));
            click(settings.floatingTypeDialog.findViewById(choices[i][0]));
            assertEquals(stored[i], MyApplication.accountProvider.getFloatingType());
            assertFalse(settings.floatingTypeDialog.isShowing());

            click(settings.findViewById(R.id.ll_floating_type));
            assertEquals(View.VISIBLE, marker(settings.floatingTypeDialog, choices[i][1]));
            // (i + 1) % 3 picks a different choice on each pass; for i = 2 (center), index 0 (top)
            // must be hidden while center is shown.
            assertEquals(View.GONE, marker(settings.floatingTypeDialog, choices[(i + 1) % 3][1]));
            // Cancel only closes the dialog, so the value saved on the previous step must still be
            // stored.
            click(settings.floatingTypeDialog.findViewById(R.id.rl_cancel));
            assertFalse(settings.floatingTypeDialog.isShowing());
            assertEquals(stored[i], MyApplication.accountProvider.getFloatingType());
        }
    }

    @Test
    public void themeDialogSetsTheStoredThemeAndNightMode() {
        SettingsActivity settings = open();
        click(settings.findViewById(R.id.ll_theme));
        // With nothing chosen yet, the dialog marks light as the current theme.
        assertEquals(View.VISIBLE, marker(settings.themeDialog, R.id.rl_inner_light));
        click(settings.themeDialog.findViewById(R.id.rl_dark));
        assertTrue(MyApplication.accountProvider.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(settings.themeDialog.isShowing());

        // Reads the activity from the controller again, in case the night-mode change replaced the
        // instance.
        settings = controller.get();
        click(settings.findViewById(R.id.ll_theme));
        assertEquals(View.VISIBLE, marker(settings.themeDialog, R.id.rl_inner_dark));
        click(settings.themeDialog.findViewById(R.id.rl_light));
        assertFalse(MyApplication.accountProvider.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void overlaySwitchWithoutPermissionAsksAndStoresTheChoiceOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity settings = open();
        settings.switchCompat.setChecked(true);
        // Turning on the switch without overlay permission starts the system permission screen for
        // a result, aimed at the app's own package.
        Intent ask = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:com.syrara.autodialer", ask.getDataString());
        assertFalse(MyApplication.accountProvider.getFloatingViewEnable());

        // Back from the permission screen: nothing is stored until the permission is granted.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(MyApplication.accountProvider.getFloatingViewEnable());
        ShadowSettings.setCanDrawOverlays(true);
        // Both returns carry RESULT_CANCELED. Only the permission state at return time decides
        // whether the choice is stored.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(MyApplication.accountProvider.getFloatingViewEnable());
    }

    @Test
    public void aboutOpensAboutAndShareSendsTheStoreLink() {
        SettingsActivity settings = open();
        shadowOf(Looper.getMainLooper()).idle();
        click(settings.findViewById(R.id.ll_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Moves the looper's clock ahead 1500 ms, so that any work delayed by up to that long runs
        // before share is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        click(settings.findViewById(R.id.ll_share));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The started intent is a chooser, and the ACTION_SEND intent it wraps sits in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.autodialer", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsItsVersionAndBackClosesIt() {
        // Opened only so that tearDown has a controller to destroy; the about screen has its own
        // controller, destroyed at the end of this test.
        open();
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        assertEquals("Version : 1.0.6", ((TextView) about.get().findViewById(R.id.tv_version_name)).getText().toString());
        click(about.get().findViewById(R.id.rl_back));
        assertTrue(about.get().isFinishing());
        about.destroy();
    }
}
