/*
 * Mirrors the switch into the home activity's extensionEnabled flag and the visibility of its
 * extension layout.
 */
package app.dashboard.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.syrara.autodialer.dashboard.HomeActivity;

public class HomeExtensionToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeActivity activity;

    public HomeExtensionToggleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        // Both values are set in each branch, so the flag always matches whether the layout is
        // visible.
        if (checked) {
            activity.extensionEnabled = true;
            activity.extensionLayout.setVisibility(View.VISIBLE);
        } else {
            activity.extensionEnabled = false;
            activity.extensionLayout.setVisibility(View.GONE);
        }
    }
}
