/*
 * Finds the nearest upcoming alarm and the nearest upcoming reminder among today's stored events,
 * and schedules one AlarmManager wake-up for each. onReceive loads every event from EventDatabase
 * and converts the current Gregorian date to Persian. It then tests each event whose alarm flag is
 * 1 against its one-time Az date and its daily, weekly, monthly and yearly repeat patterns, always
 * for a time later today. Reminders use the Yad fields and keep their own running minimum. A
 * winning alarm goes to My_Alarm and a winning reminder to My_Yad_Alarm, each with the event id as
 * a string extra; when nothing is found, Manage_Alarms is woken at 23:59:59 instead.
 */
package ir.talsazo.mot.Alarm_Broadcast_Receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import java.util.ArrayList;
import java.util.Calendar;

public class Fixed_Alarm extends BroadcastReceiver {
    EventDatabase store;
    private ArrayList<CalendarEvent> alarms ;
    /**
     * Id of the event whose candidate currently wins. It changes only when a strictly earlier time
     * is found, so it keeps its starting value when no alarm qualifies, and that value then
     * becomes the request code of the fallback PendingIntents.
     */
    private long nearestId = 0;
    /**
     * Reminder counterpart of nearestId. It reaches My_Yad_Alarm only when a reminder was found.
     */
    private long nearestYadId = 0;
    /**
     * Sets a one-off RTC_WAKEUP alarm that broadcasts to My_Alarm with the id as a string under
     * Alarm_id_key. The request code is the id cast to int, so ids beyond the int range wrap, and
     * two events whose ids give the same int share one PendingIntent. Cancelling first clears any
     * pending alarm for that PendingIntent, and FLAG_UPDATE_CURRENT replaces its extra with the
     * new id.
     */
    private void scheduleAlarm( long time  , long id, Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, My_Alarm.class);
        intent1.putExtra("Alarm_id_key",String.valueOf(id));
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con,(int)id, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmPendingIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, time, alarmPendingIntent);

    }
    /**
     * Reminder counterpart of scheduleAlarm: the target is My_Yad_Alarm and the id travels under
     * Alarm_Yad_id_key. FLAG_ONE_SHOT lets the PendingIntent be sent only once. Because the target
     * class differs, it never matches a My_Alarm PendingIntent that has the same request code.
     */
    private void scheduleYadAlarm( long time  , long id, Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, My_Yad_Alarm.class);
        intent1.putExtra("Alarm_Yad_id_key",String.valueOf(id));
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con,(int)id, intent1, PendingIntent.FLAG_ONE_SHOT);
        alarmMgr.cancel(alarmPendingIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, time, alarmPendingIntent);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        PersianCalendar persianCalendar = new PersianCalendar();
        // todayG is the Gregorian date and time: [0] year, [1] month counted from 1, [2] day, [3]
        // hour, [4] minute. todayP holds the Persian year, month and day that the stored Az and
        // Yad dates are compared with.
        int[] todayG = persianCalendar.getCurrentDate();
        int[] todayP = persianCalendar.gregorianToPersian(todayG[0], todayG[1], todayG[2]);

        // A fresh EventDatabase is opened on each delivery. An empty event list leaves both
        // sentinels untouched, so both fallbacks below run.
        store = new EventDatabase(context);
        alarms = new ArrayList<>();
        alarms = store.getAllEvents();

        // lastCalendar and lastYadCalendar hold the best time found so far for alarms and
        // reminders. nowCalendar and nowYadCalendar are reused to build each candidate on today's
        // Gregorian date.
        Calendar lastCalendar = Calendar.getInstance();
        Calendar lastYadCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        Calendar nowYadCalendar = Calendar.getInstance();


        // 23:59:59 today is the sentinel, and a candidate must be earlier to win. endOfDayTime
        // keeps this value, so an unchanged nearestAlarmTime means no alarm was found.
        lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], 23, 59, 59);
        lastYadCalendar.set(todayG[0], todayG[1] - 1, todayG[2], 23, 59, 59);
        // Only the sentinels have their milliseconds zeroed. The candidate calendars keep the
        // millisecond part of the moment they were created, because set(...) leaves that field
        // alone.
        lastCalendar.set(Calendar.MILLISECOND, 0);
        lastYadCalendar.set(Calendar.MILLISECOND, 0);

        long endOfDayTime;
        long nearestAlarmTime ;
        long nearestYadTime ;

        // Read before the loop, so endOfDayTime keeps the sentinel even after lastCalendar moves
        // to a winner.
        endOfDayTime = lastCalendar.getTimeInMillis();
        nearestAlarmTime = lastCalendar.getTimeInMillis();
        nearestYadTime = lastYadCalendar.getTimeInMillis();

        // A candidate wins only if it is strictly earlier than the current best, which then moves
        // to it. After the loop nearestAlarmTime is the earliest candidate, and on a tie the first
        // event in list order keeps the id. Example at 14:30: an event dated today at 16:10 wins
        // first, then one at 14:45 replaces it, while one at 14:20 is never a candidate.
        for ( int i=0 ; i<alarms.size() ; i++ ) {

            // Events whose alarm flag is not 1 are skipped entirely, including their reminders.
            if ( alarms.get(i).getAlarm() == 1 ) {


                // One-time alarm in a later hour today. The date is matched in Persian, while hour
                // and minute are compared with the Gregorian clock in todayG.
                if ( alarms.get(i).getAzYear() == todayP[0] &
                    alarms.get(i).getAzMonth() == todayP[1] &
                    alarms.get(i).getAzDay() == todayP[2] &
                    alarms.get(i).getAzHour() > todayG[3] ) {

                    nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                    if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                        nearestAlarmTime = nowCalendar.getTimeInMillis();
                        nearestId = alarms.get(i).getId();
                        lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                    }
                }

                // One-time alarm in the current hour: only a strictly later minute qualifies, so
                // an alarm for the present minute is not chosen.
                if ( alarms.get(i).getAzYear() == todayP[0] &
                        alarms.get(i).getAzMonth() == todayP[1] &
                        alarms.get(i).getAzDay() == todayP[2] &
                        alarms.get(i).getAzHour() == todayG[3] &
                        alarms.get(i).getAzMinute() > todayG[4]) {

                    nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                    if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                        nearestAlarmTime = nowCalendar.getTimeInMillis();
                        nearestId = alarms.get(i).getId();
                        lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                    }
                }

                //repeat daily
                // The daily pattern is read as 24 characters, one per hour. A '1' at index j arms
                // hour j at the event's minute. A shorter string throws.
                if (alarms.get(i).getRepeatDailyExist() == 1) {
                    String dailyPattern = alarms.get(i).getRepeatDaily();
                    // No date field is checked for daily repeats. Hours are visited in ascending
                    // order and a winner must be strictly earlier, so the first qualifying hour
                    // gives this event's time. Example at 09:40 with event minute 20 and flags at
                    // hours 9 and 15: hour 9 fails because 20 is not after 40, and 15:20 becomes
                    // the candidate.
                    for (int j = 0; j < 24; j++) {
                        char hour = dailyPattern.toCharArray()[j];
                        // Current hour: qualifies only while the event minute is still ahead.
                        if ( hour == '1' & j == todayG[3] &
                                alarms.get(i).getAzMinute() > todayG[4] ) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], j, alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], j, alarms.get(i).getAzMinute(), 0);
                            }
                        }

                        // Later hour today: any minute qualifies.
                        if (hour == '1' & j > todayG[3]) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], j, alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], j, alarms.get(i).getAzMinute(), 0);
                            }
                        }
                    }

                }
