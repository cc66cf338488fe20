/*
 * Click handler that dismisses the home screen's exit dialog and leaves the activity running,
 * unlike ExitDialogListener, which also finishes the app.
 */
package app.dashboard.listeners;

import android.view.View;

import com.syrara.autodialer.dashboard.HomeActivity;

public class HomeDialogDismissListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
