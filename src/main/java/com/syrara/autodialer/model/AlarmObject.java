/*
 * AlarmObject holds the settings of one call alarm and converts them to and from a JSON string.
 * serialize() writes a fixed set of keys, and deSerialize() reads the same keys back into a new
 * object. Both methods return null instead of throwing when JSON handling fails. contactName and
 * repeatDays are optional keys; every other key must be present for deSerialize() to succeed.
 */
package com.syrara.autodialer.model;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmObject {

    private String alarmName;
    private long alarmTimeInMillis;
    private String phoneNumber;
    /**
     * Boxed, so it is null after the no-argument constructor. In that case put() in serialize()
     * drops the key, and deSerialize() then fails on getInt("alarmId").
     */
    private Integer alarmId;
    private String repeatDays;
    private String extension;
    private String contactName;
    private String simType;
    private int alarmType;

    public void setRecurring(boolean recurring) {
        isRecurring = recurring;
    }

    /**
     * Written to JSON under the key "isAlarmRecurring", not "isRecurring".
     */
    private boolean isRecurring;
    private long repeatAlarmTime;
    private int seekBarTime;

    public long getRepeatAlarmTime() {
        return repeatAlarmTime;
    }

    public boolean isRecurring() {
        return isRecurring;
    }

    public void setRepeatAlarmTime(long repeatAlarmTime) {
        this.repeatAlarmTime = repeatAlarmTime;
    }

    public AlarmObject() {

    }

    /**
     * alarmTimeInMillis is unboxed, so passing null throws NullPointerException.
     */
    public AlarmObject(String phoneNumber, String alarmName, Long alarmTimeInMillis, String contactName, String repeatDays, String extension, String simType, int alarmType, boolean isRecurring, long repeatAlarmTime, int seekbarTime) {

        this.alarmName = alarmName;
        this.alarmTimeInMillis = alarmTimeInMillis;
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.repeatDays = repeatDays;
        // Draws the id at random from the full int range, so it can be negative.
        this.alarmId = new Random().nextInt();
        this.extension = extension;
        this.simType = simType;
        this.alarmType = alarmType;
        this.isRecurring = isRecurring;
        this.repeatAlarmTime = repeatAlarmTime;
        this.seekBarTime = seekbarTime;
    }

    /**
     * Takes the id from the caller instead of drawing a random one; all other fields are assigned
     * as in the constructor above.
     */
    public AlarmObject(Integer alarmId, String phoneNumber, String alarmName, Long alarmTimeInMillis, String contactName, String repeatDays, String extension, String simType, int alarmType, boolean isRecurring, long repeatAlarmTime, int seekbarTime) {

        this.alarmName = alarmName;
        this.alarmTimeInMillis = alarmTimeInMillis;
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.alarmId = alarmId;
        this.repeatDays = repeatDays;
        this.extension = extension;
        this.simType = simType;
        this.alarmType = alarmType;
        this.isRecurring = isRecurring;
        this.repeatAlarmTime = repeatAlarmTime;
        this.seekBarTime = seekbarTime;

    }

    /**
     * Each get call throws JSONException when its key is absent. For example, a string missing
     * "seekBarTime" is caught below and yields null, not a partly filled object.
     */
    public static AlarmObject deSerialize(String str) {
        AlarmObject alarmObject = new AlarmObject();
        try {
            JSONObject jsonObj = new JSONObject(str);
            alarmObject.setAlarmTimeInMillis(jsonObj.getLong("alarmTimeInMillis"));
            alarmObject.setAlarmName(jsonObj.getString("alarmName"));
            alarmObject.setPhoneNumber(jsonObj.getString("phoneNumber"));
            alarmObject.setExtension(jsonObj.getString("extension"));
            alarmObject.setSimType(jsonObj.getString("simType"));
            alarmObject.setAlarmType(jsonObj.getInt("alarmType"));
            alarmObject.setRecurring(jsonObj.getBoolean("isAlarmRecurring"));
            alarmObject.setRepeatAlarmTime(jsonObj.getLong("repeatAlarmTime"));
            alarmObject.setSeekBarTime(jsonObj.getInt("seekBarTime"));

            // Optional keys are checked with has(), so an absent contactName or repeatDays leaves
            // that field null.
            if (jsonObj.has("contactName")) {
                alarmObject.setContactName(jsonObj.getString("contactName"));
            }

            alarmObject.setAlarmId(jsonObj.getInt("alarmId"));

            if (jsonObj.has("repeatDays")) {
                alarmObject.setRepeatDays(jsonObj.getString("repeatDays"));
            }

            return alarmObject;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Integer getAlarmId() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public long getAlarmTimeInMillis() {
        return alarmTimeInMillis;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getContactName() {
        return contactName;
    }

    public String getExtension() {
        return extension;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRepeatDays() {
        return repeatDays;
    }

    public String getSimType() {
        return simType;
    }

    /**
     * Uses the same key names that deSerialize() reads, so an object survives a round trip apart
     * from the omissions below.
     */
    public String serialize() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("alarmTimeInMillis", alarmTimeInMillis);
            obj.put("alarmName", alarmName);
            obj.put("phoneNumber", phoneNumber);
            obj.put("extension", extension);
            obj.put("simType", simType);
            obj.put("alarmType", alarmType);
            obj.put("isAlarmRecurring", isRecurring);
            obj.put("repeatAlarmTime", repeatAlarmTime);
            obj.put("seekBarTime", seekBarTime);


            if (contactName != null) {
                obj.put("contactName", contactName);
            }

            obj.put("alarmId", alarmId);

            // An empty repeatDays is omitted just like null, so "" comes back from deSerialize()
            // as null.
            if (repeatDays != null && !repeatDays.isEmpty()) {
                obj.put("repeatDays", repeatDays);
            }

            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setAlarmId(Integer alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmTimeInMillis(long alarmTimeInMillis) {
        this.alarmTimeInMillis = alarmTimeInMillis;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRepeatDays(String repeatDays) {
        this.repeatDays = repeatDays;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }

    public void setSeekBarTime(int seekBarTime) {
        this.seekBarTime = seekBarTime;
    }

    public int getSeekBarTime() {
        return seekBarTime;
    }


}
