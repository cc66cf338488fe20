/*
 * Deletes a history entry. The alarm is removed through AlarmHelper and its id is dropped from the
 * adapter's list at the position stored on this listener. When the list becomes empty the
 * not-found view replaces the list, and the adapter is then refreshed.
 */
package app.history.listeners;

import android.view.View;

import com.syrara.autodialer.adapter.HistoryAdapter;
import com.syrara.autodialer.dashboard.HistoryActivity;

import app.dialer.core.alarm.AlarmHelper;

public class HistoryDeleteListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final String alarmId;
    public final int position;

    public HistoryDeleteListener(HistoryAdapter adapter, String alarmId, int position) {
        this.adapter = adapter;
        this.alarmId = alarmId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlarmHelper.removeAlarm(adapter.context, alarmId);
        // position is the index captured when this listener was created; for example, removing
        // index 1 from [a, b, c] leaves [a, c].
        adapter.alarmIds.remove(position);
        HistoryActivity historyActivity = (HistoryActivity) adapter.context;
        // Show the "not found" view once the last entry is gone
        if (adapter.alarmIds.size() == 0) {
            historyActivity.recyclerView.setVisibility(View.GONE);
            historyActivity.notFound.setVisibility(View.VISIBLE);
        }
        // This runs after the empty check, so the list refreshes whether or not entries remain.
        adapter.notifyDataSetChanged();
    }
}
