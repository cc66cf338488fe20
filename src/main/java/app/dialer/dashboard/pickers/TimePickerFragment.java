package app.dialer.dashboard.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.syrara.autodialer.dashboard.AddContactActivity;

import java.util.Calendar;

/**
 * Time picker of the scheduling form. It starts at the current time; hour (0-23) and minute hold
 * the last pick, which is also shown in the form's time text.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public int hour;
    public int minute;

    public TimePickerFragment() {
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        ((AddContactActivity) getActivity()).time.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute);
    }
}
