package ir.talsazo.mot.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;

/**
 * Reads and writes events in the Rokhdad table that DatabaseHelper creates. Every call asks the
 * helper for the database, which opens it on first use and again after close(), so queries work
 * whether or not open() was called.
 */
public class EventDatabase {

    private static final String TABLE = "Rokhdad";

    // Lists come in start date and time order, so the events of one date stay together
    private static final String ORDER = "az_year, az_month, az_day, az_hour, az_minute";

    // Notes are saved with notation 1, events with 0
    private static final String NOTES = "notation = 1";
    private static final String BY_ID = "id = ?";
    private static final String BY_PROJECT = "project = ?";
    private static final String BY_PROJECT_PLAN = "project = ? AND plan = ?";

    // The start date as one number, year * 10000 + month * 100 + day. Bound values are text, so
    // they are cast to compare as numbers.
    private static final String BY_DATE_RANGE = "az_year * 10000 + az_month * 100 + az_day"
            + " BETWEEN CAST(? AS INTEGER) AND CAST(? AS INTEGER)";

    private DatabaseHelper dbHelper;

    public EventDatabase(Context context) {
        // The helper only keeps the context; no database is opened here.
        dbHelper = new DatabaseHelper(context);
    }

    public void open() {
        database();
    }

    public void close() {
        dbHelper.close();
    }

    private SQLiteDatabase database() {
        return dbHelper.getWritableDatabase();
    }

    // writes all 42 columns and returns the new row id, or -1 if the insert failed
    public long insertEvent(CalendarEvent event) {
        ContentValues values = new ContentValues();
        values.put("az_year", event.getAzYear());
        values.put("ta_year", event.getTaYear());
        values.put("yad_year", event.getYadYear());
        values.put("az_month", event.getAzMonth());
        values.put("ta_month", event.getTaMonth());
        values.put("yad_month", event.getYadMonth());
        values.put("az_day", event.getAzDay());
        values.put("ta_day", event.getTaDay());
        values.put("yad_day", event.getYadDay());
        values.put("az_hour", event.getAzHour());
        values.put("ta_hour", event.getTaHour());
        values.put("yad_hour", event.getYadHour());
        values.put("az_minute", event.getAzMinute());
        values.put("ta_minute", event.getTaMinute());
        values.put("yad_minute", event.getYadMinute());

        values.put("repeat_daily", event.getRepeatDaily());
        values.put("repeat_daily_exist", event.getRepeatDailyExist());
        values.put("repeat_weekly", event.getRepeatWeekly());
        values.put("repeat_weekly_exist", event.getRepeatWeeklyExist());
        values.put("repeat_monthly", event.getRepeatMonthly());
        values.put("repeat_monthly_exist", event.getRepeatMonthlyExist());
        values.put("repeat_yearly", event.getRepeatYearly());
        values.put("repeat_yearly_exist", event.getRepeatYearlyExist());

        values.put("subject", event.getSubject());
        values.put("plan", event.getPlan());
        values.put("project", event.getProject());
        values.put("describe", event.getDescribe());

        values.put("notation", event.getNotation());
        values.put("alarm", event.getAlarm());
        values.put("alarm_remember", event.getAlarmRemember());
        values.put("success", event.getSuccess());
        values.put("tag", event.getTag());

        values.put("c1", event.getCustom1());
        values.put("c2", event.getCustom2());
        values.put("c3", event.getCustom3());
        values.put("c4", event.getCustom4());
        values.put("c5", event.getCustom5());
        values.put("c6", event.getCustom6());
        values.put("c7", event.getCustom7());
        values.put("c8", event.getCustom8());
        values.put("c9", event.getCustom9());
        values.put("c10", event.getCustom10());
        return database().insert(TABLE, null, values);
    }

    // returns null when no row has this id
    public CalendarEvent getEvent(int id) {
        ArrayList<CalendarEvent> events = queryEvents(BY_ID, new String[]{String.valueOf(id)});
        return events.isEmpty() ? null : events.get(0);
    }

    public void deleteEvent(String id) {
        database().delete(TABLE, BY_ID, new String[]{id});
    }

    public ArrayList<CalendarEvent> getAllEvents() {
        return queryEvents(null, null);
    }

    public ArrayList<CalendarEvent> getAllEntries() {
        return getAllEvents();
    }

    public ArrayList<CalendarEvent> getAllNotes() {
        return queryEvents(NOTES, null);
    }

    // events that start on this Persian date
    public ArrayList<CalendarEvent> getEventsForDay(int year, int month, int day) {
        return getEventsBetween(new int[]{year, month, day}, new int[]{year, month, day});
    }

    public ArrayList<CalendarEvent> getDayEvents() {
        int[] today = today();
        return getEventsForDay(today[0], today[1], today[2]);
    }

