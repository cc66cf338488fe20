/*
 * Places scheduled calls and sets the alarms again after a reboot. On BOOT_COMPLETED it walks the
 * comma-separated id list stored under "allAlarms", loads each alarm's serialized object and
 * schedules it again through AlarmManager, either as a daily repeating alarm or as a one-shot. For
 * an alarm broadcast it loads the alarm by the id in the extras and copies its number, SIM index
 * and extension into fields. It then opens RingActivity for type 0 alarms or dials directly with
 * makeCall, which reads those fields. Repeating alarms fire every day but act only on the days
 * listed in their repeat days, and non-recurring alarms that dial are removed from storage
 * afterwards.
 */
package com.syrara.autodialer.receiver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syrara.autodialer.R;
import com.syrara.autodialer.dashboard.AddContactActivity;
import com.syrara.autodialer.dashboard.RingActivity;
import com.syrara.autodialer.model.AlarmObject;
import app.dialer.core.alarm.AlarmHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("ALL")
public class AlarmBroadcastReceiver extends BroadcastReceiver {


    /**
     * Saved in onReceive so that makeCall, which takes no arguments, can reach system services and
     * start the call.
     */
    public Context context;
    /**
     * phoneNumber, simType and extension are copied from the alarm object in onReceive and are the
     * only call inputs makeCall reads.
     */
    public String phoneNumber;
    public int simType;
    public String extension;
    /**
     * Read after an alarm that is not repeating fires: false means the alarm is deleted once it
     * has dialed.
     */
    public boolean recurring;