//repeat weekly
                if (alarms.get(i).getRepeatWeeklyExist() == 1) {
                    String weeklyPattern = alarms.get(i).getRepeatWeekly();
                    Calendar now = Calendar.getInstance();
                    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); modulo 7 it meets
                    // the pattern index j, which runs from 0 (Saturday, shanbe) to 6 (Friday).
                    int nowday = now.get(Calendar.DAY_OF_WEEK) % 7;
                    for (int j = 0; j < 7; j++) {
                        char dayFlag = weeklyPattern.toCharArray()[j];
                        // Only the flag for today's weekday can match. The Az date is not
                        // compared, and hour and minute follow the same two cases as a one-time
                        // alarm.
                        if (dayFlag == '1' & nowday == j &
                                alarms.get(i).getAzHour() > todayG[3]) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            }
                        }
                        if (dayFlag == '1' & nowday == j & alarms.get(i).getAzHour() == todayG[3] &
                                alarms.get(i).getAzMinute() > todayG[4]) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            }
                        }

                    }
                }
                //repeat monthly

                if (alarms.get(i).getRepeatMonthlyExist() == 1) {
                    String monthlyPattern = alarms.get(i).getRepeatMonthly();

                    // The monthly pattern is read as 31 characters. Index j stands for day j + 1
                    // of the Persian month.
                    for (int j = 0; j < 31; j++) {
                        char dayFlag = monthlyPattern.toCharArray()[j];
                        // Day j + 1 must equal today's Persian day, so flags for days the current
                        // month lacks never match. The Az date is not compared.
                        if (dayFlag == '1' & j + 1 == todayP[2] &
                                alarms.get(i).getAzHour() > todayG[3] ) {

                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            }
                        }

                        if (dayFlag == '1' & j + 1 == todayP[2] & alarms.get(i).getAzHour() == todayG[3] &
                                alarms.get(i).getAzMinute() > todayG[4]) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            }
                        }
                    }

                }
                //repeat yearly

                if (alarms.get(i).getRepeatYearlyExist() == 1) {
                    String yearly = alarms.get(i).getRepeatYearly();

                    // Twelve flags, where index j stands for Persian month j + 1. Besides the
                    // month flag, the event's Az day must equal today's Persian day, and the year
                    // is not compared. Example: flags at indexes 0 and 6 with Az day 15 give an
                    // alarm on day 15 of months 1 and 7 in every year.
                    for (int j = 0; j < 12; j++) {
                        char monthFlag = yearly.toCharArray()[j];
                        if (monthFlag == '1' & j == todayP[1] - 1 &
                                alarms.get(i).getAzHour() == todayG[3] &
                                alarms.get(i).getAzMinute() > todayG[4] &
                                alarms.get(i).getAzDay() == todayP[2]) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            }

                        }
                        if (monthFlag == '1' & j == todayP[1] - 1 &
                                alarms.get(i).getAzHour() > todayG[3] &
                                alarms.get(i).getAzDay() == todayP[2]) {
                            nowCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            if (lastCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                                nearestAlarmTime = nowCalendar.getTimeInMillis();
                                nearestId = alarms.get(i).getId();
                                lastCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getAzHour(), alarms.get(i).getAzMinute(), 0);
                            }

                        }
                    }

                }

                // Reminder candidates use the Yad date and time and their own running minimum, so
                // they never compete with alarm candidates. As with alarms, this test covers later
                // hours and the next one covers the current hour.
                if ( alarms.get(i).getAlarmRemember() == 1 &
                        alarms.get(i).getYadYear() == todayP[0] &
                        alarms.get(i).getYadMonth() == todayP[1] &
                        alarms.get(i).getYadDay() == todayP[2] &
                        alarms.get(i).getYadHour() > todayG[3] ) {

                    nowYadCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getYadHour(), alarms.get(i).getYadMinute(), 0);
                    if (lastYadCalendar.getTimeInMillis() > nowYadCalendar.getTimeInMillis()) {
                        nearestYadTime = nowYadCalendar.getTimeInMillis();
                        nearestYadId = alarms.get(i).getId();
                        lastYadCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getYadHour(), alarms.get(i).getYadMinute(), 0);
                    }
                }


                if ( alarms.get(i).getAlarmRemember() == 1 &
                        alarms.get(i).getYadYear() == todayP[0] &
                        alarms.get(i).getYadMonth() == todayP[1] &
                        alarms.get(i).getYadDay() == todayP[2] &
                        alarms.get(i).getYadHour() == todayG[3] &
                        alarms.get(i).getYadMinute() > todayG[4]) {

                    nowYadCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getYadHour(), alarms.get(i).getYadMinute(), 0);
                    if (lastYadCalendar.getTimeInMillis() > nowYadCalendar.getTimeInMillis()) {
                        nearestYadTime = nowYadCalendar.getTimeInMillis();
                        nearestYadId = alarms.get(i).getId();
                        lastYadCalendar.set(todayG[0], todayG[1] - 1, todayG[2], alarms.get(i).getYadHour(), alarms.get(i).getYadMinute(), 0);
                    }
                }


            }
        }


        // Nothing left for today: check again at the end of the day
        if (endOfDayTime == nearestAlarmTime){
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent1 = new Intent(context, Manage_Alarms.class);
            // The Manage_Alarms intent carries no extras. Both fallbacks use nearestId as the
            // request code, so they address one PendingIntent, and the second set replaces the
            // first at the same 23:59:59 time.
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context,(int)nearestId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr.cancel(alarmPendingIntent);
            // Here nearestAlarmTime equals endOfDayTime.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, nearestAlarmTime, alarmPendingIntent);
        }
        else
        {
            // This branch wakes only My_Alarm; a Manage_Alarms wake-up can still come from the
            // reminder fallback below.
            scheduleAlarm(nearestAlarmTime,nearestId, context);
        }

        // Compares with endOfDayTime, the alarm sentinel, although nearestYadTime starts from the
        // reminder sentinel. Both were set to 23:59:59 today.
        if (endOfDayTime == nearestYadTime ){
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent1 = new Intent(context, Manage_Alarms.class);
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context,(int)nearestId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr.cancel(alarmPendingIntent);
            alarmMgr.set(AlarmManager.RTC_WAKEUP, endOfDayTime, alarmPendingIntent);
        }
        else
        { scheduleYadAlarm(nearestYadTime,nearestYadId, context); }


    }
}
