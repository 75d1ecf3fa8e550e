/*
 * Turns the alarm scan on or off from the alarmsituation preference. When the value is 1,
 * Fixed_Alarm is set to run right away, and Fixed_Alarm may in turn set this receiver for the end
 * of the day. When it is 0, the pending Fixed_Alarm broadcast is cancelled.
 */
package ir.talsazo.mot.Alarm_Broadcast_Receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ir.talsazo.mot.calendar.PersianCalendar;

import java.util.Calendar;

public class Manage_Alarms extends BroadcastReceiver {
    SharedPreferences prefs;

    /**
     * Trigger time 0 lies in the past, so AlarmManager delivers the Fixed_Alarm broadcast as soon
     * as it is set.
     */
    private void scheduleAlarm(long time  ,  Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, Fixed_Alarm.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmPendingIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, 0, alarmPendingIntent);

    }
    private void cancelAlarm( Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, Fixed_Alarm.class);
        // Built from the same class and request code 0 as scheduleAlarm, so it matches and cancels
        // that PendingIntent.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con,0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmPendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PersianCalendar persianCalendar = new PersianCalendar();
        int[] todayG = persianCalendar.getCurrentDate();
        prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        // 1 starts a scan now and 0 cancels. Any other value does neither. endOfDayTime is
        // computed, but scheduleAlarm does not use it.
        if(prefs.getInt("alarmsituation",0)==1) {
            Calendar endOfDay = Calendar.getInstance();
            endOfDay.set(todayG[0], todayG[1] - 1, todayG[2], 23, 59, 59);
            long endOfDayTime = endOfDay.getTimeInMillis();
            scheduleAlarm(endOfDayTime,  context);
        }
        if(prefs.getInt("alarmsituation",0)==0) {
            cancelAlarm(context);
        }
    }
}
