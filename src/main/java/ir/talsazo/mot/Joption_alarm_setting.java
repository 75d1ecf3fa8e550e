/*
 * Settings screen for two on/off switches and an alarm sound, all kept in the private preferences
 * file "prefer_data_setting". Each checkbox writes its flag (1 or 0) under "alarmsituation" or
 * "tarikhsituation" and then sends an immediate broadcast to Manage_Alarms or Manage_Dates. The
 * sound button opens a file picker limited to .mp3 files with request code 1. onActivityResult
 * stores the chosen path under "soundAddress", or a bundled raw resource URI if the pick is
 * cancelled. onCreate attaches the checkbox listeners before it restores their checked state from
 * the preferences.
 */
package ir.talsazo.mot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nbsp.materialfilepicker.MaterialFilePicker;

import ir.motproh.mot.R;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Alarms;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Dates;
import ir.talsazo.mot.calendar.PersianCalendar;

import java.util.regex.Pattern;

public class Joption_alarm_setting extends AppCompatActivity {

    CheckBox tarikhcheckbox,yadavarcheckbox;
    Button chossesound;
    private PersianCalendar persianCalendar;
    SharedPreferences preferenceSetting;

    /**
     * Cancels any pending Manage_Alarms broadcast with request code (int)planTime and sets it
     * again with trigger time 0. A time in the past makes AlarmManager deliver it at once. Cancel
     * matches the earlier PendingIntent only because the same intent and request code are rebuilt
     * here.
     */
    private void resetarsalarm(long planTime,Context arsContext){
        AlarmManager mangerarsalarm= (AlarmManager) arsContext.getSystemService(ALARM_SERVICE);
        Intent arsIntent=new Intent(arsContext, Manage_Alarms.class);
        PendingIntent arsPendingIntent=PendingIntent.getBroadcast(arsContext,(int)planTime,arsIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mangerarsalarm.cancel(arsPendingIntent);
        mangerarsalarm.set(AlarmManager.RTC_WAKEUP,0,arsPendingIntent);
    }

    /**
     * Same cancel-and-fire-now sequence as resetarsalarm, aimed at Manage_Dates. The date checkbox
     * passes 0 as the request code.
     */
    private void resetdatealarm(long planTime,Context dateContext){
        AlarmManager mangerdatelarm= (AlarmManager) dateContext.getSystemService(ALARM_SERVICE);
        Intent arsIntent=new Intent(dateContext, Manage_Dates.class);
        PendingIntent arsPendingIntent=PendingIntent.getBroadcast(dateContext,(int)planTime,arsIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mangerdatelarm.cancel(arsPendingIntent);
        mangerdatelarm.set(AlarmManager.RTC_WAKEUP,0,arsPendingIntent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferences.Editor prefereditor=preferenceSetting.edit();
        // Request code 1 is the one given to the picker in onCreate. On success, the picker's
        // "result_file_path" extra becomes the stored sound path.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            prefereditor.putString("soundAddress",data.getStringExtra("result_file_path")) ;
            prefereditor.apply();
        }
        // Cancelling the picker does not keep the old choice: it resets the sound to the raw
        // resource named kit, as an android.resource URI built from the package name.
        if (requestCode == 1 && resultCode == RESULT_CANCELED){
            prefereditor.putString("soundAddress",("android.resource://"+getPackageName()+"/raw/kit")) ;
            prefereditor.apply();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_alarm_setting);
        persianCalendar =new PersianCalendar();
        persianCalendar.getCurrentDate();

        tarikhcheckbox=(CheckBox)findViewById(R.id.checkBoxtarikh);
        yadavarcheckbox=(CheckBox)findViewById(R.id.checkBoxalarm);

        preferenceSetting=getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        chossesound=(Button)findViewById(R.id.choosesound);

        chossesound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialFilePicker()
                        .withActivity(Joption_alarm_setting.this)
                        .withRequestCode(1)
                        .withFilter(Pattern.compile(".*\\.mp3$"))
                        .withFilterDirectories(false)
                        .withHiddenFiles(true)
                        .withTitle("فایل مورد نظر را انتخاب کنید")
                        .start();
            }
        });

        yadavarcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor prefereditor=preferenceSetting.edit();

                // Both branches store the new flag and then send the same Manage_Alarms broadcast
                // with request code 1; they differ only in the value written.
                if (isChecked) {
                    prefereditor.putInt("alarmsituation",1);
                    prefereditor.apply();
                    resetarsalarm(1, getApplicationContext());
                }

                if (!isChecked){
                    prefereditor.putInt("alarmsituation",0);
                    prefereditor.apply();
                    persianCalendar=new PersianCalendar();
                    persianCalendar.getCurrentDate();
                    resetarsalarm(1, getApplicationContext());
                }

            }
        });

        // Runs after the listener is attached. If the saved value (0 when missing) differs from
        // the box's current state, the listener fires, rewrites the same flag and sends the
        // broadcast again.
        yadavarcheckbox.setChecked(preferenceSetting.getInt("alarmsituation",0)==1);


        // Mirrors the reminder checkbox for "tarikhsituation", sending the Manage_Dates broadcast
        // with request code 0 on either change.
        tarikhcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor prefereditor=preferenceSetting.edit();
                if (isChecked) {
                    prefereditor.putInt("tarikhsituation",1);
                    prefereditor.apply();
                    resetdatealarm(0, getApplicationContext());
                }
                if (!isChecked) {
                    prefereditor.putInt("tarikhsituation",0);
                    prefereditor.apply();
                    resetdatealarm(0, getApplicationContext());
                }
            }
        });

        // Same restore order as above: a saved 1 on a box that starts unchecked triggers one more
        // Manage_Dates broadcast.
        tarikhcheckbox.setChecked(preferenceSetting.getInt("tarikhsituation",0)==1);
    }

}
