package app.dashboard.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.syrara.autodialer.R;
import com.syrara.autodialer.dashboard.HomeActivity;

/**
 * Handles the home popup menu: the settings item routes through the interstitial with state
 * SETTING_SCREEN, and the exit item finishes the activity.
 */
public class HomeMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final HomeActivity activity;

    public HomeMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.setting) {
            // State is set before showInterstitial because navigate, run now or after the ad
            // closes, reads it.
            activity.state = AdHostActivity.AdState.SETTING_SCREEN;
            activity.showInterstitial();
            return true;

        } else if (item.getItemId() == R.id.exit) {
            activity.finish();
        }
        // Every item returns true, including unknown ids, so each click is reported as handled.
        return true;
    }
}
