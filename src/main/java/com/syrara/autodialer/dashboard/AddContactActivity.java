/*
 * Lets the user create or edit a scheduled call through a form with a number, an optional
 * extension, a name, a date, a time, a SIM choice, a one-time or recurring mode, and repeat days.
 * onCreate binds the views and fills in defaults from the current date and time. In edit mode it
 * loads a serialized alarm by id and copies its values into the form and into this activity's
 * state fields. Changes to the extension switch, the seek bar and the day checkboxes go to
 * listener objects that are given this activity. A contact pick result fills the number field, and
 * nextRecurringDate moves a calendar forward to the nearest listed weekday.
 */
package com.syrara.autodialer.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;
import com.syrara.autodialer.model.AlarmObject;
import com.syrara.autodialer.provider.AccountProvider;
import com.syrara.autodialer.receiver.AlarmBroadcastReceiver;

import app.dashboard.listeners.AdHostActivity;
import app.dashboard.listeners.ExtensionToggleListener;
import app.dashboard.listeners.RecurringSeekListener;
import app.dashboard.listeners.RepeatDayListener;

import app.dialer.core.alarm.AlarmHelper;
import app.dialer.dashboard.pickers.DatePickerFragment;
import app.dialer.dashboard.pickers.TimePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddContactActivity extends AdHostActivity {

    /**
     * Recurring seek bar position. It is 1 for a new call, is replaced by the stored value when
     * editing, and is applied to the seek bar at the end of onCreate.
     */
    public int seekBarProgress = 1;
    /**
     * True when the first SIM is chosen. An edit sets it false for any stored SIM type other than
     * "0".
     */
    public boolean sim1Selected = true;

    @BindView(R.id.tv_title)
    public TextView titleText;

    @BindView(R.id.tv_time)
    public TextView time;

    @BindView(R.id.tv_date)
    public TextView date;

    @BindView(R.id.et_phone_number)
    public EditText phoneNumber;

    @BindView(R.id.switchCompat)
    public SwitchCompat switchCompat;

    @BindView(R.id.et_extension)
    public EditText extensionText;

    @BindView(R.id.av_banner)
    public AdView bannerAdView;

    @BindView(R.id.banner_container)
    public LinearLayout facebookBannerView;

    @BindView(R.id.custom_banner)
    public RelativeLayout customAdsBanner;

    @BindView(R.id.et_alarm_name)
    public EditText alarmName;

    @BindView(R.id.iv_sim1)
    public ImageView sim1Image;

    @BindView(R.id.iv_sim2)
    public ImageView sim2Image;

    @BindView(R.id.ll_extension_layout)
    public LinearLayout extensionLayout;

    @BindView(R.id.ll_recurring_layout)
    public LinearLayout multiPalTimeRecurringLayout;

    @BindView(R.id.ll_call_type)
    public LinearLayout oneTimeRecurringLayout;

    @BindView(R.id.tv_recurring_type)
    public TextView recurringType;

    @BindView(R.id.ll_sim_layout)
    public LinearLayout simLayout;

    @BindView(R.id.sb_recurring)
    public SeekBar recurringSeekBar;

    @BindView(R.id.tv_recurring_time)
    public TextView recurringText;

    @BindView(R.id.gl_repeat_days)
    public GridLayout repeatDaysLayout;

    @BindView(R.id.rl_inner_direct_call)
    public RelativeLayout innerDirectCall;
    @BindView(R.id.rl_inner_alarm_call)
    public RelativeLayout innerAlarmCall;

    /**
     * Set true once the edit branch of onCreate has run, whether or not a stored alarm was found.
     */
    public Boolean editMode = false;
    public Boolean dataChanged = false;
    /**
     * Id of the alarm being edited, or -1 when none was passed. Its decimal text is the key the
     * serialized alarm is read under.
     */
    public Integer scheduledAlarmId = -1;
    /**
     * 0 shows the alarm-call panel and any other value shows the direct-call panel. An edit takes
     * the stored type.
     */
    public int alarmType = 1;
    /**
     * Trigger time of the alarm being edited. It is set only when a stored alarm loads.
     */
    public long alarmTimeMillis;
    public String alarmTimeText;
    /**
     * Comma-separated day names from the stored alarm. It stays null for a new call, so no day
     * checkbox starts checked.
     */
    public String repeatDays;
    public AlarmBroadcastReceiver alarmReceiver;
    public AlarmHelper database;
    public AccountProvider settingsStore;
    public boolean recurring = false;
    public String selectedNumber;
    public DatePickerFragment datePicker;
    public TimePickerFragment timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contect);

        ButterKnife.bind(AddContactActivity.this);

        applyStatusBarColor();

        // Below Android M the SIM row is always hidden. From M on it is hidden only when exactly
        // one call-capable account is found.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            simLayout.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            // The accounts can be read only with READ_PHONE_STATE; without it both SIMs stay
            // offered and the rest of the form is set up as usual.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.content.pm.PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                final List<PhoneAccountHandle> callCapablePhoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                if (callCapablePhoneAccounts.size() == 1) {
                    simLayout.setVisibility(View.GONE);
                }
            }
        }

        alarmReceiver = new AlarmBroadcastReceiver();

        // Today's date, zero-padded as yyyy-MM-dd in the default locale. An edit overwrites it
        // below.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        date.setText(dateTime + "");
        Date now = Calendar.getInstance().getTime();
        int minutos = now.getMinutes();
        int horas = now.getHours();
        String AM_PM = "PM";
        // 24-hour to 12-hour: 0 becomes 12 AM, 12 stays PM, 13..23 become 1..11 PM. Minutes are
        // zero-padded, so 15:07 shows "3:07 PM".
        if (horas == 0) {
            AM_PM = "AM";
            horas = horas + 12;
        } else if (horas == 12) {
            AM_PM = "PM";
        } else if (horas > 12) {
            AM_PM = "PM";
            horas = horas - 12;
        } else {
            AM_PM = "AM";
        }
        time.setText("" + horas + ":" + (minutos < 10 ? "0" : "") + minutos + " " + AM_PM);

        switchCompat.setOnCheckedChangeListener(new ExtensionToggleListener(this));

        // Edit mode depends on the launching intent's "edit_data" flag, and the alarm to load
        // comes from its "alarm_id" extra.
        Boolean isFromEdit = getIntent().getBooleanExtra("edit_data", false);

        if (isFromEdit) {

            titleText.setText("Edit Normal Call");
            scheduledAlarmId = getIntent().getIntExtra("alarm_id", -1);
            // If the stored string is missing or fails to deserialize, the form keeps the new-call
            // defaults but still shows the edit title and enters edit mode.
            String alarmSerialize = AlarmHelper.getString(getApplicationContext(), String.valueOf(scheduledAlarmId));
            if (alarmSerialize != null) {
                AlarmObject alarmObject = AlarmObject.deSerialize(alarmSerialize);
                if (alarmObject != null) {
                    long alarmTimeMills = alarmObject.getAlarmTimeInMillis();
                    repeatDays = alarmObject.getRepeatDays();
                    alarmName.setText("" + alarmObject.getAlarmName());
                    phoneNumber.setText("" + alarmObject.getPhoneNumber());
                    extensionText.setText("" + alarmObject.getExtension());
                    boolean isRecurrenceEnable = alarmObject.isRecurring();
                    int seekBarTime = alarmObject.getSeekBarTime();
                    // A recurring alarm shows the multi-time row and hides the one-time row. Its
                    // stored seek value is kept and applied to the seek bar at the end of
                    // onCreate.
                    if (isRecurrenceEnable) {
                        multiPalTimeRecurringLayout.setVisibility(View.VISIBLE);
                        oneTimeRecurringLayout.setVisibility(View.GONE);
                        recurring = true;
                        alarmType = 0;
                        // Only recurring edits set this flag on the application-wide account
                        // provider. The one-time branch leaves it as it was.
                        MyApplication.accountProvider.setIsAlarmCall(true);
                        recurringType.setText("Recurring");
                        seekBarProgress = seekBarTime;
                    } else {
                        multiPalTimeRecurringLayout.setVisibility(View.GONE);
                        oneTimeRecurringLayout.setVisibility(View.VISIBLE);
                        recurring = false;
                        recurringType.setText("One time");
                    }

                    // A non-empty stored extension shows the extension row and turns the switch
                    // on. The switch listener is already attached, so this setChecked also reaches
                    // ExtensionToggleListener whenever the state changes.
                    if (!alarmObject.getExtension().equals("")) {
                        extensionLayout.setVisibility(View.VISIBLE);
                        switchCompat.setChecked(true);
                    } else {
                        extensionLayout.setVisibility(View.GONE);
                        switchCompat.setChecked(false);
                    }

                    // SIM type "0" marks the first SIM. Each branch shows only the matching check
                    // image.
                    if (alarmObject.getSimType().equals("0")) {
                        sim1Selected = true;
                        sim1Image.setVisibility(View.VISIBLE);
                        sim2Image.setVisibility(View.GONE);
                    } else {
                        sim1Selected = false;
                        sim1Image.setVisibility(View.GONE);
                        sim2Image.setVisibility(View.VISIBLE);
                    }

                    // The stored type replaces any value assigned above and chooses which inner
                    // panel is visible.
                    alarmType = alarmObject.getAlarmType();
                    if (alarmType == 0) {
                        showCallLayout(innerAlarmCall);
                    } else {
                        showCallLayout(innerDirectCall);
                    }


                    // The saved time is shown in 24-hour form with unpadded month and day and a
                    // zero-padded minute, unlike the 12-hour text used for a new call.
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(alarmTimeMills);
                    int hour = c.get(Calendar.HOUR_OF_DAY);

                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH) + 1;
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    date.setText(year + "-" + month + "-" + day);
                    time.setText(hour + ":" + (c.get(Calendar.MINUTE) < 10 ? "0" : "") + c.get(Calendar.MINUTE));
                    alarmTimeMillis = alarmTimeMills;

                }
            }
            editMode = true;
        } else {
            titleText.setText("Add Normal Call");
        }

        // An edit shows its stored days checked, found by name as the receiver finds today. The
        // listener is set after, so showing them leaves repeatDays as loaded.
        for (int i = 0; i < repeatDaysLayout.getChildCount(); i++) {
            CheckBox day = (CheckBox) repeatDaysLayout.getChildAt(i);
            day.setChecked(repeatDays != null && repeatDays.contains(day.getText()));
            day.setOnCheckedChangeListener(new RepeatDayListener(this));
        }

        recurringSeekBar.setMax(1440);
        recurringSeekBar.setOnSeekBarChangeListener(new RecurringSeekListener(this));

        loadBannerAd(facebookBannerView, bannerAdView, customAdsBanner);
        // This is applied last, after setMax and the listener are in place. Because setMax came
        // first, a stored value above the default maximum of 100 is not clamped, and the listener
        // receives the restored value.
        recurringSeekBar.setProgress(seekBarProgress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base activity's theme is applied again on every resume, not only at creation.
        applyTheme();

    }

    /**
     * Moves the given calendar forward by whole days to the next weekday named in alarmDays,
     * mutating the calendar and returning the same object. It returns the calendar unchanged when
     * alarmDays is null or empty, when the calendar's own weekday is listed and the calendar is
     * still in the future, or when its weekday cannot be named. Example: a Wednesday calendar with
     * "Mon, Fri" scores Mon as 2 + (7 - 4) = 5 and Fri as 6 - 4 = 2, so it moves two days to
     * Friday.
     */
    public static Calendar nextRecurringDate(Calendar calendar, String alarmDays) {
        if (alarmDays == null || alarmDays.isEmpty()) {
            return calendar;
        }

        // The list is split at commas, with any surrounding spaces dropped, so "Mon , Fri" gives
        // Mon and Fri. Each token must match a map key exactly, including case.
        List<String> alarmDayList = Arrays.asList(alarmDays.split("\\s*,\\s*")); //parse recurring days list
        int currentDayValue = calendar.get(Calendar.DAY_OF_WEEK); //get current day of the week

        final Map<String, Integer> daysMap = new HashMap<String, Integer>();
        //Form a map of the week days
        daysMap.put("Mon", 2);
        daysMap.put("Tue", 3);
        daysMap.put("Wed", 4);
        daysMap.put("Thu", 5);
        daysMap.put("Fri", 6);
        daysMap.put("Sat", 7);
        daysMap.put("Sun", 1);

        //Get current day value based on current day of the week
        String currentDay = null;
        if (currentDayValue == 2) {
            currentDay = "Mon";
        } else if (currentDayValue == 3) {
            currentDay = "Tue";
        } else if (currentDayValue == 4) {
            currentDay = "Wed";
        } else if (currentDayValue == 5) {
            currentDay = "Thu";
        } else if (currentDayValue == 6) {
            currentDay = "Fri";
        } else if (currentDayValue == 7) {
            currentDay = "Sat";
        } else if (currentDayValue == 1) {
            currentDay = "Sun";
        }

        // The weekday is taken from the passed calendar, but the time test compares against the
        // present moment.
        if (currentDay != null && alarmDayList.contains(currentDay) && Calendar.getInstance().before(calendar)) {
            //If current time is before the current alarm time, then current day would be the next alarm's date
            return calendar;
        }

        if (currentDay == null) {
            return calendar;
        }

        int currentDayInt = daysMap.get(currentDay);
        // min starts at a full week. A listed day equal to the calendar's own weekday takes the
        // else branch and gives exactly 7, which is the same weekday one week later.
        int min = 7;

        for (int i = 0; i < alarmDayList.size(); i++) {
            int nextDay = daysMap.get(alarmDayList.get(i));
            if (currentDayInt < nextDay) {
                if (min > nextDay - currentDayInt) {
                    min = nextDay - currentDayInt;
                }
            } else {
                if (min > nextDay + (7 - currentDayInt)) {
                    min = nextDay + (7 - currentDayInt);
                }
            }
        }

        //Set the calendar time to the next closest day in the week
        calendar.setTimeInMillis(calendar.getTimeInMillis() + min * 24 * 60 * 60 * 1000);
        return calendar;


    }

    /**
     * Hides both inner panels and then shows the one passed in, so when it is one of those two, it
     * is the only one visible.
     */
    public void showCallLayout(RelativeLayout show) {
        innerAlarmCall.setVisibility(View.GONE);
        innerDirectCall.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "onActivityResult()");

        // Only request code 100 with an OK result is handled. loadInBackground runs the query
        // synchronously on the calling thread.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            Uri contactData = data.getData();
            CursorLoader cursorLoader = new CursorLoader(this,
                    contactData, null, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();

            // The first row's id, name, number and photo URI are only logged. The phone field gets
            // its value from the read below.
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Log.i("TAG", "Contacts ID: " + contactId);

                String contactDisplayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Log.i("TAG", "Contacts Name: " + contactDisplayName);

                String contactPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                Log.i("TAG", "Contacts Phone Number: " + contactPhoneNumber);

                String contactPhotoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                Log.i("TAG", "Contacts Photo Uri: " + contactPhotoUri);
            }

            // The number column is read from the cursor's current row and written into the phone
            // field after the cursor is closed.
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
            phoneNumber.setText(number);
        }
    }

}
