/*
 * Carries one calendar event between the CSV import, the Rokhdad table and the list screens.
 * CsvStorage.loadCsv builds one per event line, fills every field through the setters and hands it
 * to EventDatabase.insertEvent. The day, week and month fragments get lists of these from
 * EventDatabase and pass them to EventAdapter. Each field is a plain value with a matching getter
 * and setter and no checks, so any int or String, including null, is stored as given. Only object
 * identity decides equality.
 */
package ir.talsazo.mot.entries;

import java.util.ArrayList;

// this class is here to hold an event entry
public class CalendarEvent extends ArrayList
{

    /**
     * The class extends ArrayList, whose equals and hashCode compare list elements, so these are
     * overridden below to tell events apart as objects. The az, ta and yad values come from CSV
     * columns 1 to 15, in year, month, day, hour and minute order.
     */
    private int azYear,taYear,yadYear;
    private int azMonth,taMonth, yadMonth;
    private int azDay, taDay, yadDay;
    private int azHour, taHour, yadHour;
    private int azMinute, taMinute, yadMinute;
    /**
     * Each repeat rule is split into an int flag and a String value. loadCsv reads them from
     * alternating columns: text in 16, 18, 20 and 22, and the flag right after it in 17, 19, 21
     * and 23. A daily rule, for example, uses columns 16 and 17.
     */
    private int repeatDailyExist, repeatWeeklyExist, repeatMonthlyExist, repeatYearlyExist;
    private String repeatDaily, repeatWeekly, repeatMonthly, repeatYearly;
    /**
     * These are filled from CSV columns 24 to 27 and 32. Split text is never null, so an imported
     * line with nothing between two commas leaves an empty String here rather than null.
     */
    private String subject, plan, project, describe, tag;
    /**
     * These are read from columns 28 to 31 with Integer.valueOf, so an imported event always has
     * whole numbers here. The Rokhdad table keeps them in INTEGER NOT NULL columns with matching
     * names.
     */
    private int  notation, alarm, alarmRemember, success;

    /**
     * Stores the value loadCsv parses from column 42, the last of the 43 split fields. It sits
     * above the field declarations but works like the other custom setters.
     */
    public void setCustom10(int custom10) {
        this.custom10 = custom10;
    }

    /**
     * Ten generic ints filled in order from CSV columns 33 to 42, custom1 from column 33 through
     * custom10 from column 42. The Rokhdad table keeps the same order in its c1 to c10 columns.
     */
    private int custom1, custom2, custom3, custom4, custom5, custom6, custom7, custom8, custom9, custom10;


    /**
     * The Rokhdad row id, set when an event is read from the table. loadCsv never sets it, so it is
     * 0 for an event that was not read back.
     */
    private long id;

    /**
     * Column 1 must be plain digits for loadCsv to import a line, so this value is never negative
     * when it comes from a CSV. Columns 2 to 15 only pass through Integer.valueOf, so those values
     * may be negative, such as -3.
     */
    public void setAzYear(int azYear) {
        this.azYear = azYear;
    }

