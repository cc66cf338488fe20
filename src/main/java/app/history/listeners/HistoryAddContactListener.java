/*
 * Opens a history entry for editing. It puts the host activity into edit mode for the parsed alarm
 * id, with state ADD_CONTACT, and calls showInterstitial. navigate then starts AddContactActivity
 * with edit_data true and that alarm_id.
 */
package app.history.listeners;

import android.view.View;

import com.syrara.autodialer.adapter.HistoryAdapter;
import com.syrara.autodialer.dashboard.HistoryActivity;

import app.dashboard.listeners.AdHostActivity;

public class HistoryAddContactListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final String alarmId;

    public HistoryAddContactListener(HistoryAdapter adapter, String alarmId) {
        this.adapter = adapter;
        this.alarmId = alarmId;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be a HistoryActivity, or the cast throws ClassCastException;
        // it is held as AdHostActivity to reach the ad fields.
        AdHostActivity activity = (HistoryActivity) adapter.context;
        // alarmId must be a decimal integer string, or parseInt throws NumberFormatException.
        int id = Integer.parseInt(alarmId);
        // These fields are set before showInterstitial because navigate may run at once when no ad
        // is ready.
        activity.editData = true;
        activity.alarmId = id;
        activity.state = AdHostActivity.AdState.ADD_CONTACT;
        activity.showInterstitial();
    }
}
