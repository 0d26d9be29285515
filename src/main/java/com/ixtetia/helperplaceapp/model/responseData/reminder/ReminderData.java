/*
 * Gson copies the five keys of one reminder into these fields, and the accessors read or replace
 * them with no checks; every field is boxed or a string, so a missing key leaves null.
 */
package com.ixtetia.helperplaceapp.model.responseData.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One reminder (start_date yyyy-MM-dd; recurring_interval Once, Weekly, Monthly or Yearly). */
public class ReminderData implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("reminder_name")
    @Expose
    private String reminderName;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * Plain text, not a date object; comparing or sorting reminders needs the yyyy-MM-dd string
     * parsed first.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * Stored exactly as sent; nothing here limits it to the four values named above, so a caller
     * switching on it needs a default branch.
     */
    @SerializedName("recurring_interval")
    @Expose
    private String recurringInterval;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReminderName() {
        return reminderName;
    }

    public void setReminderName(String reminderName) {
        this.reminderName = reminderName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRecurringInterval() {
        return recurringInterval;
    }

    public void setRecurringInterval(String recurringInterval) {
        this.recurringInterval = recurringInterval;
    }
}