    // from today through the 13 days after it
    public ArrayList<CalendarEvent> getWeekEvents() {
        PersianCalendar persianCalendar = new PersianCalendar();
        int[] todayG = persianCalendar.getCurrentDate();
        int[] todayP = persianCalendar.gregorianToPersian(todayG[0], todayG[1], todayG[2]);
        // The last day is counted on the Gregorian calendar and then converted, which carries
        // over the ends of Persian months and years.
        Calendar last = Calendar.getInstance();
        last.set(todayG[0], todayG[1] - 1, todayG[2]);
        last.add(Calendar.DAY_OF_MONTH, 13);
        int[] lastP = persianCalendar.gregorianToPersian(last.get(Calendar.YEAR),
                last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH));
        return getEventsBetween(todayP, lastP);
    }

    // this Persian month and the next one; after month 12 comes month 1 of the next year
    public ArrayList<CalendarEvent> getMonthEvents() {
        int[] today = today();
        int nextYear = today[1] == 12 ? today[0] + 1 : today[0];
        int nextMonth = today[1] % 12 + 1;
        return getEventsBetween(new int[]{today[0], today[1], 1}, new int[]{nextYear, nextMonth, 31});
    }

    public ArrayList<CalendarEvent> getEvents(String project, String plan) {
        return queryEvents(BY_PROJECT_PLAN, new String[]{project, plan});
    }

    // the notes of this project and plan
    public ArrayList<CalendarEvent> getEntriesByPlan(String project, String plan) {
        return queryEvents(NOTES + " AND " + BY_PROJECT_PLAN, new String[]{project, plan});
    }

    public List<String> getProjects() {
        return queryNames("project", null, null);
    }

    public List<String> getProjectNames() {
        return getProjects();
    }

    public List<String> getProjectLabels() {
        return getProjects();
    }

    public List<String> getPlans(String project) {
        return queryNames("plan", BY_PROJECT, new String[]{project});
    }

    public List<String> getPlanNames(String project) {
        return getPlans(project);
    }

    // the projects that hold notes
    public List<String> getAllProjects() {
        return queryNames("project", NOTES, null);
    }

    // the plans of this project that hold notes
    public List<String> getPlansByProject(String project) {
        return queryNames("plan", NOTES + " AND " + BY_PROJECT, new String[]{project});
    }

    // today's Persian year, month and day, as the screens compute it
    private int[] today() {
        PersianCalendar persianCalendar = new PersianCalendar();
        int[] todayG = persianCalendar.getCurrentDate();
        return persianCalendar.gregorianToPersian(todayG[0], todayG[1], todayG[2]);
    }

    // events whose start date lies from first to last, both included; each is {year, month, day}
    private ArrayList<CalendarEvent> getEventsBetween(int[] first, int[] last) {
        return queryEvents(BY_DATE_RANGE, new String[]{
                String.valueOf(first[0] * 10000 + first[1] * 100 + first[2]),
                String.valueOf(last[0] * 10000 + last[1] * 100 + last[2])});
    }

    // distinct values of one column, in name order so that repeated calls line up
    private List<String> queryNames(String column, String selection, String[] selectionArgs) {
        Cursor cursor = database().query(true, TABLE, new String[]{column}, selection, selectionArgs,
                null, null, column, null);
        List<String> names = new ArrayList<String>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    private ArrayList<CalendarEvent> queryEvents(String selection, String[] selectionArgs) {
        Cursor cursor = database().query(TABLE, null, selection, selectionArgs, null, null, ORDER);
        ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
        while (cursor.moveToNext()) {
            CalendarEvent event = new CalendarEvent();
            // Screens show the row id and look the event up by it.
            event.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            event.setAzYear(getInt(cursor, "az_year"));
            event.setTaYear(getInt(cursor, "ta_year"));
            event.setYadYear(getInt(cursor, "yad_year"));
            event.setAzMonth(getInt(cursor, "az_month"));
            event.setTaMonth(getInt(cursor, "ta_month"));
            event.setYadMonth(getInt(cursor, "yad_month"));
            event.setAzDay(getInt(cursor, "az_day"));
            event.setTaDay(getInt(cursor, "ta_day"));
            event.setYadDay(getInt(cursor, "yad_day"));
            event.setAzHour(getInt(cursor, "az_hour"));
            event.setTaHour(getInt(cursor, "ta_hour"));
            event.setYadHour(getInt(cursor, "yad_hour"));
            event.setAzMinute(getInt(cursor, "az_minute"));
            event.setTaMinute(getInt(cursor, "ta_minute"));
            event.setYadMinute(getInt(cursor, "yad_minute"));

            event.setRepeatDaily(getString(cursor, "repeat_daily"));
            event.setRepeatDailyExist(getInt(cursor, "repeat_daily_exist"));
            event.setRepeatWeekly(getString(cursor, "repeat_weekly"));
            event.setRepeatWeeklyExist(getInt(cursor, "repeat_weekly_exist"));
            event.setRepeatMonthly(getString(cursor, "repeat_monthly"));
            event.setRepeatMonthlyExist(getInt(cursor, "repeat_monthly_exist"));
            event.setRepeatYearly(getString(cursor, "repeat_yearly"));
            event.setRepeatYearlyExist(getInt(cursor, "repeat_yearly_exist"));

            event.setSubject(getString(cursor, "subject"));
            event.setPlan(getString(cursor, "plan"));
            event.setProject(getString(cursor, "project"));
            event.setDescribe(getString(cursor, "describe"));

            event.setNotation(getInt(cursor, "notation"));
            event.setAlarm(getInt(cursor, "alarm"));
            event.setAlarmRemember(getInt(cursor, "alarm_remember"));
            event.setSuccess(getInt(cursor, "success"));
            event.setTag(getString(cursor, "tag"));

            event.setCustom1(getInt(cursor, "c1"));
            event.setCustom2(getInt(cursor, "c2"));
            event.setCustom3(getInt(cursor, "c3"));
            event.setCustom4(getInt(cursor, "c4"));
            event.setCustom5(getInt(cursor, "c5"));
            event.setCustom6(getInt(cursor, "c6"));
            event.setCustom7(getInt(cursor, "c7"));
            event.setCustom8(getInt(cursor, "c8"));
            event.setCustom9(getInt(cursor, "c9"));
            event.setCustom10(getInt(cursor, "c10"));
            events.add(event);
        }
        cursor.close();
        return events;
    }

    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
