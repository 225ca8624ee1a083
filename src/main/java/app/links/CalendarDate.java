/*
 * Plain mutable holder of date and time fields.
 */
package app.links;

/**
 * 日期时间的各个字段（月份从 1 开始），由 AppUtils.getDateTimeInfo 生成
 */
public class CalendarDate {

    /**
     * Every field starts at 0, so an instance whose fields were never set reads as month 0, day 0,
     * which is not a real date, until all setters have run.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
