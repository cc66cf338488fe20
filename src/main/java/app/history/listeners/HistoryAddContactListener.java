package app.history.listeners;

import android.view.View;

import com.syrara.autodialer.adapter.HistoryAdapter;
import com.syrara.autodialer.dashboard.HistoryActivity;

import app.dashboard.listeners.AdHostActivity;

/**
 * Opens the add-contact screen in edit mode for this alarm, going through an interstitial first.
 */
public class HistoryAddContactListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final String phoneNumber;

    public HistoryAddContactListener(HistoryAdapter adapter, String phoneId) {
        this.adapter = adapter;
        phoneNumber = phoneId;
    }

    @Override
    public void onClick(View view) {
        AdHostActivity activity = (HistoryActivity) adapter.context;
        // phoneId must be a decimal integer string, or parseInt throws NumberFormatException.
        int alarmId = Integer.parseInt(phoneNumber);
        // Set these before showInterstitial, since navigate may run at once when no ad is loaded.
        activity.editData = true;
        activity.alarmId = alarmId;
        activity.state = AdHostActivity.AdState.ADD_CONTACT;
        activity.showInterstitial();
    }
}
