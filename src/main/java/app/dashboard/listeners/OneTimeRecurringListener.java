/*
 * Chooses one-time mode in the add-contact dialog: it shows the one-time layout, hides the
 * recurring one, clears recurring, sets the label and closes the dialog. Unlike
 * RecurringClickListener, it leaves alarmType and the stored isAlarmCall flag unchanged.
 */
package app.dashboard.listeners;

import android.app.Dialog;
import android.view.View;

import com.syrara.autodialer.dashboard.AddContactActivity;

public class OneTimeRecurringListener implements View.OnClickListener {

    public final AddContactActivity activity;
    public final Dialog dialog;

    public OneTimeRecurringListener(AddContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.multiPalTimeRecurringLayout.setVisibility(View.GONE);
        activity.oneTimeRecurringLayout.setVisibility(View.VISIBLE);
        activity.recurring = false;
        activity.recurringType.setText("One time");

        dialog.dismiss();
    }
}
