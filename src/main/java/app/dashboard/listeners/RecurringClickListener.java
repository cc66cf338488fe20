/*
 * Chooses recurring mode in the add-contact dialog: it swaps in the recurring layout, sets
 * recurring true and alarmType 0, and stores isAlarmCall true. It then labels the choice and
 * closes the dialog.
 */
package app.dashboard.listeners;

import android.app.Dialog;
import android.view.View;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.dashboard.AddContactActivity;

public class RecurringClickListener implements View.OnClickListener {

    public final AddContactActivity activity;
    public final Dialog dialog;

    public RecurringClickListener(AddContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.multiPalTimeRecurringLayout.setVisibility(View.VISIBLE);
        activity.oneTimeRecurringLayout.setVisibility(View.GONE);
        activity.recurring = true;
        activity.alarmType = 0;
        // This value is saved through the shared accountProvider rather than on the activity;
        // choosing one-time afterwards does not reset it.
        MyApplication.accountProvider.setIsAlarmCall(true);
        activity.recurringType.setText("Recurring");
        dialog.dismiss();
    }
}
