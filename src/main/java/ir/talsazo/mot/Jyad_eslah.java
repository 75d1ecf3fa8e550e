/*
 * Edits one stored calendar event, chosen by the numeric string extra "id_key" on the launching
 * Intent. onCreate reads every field of that record through EventDatabase.getEvent and loads it
 * into spinners, toggles, text boxes and plain int and String fields. User actions only change
 * those fields: time pickers, spinner listeners, text watchers and the four repeat dialogs each
 * write their own subset. Save deletes the old record and inserts a new CalendarEvent built from
 * the fields, and Delete only removes it; both may first call resetAlarm when the "alarmsituation"
 * preference is 1, and every exit goes to MainActivity. The year spinners drive a chain that
 * rebuilds the month spinner and then the day spinner.
 */
package ir.talsazo.mot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import ir.motproh.mot.R;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Fixed_Alarm;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class modifies the current event
 */
public class Jyad_eslah extends AppCompatActivity implements View.OnClickListener{
    // Spinners
    Spinner startYearSpinner,endYearSpinner,reminderYearSpinner;
    /**
     * The start, end and reminder rows each use a year, a month and a day spinner. Choosing a year
     * rebuilds that row's month spinner, and choosing a month rebuilds its day spinner, through
     * the populate methods below.
     */
    Spinner startMonthSpinner,endMonthSpinner;
    Spinner startDaySpinner,endDaySpinner,reminderMonthSpinner,reminderDaySpinner;
    /**
     * projectSpinner lists the database's project names, and each selection in it refills
     * planSpinner with the plan names of that project.
     */
    Spinner projectSpinner,planSpinner;
    // Buttons
    Button startTimeButton,endTimeButton,reminderTimeButton,dailyRepeatButton,weeklyRepeatButton,monthlyRepeatButton,yearlyRepeatButton,
            cancelButton,addPlanButton,saveButton,deleteButton;
    /**
     * optionButton opens Joption. Every button, optionButton included, is dispatched by onClick,
     * which tells them apart by reference.
     */
    ImageButton optionButton;
    // CheckBox
    CheckBox alarmCheckBox;
    // Toggle Buttons
    ToggleButton reminderToggle,repeatToggle,rangeToggle;
    /**
     * Date parts of the three rows. They start from the stored record in onCreate and the populate
     * methods, change through spinner listeners, and Save copies them into the new record as they
     * stand.
     */
    int startYear,startMonth,startDay,endYear,endMonth,endDay;
    int reminderYear,reminderMonth,reminderDay;
    /**
     * Hours run from 0 to 23, as TimePickerDialog reports them. onCreate loads them from
     * getAzHour, getTaHour and getYadHour and their minute partners, the pickers overwrite them,
     * and Save writes them back.
     */
    int startHour,startMinute,endHour,endMinute,reminderHour,reminderMinute;
    // data flags
    int alarmEnabled,reminderEnabled,planType;
    //views
    TextView yearText=null,monthText=null,dayText=null,weekdayText=null;
    TextClock clockView=null;
    /**
     * Subject, description and tags boxes. Their text watchers keep subjectText, describeText and
     * tagsText equal to the box content.
     */
    EditText subjectEdit=null,tagsEdit=null,describeEdit=null;
    /**
     * Defaults that hold only until onCreate replaces the three texts with the stored ones.
     * planName and projectName keep their default until a spinner listener or the new-plan dialog
     * sets them.
     */
    String subjectText="عمومی",describeText="بدون شرح",tagsText="بدون نشان",
            planName="برنامه عمومی",projectName="پروژه عمومی";
    private final String calendarType = "AUC_SIMPLE";
    /**
     * Replaced by a new PersianCalendar in onCreate and in every populate method that converts
     * today's date.
     */
    PersianCalendar calendar;
    //preferences
    SharedPreferences preferences;
    // repeat strings
    // daily
    int[] dailyRepeatFlags={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
    /**
     * Repeat patterns are strings of '0' and '1' in which position i stands for element i of the
     * matching flag array: 24 positions here, 7 weekly, 31 monthly and 12 yearly. onCreate loads
     * the stored strings. The Save button of each repeat dialog rebuilds one string from its
     * array, and choosing another repeat kind resets the other strings to all zeros.
     */
    String hourRepeatString="000000000000000000000000";
    /**
     * dailyFlag is the daily flag written to the record. hourRepeatDone becomes 1 after the
     * hour dialog's Save and from then on stops the stored string from being reloaded.
     */
    int dailyFlag=0,hourRepeatDone=0;
    // weekly
    int[] weeklyRepeatFlags={0,0,0,0,0,0,0};
    /**
     * Seven positions, indexed from 0 in the same order as the toggles sh0 to sh6 of the week
     * dialog.
     */
    String weeklyRepeatString="0000000";
    /**
     * weeklyFlag is loaded from the record and written back by Save. weekRepeatDone is the
     * reload guard in showWeekRepeatDialog.
     */
    int weeklyFlag=0,weekRepeatDone=0;
    // Monthly
    int[] monthRepeatFlags={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Thirty-one positions. Position 0 holds the toggle ru1, so toggle ru n sits at index n-1.
     */
    String monthRepeatString="0000000000000000000000000000000";
    /**
     * monthlyFlag is the flag written to the record. monthRepeatDone is the reload guard for
     * the month dialog.
     */
    int monthlyFlag=0,monthRepeatDone=0;
    // yearly
    int[] yearRepeatFlags={0,0,0,0,0,0,0,0,0,0,0,0,};
    /**
     * Twelve positions, from index 0 for the first toggle of the year dialog to index 11 for the
     * last.
     */
    String yearRepeatString="000000000000";
    /**
     * yearlyFlag is the flag written to the record. yearRepeatDone is the reload guard for
     * the year dialog.
     */
    int yearlyFlag=0,yearRepeatDone=0;
    /**
     * Replaced by a new EventDatabase in onCreate and in the three time-button branches, closed in
     * onPause and opened in onResume. Every lookup of the edited record goes through whichever
     * instance the field holds at that moment.
     */
    private EventDatabase planDatabase;
    /**
     * Built fresh by each Save and then handed to insertEvent.
     */
    CalendarEvent currentEntry;
    private ArrayList<CalendarEvent> allPlans;
    /**
     * Set by Save from insertEvent and used only as the request code in resetAlarm.
     */
    private long alarmId;
    /**
     * All buttons registered in onCreate arrive here. The branches are separate if statements
     * compared by reference, so a click runs only the branch of the view it came from, and no
     * branch returns early.
     */
    @Override
    public void onClick(View v) {
        // The picker opens at the time stored in the record, not at startHour and startMinute, so
        // after a first pick it still opens at the stored value. The chosen time stays only in the
        // fields until Save.
        if(v==startTimeButton){
            Bundle param = getIntent().getExtras();
            // The field is closed and swapped for a new EventDatabase, which is closed again after
            // the two reads. Later Save and Delete clicks use this same instance.
            planDatabase.close();
            planDatabase = new EventDatabase(this);

            // Precondition for every lookup: the Intent extras must exist and "id_key" must hold a
            // decimal integer string, otherwise a NullPointerException or NumberFormatException
            // follows. The record is fetched once for each value read.
            int hour = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzHour();
            int minute =planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzMinute();
            planDatabase.close();
            TimePickerDialog mTimePicker;
            // The last constructor argument, false, asks for a 12-hour picker face. onTimeSet
            // still reports the hour as 0 to 23.
            mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    startHour = selectedHour;
                    startMinute = selectedMinute;
                    // The toast concatenates the raw ints, so 9 hours and 5 minutes shows as 9:5.
                    Toast.makeText(Jyad_eslah.this, "زمان انتخاب شده" + startHour + ":" + startMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);
            mTimePicker.show();
        }
        // Same flow as the start button, but the initial time comes from getTaHour and
        // getTaMinute, and the pick goes into endHour and endMinute.
        if(v==endTimeButton){
            Bundle param = getIntent().getExtras();
            planDatabase.close();
            planDatabase = new EventDatabase(this);
            allPlans = planDatabase.getAllEvents();
            int hour = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaHour();
            int minute =planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaMinute();
            planDatabase.close();
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    endHour = selectedHour;
                    endMinute = selectedMinute;
                    Toast.makeText(Jyad_eslah.this, "زمان انتخاب شده" + endHour + ":" + endMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);
            mTimePicker.setTitle("تعیین مدت زمان");
            mTimePicker.show();
        }
        // Same flow again for the reminder time. The picked values land in reminderHour and
        // reminderMinute, and Save writes them whether or not the reminder toggle is on.
        if(v==reminderTimeButton){
            Bundle param = getIntent().getExtras();
            planDatabase.close();
            planDatabase = new EventDatabase(this);
            allPlans = planDatabase.getAllEvents();
            int hour = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadHour();
            int minute =planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadMinute();
            planDatabase.close();
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    reminderHour = selectedHour;
                    reminderMinute = selectedMinute;
                    Toast.makeText(Jyad_eslah.this, "زمان انتخاب شده" + reminderHour + ":" + reminderMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);

            mTimePicker.setTitle("زمان یادآوری");
            mTimePicker.show();
        }
        // The dialog only changes planName and projectName; the project and plan spinners keep
        // showing their current selection.
        if(v==addPlanButton){
            showNewPlanDialog();
        }
        if(v==saveButton){
            Bundle param = getIntent().getExtras();
            // The record is looked up by the numeric "id_key" extra and its id read first. Once
            // deleteEvent runs, any lookup by "id_key" in this activity would query a removed
            // record, so every read of the stored event must come before that call.
            long planId = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getId();
            // When "alarmsituation" equals 1, the alarm under request code alarmId is reset before
            // the record is removed. alarmId holds 0 until an earlier Save in this same activity
            // instance has run insertEvent.
            preferences = getSharedPreferences("prefer_data_setting", MODE_PRIVATE);
            if(preferences.getInt("alarmsituation",0)==1) {
                resetAlarm(alarmId);
            }
            // Editing works as delete plus insert. The old row is removed here, and a new row is
            // written further down from the activity fields, so every value the form does not show
            // is rebuilt from constants or fields rather than copied from the old record.
            planDatabase.deleteEvent(String.valueOf(planId));
            // This local Calendar hides the PersianCalendar field for the rest of the branch. It
            // is set to today's date at startHour:startMinute with zero seconds.
            Calendar calendar = Calendar.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), startHour, startMinute, 0);
            } else {
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), startHour, startMinute, 0);
            }
            // When the alarm box is checked and the preference is 1, resetAlarm runs a second time
            // in this Save, with the same alarmId.
            preferences = getSharedPreferences("prefer_data_setting", MODE_PRIVATE);
            if(alarmCheckBox.isChecked()){
                if(preferences.getInt("alarmsituation",0)==1) {
                    resetAlarm(alarmId);
                }
                // alarmEnabled is recomputed from the check box here, so the value loaded in
                // onCreate only sets the box's first state.
                alarmEnabled =1;
            }
            else {
                alarmEnabled =0;
            }
            // The reminder flag also comes from the toggle's state at click time. The reminder
            // date and time fields are written either way.
            if(reminderToggle.isChecked()) {
                reminderEnabled = 1;
            }
            else{
                reminderEnabled = 0;
            }
            /**
             *    Store variables in order to store on database
             */
            currentEntry = new CalendarEvent();

            // Each start, end and reminder value is copied from the activity fields; nothing is
            // read from the old record at this point.
            currentEntry.setAzYear(startYear);
            currentEntry.setTaYear(endYear);
            currentEntry.setYadYear(reminderYear);
            currentEntry.setAzMonth(startMonth);
            currentEntry.setTaMonth(endMonth);
            currentEntry.setYadMonth(reminderMonth);
            currentEntry.setAzDay(startDay);
            currentEntry.setTaDay(endDay);
            currentEntry.setYadDay(reminderDay);
            currentEntry.setAzHour(startHour);
            currentEntry.setTaHour(endHour);
            currentEntry.setYadHour(reminderHour);
            currentEntry.setAzMinute(startMinute);
            currentEntry.setTaMinute(endMinute);
            currentEntry.setYadMinute(reminderMinute);
            // After any repeat button, only the chosen kind has flag 1 and every other pattern is
            // all zeros. repeatToggle does not touch these values, so switching it off still
            // leaves the loaded or edited patterns and flags in the new record.
            currentEntry.setRepeatDaily(hourRepeatString);
            currentEntry.setRepeatDailyExist(dailyFlag);
            currentEntry.setRepeatWeekly(weeklyRepeatString);
            currentEntry.setRepeatWeeklyExist(weeklyFlag);
            currentEntry.setRepeatMonthly(monthRepeatString);
            currentEntry.setRepeatMonthlyExist(monthlyFlag);
            currentEntry.setRepeatYearly(yearRepeatString);
            currentEntry.setRepeatYearlyExist(yearlyFlag);
            // The texts come from the watchers, or from the copy made in onCreate when nothing was
            // typed.
            currentEntry.setSubject(subjectText);
            currentEntry.setPlan(planName);
            currentEntry.setProject(projectName);
            currentEntry.setDescribe(describeText);
            // Notation is reduced to 0 or 1. A stored notation of 0 stays 0, while 1, 2 or any
            // other value is written as 1.
            if(planType==0){
                currentEntry.setNotation(0);
            }
            else{
                currentEntry.setNotation(1);
            }
            currentEntry.setAlarm(alarmEnabled);
            currentEntry.setAlarmRemember(reminderEnabled);
            // Every save writes success as 0, whatever the old record held.
            currentEntry.setSuccess(0);
            currentEntry.setTag(tagsText);
            // All ten custom fields receive startYear. For example, a start year of 1400 writes
            // 1400 into each of them.
            currentEntry.setCustom1(startYear);
            currentEntry.setCustom2(startYear);
            currentEntry.setCustom3(startYear);
            currentEntry.setCustom4(startYear);
            currentEntry.setCustom5(startYear);
            currentEntry.setCustom6(startYear);
            currentEntry.setCustom7(startYear);
            currentEntry.setCustom8(startYear);
            currentEntry.setCustom9(startYear);
            currentEntry.setCustom10(startYear);
            /**
             * Write to database
             */
            alarmId=planDatabase.insertEvent(currentEntry);
            // send back to main activity
            Intent intent = new Intent(this,MainActivity.class);
            // MainActivity is started without finish(), so this activity remains below it on the
            // back stack. The same holds for Delete, Cancel and the options button.
            startActivity(intent);
        }
        // Delete first resets the alarm under alarmId when the preference is 1, then removes the
        // record by the id read from it.
        if(v==deleteButton){
            Bundle param = getIntent().getExtras();
            preferences = getSharedPreferences("prefer_data_setting", MODE_PRIVATE);
            if(preferences.getInt("alarmsituation",0)==1) {
                resetAlarm(alarmId);
            }
            long planId = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getId();
            planDatabase.deleteEvent(String.valueOf(planId));
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        // Choosing daily clears the weekly, monthly and yearly arrays, strings and flags, so at
        // most one repeat kind is active. dailyRepeatFlags itself is kept, and the dialog edits
        // that same array in place.
        if(v==dailyRepeatButton){
            weeklyRepeatFlags=new int[]{0,0,0,0,0,0,0,};
            monthRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
            yearRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,};
            dailyFlag=1;weeklyFlag=0;monthlyFlag=0;yearlyFlag=0;
            weeklyRepeatString="0000000";monthRepeatString="0000000000000000000000000000000";
            yearRepeatString="000000000000";
            showHourRepeatDialog(dailyRepeatFlags);
        }
        // Weekly counterpart: it clears the daily, monthly and yearly state and keeps
        // weeklyRepeatFlags for the dialog.
        if(v==weeklyRepeatButton){
            dailyRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
            monthRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
            yearRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,};
            dailyFlag=0;weeklyFlag=1;monthlyFlag=0;yearlyFlag=0;
            hourRepeatString="000000000000000000000000";monthRepeatString="0000000000000000000000000000000";
            yearRepeatString="000000000000";
            showWeekRepeatDialog(weeklyRepeatFlags);
        }
        // Monthly counterpart, which keeps monthRepeatFlags and clears the other three kinds.
        if(v==monthlyRepeatButton){
            dailyRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
            weeklyRepeatFlags=new int[]{0,0,0,0,0,0,0,};
            yearRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,};
            dailyFlag=0;weeklyFlag=0;monthlyFlag=1;yearlyFlag=0;
            hourRepeatString="000000000000000000000000";weeklyRepeatString="0000000";
            yearRepeatString="000000000000";
            showMonthRepeatDialog(monthRepeatFlags);
        }
        // Yearly counterpart, which keeps yearRepeatFlags and clears the other three kinds.
        if(v==yearlyRepeatButton){
            dailyRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
            weeklyRepeatFlags=new int[]{0,0,0,0,0,0,0,};
            monthRepeatFlags=new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,};
            dailyFlag=0;weeklyFlag=0;monthlyFlag=0;yearlyFlag=1;
            hourRepeatString="000000000000000000000000";weeklyRepeatString="0000000";
            monthRepeatString="0000000000000000000000000000000";
            showYearRepeatDialog(yearRepeatFlags);
        }
        // Cancel leaves the stored record as it was and goes straight to MainActivity.
        if(v==cancelButton){
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        // Opens Joption and leaves this form's fields as they are.
        if(v==optionButton){
            Intent intent = new Intent(this,Joption.class);
            startActivity(intent);
        }
    }

    /**
     * Setup order matters: layout, then bindViews, then the header date, then record values, then
     * listeners. Toggle and text listeners are attached after their initial setChecked and setText
     * calls, so filling the form does not run them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yad_eslah);
        bindViews();
        // The header shows today's date, converted by gregorianToPersian from elements 0 to 2 of
        // getCurrentDate. The weekday name comes from element 5 of that same array.
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        int[] persianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        yearText.setText(persianDate[0]+"");
        monthText.setText(persianDate[1]+"");
        dayText.setText(persianDate[2]+"");
        weekdayText.setText(calendar.weekdayNameByIndex(currentDate[5]));

        // From here on, every value of the edited record is fetched with a fresh getEvent call on
        // the same "id_key".
        Bundle param = getIntent().getExtras();
        planDatabase = new EventDatabase(this);
        startHour = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzHour();
        startMinute =planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzMinute();
        endHour = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaHour();
        endMinute =planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaMinute();
        reminderHour = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadHour();
        reminderMinute =planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadMinute();
        // The database is closed and a new instance is created before the repeat data is read. The
        // new instance stays in use for the rest of onCreate.
        planDatabase.close();

        planDatabase= new EventDatabase(this);
        allPlans = planDatabase.getAllEvents();
        // These flags and strings are what Save writes back unless a repeat button or dialog
        // replaces them.
        dailyFlag= planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatDailyExist();
        hourRepeatString=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatDaily();
        weeklyFlag=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatWeeklyExist();
        weeklyRepeatString=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatWeekly();
        monthlyFlag=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatMonthlyExist();
        monthRepeatString=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatMonthly();
        yearlyFlag=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatYearlyExist();
        yearRepeatString=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatYearly();
        // reminderEnabled decides the reminder toggle's first state below.
        reminderEnabled=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAlarmRemember();

        // One year list feeds three separate adapters, one for each year spinner.
        BitTable table = new BitTable();
        List<Integer> yearValues = table.getYears();
        ArrayAdapter<Integer> yearsAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_dropdown_item, yearValues);
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startYearSpinner.setAdapter(yearsAdapter);
        Integer startYearTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzYear();
        // indexOf compares the boxed stored year with equals to find its position in the list.
        startYearSpinner.setSelection(yearValues.indexOf(startYearTemp));
        // startYear is set here directly, so Save has the stored year even before any selection
        // event reaches the listener.
        startYear=startYearTemp;
        // The listener maps the position through a freshly built getYears list, which therefore
        // must keep the same order as yearValues. It then rebuilds the start month spinner for
        // that year, which in turn rebuilds the day spinner, each reselecting the stored value.
        startYearSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> yearValues =new BitTable().getYears();
                        startYear= yearValues.get(position);
                        populateStartMonths(startYear);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        // End row: same pattern, starting from the stored end year and leading to
        // populateEndMonths.
        yearsAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_dropdown_item, yearValues);
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endYearSpinner.setAdapter(yearsAdapter);
        Integer endYearTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaYear();
        endYearSpinner.setSelection(yearValues.indexOf(endYearTemp));
        endYear=endYearTemp;
        endYearSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> yearValues =new BitTable().getYears();
                        endYear= yearValues.get(position);
                        populateEndMonths(endYear);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        // Reminder row: same pattern, starting from the stored reminder year and leading to
        // populateReminderMonths.
        yearsAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_dropdown_item, yearValues);
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reminderYearSpinner.setAdapter(yearsAdapter);
        Integer reminderYearTemp= planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadYear();
        reminderYearSpinner.setSelection(yearValues.indexOf(reminderYearTemp));
        reminderYear=reminderYearTemp;
        reminderYearSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> yearValues =new BitTable().getYears();
                        reminderYear= yearValues.get(position);
                        populateReminderMonths(reminderYear);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        // The range toggle always starts on, whatever the record holds, so the end controls start
        // visible. Turning it off uses INVISIBLE, which keeps their space in the layout, and Save
        // still writes the end values.
        rangeToggle.setChecked(true);
        endTimeButton.setVisibility(View.VISIBLE);endYearSpinner.setVisibility(View.VISIBLE);
        endMonthSpinner.setVisibility(View.VISIBLE);endDaySpinner.setVisibility(View.VISIBLE);
        rangeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    endTimeButton.setVisibility(View.VISIBLE);endDaySpinner.setVisibility(View.VISIBLE);
                    endMonthSpinner.setVisibility(View.VISIBLE);endYearSpinner.setVisibility(View.VISIBLE);
                }
                else{
                    endTimeButton.setVisibility(View.INVISIBLE);endDaySpinner.setVisibility(View.INVISIBLE);
                    endMonthSpinner.setVisibility(View.INVISIBLE);endYearSpinner.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The listener is attached after setChecked, so the initial state does not call it. The
        // next lines show the reminder controls by hand when the stored flag is 1 and otherwise
        // leave their visibility as inflated.
        reminderToggle.setChecked(reminderEnabled==1);
        if(reminderEnabled==1){
            reminderTimeButton.setVisibility(View.VISIBLE);reminderDaySpinner.setVisibility(View.VISIBLE);
            reminderMonthSpinner.setVisibility(View.VISIBLE);reminderYearSpinner.setVisibility(View.VISIBLE);
        }
        reminderToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    reminderTimeButton.setVisibility(View.VISIBLE); reminderDaySpinner.setVisibility(View.VISIBLE);
                    reminderMonthSpinner.setVisibility(View.VISIBLE); reminderYearSpinner.setVisibility(View.VISIBLE);
                }
                else{
                    reminderTimeButton.setVisibility(View.INVISIBLE); reminderDaySpinner.setVisibility(View.INVISIBLE);
                    reminderMonthSpinner.setVisibility(View.INVISIBLE); reminderYearSpinner.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The repeat toggle starts on when any of the four stored repeat flags is 1. As with the
        // reminder, the four buttons are shown by hand because the listener is attached
        // afterwards.
        repeatToggle.setChecked(dailyFlag==1 || weeklyFlag==1 || yearlyFlag==1 || monthlyFlag==1);
        if(dailyFlag==1 || weeklyFlag==1 || yearlyFlag==1 || monthlyFlag==1) {
            dailyRepeatButton.setVisibility(View.VISIBLE);
            weeklyRepeatButton.setVisibility(View.VISIBLE);
            monthlyRepeatButton.setVisibility(View.VISIBLE);
            yearlyRepeatButton.setVisibility(View.VISIBLE);
        }
        repeatToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    dailyRepeatButton.setVisibility(View.VISIBLE);
                    weeklyRepeatButton.setVisibility(View.VISIBLE);
                    monthlyRepeatButton.setVisibility(View.VISIBLE);
                    yearlyRepeatButton.setVisibility(View.VISIBLE);
                }
                else{
                    dailyRepeatButton.setVisibility(View.INVISIBLE);
                    weeklyRepeatButton.setVisibility(View.INVISIBLE);
                    monthlyRepeatButton.setVisibility(View.INVISIBLE);
                    yearlyRepeatButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        allPlans = planDatabase.getAllEvents();
        // Each text is fetched from the record and written into its box before the watchers exist.
        String subjectTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getSubject();
        subjectEdit.setText(subjectTemp);
        String describeTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getDescribe();
        describeEdit.setText(describeTemp);
        String tagTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTag();
        tagsEdit.setText(tagTemp);
        // Copying the box contents now is needed because setText ran before the watchers were
        // added. Without it, Save would write the default texts whenever the user edits nothing.
        subjectText=subjectEdit.getText().toString();describeText=describeEdit.getText().toString();
        tagsText=tagsEdit.getText().toString();
        // planType feeds the notation written by Save. alarmEnabled sets the check box's first
        // state below and is recomputed from the box on Save.
        planType=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getNotation();
        alarmEnabled=planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAlarm();
        // Only afterTextChanged does any work, reading the whole box again on every edit.
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                subjectText = subjectEdit.getText().toString();
            }
        });
        describeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                describeText = describeEdit.getText().toString();
            }
        });
        tagsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tagsText = tagsEdit.getText().toString();
            }
        });
        alarmCheckBox.setChecked(alarmEnabled==1);
        // The project spinner starts at position 0, and the loop then moves it to the stored
        // project. If several names match, the last match wins; if none does, it stays at position
        // 0.
        List<String> projectValues = planDatabase.getProjectNames();
        ArrayAdapter<String> projectAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, projectValues);
        projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projectAdapter);
        projectSpinner.setSelection(0);
        allPlans = planDatabase.getAllEvents();
        String projectTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getProject();
        for (int i = 0; i < projectValues.size(); i++) {
            if (projectValues.get(i).equals(projectTemp))
                projectSpinner.setSelection(i);
        }
        // The listener queries the project names again and picks the one at the selected position,
        // so the list must not change between filling the adapter and the selection. It then
        // refills the plan spinner for that project.
        projectSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<String> project_values = planDatabase
                                .getProjectNames();
                        projectName = String.valueOf(project_values
                                .get(position));
                        populatePlanSpinner(projectName);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        // The buttons are registered last, once every field they read has been loaded.
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        reminderTimeButton.setOnClickListener(this);
        dailyRepeatButton.setOnClickListener(this);
        weeklyRepeatButton.setOnClickListener(this);
        monthlyRepeatButton.setOnClickListener(this);
        yearlyRepeatButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addPlanButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
    }

    /**
     * onPause closes whichever EventDatabase instance the field holds, and onResume reopens it, so
     * the instance made in onCreate is opened once more right after creation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        planDatabase.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        planDatabase.open();
    }
    /**
     * Builds the start month spinner and reselects the stored start month. The year is kept only
     * as year_param for the day list, and startMonth itself is set by the listener, not here.
     */
    private void populateStartMonths(int year_param){
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        // The month list comes from getMonthNumbers, and the stored month is found in it with
        // indexOf.
        BitTable table = new BitTable();
        List<Integer> monthValues = table.getMonthNumbers();
        ArrayAdapter<Integer> monthsAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_dropdown_item_1line, monthValues);
        monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startMonthSpinner.setAdapter(monthsAdapter);
        Bundle param = getIntent().getExtras();
        Integer startMonthTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzMonth();
        startMonthSpinner.setSelection(monthValues.indexOf(startMonthTemp));
        startDay=startMonthTemp;
        // year_param is captured here, so the days are built for the year that was selected when
        // this month spinner was made.
        startMonthSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> monthValues =new BitTable().getMonthNumbers();
                        startMonth= monthValues.get(position);
                        populateStartDays(startMonth,year_param);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * Builds the start day list from getMonthDays, passing elements 3, 2 and 1 of today's
     * converted date and then the month and year, and reselects the stored day.
     */
    private void populateStartDays(int month_param, int year_param) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        int[] persianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        BitTable table = new BitTable();
        List dayValues = table.getMonthDays(
                persianDate[3],persianDate[2],persianDate[1],month_param,year_param);
        ArrayAdapter<Integer> daysAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_dropdown_item_1line, dayValues);
        daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startDaySpinner.setAdapter(daysAdapter);
        Bundle param = getIntent().getExtras();
        allPlans = planDatabase.getAllEvents();
        Integer startDayTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getAzDay();
        // The position is the day minus one, so the list must begin with day 1: day 15 selects
        // position 14.
        startDaySpinner.setSelection(startDayTemp-1);
        startDay=startDayTemp;
        startDaySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The selected position is mapped through BitTable.getDays, a separate
                        // list from the adapter's, so both lists must hold the same day at each
                        // position.
                        List<Integer> dayValues = new BitTable().getDays();
                        startDay= dayValues.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * End month counterpart of populateStartMonths. It selects position month minus one, so month
     * 1 is position 0 and month 12 is position 11, which needs getMonthNumbers to list 1 to 12 in
     * order.
     */
    private void populateEndMonths(int year_param) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        BitTable table = new BitTable();
        List<Integer> monthValues = table.getMonthNumbers();
        ArrayAdapter<Integer> monthsAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_dropdown_item_1line, monthValues);
        monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endMonthSpinner.setAdapter(monthsAdapter);
        Bundle param = getIntent().getExtras();
        allPlans = planDatabase.getAllEvents();
        Integer endMonthTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaMonth();
        endMonthSpinner.setSelection(endMonthTemp-1);
        endDay=endMonthTemp;
        endMonthSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> monthValues =new BitTable().getMonthNumbers();
                        // endMonth is assigned only here, when a month selection arrives.
                        endMonth= monthValues.get(position);
                        populateEndDays(endMonth,year_param);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * End day counterpart of populateStartDays, with the same minus-one position rule.
     */
    private void populateEndDays(int month_param, int year_param) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        int[] persianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        BitTable table = new BitTable();
        List dayValues = table.getMonthDays(
                persianDate[3],persianDate[2],persianDate[1],month_param,year_param);
        ArrayAdapter<Integer> daysAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_dropdown_item_1line, dayValues);
        daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endDaySpinner.setAdapter(daysAdapter);
        Bundle param = getIntent().getExtras();
        allPlans = planDatabase.getAllEvents();
        Integer endDayTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getTaDay();
        endDaySpinner.setSelection(endDayTemp-1);
        endDay=endDayTemp;
        endDaySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> dayValues = new BitTable().getDays();
                        endDay= dayValues.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * Reminder month counterpart, which also selects position month minus one.
     */
    private void populateReminderMonths(int year_param) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        BitTable table = new BitTable();
        List<Integer> monthValues = table.getMonthNumbers();
        ArrayAdapter<Integer> monthsAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_dropdown_item_1line, monthValues);
        monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reminderMonthSpinner.setAdapter(monthsAdapter);
        Bundle param = getIntent().getExtras();
        allPlans = planDatabase.getAllEvents();
        Integer reminderMonthTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadMonth();
        reminderMonthSpinner.setSelection(reminderMonthTemp-1);
        reminderDay=reminderMonthTemp;
        reminderMonthSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> monthValues =new BitTable().getMonthNumbers();
                        reminderMonth= monthValues.get(position);
                        populateReminderDays(reminderMonth,year_param);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * Reminder day counterpart, where day 1 is position 0.
     */
    private void populateReminderDays(int month_param, int year_param) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        int[] persianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        BitTable table = new BitTable();
        List dayValues = table.getMonthDays(
                persianDate[3],persianDate[2],persianDate[1],month_param,year_param);
        ArrayAdapter<Integer> daysAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_dropdown_item_1line, dayValues);
        daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reminderDaySpinner.setAdapter(daysAdapter);
        Bundle param = getIntent().getExtras();
        allPlans = planDatabase.getAllEvents();
        Integer reminderDayTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getYadDay();
        reminderDaySpinner.setSelection(reminderDayTemp-1);
        reminderDay=reminderDayTemp;
        reminderDaySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> dayValues = new BitTable().getDays();
                        reminderDay= dayValues.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * Refills the plan spinner with the plans of project_Name and reselects the stored plan when
     * that project contains it. Otherwise position 0 stays selected, and an empty list leaves
     * nothing selected.
     */
    private void populatePlanSpinner(String project_Name) {
        List<String> plans_values = planDatabase.getPlanNames(project_Name);
        ArrayAdapter<String> plansAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                plans_values);
        plansAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planSpinner.setAdapter(plansAdapter);
        planSpinner.setSelection(0);
        Bundle param = getIntent().getExtras();
        allPlans = planDatabase.getAllEvents();
        String planNameTemp = planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getPlan();
        for (int i = 0; i < plans_values.size(); i++) {
            if(plans_values.get(i).equals(planNameTemp))
                planSpinner.setSelection(i);
        }
        // Spinner selection listener
        planSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // planName becomes the plan at the chosen position of a second
                        // getPlanNames query for the same project.
                        List<String> planValues = planDatabase.getPlanNames(project_Name);
                        planName = String.valueOf(planValues.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }
    /**
     * Opens the 24-hour repeat dialog on the passed array, which is dailyRepeatFlags itself, so
     * each toggle change writes straight into the field. The stored pattern is copied into the
     * array only while the stored daily flag is 1 and this dialog has not been saved yet. The
     * single & evaluates both sides.
     */
    private void showHourRepeatDialog(final int[] flags) {
        Bundle param = getIntent().getExtras();
        if (planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatDailyExist() == 1
                & hourRepeatDone == 0) {
            String hour_Repeat_db_Value = planDatabase
                    .getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatDaily();
            // The stored string must have at least 24 characters. A '1' gives flag 1 and any other
            // character gives 0, so 100000000000000000000001 sets flags 0 and 23.
            char[] hourRepeatChar = hour_Repeat_db_Value.toCharArray();
            for (int i = 0; i < 24; i++) {
                if (hourRepeatChar[i] == '1')
                    flags[i] = 1;
                else
                    flags[i] = 0;
            }
        }
        // The layout is inflated without a parent because AlertDialog attaches it through setView.
        View layout = getLayoutInflater().inflate(
                R.layout.dialog_repeat_hour_layouts, null);
        final ToggleButton h0 = (ToggleButton) layout
                .findViewById(R.id.sat0);
        final ToggleButton h1 = (ToggleButton) layout
                .findViewById(R.id.sat1);
        final ToggleButton h2 = (ToggleButton) layout
                .findViewById(R.id.sat2);
        final ToggleButton h3 = (ToggleButton) layout
                .findViewById(R.id.sat3);
        final ToggleButton h4 = (ToggleButton) layout
                .findViewById(R.id.sat4);
        final ToggleButton h5 = (ToggleButton) layout
                .findViewById(R.id.sat5);
        final ToggleButton h6 = (ToggleButton) layout
                .findViewById(R.id.sat6);
        final ToggleButton h7 = (ToggleButton) layout
                .findViewById(R.id.sat7);
        final ToggleButton h8 = (ToggleButton) layout
                .findViewById(R.id.sat8);
        final ToggleButton h9 = (ToggleButton) layout
                .findViewById(R.id.sat9);
        final ToggleButton h10 = (ToggleButton) layout
                .findViewById(R.id.sat10);
        final ToggleButton h11 = (ToggleButton) layout
                .findViewById(R.id.sat11);
        final ToggleButton h12 = (ToggleButton) layout
                .findViewById(R.id.sat12);
        final ToggleButton h13 = (ToggleButton) layout
                .findViewById(R.id.sat13);
        final ToggleButton h14 = (ToggleButton) layout
                .findViewById(R.id.sat14);
        final ToggleButton h15 = (ToggleButton) layout
                .findViewById(R.id.sat15);
        final ToggleButton h16 = (ToggleButton) layout
                .findViewById(R.id.sat16);
        final ToggleButton h17 = (ToggleButton) layout
                .findViewById(R.id.sat17);
        final ToggleButton h18 = (ToggleButton) layout
                .findViewById(R.id.sat18);
        final ToggleButton h19 = (ToggleButton) layout
                .findViewById(R.id.sat19);
        final ToggleButton h20 = (ToggleButton) layout
                .findViewById(R.id.sat20);
        final ToggleButton h21 = (ToggleButton) layout
                .findViewById(R.id.sat21);
        final ToggleButton h22 = (ToggleButton) layout
                .findViewById(R.id.sat22);
        final ToggleButton h23 = (ToggleButton) layout
                .findViewById(R.id.sat23);
        // Built with the dialogmot style. Closing the dialog any way other than Save leaves
        // hourRepeatString as it was, while toggle changes already made stay in the array.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.dialogmot);
        //set title
        dialog.setTitle("ساعت های تکرار");
        dialog.setMessage("چه ساعاتی در روز تکرار شود؟");
        dialog.setView(layout);
        //interactive toggle buttons
        //0
        h0.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Each listener writes its toggle's state into the matching index of the array: 1
                // for checked, 0 otherwise.
                if (isChecked)
                    flags[0] = 1;
                else
                    flags[0] = 0;
            }
        });
        // The listener is attached before setChecked. If the initial state differs from the
        // toggle's current one, the listener fires and writes the same value back, so the array
        // ends up unchanged.
        h0.setChecked(flags[0] != 0);
        //1
        h1.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[1] = 1;
                else
                    flags[1] = 0;
            }
        });
        h1.setChecked(flags[1] != 0);
        //2
        h2.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[2] = 1;
                else
                    flags[2] = 0;
            }
        });
        h2.setChecked(flags[2] != 0);
        //3
        h3.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[3] = 1;
                else
                    flags[3] = 0;
            }
        });
        h3.setChecked(flags[3] != 0);
        //4
        h4.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[4] = 1;
                else
                    flags[4] = 0;
            }
        });
        h4.setChecked(flags[4] != 0);
        //5
        h5.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[5] = 1;
                else
                    flags[5] = 0;
            }
        });
        h5.setChecked(flags[5] != 0);
        //6
        h6.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[6] = 1;
                else
                    flags[6] = 0;
            }
        });
        h6.setChecked(flags[6] != 0);
        //7
        h7.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[7] = 1;
                else
                    flags[7] = 0;
            }
        });
        h7.setChecked(flags[7] != 0);
        //8
        h8.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[8] = 1;
                else
                    flags[8] = 0;
            }
        });
        h8.setChecked(flags[8] != 0);
        //9
        h9.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[9] = 1;
                else
                    flags[9] = 0;
            }
        });
        h9.setChecked(flags[9] != 0);
        //10
        h10.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[10] = 1;
                else
                    flags[10] = 0;
            }
        });
        h10.setChecked(flags[10] != 0);
        //11
        h11.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[11] = 1;
                else
                    flags[11] = 0;
            }
        });
        h11.setChecked(flags[11] != 0);
        //12
        h12.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[12] = 1;
                else
                    flags[12] = 0;
            }
        });
        h12.setChecked(flags[12] != 0);
        //13
        h13.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[13] = 1;
                else
                    flags[13] = 0;
            }
        });
        h13.setChecked(flags[13] != 0);
        //14
        h14.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[14] = 1;
                else
                    flags[14] = 0;
            }
        });
        h14.setChecked(flags[14] != 0);
        //15
        h15.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[15] = 1;
                else
                    flags[15] = 0;
            }
        });
        h15.setChecked(flags[15] != 0);
        //16
        h16.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[16] = 1;
                else
                    flags[16] = 0;
            }
        });
        h16.setChecked(flags[16] != 0);
        //17
        h17.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[17] = 1;
                else
                    flags[17] = 0;
            }
        });
        h17.setChecked(flags[17] != 0);
        //18
        h18.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[18] = 1;
                else
                    flags[18] = 0;
            }
        });
        h18.setChecked(flags[18] != 0);
        //19
        h19.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[19] = 1;
                else
                    flags[19] = 0;
            }
        });
        h19.setChecked(flags[19] != 0);
        //20
        h20.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[20] = 1;
                else
                    flags[20] = 0;
            }
        });
        h20.setChecked(flags[20] != 0);
        //21
        h21.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[21] = 1;
                else
                    flags[21] = 0;
            }
        });
        h21.setChecked(flags[21] != 0);
        //22
        h22.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[22] = 1;
                else
                    flags[22] = 0;
            }
        });
        h22.setChecked(flags[22] != 0);
        //23
        h23.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[23] = 1;
                else
                    flags[23] = 0;
            }
        });
        h23.setChecked(flags[23] != 0);
        //when save is clicked for hours which want to get repeat
        dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            // Save rebuilds hourRepeatString from the array in index order.
            public void onClick(DialogInterface dialog, int id) {
                // With flags set to 1 at hours 0 and 23, the loop yields a 1, then twenty-two 0s,
                // then a 1.
                String[] hourRepeatValues = { "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", "0", "0", "0" };
                // Emptying the string first matters: appending to the old 24-character value would
                // give 48 characters.
                hourRepeatString = "";
                for (int i = 0; i < 24; i++) {
                    hourRepeatValues[i] = String.valueOf(flags[i]);
                    hourRepeatString = hourRepeatString
                            + hourRepeatValues[i];
                }
                // From now on, reopening the dialog keeps the array instead of reloading the
                // stored pattern.
                hourRepeatDone =1;
            }
        });
        dialog.show();
    }
    /**
     * Weekly dialog on the passed array, which is weeklyRepeatFlags itself. Reloading follows the
     * same rule as the hour dialog, using the stored weekly flag and weekRepeatDone.
     */
    private void showWeekRepeatDialog(final int flags[ ]) {
        Bundle param = getIntent().getExtras();
        if (planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatWeeklyExist() == 1
                & weekRepeatDone == 0) {
            String week_Repeat_db_Value = planDatabase
                    .getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatWeekly();
            // The stored weekly string needs at least 7 characters; 1000001 marks the toggles sh0
            // and sh6.
            char[] weekRepeatChar = week_Repeat_db_Value.toCharArray();
            for (int i = 0; i < 7; i++) {
                if (weekRepeatChar[i] == '1')
                    flags[i] = 1;
                else
                    flags[i] = 0;
            }
        }
        View layout = getLayoutInflater().inflate(R.layout.dialog_repeat_week_layout, null);
        final ToggleButton shanbeh = (ToggleButton) layout.findViewById(R.id.sh0);
        final ToggleButton yekshanbeh = (ToggleButton) layout.findViewById(R.id.sh1);
        final ToggleButton doshanbeh = (ToggleButton) layout.findViewById(R.id.sh2);
        final ToggleButton seshanbeh = (ToggleButton) layout.findViewById(R.id.sh3);
        final ToggleButton chaharshanbeh = (ToggleButton) layout.findViewById(R.id.sh4);
        final ToggleButton panjshanbeh = (ToggleButton) layout.findViewById(R.id.sh5);
        final ToggleButton jomeh = (ToggleButton) layout.findViewById(R.id.sh6);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.dialogmot);
        //set title
        dialog.setTitle("روزهای تکرار");
        dialog.setMessage("چه روزهایی در هفته تکرار شود؟");
        dialog.setView(layout);
        //interactive toggle buttons
        //شنبه
        shanbeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[0] = 1;
                else
                    flags[0] = 0;
            }
        });
        // The listener comes first and the initial state second, as in the hour dialog, so the
        // array keeps its values.
        shanbeh.setChecked(flags[0] != 0);
        //یکشنبه
        yekshanbeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[1] = 1;
                else
                    flags[1] = 0;
            }
        });
        yekshanbeh.setChecked(flags[1] != 0);
        //دوشنبه
        doshanbeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[2] = 1;
                else
                    flags[2] = 0;
            }
        });
        doshanbeh.setChecked(flags[2] != 0);
        //سه شنبه
        seshanbeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[3] = 1;
                else
                    flags[3] = 0;
            }
        });
        seshanbeh.setChecked(flags[3] != 0);
        //چهارشنبه
        chaharshanbeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[4] = 1;
                else
                    flags[4] = 0;
            }
        });
        chaharshanbeh.setChecked(flags[4] != 0);
        //پنجشنبه
        panjshanbeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[5] = 1;
                else
                    flags[5] = 0;
            }
        });
        panjshanbeh.setChecked(flags[5] != 0);
        //جمعه
        jomeh.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[6] = 1;
                else
                    flags[6] = 0;
            }
        });
        jomeh.setChecked(flags[6] != 0);
        //when save is clicked
        dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String[] weekRepeatValues = { "0", "0", "0", "0", "0", "0", "0", };
                // Rebuilt from empty, giving exactly 7 characters.
                weeklyRepeatString = "";
                for (int i = 0; i < 7; i++) {
                    weekRepeatValues[i] = String.valueOf(flags[i]);
                    weeklyRepeatString = weeklyRepeatString
                            + weekRepeatValues[i];
                }
                // Stops later openings from reloading the stored weekly pattern.
                weekRepeatDone = 1;
            }
        });
        dialog.show();
    }
    /**
     * Monthly dialog over the 31 toggles ru1 to ru31, which write indexes 0 to 30 of the passed
     * monthRepeatFlags array. It reloads by the same rule as the other dialogs.
     */
    private void showMonthRepeatDialog(final int flags [ ]) {
        Bundle param = getIntent().getExtras();
        if (planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatMonthlyExist() == 1
                & monthRepeatDone == 0) {
            String month_Repeat_db_Value = planDatabase
                    .getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatMonthly();
            // The stored monthly string needs at least 31 characters; a '1' at index 14 marks the
            // toggle ru15.
            char[] monthRepeatChar = month_Repeat_db_Value.toCharArray();
            for (int i = 0; i < 31; i++) {
                if (monthRepeatChar[i] == '1')
                    flags[i] = 1;
                else
                    flags[i] = 0;
            }
        }
        View layout = getLayoutInflater().inflate(R.layout.dialog_repeat_month_latout, null);

        final ToggleButton d1 = (ToggleButton) layout.findViewById(R.id.ru1);
        final ToggleButton d2 = (ToggleButton) layout.findViewById(R.id.ru2);
        final ToggleButton d3 = (ToggleButton) layout.findViewById(R.id.ru3);
        final ToggleButton d4 = (ToggleButton) layout.findViewById(R.id.ru4);
        final ToggleButton d5 = (ToggleButton) layout.findViewById(R.id.ru5);
        final ToggleButton d6 = (ToggleButton) layout.findViewById(R.id.ru6);
        final ToggleButton d7 = (ToggleButton) layout.findViewById(R.id.ru7);
        final ToggleButton d8 = (ToggleButton) layout.findViewById(R.id.ru8);
        final ToggleButton d9 = (ToggleButton) layout.findViewById(R.id.ru9);
        final ToggleButton d10 = (ToggleButton) layout.findViewById(R.id.ru10);
        final ToggleButton d11 = (ToggleButton) layout.findViewById(R.id.ru11);
        final ToggleButton d12 = (ToggleButton) layout.findViewById(R.id.ru12);
        final ToggleButton d13 = (ToggleButton) layout.findViewById(R.id.ru13);
        final ToggleButton d14 = (ToggleButton) layout.findViewById(R.id.ru14);
        final ToggleButton d15 = (ToggleButton) layout.findViewById(R.id.ru15);
        final ToggleButton d16 = (ToggleButton) layout.findViewById(R.id.ru16);
        final ToggleButton d17 = (ToggleButton) layout.findViewById(R.id.ru17);
        final ToggleButton d18 = (ToggleButton) layout.findViewById(R.id.ru18);
        final ToggleButton d19 = (ToggleButton) layout.findViewById(R.id.ru19);
        final ToggleButton d20 = (ToggleButton) layout.findViewById(R.id.ru20);
        final ToggleButton d21 = (ToggleButton) layout.findViewById(R.id.ru21);
        final ToggleButton d22 = (ToggleButton) layout.findViewById(R.id.ru22);
        final ToggleButton d23 = (ToggleButton) layout.findViewById(R.id.ru23);
        final ToggleButton d24 = (ToggleButton) layout.findViewById(R.id.ru24);
        final ToggleButton d25 = (ToggleButton) layout.findViewById(R.id.ru25);
        final ToggleButton d26 = (ToggleButton) layout.findViewById(R.id.ru26);
        final ToggleButton d27 = (ToggleButton) layout.findViewById(R.id.ru27);
        final ToggleButton d28 = (ToggleButton) layout.findViewById(R.id.ru28);
        final ToggleButton d29 = (ToggleButton) layout.findViewById(R.id.ru29);
        final ToggleButton d30 = (ToggleButton) layout.findViewById(R.id.ru30);
        final ToggleButton d31 = (ToggleButton) layout.findViewById(R.id.ru31);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.dialogmot);
        dialog.setTitle("روزهای تکرار در یک ماه");
        dialog.setMessage("چه روزهایی در ماه تکرار شود؟");
        dialog.setView(layout);
        //interactive toggle buttons
        //1
        d1.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[0] = 1;
                else
                    flags[0] = 0;
            }
        });
        // Toggle ru1 maps to index 0, so each index is one less than the toggle's number.
        d1.setChecked(flags[0] != 0);
        //2
        d2.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[1] = 1;
                else
                    flags[1] = 0;
            }
        });
        d2.setChecked(flags[1] != 0);
        //3
        d3.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[2] = 1;
                else
                    flags[2] = 0;
            }
        });
        d3.setChecked(flags[2] != 0);
        //4
        d4.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[3] = 1;
                else
                    flags[3] = 0;
            }
        });
        d4.setChecked(flags[3] != 0);
        //5
        d5.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[4] = 1;
                else
                    flags[4] = 0;
            }
        });
        d5.setChecked(flags[4] != 0);
        //6
        d6.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[5] = 1;
                else
                    flags[5] = 0;
            }
        });
        d6.setChecked(flags[5] != 0);
        //7
        d7.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[6] = 1;
                else
                    flags[6] = 0;
            }
        });
        d7.setChecked(flags[6] != 0);
        //8
        d8.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[7] = 1;
                else
                    flags[7] = 0;
            }
        });
        d8.setChecked(flags[7] != 0);
        //9
        d9.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[8] = 1;
                else
                    flags[8] = 0;
            }
        });
        d9.setChecked(flags[8] != 0);
        //10
        d10.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[9] = 1;
                else
                    flags[9] = 0;
            }
        });
        d10.setChecked(flags[9] != 0);
        //11
        d11.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[10] = 1;
                else
                    flags[10] = 0;
            }
        });
        d11.setChecked(flags[10] != 0);
        //12
        d12.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[11] = 1;
                else
                    flags[11] = 0;
            }
        });
        d12.setChecked(flags[11] != 0);
        //13
        d13.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[12] = 1;
                else
                    flags[12] = 0;
            }
        });
        d13.setChecked(flags[12] != 0);
        //14
        d14.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[13] = 1;
                else
                    flags[13] = 0;
            }
        });
        d14.setChecked(flags[13] != 0);
        //15
        d15.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[14] = 1;
                else
                    flags[14] = 0;
            }
        });
        d15.setChecked(flags[14] != 0);
        //16
        d16.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[15] = 1;
                else
                    flags[15] = 0;
            }
        });
        d16.setChecked(flags[15] != 0);
        //17
        d17.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[16] = 1;
                else
                    flags[16] = 0;
            }
        });
        d17.setChecked(flags[16] != 0);
        //18
        d18.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[17] = 1;
                else
                    flags[17] = 0;
            }
        });
        d18.setChecked(flags[17] != 0);
        //19
        d19.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[18] = 1;
                else
                    flags[18] = 0;
            }
        });
        d19.setChecked(flags[18] != 0);
        //20
        d20.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[19] = 1;
                else
                    flags[19] = 0;
            }
        });
        d20.setChecked(flags[19] != 0);
        //21
        d21.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[20] = 1;
                else
                    flags[20] = 0;
            }
        });
        d21.setChecked(flags[20] != 0);
        //22
        d22.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[21] = 1;
                else
                    flags[21] = 0;
            }
        });
        d22.setChecked(flags[21] != 0);
        //23
        d23.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[22] = 1;
                else
                    flags[22] = 0;
            }
        });
        d23.setChecked(flags[22] != 0);
        //24
        d24.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[23] = 1;
                else
                    flags[23] = 0;
            }
        });
        d24.setChecked(flags[23] != 0);
        //25
        d25.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[24] = 1;
                else
                    flags[24] = 0;
            }
        });
        d25.setChecked(flags[24] != 0);
        //26
        d26.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[25] = 1;
                else
                    flags[25] = 0;
            }
        });
        d26.setChecked(flags[25] != 0);
        //27
        d27.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[26] = 1;
                else
                    flags[26] = 0;
            }
        });
        d27.setChecked(flags[26] != 0);
        //28
        d28.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[27] = 1;
                else
                    flags[27] = 0;
            }
        });
        d28.setChecked(flags[27] != 0);
        //29
        d29.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[28] = 1;
                else
                    flags[28] = 0;
            }
        });
        d29.setChecked(flags[28] != 0);
        //30
        d30.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[29] = 1;
                else
                    flags[29] = 0;
            }
        });
        d30.setChecked(flags[29] != 0);
        //31
        d31.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[30] = 1;
                else
                    flags[30] = 0;
            }
        });
        d31.setChecked(flags[30] != 0);
        //when save is clicked
        dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String[] monthRepeatValues = { "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", };
                // Rebuilt from empty into exactly 31 characters.
                monthRepeatString = "";
                for (int i = 0; i < 31; i++) {
                    monthRepeatValues[i] = String.valueOf(flags[i]);
                    monthRepeatString = monthRepeatString
                            + monthRepeatValues[i];
                }
                // Stops later openings from reloading the stored monthly pattern.
                monthRepeatDone =1;
            }
        });
        dialog.show();
    }
    /**
     * Yearly dialog over twelve toggles that write indexes 0 to 11 of yearRepeatFlags. It reloads
     * by the same rule as the other three dialogs.
     */
    private void showYearRepeatDialog(final int[ ] flags) {
        Bundle param = getIntent().getExtras();
        if (planDatabase.getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatYearlyExist() == 1
                & yearRepeatDone == 0) {
            String year_Repeat_db_Value = planDatabase
                    .getEvent(Integer.valueOf(param.getString("id_key"))).getRepeatYearly();
            // The stored yearly string needs at least 12 characters.
            char[] yearRepeatChar = year_Repeat_db_Value.toCharArray();
            for (int i = 0; i < 12; i++) {
                if (yearRepeatChar[i] == '1')
                    flags[i] = 1;
                else
                    flags[i] = 0;
            }
        }
        View layout = getLayoutInflater().inflate(R.layout.dialog_repeat_year_layout, null);
        final ToggleButton m1 = (ToggleButton) layout.findViewById(R.id.far);
        final ToggleButton m2 = (ToggleButton) layout.findViewById(R.id.ord);
        final ToggleButton m3 = (ToggleButton) layout.findViewById(R.id.kho);
        final ToggleButton m4 = (ToggleButton) layout.findViewById(R.id.tir);
        final ToggleButton m5 = (ToggleButton) layout.findViewById(R.id.mor);
        final ToggleButton m6 = (ToggleButton) layout.findViewById(R.id.shah);
        final ToggleButton m7 = (ToggleButton) layout.findViewById(R.id.mehr);
        final ToggleButton m8 = (ToggleButton) layout.findViewById(R.id.aban);
        final ToggleButton m9 = (ToggleButton) layout.findViewById(R.id.azar);
        final ToggleButton m10 = (ToggleButton) layout.findViewById(R.id.dey);
        final ToggleButton m11 = (ToggleButton) layout.findViewById(R.id.bah);
        final ToggleButton m12 = (ToggleButton) layout.findViewById(R.id.esf);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.dialogmot);
        //set title
        dialog.setTitle(" تکرار در سال");
        dialog.setMessage(" در کدام ماه از سال تکرار شود؟");
        dialog.setView(layout);
        //interactive toggle buttons
        //1
        m1.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[0] = 1;
                else
                    flags[0] = 0;
            }
        });
        // m1 is index 0 and m12 is index 11, in the order of the ids looked up above.
        m1.setChecked(flags[0] != 0);
        //2
        m2.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[1] = 1;
                else
                    flags[1] = 0;
            }
        });
        m2.setChecked(flags[1] != 0);
        //3
        m3.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[2] = 1;
                else
                    flags[2] = 0;
            }
        });
        m3.setChecked(flags[2] != 0);
        //4
        m4.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[3] = 1;
                else
                    flags[3] = 0;
            }
        });
        m4.setChecked(flags[3] != 0);
        //5
        m5.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[4] = 1;
                else
                    flags[4] = 0;
            }
        });
        m5.setChecked(flags[4] != 0);
        //6
        m6.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[5] = 1;
                else
                    flags[5] = 0;
            }
        });
        m6.setChecked(flags[5] != 0);
        //7
        m7.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[6] = 1;
                else
                    flags[6] = 0;
            }
        });
        m7.setChecked(flags[6] != 0);
        //8
        m8.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[7] = 1;
                else
                    flags[7] = 0;
            }
        });
        m8.setChecked(flags[7] != 0);
        //9
        m9.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[8] = 1;
                else
                    flags[8] = 0;
            }
        });
        m9.setChecked(flags[8] != 0);
        //10
        m10.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[9] = 1;
                else
                    flags[9] = 0;
            }
        });
        m10.setChecked(flags[9] != 0);
        //11
        m11.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[10] = 1;
                else
                    flags[10] = 0;
            }
        });
        m11.setChecked(flags[10] != 0);
        //12
        m12.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    flags[11] = 1;
                else
                    flags[11] = 0;
            }
        });
        m12.setChecked(flags[11] != 0);
        //when save is clicked
        dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String[] yearRepeatValues = { "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0", "0", };
                // Rebuilt from empty into exactly 12 characters.
                yearRepeatString = "";
                for (int i = 0; i < 12; i++) {
                    yearRepeatValues[i] = String.valueOf(flags[i]);
                    yearRepeatString = yearRepeatString + yearRepeatValues[i];
                }
                // Stops later openings from reloading the stored yearly pattern.
                yearRepeatDone=1;
            }
        });
        dialog.show();
    }
    /**
     * Cancels the broadcast PendingIntent aimed at Fixed_Alarm under this request code, then sets
     * it again for time 0, so Fixed_Alarm runs at once. The Intent carries no action, data or
     * extras, so only the target class and the request code decide which PendingIntent matches.
     */
    private void resetAlarm(long alarmId){
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent myIntent = new Intent(Jyad_eslah.this, Fixed_Alarm.class);
        // The int cast keeps only the low 32 bits of the long request code. For example,
        // 4294967297 becomes 1, so ids that differ by a multiple of 2^32 share one PendingIntent.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(getApplicationContext(), (int)alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling first removes any alarm already set for this PendingIntent before the new one
        // is set.
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, 0L, pendingIntent);
    }
    /**
     * Lets the user type a plan name and a project name. Save in this dialog copies both texts
     * into planName and projectName, which Save in onClick later writes to the record; nothing
     * reaches the database here.
     */
    private void showNewPlanDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_plan_name_layout, null);
        final EditText planNameEdit = (EditText)layout.findViewById(R.id.planname);
        final EditText projectNameEdit = (EditText)layout.findViewById(R.id.projectname);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.dialogmot);
        dialog.setTitle("نام برنامه جدید");
        dialog.setMessage(" برنامه ها یک زیر مجموعه از پروژه های بلند مدت تر است.");
        dialog.setView(layout);
        //when save is clicked
        dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                planNameEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        planName = planNameEdit.getText().toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        planName = planNameEdit.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        planName = planNameEdit.getText().toString();
                    }
                });
                projectNameEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        projectName = projectNameEdit.getText().toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        projectName = projectNameEdit.getText().toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        projectName = projectNameEdit.getText().toString();
                    }
                });
                // These two assignments take the text present when Save is pressed, so blank boxes
                // give empty strings. A later selection in the project or plan spinner overwrites
                // them.
                planName = planNameEdit.getText().toString();
                projectName = projectNameEdit.getText().toString();
            }
        });
        dialog.show();
    }
    /**
     * Looks up every view of the yad_eslah layout and stores it in its field. It must run after
     * setContentView, and each cast requires the view with that id to be of the cast type.
     */
    public void bindViews(){
        yearText=(TextView)findViewById(R.id.year);
        monthText=(TextView)findViewById(R.id.month);
        dayText=(TextView)findViewById(R.id.day);
        weekdayText=(TextView)findViewById(R.id.main_textview_shanbe);
        clockView=(TextClock)findViewById(R.id.time);
        // Row views: the year, month and day spinners and the time button for the start, end and
        // reminder rows.
        startYearSpinner=(Spinner)findViewById(R.id.azsal);
        startMonthSpinner=(Spinner)findViewById(R.id.azmah);
        startDaySpinner=(Spinner)findViewById(R.id.azruz);
        startTimeButton=(Button)findViewById(R.id.azzaman);
        endYearSpinner=(Spinner)findViewById(R.id.tasal);
        endMonthSpinner=(Spinner)findViewById(R.id.tamah);
        endDaySpinner=(Spinner)findViewById(R.id.taruz);
        endTimeButton=(Button)findViewById(R.id.tazaman);
        reminderYearSpinner=(Spinner)findViewById(R.id.yadsal);
        reminderMonthSpinner=(Spinner)findViewById(R.id.yadmah);
        reminderDaySpinner=(Spinner)findViewById(R.id.yadruz);
        projectSpinner=(Spinner)findViewById(R.id.project_spinner);
        planSpinner=(Spinner)findViewById(R.id.plan_spinner);
        reminderTimeButton=(Button)findViewById(R.id.yadzaman);
        // The three toggles that show or hide the end controls, the reminder controls and the
        // repeat buttons.
        rangeToggle=(ToggleButton)findViewById(R.id.yad_toggleButton_ela);
        reminderToggle=(ToggleButton)findViewById(R.id.yad_toggleButton_yadavari);
        repeatToggle=(ToggleButton)findViewById(R.id.yad_toggleButton_tekrar);
        dailyRepeatButton=(Button)findViewById(R.id.yad_button_tekrar_ruzane);
        weeklyRepeatButton=(Button)findViewById(R.id.yad_button_tekrar_haftegi);
        monthlyRepeatButton=(Button)findViewById(R.id.yad_button_tekrar_mahane);
        yearlyRepeatButton=(Button)findViewById(R.id.yad_button_tekrar_salane);
        subjectEdit=(EditText)findViewById(R.id.yad_edittext_subject);
        describeEdit=(EditText)findViewById(R.id.yad_edittext_describe);
        tagsEdit=(EditText)findViewById(R.id.yad_edittext_tags);
        // Action buttons, each handled by a branch of onClick.
        saveButton=(Button)findViewById(R.id.sabt);
        addPlanButton=(Button)findViewById(R.id.plus);
        yearText=(TextView)findViewById(R.id.year);
        monthText=(TextView)findViewById(R.id.month);
        dayText=(TextView)findViewById(R.id.day);
        cancelButton=(Button)findViewById(R.id.yad_cancel);
        deleteButton=(Button)findViewById(R.id.hazf);
        // The alarm check box, whose state at Save time sets the stored alarm flag.
        alarmCheckBox=(CheckBox)findViewById(R.id.checkBoxalarmeslah);
        optionButton=(ImageButton)findViewById(R.id.option);
    }
}