    /**
     * Returns 0 for an event whose id was never set.
     */
    public long getId() {
        return id;
    }
    public void setTaYear(int taYear) {
        this.taYear = taYear;
    }
    public void setYadYear(int yadYear) {
        this.yadYear = yadYear;
    }
    public void setAzMonth(int azMonth) {
        this.azMonth = azMonth;
    }
    public void setTaMonth(int taMonth) {
        this.taMonth = taMonth;
    }
    public void setYadMonth(int yadMonth) {
        this.yadMonth = yadMonth;
    }
    public void setAzDay(int azDay) {
        this.azDay = azDay;
    }
    public void setTaDay(int taDay) {
        this.taDay = taDay;
    }
    public void setYadDay(int yadDay) {
        this.yadDay = yadDay;
    }
    public void setAzHour(int azHour) {
        this.azHour = azHour;
    }
    public void setTaHour(int taHour) {
        this.taHour = taHour;
    }
    public void setYadHour(int yadHour) {
        this.yadHour = yadHour;
    }
    public void setAzMinute(int azMinute) {
        this.azMinute = azMinute;
    }
    public void setTaMinute(int taMinute) {
        this.taMinute = taMinute;
    }
    public void setYadMinute(int yadMinute) {
        this.yadMinute = yadMinute;
    }
    public void setRepeatDailyExist(int repeatDailyExist) {
        this.repeatDailyExist = repeatDailyExist;
    }
    public void setRepeatWeeklyExist(int repeatWeeklyExist) {
        this.repeatWeeklyExist = repeatWeeklyExist;
    }
    public void setRepeatMonthlyExist(int repeatMonthlyExist) {
        this.repeatMonthlyExist = repeatMonthlyExist;
    }
    public void setRepeatYearlyExist(int repeatYearlyExist) {
        this.repeatYearlyExist = repeatYearlyExist;
    }
    public void setRepeatDaily(String repeatDaily) {
        this.repeatDaily = repeatDaily;
    }
    public void setRepeatWeekly(String repeatWeekly) {
        this.repeatWeekly = repeatWeekly;
    }
    public void setRepeatMonthly(String repeatMonthly) {
        this.repeatMonthly = repeatMonthly;
    }
    public void setRepeatYearly(String repeatYearly) {
        this.repeatYearly = repeatYearly;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public void setPlan(String plan) {
        this.plan = plan;
    }
    public void setProject(String project) {
        this.project = project;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setNotation(int notation) {
        this.notation = notation;
    }
    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
    public void setAlarmRemember(int alarmRemember) {
        this.alarmRemember = alarmRemember;
    }
    public void setSuccess(int success) {
        this.success = success;
    }
    public void setCustom1(int custom1) {
        this.custom1 = custom1;
    }
    public void setCustom2(int custom2) {
        this.custom2 = custom2;
    }
    public void setCustom3(int custom3) {
        this.custom3 = custom3;
    }
    public void setCustom4(int custom4) {
        this.custom4 = custom4;
    }
    public void setCustom5(int custom5) {
        this.custom5 = custom5;
    }
    public void setCustom6(int custom6) {
        this.custom6 = custom6;
    }
    public void setCustom7(int custom7) {
        this.custom7 = custom7;
    }
    public void setCustom8(int custom8) {
        this.custom8 = custom8;
    }
    public void setCustom9(int custom9) {
        this.custom9 = custom9;
    }



    public void setId(long id) {
        this.id = id;
    }




    public int getAzYear() {
        return azYear;
    }

    public int getTaYear() {
        return taYear;
    }

    public int getYadYear() {
        return yadYear;
    }

    public int getAzMonth() {
        return azMonth;
    }

    public int getTaMonth() {
        return taMonth;
    }

    public int getYadMonth() {
        return yadMonth;
    }

    public int getAzDay() {
        return azDay;
    }

    public int getTaDay() {
        return taDay;
    }

    public int getYadDay() {
        return yadDay;
    }

    public int getAzHour() {
        return azHour;
    }

    public int getTaHour() {
        return taHour;
    }

    public int getYadHour() {
        return yadHour;
    }

    public int getAzMinute() {
        return azMinute;
    }

    public int getTaMinute() {
        return taMinute;
    }

    public int getYadMinute() {
        return yadMinute;
    }

    public int getRepeatDailyExist() {
        return repeatDailyExist;
    }

    public int getRepeatWeeklyExist() {
        return repeatWeeklyExist;
    }

    public int getRepeatMonthlyExist() {
        return repeatMonthlyExist;
    }

    public int getRepeatYearlyExist() {
        return repeatYearlyExist;
    }

    public String getRepeatDaily() {
        return repeatDaily;
    }

    public String getRepeatWeekly() {
        return repeatWeekly;
    }

    public String getRepeatMonthly() {
        return repeatMonthly;
    }

    public String getRepeatYearly() {
        return repeatYearly;
    }

    public String getSubject() {
        return subject;
    }

    public String getPlan() {
        return plan;
    }

    public String getProject() {
        return project;
    }

    public String getDescribe() {
        return describe;
    }

    public int getNotation() {
        return notation;
    }

    public int getAlarm() {
        return alarm;
    }

    public int getAlarmRemember() {
        return alarmRemember;
    }

    public int getSuccess() {
        return success;
    }

    public String getTag() {
        return tag;
    }

    public int getCustom1() {
        return custom1;
    }

    public int getCustom2() {
        return custom2;
    }

    public int getCustom3() {
        return custom3;
    }

    public int getCustom4() {
        return custom4;
    }

    public int getCustom5() {
        return custom5;
    }

    public int getCustom6() {
        return custom6;
    }

    public int getCustom7() {
        return custom7;
    }

    public int getCustom8() {
        return custom8;
    }

    public int getCustom9() {
        return custom9;
    }

    public int getCustom10() {
        return custom10;
    }




    /**
     * Two events with the same subject, date and every other field are still unequal unless they
     * are one object. As a result, remove(Object) or indexOf on a list of events matches only that
     * exact instance.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    /**
     * Matches equals, since the identity hash goes with identity equality. A HashSet therefore
     * keeps two separately built events with identical fields as two entries.
     */
    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
