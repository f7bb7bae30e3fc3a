// Stand-in of the TTLock SDK: see README.
package com.ttlock.bl.sdk.entity;

/** When a lock stays open: from startDate to endDate (minutes of the day) on the repeated days. */
public class PassageModeConfig {
    private int startDate, endDate;
    private PassageModeType modeType;
    private String repeatWeekOrDays;

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setModeType(PassageModeType modeType) {
        this.modeType = modeType;
    }

    public void setRepeatWeekOrDays(String repeatWeekOrDays) {
        this.repeatWeekOrDays = repeatWeekOrDays;
    }

    @Override
    public String toString() {
        return modeType + " " + repeatWeekOrDays + " " + startDate + "-" + endDate;
    }
}
