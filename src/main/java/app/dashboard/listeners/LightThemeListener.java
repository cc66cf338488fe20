/*
 * Click handler that stores the light-theme choice as false, closes the settings theme dialog,
 * then calls the activity's applyTheme.
 */
package app.dashboard.listeners;

import android.view.View;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.dashboard.SettingsActivity;

public class LightThemeListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public LightThemeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.accountProvider.setTheme(false);
        activity.themeDialog.dismiss();
        activity.applyTheme();
    }
}
