/*
 * Starts or stops the daily date notification from the tarikhsituation preference: 1 makes
 * Fixed_date run at once, 0 cancels its pending broadcast, and any other value does nothing. While
 * the value stays 1, Fixed_date sets this receiver again for the end of each day.
 */
package ir.talsazo.mot.Alarm_Broadcast_Receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;


public class Manage_Dates extends BroadcastReceiver {
    SharedPreferences prefs;

    /**
     * Trigger time 0 is already past, so Fixed_date is delivered immediately. Request code 0 and
     * the cancel before set keep a single pending broadcast.
     */
    private void scheduleAlarm(long time  , Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, Fixed_date.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmPendingIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, 0, alarmPendingIntent);

    }
    private void cancelAlarm( long time  , Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, Fixed_date.class);
        // Same class and request code as scheduleAlarm, so this cancels the PendingIntent that
        // method set.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con,0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmPendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        if (prefs.getInt("tarikhsituation", 0)==1) {
            scheduleAlarm(0, context);
        }
        if (prefs.getInt("tarikhsituation", 0)==0) {
            cancelAlarm(1,context);
        }

    }
}
