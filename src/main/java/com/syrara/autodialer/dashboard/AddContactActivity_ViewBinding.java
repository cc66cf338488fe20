/*
 * Binds the add/edit alarm screen's views into AddContactActivity fields and wires each clickable
 * view to a handler that works on that activity's state. The constructor looks up every required
 * view in the inflated layout, keeps each clickable one in its own field and attaches a debouncing
 * click listener to it. unbind reverses all of this and may run only once. The largest handler is
 * Done. It validates the name, time, date or repeat days, phone number and extension, then builds
 * the alarm time and schedules it through the activity's alarm receiver. It then writes the
 * serialized alarm and its id to shared preferences and returns to HomeActivity. The pickers, SIM
 * flag, alarm type and seek bar progress set by the other handlers are the inputs Done reads.
 */
package com.syrara.autodialer.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;
import com.syrara.autodialer.model.AlarmObject;

import app.dashboard.listeners.DialogDismissListener;
import app.dashboard.listeners.OneTimeRecurringListener;
import app.dashboard.listeners.RecurringClickListener;

import app.dialer.dashboard.pickers.DatePickerFragment;
import app.dialer.dashboard.pickers.TimePickerFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AddContactActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, and a second unbind then
   * throws.
   */
  public AddContactActivity target;

  /**
   * Each view field from here down keeps one clickable view so that unbind can remove its
   * listener; the handlers themselves never read these fields.
   */
  public View viewCustomBanner;

  public View viewDate;

  public View viewTime;

  public View viewSim1;

  public View viewSim2;

  public View viewGetNumber;

  public View viewDone;

  public View viewBack;

  public View viewDirectCall;

  public View viewAlarmCall;

  public View viewCancel;

  public View viewLeft;

  public View viewRight;

  public View viewScheduler;

  /**
   * Every lookup requires the id to be present in source; if a view is missing or has another
   * class, ButterKnife throws an exception that quotes the description string, such as "field
   * 'phoneNumber'", so the layout and these fields must change together.
   */
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.sim1Image = Utils.findRequiredViewAsType(source, R.id.iv_sim1, "field 'sim1Image'", ImageView.class);
    target.sim2Image = Utils.findRequiredViewAsType(source, R.id.iv_sim2, "field 'sim2Image'", ImageView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", EditText.class);
    target.extensionLayout = Utils.findRequiredViewAsType(source, R.id.ll_extension_layout, "field 'extensionLayout'", LinearLayout.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.extensionText = Utils.findRequiredViewAsType(source, R.id.et_extension, "field 'extensionText'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
    target.facebookBannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'facebookBannerView'", LinearLayout.class);
    target.alarmName = Utils.findRequiredViewAsType(source, R.id.et_alarm_name, "field 'alarmName'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.simLayout = Utils.findRequiredViewAsType(source, R.id.ll_sim_layout, "field 'simLayout'", LinearLayout.class);
    target.innerAlarmCall = Utils.findRequiredViewAsType(source, R.id.rl_inner_alarm_call, "field 'innerAlarmCall'", RelativeLayout.class);
    target.innerDirectCall = Utils.findRequiredViewAsType(source, R.id.rl_inner_direct_call, "field 'innerDirectCall'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    // custom_banner is both stored in a field and clickable, so it is found untyped first and then
    // cast, with one description covering both uses.
    view = Utils.findRequiredView(source, R.id.custom_banner, "field 'customAdsBanner' and method 'customBannerClick'");
    target.customAdsBanner = Utils.castView(view, R.id.custom_banner, "field 'customAdsBanner'", RelativeLayout.class);
    viewCustomBanner = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Activity activity = target;
        // Opens the store listing with ACTION_VIEW; startActivity throws if no installed app can
        // handle the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.speechtotext"));
        activity.startActivity(intent);
      }
    });
    target.recurringSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_recurring, "field 'recurringSeekBar'", SeekBar.class);
    target.recurringText = Utils.findRequiredViewAsType(source, R.id.tv_recurring_time, "field 'recurringText'", TextView.class);
    target.repeatDaysLayout = Utils.findRequiredViewAsType(source, R.id.gl_repeat_days, "field 'repeatDaysLayout'", GridLayout.class);
    target.multiPalTimeRecurringLayout = Utils.findRequiredViewAsType(source, R.id.ll_recurring_layout, "field 'multiPalTimeRecurringLayout'", LinearLayout.class);
    target.oneTimeRecurringLayout = Utils.findRequiredViewAsType(source, R.id.ll_call_type, "field 'oneTimeRecurringLayout'", LinearLayout.class);
    target.recurringType = Utils.findRequiredViewAsType(source, R.id.tv_recurring_type, "field 'recurringType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onClickDate'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each click creates a fresh fragment and stores it on the activity. Done treats a
        // non-null datePicker as meaning a date was chosen and reads its day, month and year from
        // whichever fragment is stored last.
        AddContactActivity activity = target;
        (activity.datePicker = new DatePickerFragment()).show(activity.getFragmentManager(), "datePicker");
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClickTime'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // As with the date, the stored fragment is what Done reads; this one goes through the
        // support fragment manager, while the date picker uses the platform fragment manager.
        AddContactActivity activity = target;
        (activity.timePicker = new TimePickerFragment()).show(activity.getSupportFragmentManager(), "timePicker");
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sim1, "method 'onClickSim1'");
    viewSim1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        // sim1Selected later becomes the stored SIM type: SIM 1 gives "0", SIM 2 gives "1".
        activity.sim1Selected = true;
        // Exactly one check mark is visible at a time, and it matches sim1Selected.
        activity.sim1Image.setVisibility(View.VISIBLE);
        activity.sim2Image.setVisibility(View.GONE);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sim2, "method 'onClickSim2'");
    viewSim2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        activity.sim1Selected = false;
        activity.sim1Image.setVisibility(View.GONE);
        activity.sim2Image.setVisibility(View.VISIBLE);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_number, "method 'onClickGetNumber'");
    viewGetNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        // permissionsGranted is false only when both CALL_PHONE and READ_CONTACTS are missing;
        // with either one granted, the contact picker opens.
        boolean permissionsGranted = !(ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED);
        if (!permissionsGranted) {
          if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
              && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together with request code 1; this handler does not
            // open the picker after a grant, so the user taps again.
            ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS}, 1);
          }
        } else {
          Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
          // The phone_v2 type makes the picker list phone numbers rather than whole contacts;
          // request code 100 tags the result when it is delivered back to the activity.
          intent.setType("vnd.android.cursor.dir/phone_v2");
          activity.startActivityForResult(intent, 100);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_done, "method 'onClickDone'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each failed check below assigns toast and falls through to the single show at the end;
        // only the missing-time, extension and no-receiver cases show their own toast.
        AddContactActivity activity = target;
        EditText alarmName = activity.alarmName;
        int messageId;
        Context applicationContext;
        Toast toast;
        // The name is checked first, so a blank or whitespace-only name such as "  " fails with
        // error_alarm_name before any time check runs.
        if (alarmName != null && alarmName.getText() != null
            && !activity.alarmName.getText().toString().trim().isEmpty()) {
          TimePickerFragment selectedTime = activity.timePicker;
          // Preset so that every time-related failure that follows shares this message.
          messageId = R.string.error_time_not_set;
          // This passes for a new one-time alarm with both pickers set, for a new recurring alarm
          // with a time picked, or for any edit. For example, a new one-time alarm with only a
          // time picked fails here.
          if ((selectedTime != null && activity.datePicker != null || activity.editMode || activity.recurring)
              && (activity.timePicker != null || activity.editMode)) {
            if (activity.datePicker == null) {
              String days = activity.repeatDays;
              // Only a recurring alarm or an edit reaches this point without a date; a new
              // recurring alarm with empty repeatDays, such as "", gets the time-not-set message.
              if ((days == null || days.isEmpty()) && !activity.editMode) {
                applicationContext = activity.getApplicationContext();
                toast = Toast.makeText(applicationContext, messageId, Toast.LENGTH_LONG);
                toast.show();
                return;
              }
            }
            // Starts from the current moment, so any field not set below keeps its value from now.
            Calendar calendar = Calendar.getInstance();
            if (!activity.recurring) {
              if (!activity.editMode) {
                // For a new one-time alarm, the check above guarantees that both pickers are
                // non-null here.
                calendar.set(Calendar.HOUR_OF_DAY, activity.timePicker.hour);
                calendar.set(Calendar.MINUTE, activity.timePicker.minute);
                calendar.set(Calendar.DAY_OF_MONTH, activity.datePicker.day);
                calendar.set(Calendar.MONTH, activity.datePicker.month);
                calendar.set(Calendar.YEAR, activity.datePicker.year);
              } else {
                // When editing, unchanged parts are taken from the stored alarm time
                if (activity.datePicker == null && activity.timePicker == null) {
                  calendar.setTimeInMillis(activity.alarmTimeMillis);
                }
                // Example: with a stored alarm at day D 08:00, picking only 09:30 gives day D
                // 09:30. Picking only day E gives day E 08:00. Picking neither keeps the stored
                // millis unchanged.
                if (activity.timePicker != null) {
                  calendar.setTimeInMillis(activity.alarmTimeMillis);
                  calendar.set(Calendar.HOUR_OF_DAY, activity.timePicker.hour);
                  calendar.set(Calendar.MINUTE, activity.timePicker.minute);
                }
                if (activity.datePicker != null) {
                  // When a time was picked, the calendar already holds the stored millis with the
                  // new hour and minute, so resetting it here would discard them.
                  if (activity.timePicker == null) calendar.setTimeInMillis(activity.alarmTimeMillis);
                  calendar.set(Calendar.DAY_OF_MONTH, activity.datePicker.day);
                  calendar.set(Calendar.MONTH, activity.datePicker.month);
                  calendar.set(Calendar.YEAR, activity.datePicker.year);
                }
              }
            } else {
              int hour;
              int minute;
              // A recurring alarm takes only hour and minute, from the picker or from the stored
              // time. nextRecurringDate then moves the date.
              if (activity.editMode) {
                TimePickerFragment picker = activity.timePicker;
                if (picker == null) {
                  // Example: a stored alarm at 07:45 with no new pick gives hour 7 and minute 45
                  // on today's date, before nextRecurringDate runs.
                  Calendar savedTime = Calendar.getInstance();
                  savedTime.setTimeInMillis(activity.alarmTimeMillis);
                  calendar.set(Calendar.HOUR_OF_DAY, savedTime.get(Calendar.HOUR_OF_DAY));
                  minute = savedTime.get(Calendar.MINUTE);
                } else {
                  hour = picker.hour;
                  calendar.set(Calendar.HOUR_OF_DAY, hour);
                  minute = activity.timePicker.minute;
                }
              } else {
                TimePickerFragment picker = activity.timePicker;
                // Repeats the earlier rule that a new recurring alarm needs a picked time.
                if (picker == null) {
                  applicationContext = activity.getApplicationContext();
                  toast = Toast.makeText(applicationContext, messageId, Toast.LENGTH_LONG);
                  toast.show();
                  return;
                }
                hour = picker.hour;
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                minute = activity.timePicker.minute;
              }
              calendar.set(Calendar.MINUTE, minute);
              AddContactActivity.nextRecurringDate(calendar, activity.repeatDays);
              // Reading the millis and setting them back makes Calendar recompute every field from
              // the changes above, so later set and get calls work on normalized values.
              calendar.setTimeInMillis(calendar.getTimeInMillis());
            }
            // Seconds are cleared so the alarm lands on the start of the chosen minute; for
            // example, picking 09:30 at 09:12:45 gives 09:30:00, not 09:30:45.
            calendar.set(Calendar.SECOND, 0);
            // Only one-time alarms are compared with now, because nextRecurringDate has already
            // placed a recurring time. Example: at 14:00, a one-time pick of 13:59 today shows
            // error_time_old.
            if (Calendar.getInstance().after(calendar) && !activity.recurring) {
              applicationContext = activity.getApplicationContext();
              messageId = R.string.error_time_old;
              toast = Toast.makeText(applicationContext, messageId, Toast.LENGTH_LONG);
            } else {
              EditText phoneNumber = activity.phoneNumber;
              // An empty number field, for example one cleared after picking a contact, ends with
              // error_no_number_selected.
              if (phoneNumber != null && phoneNumber.getText() != null
                  && activity.phoneNumber.getText().toString() != null
                  && !activity.phoneNumber.getText().toString().isEmpty()) {
                activity.selectedNumber = activity.phoneNumber.getText().toString();
                String name = activity.alarmName.getText().toString();
                int simType = !activity.sim1Selected ? 1 : 0;
                // A new alarm gets a fresh id from AlarmObject. An edit keeps
                // activity.scheduledAlarmId, so the save below overwrites the same record.
                if (!activity.editMode) {
                  String extension;
                  // The extension is required only while its layout is visible; an empty one
                  // returns before any AlarmObject is built.
                  if (activity.extensionLayout.getVisibility() == View.VISIBLE) {
                    if (activity.extensionText.getText().toString().isEmpty()) {
                      toast = Toast.makeText(activity, "Please enter extension...", Toast.LENGTH_SHORT);
                      toast.show();
                      return;
                    }
                    extension = activity.extensionText.getText().toString();
                  } else {
                    extension = "";
                  }
                  // The seek bar progress is stored twice, once as minutes and once as
                  // milliseconds; for example, 15 gives 900000 ms.
                  activity.scheduledAlarmId = new AlarmObject(activity.selectedNumber, name,
                      Long.valueOf(calendar.getTimeInMillis()), null, activity.repeatDays, extension,
                      String.valueOf(simType), activity.alarmType, activity.recurring,
                      TimeUnit.MINUTES.toMillis(activity.seekBarProgress), activity.seekBarProgress).getAlarmId();
                }
                // This check also runs for edits, and it gives the extension value that the stored
                // record uses.
                String extension;
                if (activity.extensionLayout.getVisibility() == View.VISIBLE) {
                  if (activity.extensionText.getText().toString().isEmpty()) {
                    toast = Toast.makeText(activity, "Please enter extension...", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                  }
                  extension = activity.extensionText.getText().toString();
                } else {
                  extension = "";
                }
                // Recurring alarms are scheduled with the application context and one-time alarms
                // with the activity; both receive the same id and the same millis.
                if (activity.alarmReceiver == null) {
                  Toast.makeText(activity, R.string.error_starting_alarm, Toast.LENGTH_LONG).show();
                } else if (activity.recurring) {
                  activity.alarmReceiver.scheduleRepeatingAlarm(activity.getApplicationContext(), activity.scheduledAlarmId,
                      calendar.getTimeInMillis());
                } else {
                  activity.alarmReceiver.scheduleOneTimeAlarm(activity, activity.scheduledAlarmId, calendar.getTimeInMillis());
                }
                Context dataContext = activity.getApplicationContext();
                // The preferences key is the alarm id as a decimal string, and the value is the
                // serialized AlarmObject built from the same fields used when scheduling.
                String alarmKey = String.valueOf(activity.scheduledAlarmId);
                String serializedAlarm = new AlarmObject(activity.scheduledAlarmId, activity.selectedNumber, name,
                    Long.valueOf(calendar.getTimeInMillis()), null, activity.repeatDays, extension,
                    String.valueOf(simType), activity.alarmType, activity.recurring,
                    TimeUnit.MINUTES.toMillis(activity.seekBarProgress), activity.seekBarProgress).serialize();
                SharedPreferences.Editor editor = dataContext.getSharedPreferences("set_data_list",
                    Context.MODE_PRIVATE).edit();
                editor.putString(alarmKey, serializedAlarm);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the read below already sees this record.
                editor.apply();
                Context listContext = activity.getApplicationContext();
                String alarmIds = String.valueOf(activity.scheduledAlarmId);
                SharedPreferences sharedPreferences = listContext.getSharedPreferences("set_data_list",
                    Context.MODE_PRIVATE);
                // "allAlarms" holds a comma-separated list of every stored alarm id
                String storedIds = sharedPreferences.getString("allAlarms", null);
                // Example: stored "3, 7" with id 9 gives "3, 7,9", and id 7 leaves "3, 7" as it
                // is. With nothing stored, the list becomes just "9". The split allows spaces
                // around commas, so " 7" still matches "7".
                if (storedIds != null) {
                  if (!Arrays.asList(storedIds.split("\\s*,\\s*")).contains(alarmIds)) {
                    alarmIds = storedIds.concat(",").concat(alarmIds);
                  } else {
                    alarmIds = storedIds;
                  }
                }
                SharedPreferences.Editor listEditor = sharedPreferences.edit();
                listEditor.putString("allAlarms", alarmIds);
                listEditor.apply();
                Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already in the task, every activity above it is finished,
                // this screen included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                toast = Toast.makeText(activity, R.string.alarm_set_success, Toast.LENGTH_LONG);
              } else {
                applicationContext = activity.getApplicationContext();
                messageId = R.string.error_no_number_selected;
                toast = Toast.makeText(applicationContext, messageId, Toast.LENGTH_LONG);
              }
            }
          } else {
            applicationContext = activity.getApplicationContext();
            toast = Toast.makeText(applicationContext, messageId, Toast.LENGTH_LONG);
          }
        } else {
          applicationContext = activity.getApplicationContext();
          messageId = R.string.error_alarm_name;
          toast = Toast.makeText(applicationContext, messageId, Toast.LENGTH_LONG);
        }
        // Shows whichever message the branches above assigned.
        toast.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClickBackIcon'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Back and Cancel both just finish the activity, and nothing entered is saved.
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_direct_call, "method 'onClickDirectCall'");
    viewDirectCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        // alarmType 1 marks a direct call and 0 an alarm call. Done stores this value with the
        // alarm, while the matching flag on the shared accountProvider is set right away.
        activity.alarmType = 1;
        MyApplication.accountProvider.setIsAlarmCall(false);
        activity.showCallLayout(activity.innerDirectCall);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm_call, "method 'onClickAlarmCall'");
    viewAlarmCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        activity.alarmType = 0;
        MyApplication.accountProvider.setIsAlarmCall(true);
        activity.showCallLayout(activity.innerAlarmCall);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickLeft'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        // The decrement stops at 0, so 1 becomes 0 and 0 stays 0.
        int minutes = activity.seekBarProgress;
        if (minutes >= 1) {
          int progress = activity.seekBarProgress = minutes - 1;
          activity.recurringSeekBar.setProgress(progress);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClickRight'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        int minutes = activity.seekBarProgress;
        // The increment runs while progress is at most 1460, so the highest value reachable here
        // is 1461: 1460 becomes 1461, and further taps do nothing.
        if (minutes <= 1460) {
          minutes++;
          activity.seekBarProgress = minutes;
          activity.recurringSeekBar.setProgress(minutes);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scheduler, "method 'onClickScheduler'");
    viewScheduler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        AddContactActivity activity = target;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_type_dialog);
        // The dialog is not cancelable, so Back and outside touches leave it open; each of the
        // three listeners below is given the dialog.
        dialog.setCancelable(false);
        RadioButton oneTimeButton = dialog.findViewById(R.id.radio_one_time);
        RadioButton recurringButton = dialog.findViewById(R.id.radio_recurring);
        TextView cancelText = dialog.findViewById(R.id.tv_cancel);
        // The checked option mirrors which layout is showing: a visible one-time layout checks the
        // one-time button, and otherwise the recurring button is checked.
        if (activity.oneTimeRecurringLayout.getVisibility() == View.VISIBLE) {
          oneTimeButton.setChecked(true);
          recurringButton.setChecked(false);
        } else {
          oneTimeButton.setChecked(false);
          recurringButton.setChecked(true);
        }
        oneTimeButton.setOnClickListener(new OneTimeRecurringListener(activity, dialog));
        recurringButton.setOnClickListener(new RecurringClickListener(activity, dialog));
        cancelText.setOnClickListener(new DialogDismissListener(activity, dialog));
        dialog.show();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so that a second unbind throws IllegalStateException, then nulls each
    // bound field and detaches each listener so the views stop holding the activity.
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sim1Image = null;
    target.sim2Image = null;
    target.phoneNumber = null;
    target.extensionLayout = null;
    target.switchCompat = null;
    target.extensionText = null;
    target.date = null;
    target.bannerAdView = null;
    target.facebookBannerView = null;
    target.alarmName = null;
    target.time = null;
    target.simLayout = null;
    target.innerAlarmCall = null;
    target.innerDirectCall = null;
    target.titleText = null;
    target.customAdsBanner = null;
    target.recurringSeekBar = null;
    target.recurringText = null;
    target.repeatDaysLayout = null;
    target.multiPalTimeRecurringLayout = null;
    target.oneTimeRecurringLayout = null;
    target.recurringType = null;

    viewCustomBanner.setOnClickListener(null);
    viewCustomBanner = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewSim1.setOnClickListener(null);
    viewSim1 = null;
    viewSim2.setOnClickListener(null);
    viewSim2 = null;
    viewGetNumber.setOnClickListener(null);
    viewGetNumber = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDirectCall.setOnClickListener(null);
    viewDirectCall = null;
    viewAlarmCall.setOnClickListener(null);
    viewAlarmCall = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewScheduler.setOnClickListener(null);
    viewScheduler = null;
  }
}
