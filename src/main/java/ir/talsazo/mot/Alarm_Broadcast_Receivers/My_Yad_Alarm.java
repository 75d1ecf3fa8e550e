/*
 * Handles the reminder alarm broadcast, whose event id arrives as the "Alarm_Yad_id_key" string
 * extra. A non-zero id is looked up in EventDatabase and shown as a big-text notification with id
 * 1002: tapping it opens JnamaProjectkoli1, and its action opens Jyad_eslah for that event. Every
 * broadcast then checks the "alarmsituation" setting and, when it is 1, replaces the pending
 * Fixed_Alarm broadcast. prefs is filled by showNotification and, if still null, by onReceive
 * before the setting is read.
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
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import ir.motproh.mot.R;
import ir.talsazo.mot.JnamaProjectkoli1;
import ir.talsazo.mot.Jyad_eslah;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import java.io.File;
import java.util.Calendar;

/*
This class has done some jobs :
1) In situation when an alarm time is meet
    .show a notification
2) If the alarm is enabled
    .schedule the fixed alarm
 */
public class My_Yad_Alarm extends BroadcastReceiver {

    /**
     * Null until showNotification or onReceive loads the "prefer_data_setting" file.
     */
    SharedPreferences prefs;

    PersianCalendar persianCalendar;

    // The broadcast is set to go off at once; alarmtime is not used
    private void scheduleAlarm( long alarmtime , Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, Fixed_Alarm.class);

        // This is the same request code and target as in My_Alarm, so both receivers refer to one
        // PendingIntent. Scheduling here cancels whatever My_Alarm set, and the reverse.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(alarmPendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP , 0 , alarmPendingIntent);

    }

    private void showNotification(Context context, Intent intent) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        Bundle intent_data = intent.getExtras();

        EventDatabase alarm_db = new EventDatabase(context);

        // Unlike My_Alarm, the event is kept in a local variable and is not stored on the
        // receiver.
        CalendarEvent alarm = alarm_db.getEvent( Integer.parseInt( intent_data.getString("Alarm_Yad_id_key") ) );

        notificationBuilder.setSubText ( intent_data.getString( "Alarm_Yad_id_key") );

        notificationBuilder.setSmallIcon(R.drawable.baseline_notifications_black_18dp);

        notificationBuilder.setLargeIcon ( BitmapFactory.decodeResource( context.getResources(), R.drawable.timemaster3 ) );


        prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);

        String Sound_Address = prefs.getString("soundAddress" , "soundAddress");

        File mysound = new File( Sound_Address );

        // A saved sound file is used only if it still exists; otherwise the bundled raw "kit"
        // resource is used.
        if (mysound.exists()) {

            notificationBuilder.setSound( Uri.parse( Sound_Address ) );

        } else {

            notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/kit"));

        }

        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

        notificationBuilder.setShowWhen(true);

        NotificationCompat.BigTextStyle notificationLayout =
                new NotificationCompat.BigTextStyle();

        notificationLayout.setBigContentTitle( alarm.getSubject() );
        notificationLayout.bigText( alarm.getDescribe() );


        notificationBuilder.setStyle(notificationLayout);

        Intent viewActivityIntent = new Intent(context, JnamaProjectkoli1.class);
        // Passes this notification's own id, 1002, on to JnamaProjectkoli1.
        viewActivityIntent.putExtra("notifyID" , 1002);

        PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 1002, viewActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent editIntent = new Intent(context, Jyad_eslah.class);

        // The event id, as a string, is the id Jyad_eslah receives, matching what the list
        // adapters send.
        editIntent.putExtra("id_key" , String.valueOf( alarm.getId() ));

        // This shares request code 1002 with the view intent, but the different activity keeps
        // them separate. FLAG_UPDATE_CURRENT refreshes the id extra of a PendingIntent left from
        // an earlier reminder.
        PendingIntent editPendingIntent = PendingIntent.getActivity(context, 1002, editIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent deleteIntent = new Intent(context, Jyad_eslah.class);

        deleteIntent.putExtra("id_key" , String.valueOf( alarm.getId() ) );

        PendingIntent.getActivity(context, 1002, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent( viewPendingIntent);

        notificationBuilder.addAction(R.mipmap.timemaster4, "اصلاح زمان یادآوری", editPendingIntent);

        Notification notificationCompat = notificationBuilder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the id is fixed, each reminder replaces the previous one. It differs from
        // My_Alarm's 1001, so the two kinds of notification do not replace each other.
        notificationManager.notify(1002, notificationCompat);

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();

        // parseInt throws if the extra is missing or not a number.
        int alarmYadId = Integer.parseInt(data.getString("Alarm_Yad_id_key"));

        if (alarmYadId != 0) {
            // show notification
            showNotification(context, intent);
        }

        persianCalendar = new PersianCalendar();
        int[] current_Value = persianCalendar.getCurrentDate();

        Calendar current_Date = Calendar.getInstance();

        // Calendar months start at 0, hence the minus one. The added minute rolls over through
        // lenient fields, so 23:59 becomes 00:00 of the next day.
        current_Date.set( current_Value[0] , current_Value[1] - 1 , current_Value[2] , current_Value[3] , current_Value[4]+1 , 0);

        // prefs is still null here when the id was 0 and showNotification was skipped.
        if (prefs == null) {
            prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        }

        if( prefs.getInt("alarmsituation" , 0) == 1) {

            scheduleAlarm( current_Date.getTimeInMillis() , context );

        }
    }
}
