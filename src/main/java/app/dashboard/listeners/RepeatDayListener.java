package app.dashboard.listeners;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.syrara.autodialer.dashboard.AddContactActivity;

import java.util.ArrayList;
import java.util.List;

public class RepeatDayListener implements CompoundButton.OnCheckedChangeListener {

    public final AddContactActivity activity;

    public RepeatDayListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Rebuilds repeatDays from every checked box, in the layout's order Mon to Sun, so checking
        // Thu and then Mon gives "Mon,Thu". None checked gives "".
        List<CharSequence> days = new ArrayList<>();
        for (int i = 0; i < activity.repeatDaysLayout.getChildCount(); i++) {
            CheckBox day = (CheckBox) activity.repeatDaysLayout.getChildAt(i);
            if (day.isChecked()) {
                days.add(day.getText());
            }
        }
        activity.repeatDays = TextUtils.join(",", days);
    }
}
