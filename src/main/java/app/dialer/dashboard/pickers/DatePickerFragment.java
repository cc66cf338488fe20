package app.dialer.dashboard.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.syrara.autodialer.dashboard.AddContactActivity;

import java.util.Calendar;

/**
 * Date picker of the scheduling form. It starts at today; day, month (0-based, as Calendar counts)
 * and year hold the last pick, which is also shown in the form's date text.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public int day;
    public int month;
    public int year;

    public DatePickerFragment() {
        Calendar now = Calendar.getInstance();
        day = now.get(Calendar.DAY_OF_MONTH);
        month = now.get(Calendar.MONTH);
        year = now.get(Calendar.YEAR);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        ((AddContactActivity) getActivity()).date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
