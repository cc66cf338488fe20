/*
 * Closes the home screen's exit dialog, then finishAffinity finishes this activity and the
 * activities below it in the task that share its affinity.
 */
package app.dashboard.listeners;

import android.view.View;

import com.syrara.autodialer.dashboard.HomeActivity;

public class ExitDialogListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
