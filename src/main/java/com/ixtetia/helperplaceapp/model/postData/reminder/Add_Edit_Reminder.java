/*
 * Gathers a reminder's fields and the login token into one body that Gson writes under the
 * @SerializedName keys. id, note and loginToken are write-only here, while the name, start date
 * and interval can be read back.
 */
package com.ixtetia.helperplaceapp.model.postData.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Request body of ApiInterface.saveReminder (add, or edit when id is set). */
public class Add_Edit_Reminder implements Serializable {

    /**
     * Boxed so it can stay null; under Gson's default settings a null id is left out of the JSON
     * entirely.
     */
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
     * start_date and recurring_interval are plain strings, and this class does not check their
     * formats.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("recurring_interval")
    @Expose
    private String recurringInterval;
    @SerializedName("login_token")
    @Expose
    private String loginToken;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReminderName() {
        return reminderName;
    }

    public void setReminderName(String reminderName) {
        this.reminderName = reminderName;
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

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
