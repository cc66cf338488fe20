/*
 * ScheduledCall is a mutable record of one scheduled call: an id, the SIM, contact name and
 * number, date, schedule type, chosen time and an int flag. Dates and times are kept as plain
 * strings. Every field is public and also has a getter and a setter.
 */
package com.syrara.autodialer.model;

public class ScheduledCall {

    public int id;
    public String sim;
    public String contact_name;
    public String contact_number;
    public String date;
    public String schedule_type;
    public String selectedTimeForCall;
    public int flag;

    /**
     * The arguments run id, time, sim, name, number, date, type, flag, which differs from the
     * field order. Because most of them are Strings, swapping two of them still compiles.
     */
    public ScheduledCall(int id, String selectedTimeForCall, String sim, String contact_name, String contact_number, String date, String schedule_type, int flag) {
        this.id = id;
        this.selectedTimeForCall = selectedTimeForCall;
        this.contact_name = contact_name;
        this.contact_number = contact_number;
        this.date = date;
        this.schedule_type = schedule_type;
        this.sim = sim;
        this.flag = flag;
    }

    public String getContact_name() {
        return contact_name;
    }


    public String getContact_number() {
        return contact_number;
    }



    public String getDate() {
        return date;
    }


    public int getFlag() {
        return flag;
    }


    public int getId() {
        return id;
    }


    public String getSchedule_type() {
        return schedule_type;
    }


    public String getSelectedTimeForCall() {
        return selectedTimeForCall;
    }


    public String getSim() {
        return sim;
    }



    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }


    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }



    public void setDate(String date) {
        this.date = date;
    }



    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setSchedule_type(String schedule_type) {
        this.schedule_type = schedule_type;
    }


    public void setSelectedTimeForCall(String selectedTimeForCall) {
        this.selectedTimeForCall = selectedTimeForCall;
    }


    public void setSim(String sim) {
        this.sim = sim;
    }
}
