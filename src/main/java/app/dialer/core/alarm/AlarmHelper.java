package app.dialer.core.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store of scheduled calls: preferences "set_data_list" hold each serialized AlarmObject under
 * its id, and "allAlarms" the comma-separated list of those ids.
 */
public class AlarmHelper {

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("set_data_list", Context.MODE_PRIVATE);
    }

    /**
     * The value stored under key (an alarm id, or "allAlarms"), or null.
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    /**
     * Drops the alarm stored under alarmId and takes its id out of "allAlarms".
     */
    public static void removeAlarm(Context context, String alarmId) {
        SharedPreferences sharedPreferences = preferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit().remove(alarmId);
        String allAlarms = sharedPreferences.getString("allAlarms", null);
        if (allAlarms != null) {
            List<String> ids = new ArrayList<>(Arrays.asList(allAlarms.split("\\s*,\\s*")));
            ids.remove(alarmId);
            // With no alarm left there is no list, as before the first one was stored.
            if (ids.isEmpty()) {
                editor.remove("allAlarms");
            } else {
                editor.putString("allAlarms", String.join(",", ids));
            }
        }
        editor.apply();
    }
}
