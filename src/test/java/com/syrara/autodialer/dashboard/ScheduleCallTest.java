/*
 * Checks AddContactActivity, the form that schedules a call. It covers the date and time pickers,
 * one-time or recurring mode, SIM and call-type choices, and the Done button. Done validates the
 * fields, stores an AlarmObject in AlarmHelper's preferences under its id and in the allAlarms
 * list, and sets an AlarmManager alarm. Each test opens the form with open, fills fields directly
 * or through click (which idles the main looper after each tap), then reads the stored record and
 * the shadow alarm manager. The recurring test fires the scheduled PendingIntent, and editing
 * tests reopen the form with the edit_data and alarm_id extras.
 */
package com.syrara.autodialer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import app.dialer.core.alarm.AlarmHelper;

import com.syrara.autodialer.R;
import com.syrara.autodialer.model.AlarmObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScheduleCallTest {

    private Application app;
    private ShadowAlarmManager alarms;
    private ActivityController<AddContactActivity> controller;
    private AddContactActivity form;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted by default; the first test revokes it to show that the form still works without
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(AddContactActivity.class, intent).setup();
        form = controller.get();
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens both pickers, as a user does, and picks the given moment. */
    private void pick(Calendar when) {
        // Each picker's callback is called directly with the chosen values after the click that
        // opens it, so no dialog needs operating.
        click(R.id.ll_date);
        // Calendar months start at 0; the first test shows that the form displays them from 1.
        form.datePicker.onDateSet(null, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        click(R.id.ll_time);
        form.timePicker.onTimeSet(null, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
    }

    private static Calendar inOneDay() {
        // Tomorrow at 9:30:00.000, so the moment is always in the future and compares exactly to
        // the millisecond.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }

    @Test
    public void doneStoresTheAlarmAndSetsItAtTheChosenTime() {
        // The form works without the phone-state permission too.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        open(new Intent(app, AddContactActivity.class));
        form.alarmName.setText("Dentist");
        form.phoneNumber.setText("5550001");
        Calendar when = inOneDay();
        pick(when);
        // Year, month plus one, then day, with no zero padding: January 5 shows month 1 and day 5.
        assertEquals(when.get(Calendar.YEAR) + "-" + (when.get(Calendar.MONTH) + 1) + "-" + when.get(Calendar.DAY_OF_MONTH),
                form.date.getText().toString());
        // The hour shows with no leading zero, as 9:30.
        assertEquals("9:30", form.time.getText().toString());
        // The alarm-call option and SIM 2 must be stored as alarm type 0 and SIM type "1".
        click(R.id.rl_alarm_call);
        click(R.id.rl_sim2);

        click(R.id.cv_done);

        // With one alarm stored, the id list is just that id, which must equal the id the form
        // chose.
        String id = AlarmHelper.getString(app, "allAlarms");
        assertEquals(String.valueOf(form.scheduledAlarmId), id);
        AlarmObject stored = AlarmObject.deSerialize(AlarmHelper.getString(app, id));
        assertEquals("Dentist", stored.getAlarmName());
        assertEquals("5550001", stored.getPhoneNumber());
        assertEquals(0, stored.getAlarmType());
        assertEquals("1", stored.getSimType());
        // The chosen minute, to the second.
        assertEquals(when.getTimeInMillis() / 1000, stored.getAlarmTimeInMillis() / 1000);
        // The alarm manager's trigger time must equal the stored time exactly.
        assertEquals(stored.getAlarmTimeInMillis(), alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(app.getString(R.string.alarm_set_success), ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Done returns to HomeActivity with CLEAR_TOP, which closes every activity above Home,
        // including the form.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        controller.destroy();
    }

    private CheckBox day(int index) {
        // The day checkboxes are the layout's children in order, index 0 for Mon through 6 for
        // Sun, matching the names array below.
        return (CheckBox) form.repeatDaysLayout.getChildAt(index);
    }

    @Test
    public void aRecurringCallStoresItsMinutesAndDaysAndRingsOnThemDaily() throws Exception {
        open(new Intent(app, AddContactActivity.class));
        form.alarmName.setText("Pills");
        form.phoneNumber.setText("5550001");
        click(R.id.ll_scheduler);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One-time is selected at first; choosing recurring must close the dialog and show the
        // recurring layout.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_one_time)).isChecked());
        dialog.findViewById(R.id.radio_recurring).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, form.multiPalTimeRecurringLayout.getVisibility());
        assertEquals("Recurring", form.recurringType.getText().toString());
        // Right, right, left must leave 2 on screen, stored as seekBarTime 2 and a repeat time of
        // 120000 ms, two minutes.
        click(R.id.iv_right);
        click(R.id.iv_right);
        click(R.id.iv_left);
        assertEquals("2", form.recurringText.getText().toString());
        // Today and the day after it, checked the later one first; no date is picked.
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        // The index comes from the US English short weekday name, so it does not depend on the
        // default locale.
        int today = Arrays.asList(names).indexOf(new SimpleDateFormat("EEE", Locale.US).format(new Date()));
        // Wraps Sunday at 6 round to Monday at 0.
        int next = (today + 1) % 7;
        // On a Sunday, next is Monday, and the expected string is Mon,Sun: stored days follow the
        // week, not the order of the clicks.
        day(next).performClick();
        day(today).performClick();
        click(R.id.ll_time);
        form.timePicker.onTimeSet(null, 9, 30);

        click(R.id.cv_done);

        int id = form.scheduledAlarmId;
        AlarmObject stored = AlarmObject.deSerialize(AlarmHelper.getString(app, String.valueOf(id)));
        assertTrue(stored.isRecurring());
        assertEquals(0, stored.getAlarmType());
        assertEquals(2, stored.getSeekBarTime());
        assertEquals(120_000L, stored.getRepeatAlarmTime());
        assertEquals(names[Math.min(today, next)] + "," + names[Math.max(today, next)], stored.getRepeatDays());
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        // A recurring alarm is set to repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();

        // Fired after the form is destroyed, the alarm's PendingIntent alone must start
        // RingActivity.
        daily.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Reopening for edit must check exactly the two stored days and no others.
        open(new Intent(app, AddContactActivity.class).putExtra("edit_data", true).putExtra("alarm_id", id));
        for (int i = 0; i < 7; i++) {
            assertEquals(i == today || i == next, day(i).isChecked());
        }
        controller.destroy();
    }

    /**
     * Each rejected Done must show its message and store nothing, so allAlarms stays null.
     */
    private void assertDoneSays(String message) {
        click(R.id.cv_done);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(AlarmHelper.getString(app, "allAlarms"));
    }

    @Test
    public void doneChecksNameTimePastTimeNumberAndExtensionInThatOrder() {
        open(new Intent(app, AddContactActivity.class));
        // Each step fixes only the last error reported, so the next message shows which check runs
        // after it.
        assertDoneSays(app.getString(R.string.error_alarm_name));

        form.alarmName.setText("Dentist");
        assertDoneSays(app.getString(R.string.error_time_not_set));

        // A day in the past: both pickers are set, but to a moment already gone.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        pick(past);
        assertDoneSays(app.getString(R.string.error_time_old));

        pick(inOneDay());
        assertDoneSays(app.getString(R.string.error_no_number_selected));

        form.phoneNumber.setText("5550001");
        // Extension switched on with its field empty; this message is literal text, not a string
        // resource.
        form.switchCompat.setChecked(true);
        assertDoneSays("Please enter extension...");
        // None of the rejected attempts scheduled an alarm.
        assertNull(alarms.getNextScheduledAlarm());
        controller.destroy();
    }

    @Test
    public void editingOverwritesTheRecordItOpened() {
        Calendar when = inOneDay();
        // Extension "7" must show the direct-call section on open and survive an edit that only
        // renames the alarm.
        AlarmObject alarm = new AlarmObject(42, "5550001", "Dentist", when.getTimeInMillis(), null, null, "7",
                "0", 1, false, 0L, 1);
        // Two preference keys: the record itself and the id list.
        AlarmHelper.preferences(app).edit().putString("42", alarm.serialize()).putString("allAlarms", "42").apply();

        open(new Intent(app, AddContactActivity.class).putExtra("edit_data", true).putExtra("alarm_id", 42));
        assertEquals("Dentist", form.alarmName.getText().toString());
        assertEquals("7", form.extensionText.getText().toString());
        assertEquals(View.VISIBLE, form.innerDirectCall.getVisibility());
        form.alarmName.setText("Doctor");

        click(R.id.cv_done);

        // Still the single id 42 and exactly two preference entries, so the edit overwrote the
        // record and did not add one.
        assertEquals("42", AlarmHelper.getString(app, "allAlarms"));
        AlarmObject stored = AlarmObject.deSerialize(AlarmHelper.getString(app, "42"));
        assertEquals(Integer.valueOf(42), stored.getAlarmId());
        assertEquals("Doctor", stored.getAlarmName());
        assertEquals("7", stored.getExtension());
        // A time the edit did not touch stays exact to the millisecond.
        assertEquals(when.getTimeInMillis(), stored.getAlarmTimeInMillis());
        assertEquals(2, AlarmHelper.preferences(app).getAll().size());
        controller.destroy();

        // A new date and a new time both take effect.
        open(new Intent(app, AddContactActivity.class).putExtra("edit_data", true).putExtra("alarm_id", 42));
        // One day later and at 10:00; the stored time must take both changes.
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 10);
        pick(when);
        click(R.id.cv_done);
        assertEquals(when.getTimeInMillis(), AlarmObject.deSerialize(AlarmHelper.getString(app, "42")).getAlarmTimeInMillis());
        controller.destroy();
    }
}
