/*
 * Closes the settings screen's floating position dialog without writing any position, so the value
 * stored earlier stays in effect.
 */
package app.dashboard.ui.listeners;

import android.view.View;

import com.syrara.autodialer.dashboard.SettingsActivity;

public class FloatingCancelListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public FloatingCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the position dialog and keeps the stored position.
        activity.floatingTypeDialog.dismiss();
    }
}
