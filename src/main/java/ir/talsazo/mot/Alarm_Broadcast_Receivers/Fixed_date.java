/*
 * Posts a notification with today's Persian date and its holiday and event text, then, if the
 * tarikhsituation preference is 1, arranges the next run. The next run is a wake-up at 23:59:59
 * today that broadcasts to Manage_Dates, which sets this receiver off again; any other preference
 * value ends the chain after the notification. showNotification builds the date itself and posts
 * under id 1004, so each run replaces the previous notification.
 */
package ir.talsazo.mot.Alarm_Broadcast_Receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.NotificationCompat;

import ir.motproh.mot.R;
import ir.talsazo.mot.MainActivity;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;

import java.util.Calendar;

public class Fixed_date extends BroadcastReceiver {
    private PersianCalendar persianCalendar;
    SharedPreferences prefs;

    /**
     * Request code 0 and an intent without extras give one fixed PendingIntent, so each call
     * replaces the Manage_Dates wake-up set before.
     */
    private void scheduleAlarm(long time  , Context con) {
        AlarmManager alarmMgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(con, Manage_Dates.class);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(con, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmPendingIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, time, alarmPendingIntent);
    }

    private void showNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        BitTable table = new BitTable();
        persianCalendar = new PersianCalendar();
        int[] todayG = persianCalendar.getCurrentDate();
        int[] todayP = persianCalendar.gregorianToPersian(todayG[0],todayG[1],todayG[2]);

        // Title: the weekday name picked by todayG[5], the Persian day, the month name for the
        // zero-based month todayP[1] - 1, then a fixed word and the Persian year.
        builder.setContentTitle(persianCalendar.weekdayNameByIndex(todayG[5])+" "+String.valueOf(todayP[2])+" "+
                table.getMonthName(todayP[1]-1)+" سال"+String.valueOf(todayP[0]));

        builder.setContentText(String.valueOf(todayP[0])+"/"+todayP[1]+"/"+todayP[2]);

        // Days before each Persian month: six months of 31 days, then months of 30. each_Month[m -
        // 1] + d - 1 is therefore the zero-based day of the year. Example: month 7, day 10 gives
        // 186 + 9 = 195.
        int[] each_Month ={0,31,62,93,124,155,186,216,246,276,306,336,365};
        // The holiday name and the event name are joined with no separator.
        builder.setSubText(table.getHolidayName(each_Month[todayP[1]-1]+todayP[2]-1)+table.getEventName(49+todayP[3]));
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(context,R.color.colorAccent));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.timemaster3));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setOngoing(false);


        // Picks the small icon drawable whose number equals the Persian day; exactly one of these
        // tests matches for a day from 1 to 31.
        if(todayP[2]==1){builder.setSmallIcon(R.drawable.t1);}
        if(todayP[2]==2){builder.setSmallIcon(R.drawable.t2);}
        if(todayP[2]==3){builder.setSmallIcon(R.drawable.t3);}
        if(todayP[2]==4){builder.setSmallIcon(R.drawable.t4);}
        if(todayP[2]==5){builder.setSmallIcon(R.drawable.t5);}
        if(todayP[2]==6){builder.setSmallIcon(R.drawable.t6);}
        if(todayP[2]==7){builder.setSmallIcon(R.drawable.t7);}
        if(todayP[2]==8){builder.setSmallIcon(R.drawable.t8);}
        if(todayP[2]==9){builder.setSmallIcon(R.drawable.t9);}
        if(todayP[2]==10){builder.setSmallIcon(R.drawable.t10);}
        if(todayP[2]==11){builder.setSmallIcon(R.drawable.t11);}
        if(todayP[2]==12){builder.setSmallIcon(R.drawable.t12);}
        if(todayP[2]==13){builder.setSmallIcon(R.drawable.t13);}
        if(todayP[2]==14){builder.setSmallIcon(R.drawable.t14);}
        if(todayP[2]==15){builder.setSmallIcon(R.drawable.t15);}
        if(todayP[2]==16){builder.setSmallIcon(R.drawable.t16);}
        if(todayP[2]==17){builder.setSmallIcon(R.drawable.t17);}
        if(todayP[2]==18){builder.setSmallIcon(R.drawable.t18);}
        if(todayP[2]==19){builder.setSmallIcon(R.drawable.t19);}
        if(todayP[2]==20){builder.setSmallIcon(R.drawable.t20);}
        if(todayP[2]==21){builder.setSmallIcon(R.drawable.t21);}
        if(todayP[2]==22){builder.setSmallIcon(R.drawable.t22);}
        if(todayP[2]==23){builder.setSmallIcon(R.drawable.t23);}
        if(todayP[2]==24){builder.setSmallIcon(R.drawable.t24);}
        if(todayP[2]==25){builder.setSmallIcon(R.drawable.t25);}
        if(todayP[2]==26){builder.setSmallIcon(R.drawable.t26);}
        if(todayP[2]==27){builder.setSmallIcon(R.drawable.t27);}
        if(todayP[2]==28){builder.setSmallIcon(R.drawable.t28);}
        if(todayP[2]==29){builder.setSmallIcon(R.drawable.t29);}
        if(todayP[2]==30){builder.setSmallIcon(R.drawable.t30);}
        if(todayP[2]==31){builder.setSmallIcon(R.drawable.t31);}

        // Tapping the notification opens MainActivity, and auto-cancel then removes it.
        builder.setContentIntent(PendingIntent.getActivity(context,1004,
                new Intent(context,MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setShowWhen(true);
        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with id 1004 replaces any earlier date notification instead of adding
        // another.
        manager.notify(1004, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification is posted before the preference is read, so it appears on every
        // delivery even when scheduling is off.
        showNotification(context);

        prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        if (prefs.getInt("tarikhsituation", 0)==1) {

            persianCalendar = new PersianCalendar();
            int[] todayG = persianCalendar.getCurrentDate();

            Calendar endOfDay = Calendar.getInstance();
            // The month goes back to Calendar's zero-based form. The milliseconds keep their
            // current value, because set(...) does not touch them.
            endOfDay.set(todayG[0], todayG[1] - 1, todayG[2], 23, 59, 59);

            long endOfDayTime = endOfDay.getTimeInMillis();
            scheduleAlarm(endOfDayTime, context);

        }
    }

}
