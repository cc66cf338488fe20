/*
 * Drives the dialing flow with Robolectric. HomeActivity gathers a number, call count, interval,
 * SIM and extension, then starts CallDialerActivity, whose countdown fires an ACTION_CALL intent.
 * Phone-state broadcasts then count finished calls and start either the next countdown or the
 * FloatingViewService overlay, whose own countdown, call and cut buttons are checked too. Settings
 * pass between these parts through the static MyApplication.accountProvider, which the tests set
 * and read directly. setUp grants the phone and contacts permissions and registers two
 * call-capable accounts, so the chosen SIM can be checked against the handle on the call intent.
 */
package com.syrara.autodialer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;
import com.syrara.autodialer.service.FloatingViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeDialingTest {

    private Application app;
    private ShadowApplication shadowApp;
    /**
     * Handles of the two registered accounts; tests compare the call intent's phone-account extra
     * against them to tell which SIM was used.
     */
    private PhoneAccountHandle sim1, sim2;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS);
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        sim1 = register(telecom, "sim1");
        sim2 = register(telecom, "sim2");
    }

    private PhoneAccountHandle register(TelecomManager telecom, String id) {
        // Both accounts share one component and differ only by id, which also serves as the label.
        PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(app, "Sim"), id);
        telecom.registerPhoneAccount(PhoneAccount.builder(handle, id)
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        return handle;
    }

    private static void click(View view) {
        // Idling after the click runs whatever the click posted to the main looper before the test
        // reads the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startDialsTheNumberWithExtensionOnTheChosenSimAfterTheCountdown() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.phoneNumber.setText("5551234");
        // Right and then left must cancel out, leaving the default count of 3.
        click(home.findViewById(R.id.right_call));
        click(home.findViewById(R.id.left_call));
        assertEquals("3", home.numberOfCall.getText().toString());
        // Progress 3 and then one left click must show 2 as the interval.
        home.intervalCallSeekBar.setProgress(3);
        click(home.findViewById(R.id.left_interval));
        assertEquals("2", home.intervalText.getText().toString());
        click(home.findViewById(R.id.rl_sim2));
        // Turning the switch on must reveal the extension field before it is filled.
        home.switchCompat.setChecked(true);
        assertEquals(View.VISIBLE, home.extensionLayout.getVisibility());
        home.extensionText.setText("22");
        // A nonzero increment set beforehand shows that Start resets it to 0 while saving the call
        // count of 3.
        MyApplication.accountProvider.countIncrement(5);

        click(home.findViewById(R.id.cv_start));

        assertEquals(3, MyApplication.accountProvider.getCallCount());
        assertEquals(0, MyApplication.accountProvider.getCountIncrement());
        Intent countdown = shadowApp.getNextStartedActivity();
        assertEquals(CallDialerActivity.class.getName(), countdown.getComponent().getClassName());

        // The captured intent is replayed into a real CallDialerActivity, because Robolectric only
        // records started activities and does not launch them.
        CallDialerActivity dialer = Robolectric.buildActivity(CallDialerActivity.class, countdown).setup().get();
        assertEquals("5551234", dialer.userNumber.getText().toString());
        assertEquals("Remain Call :3", dialer.callCount.getText().toString());
        // At 1.1 s the timer already reads 0, yet no call has started; the call intent appears
        // only after one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("0", dialer.timerText.getText().toString());
        assertNull(shadowApp.peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent call = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The extension follows a comma, the dial pause character, so 5551234 with 22 becomes
        // tel:5551234,22.
        assertEquals("tel:5551234,22", call.getDataString());
        // SIM 2 was chosen, so the second registered account must be attached.
        assertEquals(sim2, call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
        assertTrue(dialer.isFinishing());

        // A countdown screen closed before its end places no call.
        Robolectric.buildActivity(CallDialerActivity.class, countdown).setup().destroy();
        // Five seconds is well past the countdown seen above, so a timer left running by the
        // destroyed screen would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowApp.getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void startWithAnEmptyNumberOnlyShowsAToast() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // A number stored before the click must survive, so an empty entry must not overwrite it.
        MyApplication.accountProvider.setPhoneNumber("777");
        // Spaces alone still count as no number, as the toast below requires.
        controller.get().phoneNumber.setText("  ");

        click(controller.get().findViewById(R.id.cv_start));

        assertEquals(app.getString(R.string.error_no_number_selected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals("777", MyApplication.accountProvider.getPhoneNumber());
        controller.destroy();
    }

    /** The phone's contacts, as the picker's result is read: one row with a number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"+1 555 0100"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactFillsTheNumber() {
        // Registered under the contacts authority, so the activity's query for the picked URI
        // reaches the stub above and not a real provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home.findViewById(R.id.ll_get_number));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The row id 7 in the result URI has no effect, because the stub ignores the URI.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        assertEquals("+1 555 0100", home.phoneNumber.getText().toString());
        controller.destroy();
    }

    private void endCall() {
        // Off-hook and then idle, each followed by an idle of the looper, stands for a call that
        // connected and ended; an idle state alone counts nothing, as the last check shows.
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anEndedCallStartsTheNextCountdownWhileCallsRemain() {
        // With 3 calls and an increment of 0, each ended call raises the increment by one; the
        // first, to 1, starts a new countdown screen.
        MyApplication.accountProvider.setCallCount(3);
        MyApplication.accountProvider.countIncrement(0);

        endCall();
        assertEquals(1, MyApplication.accountProvider.getCountIncrement());
        assertEquals(CallDialerActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        // With the overlay enabled, the second ended call starts FloatingViewService instead of
        // the activity.
        MyApplication.accountProvider.setFloatingViewEnable(true);
        endCall();
        assertEquals(2, MyApplication.accountProvider.getCountIncrement());
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals(FloatingViewService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // The third ended call brings the increment to the count of 3, so neither a screen nor the
        // service starts.
        endCall();
        assertEquals(3, MyApplication.accountProvider.getCountIncrement());
        assertNull(shadowApp.getNextStartedActivity());
        assertNull(shadowApp.getNextStartedService());

        // An idle phone that never went off-hook is no ended call.
        MyApplication.accountProvider.setCallCount(5);
        // Even with calls remaining, 5 against 3, this lone idle state leaves the increment
        // unchanged.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, MyApplication.accountProvider.getCountIncrement());
    }

    @Test
    public void overlayCountsDownAndItsCallAndCutButtonsWork() {
        // Settings the service reads on start: number 888 with no extension, SIM index 0, 4 calls
        // with increment 1 (shown as 3 remaining), interval 5, device height 1000 and overlay at
        // the top.
        MyApplication.accountProvider.setPhoneNumber("888");
        MyApplication.accountProvider.setExtension("");
        MyApplication.accountProvider.setSimType(0);
        MyApplication.accountProvider.setCallCount(4);
        MyApplication.accountProvider.countIncrement(1);
        MyApplication.accountProvider.setTimeoutInterval(5);
        MyApplication.accountProvider.setDeviceHeight(1000);
        MyApplication.accountProvider.setFloatingType("top");

        ServiceController<FloatingViewService> controller = Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 1);
        FloatingViewService service = controller.get();
        assertEquals("Remain Call :3", service.remainCallText.getText().toString());
        // With device height 1000 and type top, y is -500, half the height upward.
        assertEquals(-500, service.layoutParams.y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 s the timer, started from an interval of 5, already shows 3.
        assertEquals("3", service.timeText.getText().toString());

        // Calling early dials at once, on the first account for SIM index 0.
        service.callButton.performClick();
        Intent call = shadowApp.getNextStartedActivity();
        assertEquals("tel:888", call.getDataString());
        assertEquals(sim1, call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
        // The cancelled countdown dials no second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowApp.getNextStartedActivity());

        // Cut zeroes both the count and the increment and hides the overlay root, which is a
        // static field on the service.
        service.cutButton.performClick();
        assertEquals(0, MyApplication.accountProvider.getCallCount());
        assertEquals(0, MyApplication.accountProvider.getCountIncrement());
        assertEquals(View.GONE, FloatingViewService.rootLayout.getVisibility());

        // A start while a countdown runs replaces it, so one call goes out: with no call-capable
        // account, on the default one.
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        // With both accounts unregistered, the call is checked only by its data string.
        telecom.unregisterPhoneAccount(sim1);
        telecom.unregisterPhoneAccount(sim2);
        // Two starts in a row; ten seconds later there must be exactly one call intent, so the
        // second start replaced the first countdown.
        controller.startCommand(0, 2).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("tel:888", shadowApp.getNextStartedActivity().getDataString());
        assertNull(shadowApp.getNextStartedActivity());

        // Stopping the service ends its countdown and takes the overlay off the screen.
        controller.startCommand(0, 4).destroy();
        // Ten seconds covers the full interval of 5, so a countdown that survived would have
        // dialed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowApp.getNextStartedActivity());
        // After destroy the floating view must be detached from the window, not merely hidden as
        // after cut.
        assertFalse(service.floatingView.isAttachedToWindow());
    }
}
