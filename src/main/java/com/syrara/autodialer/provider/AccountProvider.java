/*
 * Wraps the app's default SharedPreferences in typed get and set pairs for the dialing settings:
 * the number, SIM index, extension, call count and counter, timeout, overlay placement and theme,
 * and the alarm values. Each setter writes one key with apply(), so the new value can be read at
 * once while the disk write finishes in the background. Each getter falls back to a fixed default
 * when its key was never written.
 */
package com.syrara.autodialer.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AccountProvider {

    /**
     * Every instance made by sharedClass reads the same default preferences file, so separate
     * instances see each other's writes.
     */
    private final SharedPreferences sharedPreferences;

    private AccountProvider(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Builds a new wrapper on each call; all state lives in the preferences, not in the wrapper.
     */
    public static AccountProvider sharedClass(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        return new AccountProvider(sharedPreferences);
    }

    public void setPhoneNumber(String number) {
        sharedPreferences.edit().putString("number", number).apply();
    }

    public String getPhoneNumber() {
        // Returns null until a number has been saved, so callers must handle a missing number.
        return sharedPreferences.getString("number", null);
    }

    public void setSimType(int simType) {
        sharedPreferences.edit().putInt("sim_type", simType).apply();
    }

    public int getSimType() {
        // Defaults to 0, which is the first call-capable account when the value is used as a list
        // index.
        return sharedPreferences.getInt("sim_type", 0);
    }

    public void setCallCount(int count) {
        sharedPreferences.edit().putInt("count", count).apply();
    }

    public int getCallCount() {
        return sharedPreferences.getInt("count", 0);
    }

    /**
     * Stores the value as given and overwrites the key; nothing is added to the current value.
     */
    public void countIncrement(int countIncrement) {
        sharedPreferences.edit().putInt("count_increment", countIncrement).apply();
    }

    public int getCountIncrement() {
        // Paired with getCallCount to give the calls left: a count of 10 and a stored value of 3
        // leave 7.
        return sharedPreferences.getInt("count_increment", 0);
    }

    public void setTimeoutInterval(int interval) {
        sharedPreferences.edit().putInt("time_interval", interval).apply();
    }

    public int getTimeoutInterval() {
        // Multiplied by 1000 in FloatingViewService, so a stored 30 becomes a 30000 ms countdown.
        return sharedPreferences.getInt("time_interval", 0);
    }

    public void setDeviceHeight(int height) {
        sharedPreferences.edit().putInt("height", height).apply();
    }

    public int getDeviceHeight() {
        return sharedPreferences.getInt("height", 0);
    }

    public void setFloatingViewEnable(boolean isEnable) {
        sharedPreferences.edit().putBoolean("enable_floating_view", isEnable).apply();
    }

    public boolean getFloatingViewEnable() {
        return sharedPreferences.getBoolean("enable_floating_view", false);
    }

    public void setFloatingType(String type) {
        sharedPreferences.edit().putString("type", type).apply();
    }

    public String getFloatingType() {
        // An unset placement reads as "center", one of the three values FloatingViewService
        // positions for.
        return sharedPreferences.getString("type", "center");
    }

    public void setExtension(String extension){
        sharedPreferences.edit().putString("extension", extension).apply();
    }

    public String getExtension(){
        // Null when no extension was saved.
        return sharedPreferences.getString("extension", null);
    }

    public void setTheme(boolean isDarkTheme) {
        sharedPreferences.edit().putBoolean("theme_app", isDarkTheme).apply();
    }

    public boolean getTheme() {
        return sharedPreferences.getBoolean("theme_app", false);
    }

    public void setIsAlarmCall(boolean isAlarmCall) {
        sharedPreferences.edit().putBoolean("is_alarm", isAlarmCall).apply();
    }

    public boolean getIsAlarmCall() {
        // Defaults to true, unlike the other boolean values here.
        return sharedPreferences.getBoolean("is_alarm", true);
    }

    public void setRepeatAlarmTime(long interval) {
        sharedPreferences.edit().putLong("alarm_repeat_time", interval).apply();
    }

    public long getRepeatAlarmTime() {
        return sharedPreferences.getLong("alarm_repeat_time", 0);
    }

}