    /**
     * Must run after onReceive has set phoneNumber, simType and extension. On API 23+ the phone
     * account at index simType is passed to the call when there is one; else the call goes out on
     * the default account.
     */
    public void makeCall() {

        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.M) {
            if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                // Reading the call-capable accounts needs READ_PHONE_STATE; without it the method
                // returns and no call is placed.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();

                String cmdString = "tel:" + phoneNumber;

                Intent intent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extension follows a comma, the pause in a dial string, so the phone dials
                // the number, waits, then sends the extension: number 5551234 with extension 42
                // gives "tel:5551234,42".
                if (extension.equals("")) {
                    intent.setData(Uri.parse(cmdString));
                } else {
                    intent.setData(Uri.parse(cmdString + "," + extension));
                }
                // With two accounts, simType 1 picks the second; with one account, index 1 fails
                // the bounds check and the default account is used.
                if (apiLevel >= Build.VERSION_CODES.M && simType < phoneAccountHandleList.size()) {
                    intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(simType));
                }
                context.startActivity(intent);
            }

        } else {
            String cmdString = "tel:" + phoneNumber;

            Intent intent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extension.equals("")) {
                intent.setData(Uri.parse(cmdString));
            } else {
                intent.setData(Uri.parse(cmdString + "," + extension));
            }
            context.startActivity(intent);

        }
    }

    /**
     * Returns true if any alarm listed under "allAlarms" has the given id. It deserializes each
     * listed alarm in turn and stops at the first match; an empty or missing list gives false.
     */
    public boolean hasAlarmWithId(Context context, int alarmId) {
        String allAlarms = AlarmHelper.getString(context, "allAlarms");
        ArrayList<String> alarms = null;
        if (allAlarms != null && !allAlarms.isEmpty()) {
            // The pattern trims spaces around each comma, so "3, 7 ,12" becomes "3", "7" and "12".
            alarms = new ArrayList<>(Arrays.asList(allAlarms.split("\\s*,\\s*")));

            for (int i = 0; i < alarms.size(); i++) {
                // Blank entries, such as the one before a leading comma, are skipped rather than
                // used as storage keys.
                if (!alarms.get(i).equals("")) {
                    String alarmObjectJson = AlarmHelper.getString(context, alarms.get(i));
                    AlarmObject alarmObject = AlarmObject.deSerialize(alarmObjectJson);
                    if (alarmObject.getAlarmId() == alarmId) {
                        return true;//else return false later
                    }
                }
            }
        }
        return false;
    }

    /**
     * Schedules a wake-up broadcast back to this receiver at timeInMillis and then every day; the
     * extras mark it as repeating, so onReceive applies the repeat-day filter. The alarm id is
     * also the PendingIntent request code, so alarms with different ids stay apart in AlarmManager
     * instead of replacing one another.
     */
    @SuppressLint("WrongConstant")
    public void scheduleRepeatingAlarm(Context context, Integer alarmId, long timeInMillis) {
        Intent notificationIntent = new Intent(context, AlarmBroadcastReceiver.class);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while it is in the
        // stopped state.
        notificationIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        notificationIntent.putExtra("onetime", Boolean.FALSE);
        notificationIntent.putExtra("ring_alarm_id", alarmId);
        notificationIntent.putExtra("is_repeat_alarm", Boolean.TRUE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires once a day whatever the weekday, so the repeat-day check in onReceive,
        // not this schedule, picks the days that act.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, alarmId, notificationIntent, 0));
    }

    /**
     * One-shot counterpart: it uses the same receiver and request-code scheme, but set() fires
     * once and the extras mark the alarm as not repeating.
     */
    @SuppressLint("WrongConstant")
    public void scheduleOneTimeAlarm(Context context, Integer alarmId, long timeInMillis) {
        Intent notificationIntent = new Intent(context, AlarmBroadcastReceiver.class);
        notificationIntent.putExtra("onetime", Boolean.TRUE);
        notificationIntent.putExtra("ring_alarm_id", alarmId);
        notificationIntent.putExtra("is_repeat_alarm", Boolean.FALSE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, PendingIntent.getBroadcast(context, alarmId, notificationIntent, 0));
    }

    /**
     * Runs on each alarm and on boot. It holds a partial wake lock throughout, so the CPU stays
     * awake while alarms are scheduled again or a call is started, and releases the lock on each
     * exit path: the early return, the normal end and the catch.
     */
    @SuppressLint({"WrongConstant", "WakelockTimeout"})
    @Override
    public void onReceive(Context context, final Intent intent) {
        // Stored before anything else because makeCall uses this field, not the parameter.
        this.context = context;
        PowerManager.WakeLock wakeLock = null;

        try {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ALARM!!");
            wakeLock.acquire();

            if (Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(intent.getAction())) {//If the intent is BOOT_COMPLETED intent
                //Need to reschedule all the alarms in case of a reboot
                /**
                 * Alarms with repeat days are rescheduled as daily repeating alarms from their next run,
                 * all other alarms are set again once at their stored time.
                 */

                String allAlarms = AlarmHelper.getString(context, "allAlarms");
                // When no list was ever saved, nothing is scheduled again.
                if (allAlarms != null) {
                    List<String> alarms = Arrays.asList(allAlarms.split("\\s*,\\s*"));
                    for (int i = 0; i < alarms.size(); i++) {
                        // Each entry is both the storage key of that alarm's JSON and, once parsed
                        // below, its integer request code, so entries must be numeric; a parse
                        // failure jumps to the catch and ends the loop.
                        String alarmId = alarms.get(i);
                        String alarmObjectJson = AlarmHelper.getString(context, alarmId);
                        if (alarmObjectJson != null) {
                            AlarmObject alarmObject = AlarmObject.deSerialize(alarmObjectJson);
                            if (alarmObject != null) {
                                // Use the stored alarm time so the alarm keeps its previously scheduled time
                                Long timeInMillis = alarmObject.getAlarmTimeInMillis();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(timeInMillis);
                                String repeatDays = alarmObject.getRepeatDays();
                                if (repeatDays != null && !repeatDays.isEmpty()) {
                                    Calendar calendarToday = Calendar.getInstance();
                                    long timeInMillisForNextAlarm;
                                    // A stored time still ahead of now is kept as it is. Example:
                                    // stored 08:30 yesterday and now 10:00 takes the else branch,
                                    // which sets calendarToday to today at 08:30:00 and passes it
                                    // with the repeat days to nextRecurringDate for the next run.
                                    if (calendarToday.getTimeInMillis() < timeInMillis) {
                                        timeInMillisForNextAlarm = timeInMillis;
                                    } else {
                                        calendarToday.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                                        calendarToday.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                                        calendarToday.set(Calendar.SECOND, 0);
                                        //set calendar to second precedence
                                        AddContactActivity.nextRecurringDate(calendarToday, repeatDays);
                                        timeInMillisForNextAlarm = calendarToday.getTimeInMillis();
                                    }
                                    scheduleRepeatingAlarm(context, Integer.parseInt(alarmId), timeInMillisForNextAlarm);
                                } else {
                                    // The stored time is used even when it has passed, and
                                    // AlarmManager delivers an alarm with a past trigger time
                                    // right away.
                                    scheduleOneTimeAlarm(context, Integer.parseInt(alarmId), timeInMillis);
                                }
                            }
                        }
                    }
                }
            } else {//Normal AlarmIntent

                Bundle bundle = intent.getExtras();
                // Stays -1 when there are no extras, so the lookup uses the key "-1"; when the
                // bundle exists but lacks the extra, getInt returns 0.
                Integer intentAlarmId = -1;

                if (bundle != null) {
                    intentAlarmId = bundle.getInt("ring_alarm_id");
                }

                String alarmObjectJson = AlarmHelper.getString(context, String.valueOf(intentAlarmId));
                AlarmObject alarmObject = AlarmObject.deSerialize(alarmObjectJson);

                // A missing alarm shows an error toast and stops here. The wake lock is released
                // at this point because this return skips the release at the end.
                if (alarmObject == null) {//This shouldn't ideally happen
                    Toast.makeText(context, R.string.error_storing_alarm, Toast.LENGTH_LONG).show();
                    wakeLock.release();
                    return;
                }
                phoneNumber = alarmObject.getPhoneNumber();
                // The SIM index is stored as text and parsed; a non-numeric value throws into the
                // catch below.
                simType = Integer.parseInt(alarmObject.getSimType());
                extension = alarmObject.getExtension();
                recurring = alarmObject.isRecurring();

                boolean isRepeatAlarm = false;
                String repeatAlarmJson = null;
                AlarmObject repeatAlarmObject;

                bundle = intent.getExtras();
                if (bundle != null) {
                    isRepeatAlarm = bundle.getBoolean("is_repeat_alarm");
                }

                if (isRepeatAlarm) {
                    // The alarm is read again by the same id and deserialized a second time. Its
                    // repeat days drive the day check, while alarmObject still supplies the alarm
                    // type.
                    repeatAlarmJson = AlarmHelper.getString(context, String.valueOf(intentAlarmId));
                    if (repeatAlarmJson != null) {
                        repeatAlarmObject = AlarmObject.deSerialize(repeatAlarmJson);
                        if (repeatAlarmObject != null) {
                            // Maps the platform weekday to the three-letter names matched against
                            // the repeat days. contains is a substring test, so "Mon,Wed" acts on
                            // Monday and Wednesday and does nothing on Tuesday.
                            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                            String dayFromCalendar = null;
                            if (today == Calendar.MONDAY) {
                                dayFromCalendar = "Mon";
                            } else if (today == Calendar.TUESDAY) {
                                dayFromCalendar = "Tue";
                            } else if (today == Calendar.WEDNESDAY) {
                                dayFromCalendar = "Wed";
                            } else if (today == Calendar.THURSDAY) {
                                dayFromCalendar = "Thu";
                            } else if (today == Calendar.FRIDAY) {
                                dayFromCalendar = "Fri";
                            } else if (today == Calendar.SATURDAY) {
                                dayFromCalendar = "Sat";
                            } else if (today == Calendar.SUNDAY) {
                                dayFromCalendar = "Sun";
                            }
                            // On a listed day, type 0 opens RingActivity and any other type
                            // dials directly.
                            String repeatDays = repeatAlarmObject.getRepeatDays();
                            if (repeatDays != null && repeatDays.contains(dayFromCalendar)) {
                                if (alarmObject.getAlarmType() == 0) {
                                    if (intentAlarmId != null && intentAlarmId != -1) {
                                        Intent ringIntent = new Intent(context, RingActivity.class);
                                        ringIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ringIntent.putExtra("ring_alarm_id", intentAlarmId);
                                        ringIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        context.startActivity(ringIntent);
                                    } else {
                                        Toast.makeText(context, R.string.error_receiving_alarm, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    makeCall();
                                }
                            }
                        }
                    }
                } else {

                    // For an alarm that is not repeating, the type chooses the action as in the
                    // repeating branch, but with no day check.
                    if (alarmObject.getAlarmType() == 0) {
                        if (intentAlarmId != null && intentAlarmId != -1) {
                            // Only ids still listed under "allAlarms" ring, so a stored alarm
                            // dropped from that list is ignored without a message.
                            boolean isValidAlarm = hasAlarmWithId(context, intentAlarmId);
                            if (isValidAlarm) {
                                Intent ringIntent = new Intent(context, RingActivity.class);
                                ringIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ringIntent.putExtra("ring_alarm_id", intentAlarmId);
                                ringIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(ringIntent);
                            }
                        } else {
                            Toast.makeText(context, R.string.error_receiving_alarm, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        makeCall();
                    }

                    // Runs after calling, so a non-recurring alarm is removed from storage only
                    // once it has fired. The ring screen still reads its alarm, so it removes a
                    // non-recurring one itself.
                    if (!recurring && alarmObject.getAlarmType() != 0) {
                        AlarmHelper.removeAlarm(context, String.valueOf(intentAlarmId));
                    }
                }
            }
            wakeLock.release();
        } catch (Exception e) {
            // Any exception from the handling above lands here, and the toast shows the exception
            // text.
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm " + e, Toast.LENGTH_LONG).show();
            e.printStackTrace();
            // The lock is null if the failure came before newWakeLock returned, and isHeld
            // prevents releasing it a second time.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

        }
    }

}
