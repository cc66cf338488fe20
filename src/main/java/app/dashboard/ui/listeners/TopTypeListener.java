/*
 * Stores "top" as the floating view's position when its row in the settings screen's position
 * dialog is clicked, then closes that dialog.
 */
package app.dashboard.ui.listeners;

import android.view.View;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.dashboard.SettingsActivity;

public class TopTypeListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public TopTypeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The overlay reads this position the next time it starts.
        MyApplication.accountProvider.setFloatingType("top");
        // The dialog closes only after the position is stored.
        activity.floatingTypeDialog.dismiss();
    }
}
