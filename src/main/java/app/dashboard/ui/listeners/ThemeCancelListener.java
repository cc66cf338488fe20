package app.dashboard.ui.listeners;

import android.view.View;

import com.syrara.autodialer.dashboard.SettingsActivity;

public class ThemeCancelListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ThemeCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the theme dialog and keeps the stored theme.
        activity.themeDialog.dismiss();
    }
}
