/*
 * Holds one entry of a date picker: the date string, its weekday name and a display date, plus
 * checked, today and tomorrow flags that start false and are set afterwards through setters.
 */
package com.mellador.tiptoe.common.entity;

public class DateSelectItem {
    private String weekDay;
    private String date;
    private String showDate;
    private boolean isTomorrow;
    private boolean isCheck;
    private boolean isToday;

    /**
     * Arguments come as date, weekDay, showDate, which is not the order of the fields.
     */
    public DateSelectItem(String date, String weekDay, String showDate) {
        this.date = date;
        this.weekDay = weekDay;
        this.showDate = showDate;
    }

    public String getShowWeekDay() {
        // When isToday is set, a fixed label replaces the stored weekDay; getWeekDay still returns
        // the raw value.
        return isToday ? "今天" : weekDay;
    }

    public String getDate() {
        return date;
    }

    public String getShowDate() {
        return showDate;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isTomorrow() {
        return isTomorrow;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public void setTomorrow(boolean tomorrow) {
        isTomorrow = tomorrow;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
