/*
 * Tests the way a stored alarm reaches the user. An alarm is saved in AlarmHelper preferences,
 * with its record under its id and the id appended to the comma list "allAlarms".
 * AlarmBroadcastReceiver then sets it in AlarmManager, and firing it either opens RingActivity
 * (type 0) or dials at once with ACTION_CALL (type 1). setUp grants the phone permissions,
 * registers two enabled call-capable accounts and gives ShadowMediaPlayer a clip for the default
 * alarm sound so the ring screen's player can start. The tests also cover weekday filtering for
 * repeating alarms, wake-lock release, rescheduling on boot and the ring screen's buttons.
 */
package com.syrara.autodialer.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import app.dialer.core.alarm.AlarmHelper;

import com.syrara.autodialer.R;
import com.syrara.autodialer.dashboard.RingActivity;
import com.syrara.autodialer.model.AlarmObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AlarmDeliveryTest {

    private Application app;
    private ShadowApplication shadowApp;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Granted up front, so the phone and telecom calls made on the delivery path run with
        // these permissions held.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        // Each account has CAPABILITY_CALL_PROVIDER and is enabled, so both appear among the
        // call-capable accounts until dropAccounts removes them.
        for (String id : new String[]{"sim1", "sim2"}) {
            telecom.registerPhoneAccount(PhoneAccount.builder(new PhoneAccountHandle(new ComponentName(app, "Sim"), id), id)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // MediaInfo(1000, 0) describes a clip 1000 ms long that prepares with no delay.
        // Robolectric's player rejects a data source it has not been told about.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores an alarm as the scheduling form does: its record under its id, the id in allAlarms. */
    private void store(AlarmObject alarm) {
        // Appends without checking for duplicates: storing 41, then 42, then 41 again gives
        // "41,42,41", while the record under "41" is overwritten.
        String all = AlarmHelper.getString(app, "allAlarms");
        AlarmHelper.preferences(app).edit().putString(String.valueOf(alarm.getAlarmId()), alarm.serialize())
                .putString("allAlarms", all == null ? String.valueOf(alarm.getAlarmId()) : all + "," + alarm.getAlarmId()).apply();
    }

    private static AlarmObject alarm(int id, int type, boolean recurring, String repeatDays) {
        // The alarm is due one hour ahead. The 60_000L argument matches the one-minute re-ring
        // checked in ringScreenCallsCutsAndStopsARecurringAlarm.
        return new AlarmObject(id, "5550001", "Dentist", System.currentTimeMillis() + 3_600_000L, null, repeatDays,
                "", "0", type, recurring, 60_000L, 1);
    }

    /** Leaves the phone with no call-capable account. */
    private void dropAccounts() {
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        for (PhoneAccountHandle account : telecom.getCallCapablePhoneAccounts()) {
            telecom.unregisterPhoneAccount(account);
        }
    }

    /** Fires the alarm that AlarmManager holds, as the system does when its time comes. */
    private void fireNextAlarm() throws Exception {
        // Sends the alarm's PendingIntent directly, so its trigger time need not be reached.
        // Idling then lets the receiver run.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmCallOpensTheRingScreenAndAFiredOneTimeAlarmIsRemoved() throws Exception {
        store(alarm(11, 0, false, null));
        // Scheduled 1 s ahead, but fireNextAlarm delivers it at once.
        new AlarmBroadcastReceiver().scheduleOneTimeAlarm(app, 11, System.currentTimeMillis() + 1000);

        fireNextAlarm();

        Intent ring = shadowApp.getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), ring.getComponent().getClassName());
        ActivityController<RingActivity> controller = Robolectric.buildActivity(RingActivity.class, ring).setup();
        assertEquals("Dentist", controller.get().userName.getText().toString());
        // After a one-time alarm fires, both its record and the id list are gone, since it was the
        // only alarm stored.
        assertNull(AlarmHelper.getString(app, "11"));
        assertNull(AlarmHelper.getString(app, "allAlarms"));

        // Turning the phone keeps this screen ringing its alarm; back ends the ringing.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        RingActivity screen = controller.get();
        assertEquals("Dentist", screen.userName.getText().toString());
        assertTrue(screen.player.isPlaying());
        screen.onBackPressed();
        controller.pause().stop().destroy();
        // END means the player was released once the screen went through pause, stop and destroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.player).getState());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void directCallDialsAtOnce() throws Exception {
        store(alarm(12, 1, false, null));
        new AlarmBroadcastReceiver().scheduleOneTimeAlarm(app, 12, System.currentTimeMillis() + 1000);

        fireNextAlarm();

        // A type 1 alarm skips the ring screen, and the first started activity is the call itself.
        Intent call = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550001", call.getDataString());
        assertNull(AlarmHelper.getString(app, "12"));
    }

    @Test
    public void everyDeliveryReleasesItsWakeLock() {
        AlarmBroadcastReceiver receiver = new AlarmBroadcastReceiver();
        // Id 99 was never stored, yet the wake lock taken for the delivery must still be released.
        receiver.onReceive(app, new Intent(app, AlarmBroadcastReceiver.class).putExtra("ring_alarm_id", 99));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // A record with unusual values (time 0, "x" where alarm() passes "0", a zero delay) must
        // also end with the wake lock released.
        store(new AlarmObject(13, "5550001", "Dentist", 0L, null, null, "", "x", 1, false, 0L, 1));
        receiver.onReceive(app, new Intent(app, AlarmBroadcastReceiver.class).putExtra("ring_alarm_id", 13));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // With no call-capable account the call goes out on the default one.
        dropAccounts();
        store(alarm(14, 1, false, null));
        receiver.onReceive(app, new Intent(app, AlarmBroadcastReceiver.class).putExtra("ring_alarm_id", 14));
        assertEquals("tel:5550001", shadowApp.getNextStartedActivity().getDataString());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRepeatingAlarmCallRingsOnlyOnItsListedWeekdays() {
        String today = new SimpleDateFormat("EEE", Locale.US).format(new Date());
        // For example, on a Wednesday this gives "Mon,Tue,Thu,Fri,Sat,Sun". On Monday or Sunday a
        // leading or trailing comma is left, and it still never names today.
        String otherDays = "Mon,Tue,Wed,Thu,Fri,Sat,Sun".replace(today, "").replace(",,", ",");
        Intent daily = new Intent(app, AlarmBroadcastReceiver.class).putExtra("ring_alarm_id", 41)
                .putExtra("is_repeat_alarm", true);
        store(alarm(41, 0, true, otherDays));
        new AlarmBroadcastReceiver().onReceive(app, daily);
        // Today is not listed, so the repeating alarm starts nothing.
        assertNull(shadowApp.getNextStartedActivity());
        // A repeating direct call keeps to its days as well.
        store(alarm(42, 1, true, otherDays));
        new AlarmBroadcastReceiver().onReceive(app, new Intent(daily).putExtra("ring_alarm_id", 42));
        assertNull(shadowApp.getNextStartedActivity());

        // Overwrites record 41 so that it lists only today. The same intent now opens the ring
        // screen, and a repeating alarm's record is kept after it rings.
        store(alarm(41, 0, true, today));
        new AlarmBroadcastReceiver().onReceive(app, daily);
        assertEquals(RingActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AlarmHelper.getString(app, "41"));
    }

    @Test
    public void bootSetsEveryStoredAlarmAgain() {
        AlarmObject once = alarm(21, 1, false, null);
        store(once);
        store(alarm(22, 0, true, "Mon,Tue,Wed,Thu,Fri,Sat,Sun"));

        // The boot broadcast goes to the receivers registered for it; idling delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        long oneTime = -1;
        long daily = -1;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // The repeating alarm is told apart by its one-day interval, and every other alarm
            // counts as the one-time one.
            if (alarm.interval == AlarmManager.INTERVAL_DAY) {
                daily = alarm.triggerAtTime;
            } else {
                oneTime = alarm.triggerAtTime;
            }
        }
        assertEquals(once.getAlarmTimeInMillis(), oneTime);
        // Only a positive start time is checked for the daily alarm, since its first time depends
        // on the current day and time.
        assertTrue(daily > 0);
    }

    @Test
    public void ringScreenCallsCutsAndStopsARecurringAlarm() {
        store(alarm(31, 0, true, null));
        // No call-capable account: the ring screen's call goes out on the default one.
        dropAccounts();
        Intent ring = new Intent(app, RingActivity.class).putExtra("ring_alarm_id", 31);

        // Bounds the re-ring time: it must fall between before + 60 s and now + 60 s. For example,
        // before = 1000 and setup ending at 1500 allow 61000 to 61500.
        long before = System.currentTimeMillis();
        ActivityController<RingActivity> first = Robolectric.buildActivity(RingActivity.class, ring).setup();
        RingActivity screen = first.get();
        assertEquals(View.VISIBLE, screen.recurringCard.getVisibility());
        assertTrue(screen.player.isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The label is the "call" string, one space, then the number.
        assertEquals(app.getString(R.string.call) + " 5550001", screen.userNumber.getText().toString());
        long next = alarms.getNextScheduledAlarm().triggerAtTime;
        assertTrue(next >= before + 60_000L && next <= System.currentTimeMillis() + 60_000L);

        // The call button dials on the default account, since no call-capable account remains. It
        // also closes the screen and stops the vibration.
        screen.findViewById(R.id.iv_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:5550001", shadowApp.getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        first.destroy();

        ActivityController<RingActivity> second = Robolectric.buildActivity(RingActivity.class, ring).setup();
        // Cut only closes the screen: no call starts, and the recurring alarm's record stays.
        second.get().findViewById(R.id.iv_cut_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.get().isFinishing());
        assertNull(shadowApp.getNextStartedActivity());
        assertNotNull(AlarmHelper.getString(app, "31"));
        second.destroy();

        // A sound that can't be played still leaves the vibration.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new IOException("no sound"));
        ActivityController<RingActivity> third = Robolectric.buildActivity(RingActivity.class, ring).setup();
        assertNull(third.get().player);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Tapping the recurring card closes the screen and deletes the alarm's record.
        third.get().findViewById(R.id.cv_recurring).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(third.get().isFinishing());
        assertNull(AlarmHelper.getString(app, "31"));
        third.destroy();
    }
}
