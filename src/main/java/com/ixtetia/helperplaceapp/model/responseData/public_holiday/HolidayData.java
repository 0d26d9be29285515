/*
 * Holds one public-holiday entry as three strings that Gson copies from holiday_date, holiday_name
 * and holiday_type. Nothing here parses or checks them, so a caller that sorts or compares days
 * must parse the date text itself, and a key missing from the reply leaves its field null.
 */
package com.ixtetia.helperplaceapp.model.responseData.public_holiday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One public holiday (holiday_date is yyyy-MM-dd). */
public class HolidayData implements Serializable {

    @SerializedName("holiday_date")
    @Expose
    private String holidayDate;
    @SerializedName("holiday_name")
    @Expose
    private String holidayName;
    @SerializedName("holiday_type")
    @Expose
    private String holidayType;

    public String getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public String getHolidayType() {
        return holidayType;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }
}
