/*
 * Checks HistoryActivity against alarms kept in AlarmHelper's preferences. Each alarm is stored
 * under its id as a serialized AlarmObject, and the key allAlarms holds the comma-separated ids.
 * Each test first builds records with store, then opens the activity and idles the main looper so
 * the list binds. It then clicks a row's delete or edit button and checks both the stored keys and
 * the visible rows, or the intent that opens AddContactActivity for editing.
 */
package com.syrara.autodialer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dialer.core.alarm.AlarmHelper;

import com.syrara.autodialer.R;
import com.syrara.autodialer.model.AlarmObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void store(int id, String name) {
        // The phone number is 555000 followed by the id, so id 2 gives 5550002; the alarm time is
        // one hour from now.
        AlarmObject alarm = new AlarmObject(id, "555000" + id, name, System.currentTimeMillis() + 3_600_000L, null, null,
                "", "0", 1, false, 0L, 1);
        // Appends to the id list: with none stored the list becomes just the id, so storing 1 and
        // then 2 leaves allAlarms as "1,2".
        String all = AlarmHelper.getString(app, "allAlarms");
        AlarmHelper.preferences(app).edit().putString(String.valueOf(id), alarm.serialize())
                .putString("allAlarms", all == null ? String.valueOf(id) : all + "," + id).apply();
    }

    private static void idle() {
        // Runs queued main-looper work, so adapter changes reach the RecyclerView's children
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nameAt(HistoryActivity history, int position) {
        // Reads a row by child index, which matches list position only while every row is laid
        // out, as with the one or two rows used here.
        return ((TextView) history.recyclerView.getChildAt(position).findViewById(R.id.tv_event)).getText().toString();
    }

    @Test
    public void listsStoredAlarmsDeletesThemAndShowsNotFoundAfterTheLast() {
        store(1, "Dentist");
        store(2, "Bank");
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = controller.get();
        idle();
        assertEquals(2, history.recyclerView.getChildCount());
        assertEquals("Dentist", nameAt(history, 0));
        assertEquals("5550002", ((TextView) history.recyclerView.getChildAt(1).findViewById(R.id.tv_mobile_number)).getText().toString());
        assertEquals(View.GONE, history.notFound.getVisibility());

        // Deleting the first row must remove id 1 from both the id list and its own key, leaving
        // "2" and the Bank row.
        history.recyclerView.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        idle();
        assertEquals("2", AlarmHelper.getString(app, "allAlarms"));
        assertEquals(null, AlarmHelper.getString(app, "1"));
        assertEquals(1, history.recyclerView.getChildCount());
        assertEquals("Bank", nameAt(history, 0));

        history.recyclerView.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        idle();
        // After the last delete, the list itself is hidden and the not-found view is shown
        // instead.
        assertEquals(View.GONE, history.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, history.notFound.getVisibility());
        controller.destroy();
    }

    @Test
    public void aRowOpensItsAlarmForEditingAndTheListIsFreshOnReturn() {
        store(7, "Dentist");
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity history = controller.get();
        idle();

        history.recyclerView.getChildAt(0).findViewById(R.id.cv_edit).performClick();
        idle();
        // The edit screen is started for a result; its extras carry the edit flag and alarm id 7.
        Intent edit = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(AddContactActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("edit_data", false));
        assertEquals(7, edit.getIntExtra("alarm_id", -1));

        // A record added while the activity is open appears only if the list reloads, which pause
        // then resume must trigger; the adapter count is checked because it does not depend on
        // layout.
        store(8, "Bank");
        controller.pause().resume();
        idle();
        assertEquals(2, history.recyclerView.getAdapter().getItemCount());
        controller.destroy();
    }
}
