/*
 * Runs a form screen that gathers one calendar event and inserts it through EventDatabase when the
 * user saves. The event has a start, an optional end and an optional alarm, each made of year,
 * month and day spinners plus a time picker, along with subject, description, tags, project, plan
 * and one repeat pattern. The date spinners cascade: choosing a year refills the month spinner,
 * and choosing a month refills the day spinner. Each listener writes into a plain field of the
 * activity. Four repeat dialogs flip 0/1 slots of int arrays in place and, on Save, rebuild a
 * matching string of '0' and '1' characters; the repeat buttons keep at most one pattern flagged
 * at a time. onCreate must bind views before anything else, and the save branch builds a new
 * CalendarEvent from whatever the fields hold at that moment.
 */
package ir.talsazo.mot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import ir.talsazo.mot.storage.EventDatabase;
import ir.talsazo.mot.entries.CalendarEvent;

import java.util.Calendar;
import java.util.List;

/**
 * Each control's listener writes into a field of this activity, and the save branch of onClick
 * reads those fields, so the fields are the only link between the inputs and the stored event. The
 * activity is its own View.OnClickListener: onCreate registers it on the buttons, and onClick
 * tells them apart by reference.
 */
public class Jproject extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate with today's year, month, day and weekday name; no other method in
     * this class changes them.
     */
    TextView yearText = null, monthText = null, dayText = null, weekdayText = null;
    TextClock clockView = null;
    /**
     * Each triple of spinners forms a chain: the year spinner's listener refills the month
     * spinner, whose listener refills the day spinner. The start, end and alarm chains share one
     * year list but have separate adapters and listeners.
     */
    Spinner startYearSpinner, startMonthSpinner, startDaySpinner;
    Spinner endYearSpinner, endMonthSpinner, endDaySpinner;
    Spinner alarmYearSpinner, alarmMonthSpinner, alarmDaySpinner;
    Spinner projectSpinner, planSpinner;

    EditText subjectEdit = null, describeEdit = null, tagsEdit = null;

    /**
     * Written only by spinner listeners, the populate methods and time-picker callbacks, and read
     * only by the save branch of onClick. The hour and minute fields start at the current time in
     * onCreate, while the date fields hold Java's default 0 until their spinner chain sets them.
     */
    int startYear, startMonth, startDay, startHour, startMinute;
    int endYear, endMonth, endDay, endHour, endMinute;
    /**
     * alarmEnabled and alarmFlagSet are used as 0/1 values that the save branch sets from the
     * check box and the alarm toggle; the other alarm fields come from the alarm spinners and the
     * alarm time picker.
     */
    int alarmYear, alarmMonth, alarmDay, alarmHour, alarmMinute,
            alarmEnabled, alarmFlagSet;

    /**
     * Clicks on these buttons all go to onClick, which compares the clicked view with each field.
     * bindViews fills these fields, so they are null until onCreate calls it.
     */
    Button startTimeButton, endTimeButton, alarmTimeButton;
    Button dailyRepeatButton, weeklyRepeatButton, monthlyRepeatButton, yearlyRepeatButton;
    /**
     * The three toggles show or hide groups of controls; alarmToggle is also read at save time to
     * set alarmFlagSet.
     */
    ToggleButton alarmToggle, repeatToggle, rangeToggle;
    CheckBox alarmCheckBox;
    Button saveButton, cancelButton, addPlanButton;
    ImageButton optionButton;



    /**
     * onCreate and each populate method replace this with a fresh PersianCalendar just to read the
     * current date, so no calendar state carries over between calls.
     */
    PersianCalendar calendar;
    /**
     * Created in onCreate, opened in onResume and closed in onPause, so queries and inserts made
     * from UI callbacks run between those two calls.
     */
    private EventDatabase repository;
    /**
     * Holds the id returned by the latest insertEvent in this activity instance. It stays 0 until
     * the first save and is the value resetAlarm receives on the next save.
     */
    private long savedId;
    private final String scheduleMode = "AUC_SIMPLE";
    /**
     * Reloaded in the save branch on every save, so a value changed elsewhere in the app is seen
     * on the next save.
     */
    SharedPreferences prefs;
    /**
     * Replaced by a new CalendarEvent on each save; the field keeps the last event that was built.
     */
    CalendarEvent reminder;

    /**
     * These are stored as they are when the matching EditText is never edited, because the text
     * watchers overwrite them only after a change. planName and projectName are also overwritten
     * by the plan and project spinners and by the new-plan dialog.
     */
    String subjectText = "عمومی", describeText = "بدون شرح",
            tagsText = "بدون نشان", planName = "برنامه عمومی", projectName = "پروژه عمومی";

    /**
     * One slot per hour, from index 0 for hour 0 to index 23, each holding 0 or 1. The hour
     * dialog's toggles write into this array directly, and the weekly, monthly and yearly buttons
     * replace it with a zeroed array.
     */
    int[] hourRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Character i is '1' when hour i is chosen. It is rebuilt from hourRepeat only when the hour
     * dialog's Save is pressed, and the event stores this string, not the array. Example: hours 0
     * and 23 chosen give a leading '1', 22 '0' characters and a final '1'.
     */
    String hourRepeatBits = "000000000000000000000000";
    /**
     * Set to 1 by the daily button and to 0 by the other three repeat buttons, so at most one of
     * the four flags is 1 at save time.
     */
    int dailyFlag = 0;

    /**
     * Seven slots in the order of the week dialog's toggles, from sh0 at index 0 to sh6 at index
     * 6.
     */
    int[] weekRepeat = new int[]{0, 0, 0, 0, 0, 0, 0};
    /**
     * Seven-character form of weekRepeat, built on the week dialog's Save; for example
     * {0,1,0,0,0,0,1} becomes "0100001".
     */
    String weekRepeatBits = "0000000";
    int weeklyFlag = 0;

    /**
     * 31 slots, from index 0 for toggle ru1 to index 30 for ru31; monthRepeatBits is the
     * 31-character form of this array.
     */
    int[] monthRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    String monthRepeatBits = "0000000000000000000000000000000";
    int monthlyFlag = 0;

    /**
     * Twelve slots in the order of the year dialog's toggles, with index 0 for the first;
     * yearRepeatBits is its 12-character form.
     */
    int[] yearRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    String yearRepeatBits = "000000000000";
    int yearlyFlag = 0;

    /**
     * Refills the start-day spinner with the list that BitTable.getMonthDays builds from today's
     * converted date and the given month and year, then selects the entry for startDay. The
     * start-month listener calls it, so each month choice replaces both the adapter and the
     * listener. The new listener writes startDay whenever the spinner reports a selection.
     */
    private void populateStartDays(final int month, final int year) {
        // Today's date is fetched and converted on every call rather than cached; only indices 1,
        // 2 and 3 of the converted array are passed on to getMonthDays.
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        int currentPersianDate[] = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        // Spinner Drop down elements
        List categories = new BitTable().getMonthDays(
                currentPersianDate[3], currentPersianDate[2],
                currentPersianDate[1], month, year
        );
        // The adapter shows each list element through its toString, in list order, so spinner
        // position p displays element p of that list.
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(
                this, android.R.layout.simple_dropdown_item_1line, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        startDaySpinner.setAdapter(dataAdapter);
        // startDay is 1-based and spinner positions are 0-based, so day 15 selects position 14.
        // startDay must already be set; populateStartMonths sets it before its listener leads
        // here.
        startDaySpinner.setSelection(startDay - 1);

        // Spinner item selection Listener
        startDaySpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Maps the position through BitTable.getDays(): position p gives element p
                        // of that list, which becomes startDay.
                        List<Integer> categories = new BitTable().getDays();
                        startDay = categories.get(position);
                    }

                    // Losing the selection leaves startDay at its last value.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

    }

    /**
     * Cancels and re-posts the broadcast alarm aimed at Fixed_Alarm under the request code taken
     * from reminderId. The same target class and request code identify the PendingIntent, so
     * cancel removes one set earlier with that code. set then schedules it again with RTC_WAKEUP
     * at wall-clock time 0, which lies in the past, so AlarmManager delivers it right away.
     */
    private void resetAlarm(long reminderId) {
        AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);

        Intent intentF = new Intent(this, Fixed_Alarm.class);
        // Narrowing the long id to int keeps its low 32 bits, so ids 1 and 4294967297 both give
        // request code 1. FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // replaces its extras.
        PendingIntent pIntentF = PendingIntent.getBroadcast(getApplicationContext(),
                (int)reminderId, intentF, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pIntentF);
        am.set(AlarmManager.RTC_WAKEUP, 0, pIntentF);
    }

    /**
     * Fills the plan spinner with the plans EventDatabase returns for the given project and
     * selects the first one. It runs each time a project is chosen, so it swaps in a new adapter
     * and listener; that listener keeps planName matched to the chosen plan.
     */
    private void populatePlanSpinner(final String project) {
        List<String> categories = repository.getPlans(project);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_dropdown_item_1line, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        planSpinner.setAdapter(dataAdapter);
        planSpinner.setSelection(0);

        // Spinner item selection Listener
        planSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The repository is queried again on every selection and the fresh list is
                        // indexed by position, so the result matches the shown entry only while
                        // the stored plans for the project have not changed since the adapter was
                        // built.
                        List<String> categories = repository.getPlans(project);
                        planName = String.valueOf(categories.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Falls back to the project's first plan. This needs at least one plan,
                        // because get(0) on an empty list throws IndexOutOfBoundsException.
                        List<String> categories = repository.getPlans(project);
                        planName = String.valueOf(categories.get(0));
                    }
                });
    }

    /**
     * Shows the month-of-year picker: twelve toggles, each bound to one slot of the given array.
     * The caller passes the yearRepeat field, so toggle changes land in the activity's state
     * straight away. Each toggle gets its listener before setChecked restores it from the array,
     * so restoring just writes the same 0 or 1 back. Save turns the array into yearRepeatBits;
     * closing the dialog another way keeps the array changes but leaves the string unchanged.
     */
    private void showYearRepeatDialog(final int[] repeat) {
        // Dialog for choosing repeat months in a year

        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_repeat_year_layout, null);

        // Toggle Button 1 to 12
        ToggleButton tbFarvadin = (ToggleButton) dialogView
                .findViewById(R.id.far);
        ToggleButton tbOrdibehesht = (ToggleButton) dialogView
                .findViewById(R.id.ord);
        ToggleButton tbKhordad = (ToggleButton) dialogView
                .findViewById(R.id.kho);
        ToggleButton tbTir = (ToggleButton) dialogView.findViewById(R.id.tir);
        ToggleButton tbMordad = (ToggleButton) dialogView
                .findViewById(R.id.mor);
        ToggleButton tbShahrivar = (ToggleButton) dialogView
                .findViewById(R.id.shah);
        ToggleButton tbMehr = (ToggleButton) dialogView.findViewById(R.id.mehr);
        ToggleButton tbAban = (ToggleButton) dialogView.findViewById(R.id.aban);
        ToggleButton tbAzar = (ToggleButton) dialogView.findViewById(R.id.azar);
        ToggleButton tbDey = (ToggleButton) dialogView.findViewById(R.id.dey);
        ToggleButton tbBahman = (ToggleButton) dialogView
                .findViewById(R.id.bah);
        ToggleButton tbEsfand = (ToggleButton) dialogView
                .findViewById(R.id.esf);

        // Initializing dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                R.style.dialogmot);
        dialog.setTitle(" تکرار در سال");
        dialog.setMessage(" در کدام ماه از سال تکرار شود؟");

        // Attaching custom dialog view to dialog
        dialog.setView(dialogView);

        // Setting click event on Farvardin button
        tbFarvadin
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Stores 1 or 0 rather than the boolean, so the array can be turned into a
                        // '0'/'1' string digit by digit on Save.
                        if (isChecked)
                            repeat[0] = 1;
                        else
                            repeat[0] = 0;

                    }
                });
        // Restoring checked situations
        tbFarvadin.setChecked(repeat[0] != 0);


        // Setting click event on ordibehesht button
        tbOrdibehesht
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[1] = 1;
                        else
                            repeat[1] = 0;

                    }
                });
        // Restoring checked situations
        tbOrdibehesht.setChecked(repeat[1] != 0);

        // Setting click event on khordad button
        tbKhordad
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[2] = 1;
                        else
                            repeat[2] = 0;

                    }
                });
        // Restoring checked situations
        tbKhordad.setChecked(repeat[2] != 0);

        // Setting click event on tir button
        tbTir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    repeat[3] = 1;
                else
                    repeat[3] = 0;

            }
        });
        // Restoring checked situations
        tbTir.setChecked(repeat[3] != 0);

        // Setting click event on mordad button
        tbMordad
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[4] = 1;
                        else
                            repeat[4] = 0;

                    }
                });
        // Restoring checked situations
        tbMordad.setChecked(repeat[4] != 0);

        // Setting click event on shahrivar button
        tbShahrivar
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[5] = 1;
                        else
                            repeat[5] = 0;

                    }
                });
        // Restoring checked situations
        tbShahrivar.setChecked(repeat[5] != 0);

        // Setting click event on mehr button
        tbMehr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    repeat[6] = 1;
                else
                    repeat[6] = 0;

            }
        });
        // Restoring checked situations
        tbMehr.setChecked(repeat[6] != 0);

        // Setting click event on aban button
        tbAban.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    repeat[7] = 1;
                else
                    repeat[7] = 0;

            }
        });
        // Restoring checked situations
        tbAban.setChecked(repeat[7] != 0);

        // Setting click event on azar button
        tbAzar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    repeat[8] = 1;
                else
                    repeat[8] = 0;

            }
        });
        // Restoring checked situations
        tbAzar.setChecked(repeat[8] != 0);

        // Setting click event on dey button
        tbDey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    repeat[9] = 1;
                else
                    repeat[9] = 0;

            }
        });
        // Restoring checked situations
        tbDey.setChecked(repeat[9] != 0);

        // Setting click event on bahman button
        tbBahman
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[10] = 1;
                        else
                            repeat[10] = 0;

                    }
                });
        // Restoring checked situations
        tbBahman.setChecked(repeat[10] != 0);

        // Setting click event on esfand button
        tbEsfand
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[11] = 1;
                        else
                            repeat[11] = 0;

                    }
                });
        // Restoring checked situations
        tbEsfand.setChecked(repeat[11] != 0);


        // Binding yes button to dialog
        dialog.setPositiveButton("Save",
                new DialogInterface.OnClickListener() {
                    // Runs only for the positive button. It builds the string from the live array,
                    // so the string reflects every toggle flipped while the dialog was open.
                    public void onClick(DialogInterface dialog, int which) {
                        // make all them 0 for clear previous chosen days
                        String[] rep = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
                        // Cleared first so the loop builds exactly 12 characters instead of
                        // appending to the previous value.
                        yearRepeatBits = "";
                        for (int i = 0; i < 12; i++) {
                            // Each slot becomes a one-character string before it is appended.
                            // Example: the first and fourth toggles on give repeat
                            // {1,0,0,1,0,0,0,0,0,0,0,0} and the string "100100000000".
                            rep[i] = String.valueOf(repeat[i]);
                            yearRepeatBits += rep[i];
                        }
                    }
                });

        // Showing Dialog
        dialog.show();
    }

    /**
     * Fills the start-month spinner from BitTable.getMonthNumbers, selects today's month and
     * resets startDay to today's day. The start-year listener calls it. Its own listener then sets
     * startMonth and calls populateStartDays with that month and the given year, which completes
     * the year, month and day chain.
     */
    private void populateStartMonths(final int year) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        final int currentPersianDate[] = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);

        // Spinner Drop down elements
        List<Integer> categories = new BitTable().getMonthNumbers();
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(
                this, android.R.layout.simple_dropdown_item_1line, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        startMonthSpinner.setAdapter(dataAdapter);
        // Today's month number minus one is used as the position, which matches the shown month
        // only when getMonthNumbers lists months from 1 upward; month 7 selects position 6.
        startMonthSpinner.setSelection(currentPersianDate[1] - 1);
        // Set before the month listener runs so that populateStartDays selects today's day. A day
        // chosen earlier is replaced each time the start year changes.
        startDay = currentPersianDate[2];

        // Spinner item selection Listener
        startMonthSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // The month list is fetched again and read at the position, so startMonth
                        // always comes from getMonthNumbers and not from today's date.
                        List<Integer> categories = new BitTable().getMonthNumbers();
                        startMonth = categories.get(position);
                        // Passes the year captured when this listener was made; a later year
                        // choice builds a new listener that holds the new year.
                        populateStartDays(startMonth, year);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    /**
     * Mirrors populateStartDays for the end-date chain and writes endDay instead of startDay. The
     * end chain stays active even while rangeToggle hides its spinners.
     */
    private void populateEndDays(final int month, final int year) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        final int currentPersianDate[] = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);

        // Spinner Drop down elements
        BitTable bTable = new BitTable();
        List categories = bTable.getMonthDays(
                currentPersianDate[3], currentPersianDate[2],
                currentPersianDate[1], month, year
        );
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(
                this, android.R.layout.simple_dropdown_item_1line, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        endDaySpinner.setAdapter(dataAdapter);
        // populateEndMonths sets endDay to today's day, so day 1 selects position 0 and day 31
        // selects position 30.
        endDaySpinner.setSelection(endDay - 1);

        // Spinner item selection Listener
        endDaySpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> categories = new BitTable().getDays();
                        // As in the start chain, the day is read from getDays() at the chosen
                        // position.
                        endDay = categories.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

    }

    /**
     * Shows the day-of-month picker with 31 toggles bound to the given array, normally the
     * monthRepeat field. It uses the same pattern as the other repeat dialogs: each listener is
     * attached first, then the toggle is restored. The array is written as toggles change, and
     * Save rebuilds monthRepeatBits from it.
     */
    private void showMonthRepeatDialog(final int[] repeat) {
        // Dialog for choosing repeat days in a month

        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_repeat_month_latout, null);

        // Toggle Button 1 to 31
        ToggleButton tbFirst = (ToggleButton) dialogView.findViewById(R.id.ru1);
        ToggleButton tbSecond = (ToggleButton) dialogView.findViewById(R.id.ru2);
        ToggleButton tbThird = (ToggleButton) dialogView.findViewById(R.id.ru3);
        ToggleButton tbForth = (ToggleButton) dialogView.findViewById(R.id.ru4);
        ToggleButton tbFifth = (ToggleButton) dialogView.findViewById(R.id.ru5);
        ToggleButton tbSixth = (ToggleButton) dialogView.findViewById(R.id.ru6);
        ToggleButton tbSeventh = (ToggleButton) dialogView
                .findViewById(R.id.ru7);
        ToggleButton tbEighth = (ToggleButton) dialogView.findViewById(R.id.ru8);
        ToggleButton tbNinth = (ToggleButton) dialogView.findViewById(R.id.ru9);
        ToggleButton tbTenth = (ToggleButton) dialogView
                .findViewById(R.id.ru10);
        ToggleButton tbEleventh = (ToggleButton) dialogView
                .findViewById(R.id.ru11);
        ToggleButton tbTwelfth = (ToggleButton) dialogView
                .findViewById(R.id.ru12);
        ToggleButton tbThirteenth = (ToggleButton) dialogView
                .findViewById(R.id.ru13);
        ToggleButton tbFourteenth = (ToggleButton) dialogView
                .findViewById(R.id.ru14);
        ToggleButton tbFifteenth = (ToggleButton) dialogView
                .findViewById(R.id.ru15);
        ToggleButton tbSixteenth = (ToggleButton) dialogView
                .findViewById(R.id.ru16);
        ToggleButton tbSeventeenth = (ToggleButton) dialogView
                .findViewById(R.id.ru17);
        ToggleButton tbEighteenth = (ToggleButton) dialogView
                .findViewById(R.id.ru18);
        ToggleButton tbNineteenth = (ToggleButton) dialogView
                .findViewById(R.id.ru19);
        ToggleButton tbTwentieth = (ToggleButton) dialogView
                .findViewById(R.id.ru20);
        ToggleButton tbTwentyFirst = (ToggleButton) dialogView
                .findViewById(R.id.ru21);
        ToggleButton tbTwentySecond = (ToggleButton) dialogView
                .findViewById(R.id.ru22);
        ToggleButton tbTwentyThird = (ToggleButton) dialogView
                .findViewById(R.id.ru23);
        ToggleButton tbTwentyFourth = (ToggleButton) dialogView
                .findViewById(R.id.ru24);
        ToggleButton tbTwentyFifth = (ToggleButton) dialogView
                .findViewById(R.id.ru25);
        ToggleButton tbTwentySixth = (ToggleButton) dialogView
                .findViewById(R.id.ru26);
        ToggleButton tbTwentySeventh = (ToggleButton) dialogView
                .findViewById(R.id.ru27);
        ToggleButton tbTwentyEighth = (ToggleButton) dialogView
                .findViewById(R.id.ru28);
        ToggleButton tbTwentyNinth = (ToggleButton) dialogView
                .findViewById(R.id.ru29);
        ToggleButton tbThirtieth = (ToggleButton) dialogView
                .findViewById(R.id.ru30);
        ToggleButton tbThirtyFirst = (ToggleButton) dialogView
                .findViewById(R.id.ru31);
        // Initializing dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                R.style.dialogmot);
        dialog.setTitle("روزهای تکرار در یک ماه");
        dialog.setMessage("چه روزهایی در ماه تکرار شود؟");
        // Attaching custom dialog view to dialog
        dialog.setView(dialogView);

        // Setting click event on 1

        tbFirst
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Toggle ru1 writes slot 0, and each later toggle writes the slot one
                        // below its number, so ru31 writes slot 30.
                        if (isChecked)
                            repeat[0] = 1;
                        else
                            repeat[0] = 0;
                    }
                });
        // Restoring checked situations
        tbFirst.setChecked(repeat[0] != 0);

        // Setting click event on 2
        tbSecond
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[1] = 1;
                        else
                            repeat[1] = 0;
                    }
                });
        // Restoring checked situations
        tbSecond.setChecked(repeat[1] != 0);

        // Setting click event on 3
        tbThird
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[2] = 1;
                        else
                            repeat[2] = 0;
                    }
                });
        // Restoring checked situations
        tbThird.setChecked(repeat[2] != 0);

        // Setting click event on 4
        tbForth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[3] = 1;
                        else
                            repeat[3] = 0;
                    }
                });
        // Restoring checked situations
        tbForth.setChecked(repeat[3] != 0);

        // Setting click event on 5
        tbFifth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[4] = 1;
                        else
                            repeat[4] = 0;
                    }
                });
        // Restoring checked situations
        tbFifth.setChecked(repeat[4] != 0);

        // Setting click event on 6
        tbSixth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[5] = 1;
                        else
                            repeat[5] = 0;
                    }
                });
        // Restoring checked situations
        tbSixth.setChecked(repeat[5] != 0);

        // Setting click event on 7
        tbSeventh
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[6] = 1;
                        else
                            repeat[6] = 0;
                    }
                });
        // Restoring checked situations
        tbSeventh.setChecked(repeat[6] != 0);

        // Setting click event on 8
        tbEighth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[7] = 1;
                        else
                            repeat[7] = 0;
                    }
                });
        // Restoring checked situations
        tbEighth.setChecked(repeat[7] != 0);

        // Setting click event on 9
        tbNinth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[8] = 1;
                        else
                            repeat[8] = 0;
                    }
                });
        // Restoring checked situations
        tbNinth.setChecked(repeat[8] != 0);

        // Setting click event on 10
        tbTenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[9] = 1;
                        else
                            repeat[9] = 0;
                    }
                });
        // Restoring checked situations
        tbTenth.setChecked(repeat[9] != 0);

        // Setting click event on 11
        tbEleventh
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[10] = 1;
                        else
                            repeat[10] = 0;
                    }
                });
        // Restoring checked situations
        tbEleventh.setChecked(repeat[10] != 0);

        // Setting click event on 12
        tbTwelfth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[11] = 1;
                        else
                            repeat[11] = 0;
                    }
                });
        // Restoring checked situations
        tbTwelfth.setChecked(repeat[11] != 0);

        // Setting click event on 13
        tbThirteenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[12] = 1;
                        else
                            repeat[12] = 0;
                    }
                });
        // Restoring checked situations
        tbThirteenth.setChecked(repeat[12] != 0);

        // Setting click event on 14
        tbFourteenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[13] = 1;
                        else
                            repeat[13] = 0;
                    }
                });
        // Restoring checked situations
        tbFourteenth.setChecked(repeat[13] != 0);

        // Setting click event on 15
        tbFifteenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[14] = 1;
                        else
                            repeat[14] = 0;
                    }
                });
        // Restoring checked situations
        tbFifteenth.setChecked(repeat[14] != 0);

        // Setting click event on 16
        tbSixteenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[15] = 1;
                        else
                            repeat[15] = 0;
                    }
                });
        // Restoring checked situations
        tbSixteenth.setChecked(repeat[15] != 0);

        // Setting click event on 17
        tbSeventeenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[16] = 1;
                        else
                            repeat[16] = 0;
                    }
                });
        // Restoring checked situations
        tbSeventeenth.setChecked(repeat[16] != 0);

        // Setting click event on 18
        tbEighteenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[17] = 1;
                        else
                            repeat[17] = 0;
                    }
                });
        // Restoring checked situations
        tbEighteenth.setChecked(repeat[17] != 0);

        // Setting click event on 19
        tbNineteenth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[18] = 1;
                        else
                            repeat[18] = 0;
                    }
                });
        // Restoring checked situations
        tbNineteenth.setChecked(repeat[18] != 0);

        // Setting click event on 20
        tbTwentieth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[19] = 1;
                        else
                            repeat[19] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentieth.setChecked(repeat[19] != 0);

        // Setting click event on 21
        tbTwentyFirst
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[20] = 1;
                        else
                            repeat[20] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentyFirst.setChecked(repeat[20] != 0);

        // Setting click event on 22
        tbTwentySecond
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[21] = 1;
                        else
                            repeat[21] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentySecond.setChecked(repeat[21] != 0);

        // Setting click event on 23
        tbTwentyThird
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[22] = 1;
                        else
                            repeat[22] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentyThird.setChecked(repeat[22] != 0);

        // Setting click event on 24
        tbTwentyFourth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[23] = 1;
                        else
                            repeat[23] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentyFourth.setChecked(repeat[23] != 0);

        // Setting click event on 25
        tbTwentyFifth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[24] = 1;
                        else
                            repeat[24] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentyFifth.setChecked(repeat[24] != 0);

        // Setting click event on 26
        tbTwentySixth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[25] = 1;
                        else
                            repeat[25] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentySixth.setChecked(repeat[25] != 0);

        // Setting click event on 27
        tbTwentySeventh
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[26] = 1;
                        else
                            repeat[26] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentySeventh.setChecked(repeat[26] != 0);

        // Setting click event on 28
        tbTwentyEighth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[27] = 1;
                        else
                            repeat[27] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentyEighth.setChecked(repeat[27] != 0);

        // Setting click event on 29
        tbTwentyNinth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[28] = 1;
                        else
                            repeat[28] = 0;
                    }
                });
        // Restoring checked situations
        tbTwentyNinth.setChecked(repeat[28] != 0);

        // Setting click event on 30
        tbThirtieth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[29] = 1;
                        else
                            repeat[29] = 0;
                    }
                });
        // Restoring checked situations
        tbThirtieth.setChecked(repeat[29] != 0);

        // Setting click event on 31
        tbThirtyFirst
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[30] = 1;
                        else
                            repeat[30] = 0;
                    }
                });
        // Restoring checked situations
        tbThirtyFirst.setChecked(repeat[30] != 0);


        // Binding yes button to dialog
        dialog.setPositiveButton("Save",
                new DialogInterface.OnClickListener() {
                    // Builds all 31 characters from the array on Save. For example, days 1, 15 and
                    // 31 chosen give '1' at positions 0, 14 and 30 and '0' elsewhere.
                    public void onClick(DialogInterface dialog, int which) {
                        // make all them 0 for clear previous chosen days
                        String[] rep = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"
                                , "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
                        // Emptied first so that the string has exactly 31 characters after the
                        // loop, whatever it held before.
                        monthRepeatBits = "";
                        for (int i = 0; i < 31; i++) {
                            rep[i] = String.valueOf(repeat[i]);
                            monthRepeatBits += rep[i];

                        }
                    }
                });

        // Showing Dialog
        dialog.show();
    }

    /**
     * Fills the end-month spinner and resets endDay to today's day, as populateStartMonths does
     * for the start date. Its listener sets endMonth and refills the end-day spinner for the year
     * captured here.
     */
    private void populateEndMonths(final int year) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        final int[] currentPersianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);

        // Spinner Drop down elements
        List<Integer> categories = new BitTable().getMonthNumbers();
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(
                this, android.R.layout.simple_dropdown_item_1line, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        endMonthSpinner.setAdapter(dataAdapter);
        // Month 1 maps to position 0, so the position is today's month minus one.
        endMonthSpinner.setSelection(currentPersianDate[1] - 1);
        endDay = currentPersianDate[2];

        // Spinner item selection Listener
        endMonthSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> categories = new BitTable().getMonthNumbers();
                        endMonth = categories.get(position);
                        // Each month choice rebuilds the day list, so the day entries follow the
                        // month and year passed to getMonthDays.
                        populateEndDays(endMonth, year);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    /**
     * Fills the alarm-day spinner like the start and end versions, with one difference: it always
     * selects today's day instead of reading alarmDay. A month change therefore puts the selection
     * back on today's day number.
     */
    private void populateAlarmDays(final int month, final int year) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        final int currentPersianDate[] = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);

        // Spinner Drop down elements
        BitTable bTable = new BitTable();
        List categories = bTable.getMonthDays(
                currentPersianDate[3], currentPersianDate[2],
                currentPersianDate[1], month, year
        );
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(
                this, android.R.layout.simple_dropdown_item_1line, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        alarmDaySpinner.setAdapter(dataAdapter);
        // Uses today's day minus one as the position, so day 10 selects position 9.
        alarmDaySpinner.setSelection(currentPersianDate[2] - 1);

        // Spinner item selection Listener
        alarmDaySpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> categories = new BitTable().getDays();
                        // alarmDay is set both here and by populateAlarmMonths; whichever runs
                        // last decides the value saved.
                        alarmDay = categories.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

    }

    /**
     * Shows the weekday picker with seven toggles bound to the given array, normally weekRepeat;
     * toggles sh0 to sh6 map to indices 0 to 6. As in the other dialogs, listeners are attached
     * before the restore, and only Save rebuilds weekRepeatBits.
     */
    private void showWeekRepeatDialog(final int[] repeat) {
        // Dialog for chose  on week repeat day

        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_repeat_week_layout, null);

        // Toggle Button for shanbe to jomee
        ToggleButton tbShanbe = (ToggleButton) dialogView.findViewById(R.id.sh0);
        ToggleButton tbYekshanbe = (ToggleButton) dialogView
                .findViewById(R.id.sh1);
        ToggleButton tbDoshanbe = (ToggleButton) dialogView
                .findViewById(R.id.sh2);
        ToggleButton tbSehshanbe = (ToggleButton) dialogView
                .findViewById(R.id.sh3);
        ToggleButton tbChaharshanbe = (ToggleButton) dialogView.findViewById(R.id.sh4);
        ToggleButton tbPanjShanbe = (ToggleButton) dialogView
                .findViewById(R.id.sh5);
        ToggleButton tbJome = (ToggleButton) dialogView.findViewById(R.id.sh6);

        // Initializing dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                R.style.dialogmot);
        dialog.setTitle("روزهای تکرار");
        dialog.setMessage("چه روزهایی در هفته تکرار شود؟");

        // Attaching custom dialog view to dialog
        dialog.setView(dialogView);

        // Setting click event on shanbe button

        tbShanbe
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // An int rather than a boolean keeps the seven slots ready for the
                        // digit-by-digit join done on Save.
                        if (isChecked)
                            repeat[0] = 1;
                        else
                            repeat[0] = 0;
                    }
                });
        // Restoring checked situations
        tbShanbe.setChecked(repeat[0] != 0);

        // Setting click event on yekshanbe button
        tbYekshanbe
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[1] = 1;
                        else
                            repeat[1] = 0;
                    }
                });
        // Restoring checked situations
        tbYekshanbe.setChecked(repeat[1] != 0);

        // Setting click event on doshanbe button
        tbDoshanbe
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[2] = 1;
                        else
                            repeat[2] = 0;
                    }
                });
        // Restoring checked situations
        tbDoshanbe.setChecked(repeat[2] != 0);

        // Setting click event on sehshanbe button
        tbSehshanbe
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[3] = 1;
                        else
                            repeat[3] = 0;
                    }
                });
        // Restoring checked situations
        tbSehshanbe.setChecked(repeat[3] != 0);

        // Setting click event on chahar shanbe button
        tbChaharshanbe
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[4] = 1;
                        else
                            repeat[4] = 0;
                    }
                });
        // Restoring checked situations
        tbChaharshanbe.setChecked(repeat[4] != 0);

        // Setting click event on panj shanbe button
        tbPanjShanbe
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[5] = 1;
                        else
                            repeat[5] = 0;
                    }
                });
        // Restoring checked situations
        tbPanjShanbe.setChecked(repeat[5] != 0);

        // Setting click event on jome button
        tbJome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    repeat[6] = 1;
                else
                    repeat[6] = 0;
            }
        });
        // Restoring checked situations
        tbJome.setChecked(repeat[6] != 0);

        // Binding yes button to dialog
        dialog.setPositiveButton("Save",
                new DialogInterface.OnClickListener() {
                    // Joins the seven slots in index order; choosing the first and last toggles
                    // gives "1000001".
                    public void onClick(DialogInterface dialog, int which) {
                        // make all them 0 for clear previous chosen days
                        String[] rep = new String[]{"0", "0", "0", "0", "0", "0", "0"};
                        // Reset so the loop produces exactly seven characters.
                        weekRepeatBits = "";
                        for (int i = 0; i < 7; i++) {
                            rep[i] = String.valueOf(repeat[i]);
                            weekRepeatBits += rep[i];

                        }
                    }
                });
        // Showing Dialog
        dialog.show();
    }

    /**
     * Fills the alarm-month spinner, selects today's month and sets alarmDay to today's day. Its
     * listener then sets alarmMonth and refills the alarm-day spinner for the year captured here.
     */
    private void populateAlarmMonths(final int year) {
        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        final int[] currentPersianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);

        // Spinner Drop down elements
        List<Integer> categories = new BitTable().getMonthNumbers();
        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(
                this, android.R.layout.simple_dropdown_item_1line, categories);
        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        alarmMonthSpinner.setAdapter(dataAdapter);
        alarmMonthSpinner.setSelection(currentPersianDate[1] - 1);
        // Gives alarmDay today's day number before the month listener rebuilds the day spinner.
        alarmDay = currentPersianDate[2];

        // Spinner item selection Listener
        alarmMonthSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> categories = new BitTable().getMonthNumbers();
                        alarmMonth = categories.get(position);
                        populateAlarmDays(alarmMonth, year);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    /**
     * Shows the hour picker with 24 toggles bound to the given array, normally hourRepeat. Toggle
     * sat0 writes slot 0 and each satN writes slot N, up to 23. Save rebuilds hourRepeatBits from
     * the array.
     */
    private void showHourRepeatDialog(final int[] repeat) {
        // Dialog for choosing repeat hours in a day

        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_repeat_hour_layouts, null);

        // Toggle Button for hours 0 to 23
        ToggleButton tb1 = (ToggleButton) dialogView.findViewById(R.id.sat1);
        ToggleButton tb2 = (ToggleButton) dialogView.findViewById(R.id.sat2);
        ToggleButton tb3 = (ToggleButton) dialogView.findViewById(R.id.sat3);
        ToggleButton tb4 = (ToggleButton) dialogView.findViewById(R.id.sat4);
        ToggleButton tb5 = (ToggleButton) dialogView.findViewById(R.id.sat5);
        ToggleButton tb6 = (ToggleButton) dialogView.findViewById(R.id.sat6);
        ToggleButton tb7 = (ToggleButton) dialogView.findViewById(R.id.sat7);
        ToggleButton tb8 = (ToggleButton) dialogView.findViewById(R.id.sat8);
        ToggleButton tb9 = (ToggleButton) dialogView.findViewById(R.id.sat9);
        ToggleButton tb10 = (ToggleButton) dialogView.findViewById(R.id.sat10);
        ToggleButton tb11 = (ToggleButton) dialogView.findViewById(R.id.sat11);
        ToggleButton tb12 = (ToggleButton) dialogView.findViewById(R.id.sat12);
        ToggleButton tb13 = (ToggleButton) dialogView.findViewById(R.id.sat13);
        ToggleButton tb14 = (ToggleButton) dialogView.findViewById(R.id.sat14);
        ToggleButton tb15 = (ToggleButton) dialogView.findViewById(R.id.sat15);
        ToggleButton tb16 = (ToggleButton) dialogView.findViewById(R.id.sat16);
        ToggleButton tb17 = (ToggleButton) dialogView.findViewById(R.id.sat17);
        ToggleButton tb18 = (ToggleButton) dialogView.findViewById(R.id.sat18);
        ToggleButton tb19 = (ToggleButton) dialogView.findViewById(R.id.sat19);
        ToggleButton tb20 = (ToggleButton) dialogView.findViewById(R.id.sat20);
        ToggleButton tb21 = (ToggleButton) dialogView.findViewById(R.id.sat21);
        ToggleButton tb22 = (ToggleButton) dialogView.findViewById(R.id.sat22);
        ToggleButton tb23 = (ToggleButton) dialogView.findViewById(R.id.sat23);
        // sat0 is looked up last but still maps to slot 0, the first character of hourRepeatBits.
        ToggleButton tb0 = (ToggleButton) dialogView.findViewById(R.id.sat0);

        // Initializing dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                R.style.dialogmot);
        dialog.setTitle("ساعت های تکرار");
        dialog.setMessage("چه ساعاتی در روز تکرار شود؟");

        // Attaching custom dialog view to dialog
        dialog.setView(dialogView);

        // Setting click event on hour 0

        tb0
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Hour 0 is the first slot, so choosing midnight sets the leftmost
                        // character of the string.
                        if (isChecked)
                            repeat[0] = 1;
                        else
                            repeat[0] = 0;
                    }
                });
        // Restoring checked situations
        tb0.setChecked(repeat[0] != 0);

        // Setting click event on hour 1
        tb1
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[1] = 1;
                        else
                            repeat[1] = 0;
                    }
                });
        // Restoring checked situations
        tb1.setChecked(repeat[1] != 0);

        // Setting click event on hour 2
        tb2
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[2] = 1;
                        else
                            repeat[2] = 0;
                    }
                });
        // Restoring checked situations
        tb2.setChecked(repeat[2] != 0);

        // Setting click event on hour 3
        tb3
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[3] = 1;
                        else
                            repeat[3] = 0;
                    }
                });
        // Restoring checked situations
        tb3.setChecked(repeat[3] != 0);

        // Setting click event on hour 4
        tb4
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[4] = 1;
                        else
                            repeat[4] = 0;
                    }
                });
        // Restoring checked situations
        tb4.setChecked(repeat[4] != 0);

        // Setting click event on hour 5
        tb5
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[5] = 1;
                        else
                            repeat[5] = 0;
                    }
                });
        // Restoring checked situations
        tb5.setChecked(repeat[5] != 0);

        // Setting click event on hour 6
        tb6
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[6] = 1;
                        else
                            repeat[6] = 0;
                    }
                });
        // Restoring checked situations
        tb6.setChecked(repeat[6] != 0);

        // Setting click event on hour 7
        tb7
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[7] = 1;
                        else
                            repeat[7] = 0;
                    }
                });
        // Restoring checked situations
        tb7.setChecked(repeat[7] != 0);

        // Setting click event on hour 8
        tb8
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[8] = 1;
                        else
                            repeat[8] = 0;
                    }
                });
        // Restoring checked situations
        tb8.setChecked(repeat[8] != 0);

        // Setting click event on hour 9
        tb9
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[9] = 1;
                        else
                            repeat[9] = 0;
                    }
                });
        // Restoring checked situations
        tb9.setChecked(repeat[9] != 0);

        // Setting click event on hour 10
        tb10
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[10] = 1;
                        else
                            repeat[10] = 0;
                    }
                });
        // Restoring checked situations
        tb10.setChecked(repeat[10] != 0);

        // Setting click event on hour 11
        tb11
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[11] = 1;
                        else
                            repeat[11] = 0;
                    }
                });
        // Restoring checked situations
        tb11.setChecked(repeat[11] != 0);

        // Setting click event on hour 12
        tb12
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[12] = 1;
                        else
                            repeat[12] = 0;
                    }
                });
        // Restoring checked situations
        tb12.setChecked(repeat[12] != 0);

        // Setting click event on hour 13
        tb13
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[13] = 1;
                        else
                            repeat[13] = 0;
                    }
                });
        // Restoring checked situations
        tb13.setChecked(repeat[13] != 0);

        // Setting click event on hour 14
        tb14
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[14] = 1;
                        else
                            repeat[14] = 0;
                    }
                });
        // Restoring checked situations
        tb14.setChecked(repeat[14] != 0);

        // Setting click event on hour 15
        tb15
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[15] = 1;
                        else
                            repeat[15] = 0;
                    }
                });
        // Restoring checked situations
        tb15.setChecked(repeat[15] != 0);

        // Setting click event on hour 16
        tb16
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[16] = 1;
                        else
                            repeat[16] = 0;
                    }
                });
        // Restoring checked situations
        tb16.setChecked(repeat[16] != 0);

        // Setting click event on hour 17
        tb17
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[17] = 1;
                        else
                            repeat[17] = 0;
                    }
                });
        // Restoring checked situations
        tb17.setChecked(repeat[17] != 0);

        // Setting click event on hour 18
        tb18
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[18] = 1;
                        else
                            repeat[18] = 0;
                    }
                });
        // Restoring checked situations
        tb18.setChecked(repeat[18] != 0);

        // Setting click event on hour 19
        tb19
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[19] = 1;
                        else
                            repeat[19] = 0;
                    }
                });
        // Restoring checked situations
        tb19.setChecked(repeat[19] != 0);

        // Setting click event on hour 20
        tb20
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[20] = 1;
                        else
                            repeat[20] = 0;
                    }
                });
        // Restoring checked situations
        tb20.setChecked(repeat[20] != 0);

        // Setting click event on hour 21
        tb21
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[21] = 1;
                        else
                            repeat[21] = 0;
                    }
                });
        // Restoring checked situations
        tb21.setChecked(repeat[21] != 0);

        // Setting click event on hour 22
        tb22
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[22] = 1;
                        else
                            repeat[22] = 0;
                    }
                });
        // Restoring checked situations
        tb22.setChecked(repeat[22] != 0);

        // Setting click event on hour 23
        tb23
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked)
                            repeat[23] = 1;
                        else
                            repeat[23] = 0;
                    }
                });
        // Restoring checked situations
        tb23.setChecked(repeat[23] != 0);

        // Binding yes button to dialog
        dialog.setPositiveButton("Save",
                new DialogInterface.OnClickListener() {
                    // Builds the 24-character string from the array on Save; hours 8 and 17 chosen
                    // give '1' at positions 8 and 17 and '0' elsewhere.
                    public void onClick(DialogInterface dialog, int which) {
                        // make all them 0 for clear previous chosen days
                        String[] rep = new String[]{"0", "0", "0", "0", "0", "0", "0", "0",
                                "0", "0", "0", "0", "0", "0", "0", "0",
                                "0", "0", "0", "0", "0", "0", "0", "0"};
                        // Emptied first so that exactly 24 characters result.
                        hourRepeatBits = "";
                        for (int i = 0; i < 24; i++) {
                            rep[i] = String.valueOf(repeat[i]);
                            hourRepeatBits += rep[i];

                        }
                    }
                });

        // Showing Dialog
        dialog.show();
    }

    /**
     * Shows a dialog with plan and project name fields, and on Save copies the typed names into
     * planName and projectName. The names reach storage only inside the next saved event, and a
     * later plan or project spinner selection overwrites them.
     */
    private void showNewPlanDialog() {
        // Dialog for new plan

        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_plan_name_layout, null);

        // Plan and project name fields
        final EditText planNameEdit = (EditText)dialogView.findViewById(R.id.planname);
        final EditText projectNameEdit = (EditText)dialogView.findViewById(R.id.projectname);


        // Initializing dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                R.style.dialogmot);
        dialog.setTitle("نام برنامه جدید");
        dialog.setMessage(" برنامه ها یک زیر مجموعه از پروژه های بلند مدت تر هستند.");

        // Binding yes button to dialog
        dialog.setPositiveButton("Save",
                new DialogInterface.OnClickListener() {
                    // Runs when Save is pressed. The watchers are attached at this point, and the
                    // two direct reads at the end are what copy the text currently in the fields.
                    public void onClick(DialogInterface dialog, int which) {
                        // Each callback copies the whole field text, not just the changed part, so
                        // the field and planName match after every edit.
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

                        // Takes the text in both fields at the moment Save is pressed; no earlier
                        // step copies the fields into planName and projectName.
                        planName = planNameEdit.getText().toString();
                        projectName = projectNameEdit.getText().toString();

                    }
                });

        // Attaching custom dialog view to dialog
        dialog.setView(dialogView);

        // Showing Dialog
        dialog.show();
    }

    /**
     * Looks up every widget in the content view, so it must run after setContentView. Any listener
     * setup or field access before it would hit null references. findViewById returns null for an
     * id that is not in the project layout.
     */
    public void bindViews() {
        yearText = (TextView) findViewById(R.id.year);
        monthText = (TextView) findViewById(R.id.month);
        dayText = (TextView) findViewById(R.id.day);
        weekdayText = (TextView) findViewById(R.id.main_textview_shanbe);

        clockView = (TextClock) findViewById(R.id.time);

        startYearSpinner = (Spinner)findViewById(R.id.azsal);
        startMonthSpinner = (Spinner)findViewById(R.id.azmah);
        startDaySpinner = (Spinner)findViewById(R.id.azruz);
        startTimeButton = (Button)findViewById(R.id.azzaman);

        endYearSpinner = (Spinner)findViewById(R.id.tasal);
        endMonthSpinner = (Spinner)findViewById(R.id.tamah);
        endDaySpinner = (Spinner)findViewById(R.id.taruz);
        endTimeButton = (Button)findViewById(R.id.tazaman);

        alarmYearSpinner = (Spinner)findViewById(R.id.yadsal);
        alarmMonthSpinner = (Spinner)findViewById(R.id.yadmah);
        alarmDaySpinner = (Spinner)findViewById(R.id.yadruz);
        projectSpinner = (Spinner)findViewById(R.id.project_spinner);
        planSpinner = (Spinner)findViewById(R.id.plan_spinner);
        alarmTimeButton = (Button)findViewById(R.id.yadzaman);


        // These three toggles control the visibility of the end-date group, the alarm group and
        // the repeat buttons, as wired in onCreate.
        rangeToggle = (ToggleButton) findViewById(R.id.yad_toggleButton_ela);
        alarmToggle = (ToggleButton) findViewById(R.id.yad_toggleButton_yadavari);
        repeatToggle = (ToggleButton) findViewById(R.id.yad_toggleButton_tekrar);

        dailyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_ruzane);
        weeklyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_haftegi);
        monthlyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_mahane);
        yearlyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_salane);

        subjectEdit = (EditText) findViewById(R.id.yad_edittext_subject);
        describeEdit = (EditText) findViewById(R.id.yad_edittext_describe);
        tagsEdit = (EditText) findViewById(R.id.yad_edittext_tags);

        saveButton = (Button) findViewById(R.id.sabt);
        cancelButton = (Button) findViewById(R.id.yad_cancel);
        addPlanButton = (Button) findViewById(R.id.plus);

        optionButton = (ImageButton)findViewById(R.id.option);
        alarmCheckBox = (CheckBox)findViewById(R.id.checkBoxalarmeslah);

    }

    /**
     * Compares the clicked view by reference with each field in turn. The checks are separate ifs,
     * but a view equals at most one field, so one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v == startTimeButton) {
            // The picker first takes the current time, which startHour and startMinute then
            // replace. It therefore opens at the last chosen start time, or at the time onCreate
            // read if none was chosen.
            Calendar mcurrentTime = Calendar.getInstance();

            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);

            hour = startHour;
            minute = startMinute;

            // The constructor's last argument, false, shows a 12-hour clock, while onTimeSet still
            // receives hours from 0 to 23.
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(Jproject.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // The callback fires only when the user confirms; cancelling the picker keeps
                    // the previous startHour and startMinute.
                    startHour = selectedHour;
                    startMinute = selectedMinute;
                    // The toast joins the numbers without zero padding, so 9:05 shows as 9:5.
                    Toast.makeText(Jproject.this, "زمان انتخاب شده" + startHour + ":" + startMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);
            mTimePicker.setTitle("تعیین زمان رخداد");
            mTimePicker.show();

        }

        // Unlike the start picker, this one always opens at the current time, not at the stored
        // endHour and endMinute.
        if (v == endTimeButton) {
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(Jproject.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // Stored even while the end controls are hidden; save writes endHour and
                    // endMinute whatever rangeToggle shows.
                    endHour = selectedHour;
                    endMinute = selectedMinute;
                    Toast.makeText(Jproject.this, "زمان انتخاب شده" + endHour + ":" + endMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);
            mTimePicker.setTitle("تعیین مدت زمان");
            mTimePicker.show();
        }

        // Opens at the current time. The chosen values go into alarmHour and alarmMinute, which
        // save writes through the Yad hour and minute setters.
        if (v == alarmTimeButton) {
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(Jproject.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    alarmHour = selectedHour;
                    alarmMinute = selectedMinute;
                    Toast.makeText(Jproject.this, "زمان انتخاب شده" + alarmHour + ":" + alarmMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);
            mTimePicker.setTitle("زمان یادآوری");
            mTimePicker.show();
        }
        // Choosing the daily pattern zeroes the week, month and year arrays and strings and sets
        // only dailyFlag, so only one pattern is flagged. hourRepeat is kept, so the dialog
        // reopens with earlier hour choices still checked.
        if (v == dailyRepeatButton) {
            // Fresh arrays are assigned rather than cleared in place, so a dialog still holding an
            // old array writes to that old array, not to the field.
            weekRepeat = new int[]{0, 0, 0, 0, 0, 0, 0};
            monthRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            yearRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            dailyFlag = 1;
            weeklyFlag = 0;
            monthlyFlag = 0;
            yearlyFlag = 0;
            weekRepeatBits = "0000000";
            monthRepeatBits = "0000000000000000000000000000000";
            yearRepeatBits = "000000000000";
            showHourRepeatDialog(hourRepeat);
        }

        // Same reset for the weekly pattern: hour, month and year data go back to zeros and
        // weeklyFlag becomes the only flag set. weekRepeat keeps its earlier choices for the
        // dialog.
        if (v == weeklyRepeatButton) {
            hourRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            monthRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            yearRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            dailyFlag = 0;
            weeklyFlag = 1;
            monthlyFlag = 0;
            yearlyFlag = 0;
            hourRepeatBits = "000000000000000000000000";
            monthRepeatBits = "0000000000000000000000000000000";
            yearRepeatBits = "000000000000";

            // The week dialog receives the field's current array, so its toggles write straight
            // into weekRepeat.
            showWeekRepeatDialog(weekRepeat);

        }

        // Same reset for the monthly pattern: hour, week and year data are zeroed, monthlyFlag is
        // the only flag set and monthRepeat keeps its earlier choices.
        if (v == monthlyRepeatButton) {
            hourRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0};
            weekRepeat = new int[]{0, 0, 0, 0, 0, 0, 0};
            yearRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            dailyFlag = 0;
            weeklyFlag = 0;
            monthlyFlag = 1;
            yearlyFlag = 0;
            hourRepeatBits = "000000000000000000000000";
            weekRepeatBits = "0000000";
            yearRepeatBits = "000000000000";

            showMonthRepeatDialog(monthRepeat);

        }

        // Same reset for the yearly pattern: hour, week and month data are zeroed, yearlyFlag is
        // the only flag set and yearRepeat keeps its earlier choices.
        if (v == yearlyRepeatButton) {
            hourRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0};
            weekRepeat = new int[]{0, 0, 0, 0, 0, 0, 0};
            monthRepeat = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            dailyFlag = 0;
            weeklyFlag = 0;
            monthlyFlag = 0;
            yearlyFlag = 1;
            hourRepeatBits = "000000000000000000000000";
            weekRepeatBits = "0000000";
            monthRepeatBits = "0000000000000000000000000000000";

            showYearRepeatDialog(yearRepeat);

        }

        if (v == addPlanButton) {
            // Names entered here stay only in planName and projectName until the next save writes
            // them into an event.
            showNewPlanDialog();
        }

        // Copies the fields as they stand into a new CalendarEvent, inserts it and opens
        // MainActivity. Hidden end, alarm and repeat controls still contribute their last values.
        if(v == saveButton){
           // The preferences file is opened in MODE_PRIVATE on each save so that the latest stored
           // alarmsituation value is read.
           prefs = getSharedPreferences("prefer_data_setting", MODE_PRIVATE);
            alarmEnabled = 0;
            alarmFlagSet = 0;

            if(alarmCheckBox.isChecked()){
                // resetAlarm runs only when the check box is ticked and alarmsituation equals 1.
                // It uses savedId, which is 0 on the first save and otherwise the id from the
                // previous save, not the id of the event about to be inserted.
                if(prefs.getInt("alarmsituation", 0) == 1){
                    resetAlarm(savedId);
                }
                // alarmEnabled and alarmFlagSet start each save at 0, so they are 1 only while the
                // box or the toggle is checked at this save.
                alarmEnabled = 1;
            }
            if(alarmToggle.isChecked()){
                alarmFlagSet = 1;
            }
            // A new object is built each time, so nothing carries over from a previous save except
            // through the activity's fields.
            reminder = new CalendarEvent();

            // The Az, Ta and Yad setters receive the start, end and alarm values, grouped by year,
            // month, day, hour and minute.
            reminder.setAzYear(startYear);
            reminder.setTaYear(endYear);
            reminder.setYadYear(alarmYear);

            reminder.setAzMonth(startMonth);
            reminder.setTaMonth(endMonth);
            reminder.setYadMonth(alarmMonth);

            reminder.setAzDay(startDay);
            reminder.setTaDay(endDay);
            reminder.setYadDay(alarmDay);

            reminder.setAzHour(startHour);
            reminder.setTaHour(endHour);
            reminder.setYadHour(alarmHour);

            reminder.setAzMinute(startMinute);
            reminder.setTaMinute(endMinute);
            reminder.setYadMinute(alarmMinute);

            // Each pattern is stored as its bit string plus its 0/1 flag. After a repeat button,
            // exactly one flag is 1 and the other three strings are all '0'. With no repeat button
            // pressed, all four flags are 0 and all strings still hold their initial zeros.
            reminder.setRepeatDaily(hourRepeatBits);
            reminder.setRepeatDailyExist(dailyFlag);

            reminder.setRepeatWeekly(weekRepeatBits);
            reminder.setRepeatWeeklyExist(weeklyFlag);

            reminder.setRepeatMonthly(monthRepeatBits);
            reminder.setRepeatMonthlyExist(monthlyFlag);

            reminder.setRepeatYearly(yearRepeatBits);
            reminder.setRepeatYearlyExist(yearlyFlag);

            // The text values fall back to the defaults set at their declarations when their
            // fields were never edited.
            reminder.setSubject(subjectText);
            reminder.setPlan(planName);
            reminder.setProject(projectName);
            reminder.setDescribe(describeText);
            // Notation and success always start at 0 for a new event.
            reminder.setNotation(0);
            // Each is 0 or 1, taken from the check box and the alarm toggle above.
            reminder.setAlarm(alarmEnabled);
            reminder.setAlarmRemember(alarmFlagSet);
            reminder.setSuccess(0);
            reminder.setTag(tagsText);


            reminder.setCustom1(startYear);
            reminder.setCustom2(startYear);
            reminder.setCustom3(startYear);
            reminder.setCustom4(startYear);
            reminder.setCustom5(startYear);
            reminder.setCustom6(startYear);
            reminder.setCustom7(startYear);
            reminder.setCustom8(startYear);
            reminder.setCustom9(startYear);
            reminder.setCustom10(startYear);

            // The returned id is kept for the next save's resetAlarm call. The repository must be
            // open here, which onResume arranges.
            savedId = repository.insertEvent(reminder);

            // MainActivity starts on top of this one. Because finish is not called, this screen
            // stays on the back stack with its fields intact.
            startActivity(new Intent(Jproject.this, MainActivity.class));
        }

        if(v == cancelButton){
            // Leaves without saving: nothing is written and the fields keep their values.
            startActivity(new Intent(Jproject.this, MainActivity.class));
        }

        if(v == optionButton){
            // Opens Joption on top; the form's state stays in this activity's fields.
            startActivity(new Intent(Jproject.this, Joption.class));
        }
    }

    /**
     * Sets the layout, binds views, shows today's date and sets the three times to now. It then
     * creates the repository and wires the three year spinners, the toggles, the text watchers,
     * the project spinner and the click listeners. View binding must come first, because every
     * later step uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project);
        bindViews();

        calendar = new PersianCalendar();
        int[] currentDate = calendar.getCurrentDate();
        int[] currentPersianDate = calendar.gregorianToPersian(
                currentDate[0], currentDate[1], currentDate[2]);
        // Indices 0, 1 and 2 of the converted array are shown as year, month and day; the month
        // text gets a leading space.
        yearText.setText("" + currentPersianDate[0]);
        monthText.setText(" " + currentPersianDate[1]);
        dayText.setText("" + currentPersianDate[2]);
        // The weekday name comes from index 5 of the unconverted currentDate array.
        weekdayText.setText(calendar.weekdayNameByIndex(currentDate[5]));

        Calendar c = Calendar.getInstance();
        // One Calendar reading supplies all three default times, so start, end and alarm begin at
        // the same hour and minute.
        startHour = c.get(Calendar.HOUR_OF_DAY);
        startMinute = c.get(Calendar.MINUTE);

        endHour = c.get(Calendar.HOUR_OF_DAY);
        endMinute = c.get(Calendar.MINUTE);

        alarmHour = c.get(Calendar.HOUR_OF_DAY);
        alarmMinute = c.get(Calendar.MINUTE);


        // Created before the project spinner is filled, because that step queries it for the
        // project list.
        repository = new EventDatabase(this);

        // One year list backs all three year spinners through separate adapters.
        List<Integer> yearsList = new BitTable().getYears();    // read and set the default years

        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_dropdown_item, yearsList);
        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startYearSpinner.setAdapter(dataAdapter);
        // indexOf gives the position of the current year in the list, or -1 if the list does not
        // contain it.
        startYearSpinner.setSelection(yearsList.indexOf(currentPersianDate[0]));
        // When the spinner reports its selection, startYear is set and the month spinner is
        // rebuilt, which in turn rebuilds the day spinner. This chain is what fills startYear,
        // startMonth and startDay.
        startYearSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // getYears is read again rather than yearsList, so the position points to
                        // the same year only while getYears returns the same order.
                        List<Integer> categories = new BitTable().getYears();
                        startYear = categories.get(position);
                        populateStartMonths(startYear);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        ArrayAdapter<Integer> dataAdapter1 = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_dropdown_item, yearsList);
        // Drop down layout style - list view with radio button
        dataAdapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endYearSpinner.setAdapter(dataAdapter1);
        endYearSpinner.setSelection(yearsList.indexOf(currentPersianDate[0]));

        // End-date chain: sets endYear and rebuilds the end month and day spinners in the same way
        // as the start chain.
        endYearSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> categories = new BitTable().getYears();
                        endYear = categories.get(position);
                        populateEndMonths(endYear);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        ArrayAdapter<Integer> dataAdapter2 = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_dropdown_item, yearsList);
        // Drop down layout style - list view with radio button
        dataAdapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alarmYearSpinner.setAdapter(dataAdapter2);
        alarmYearSpinner.setSelection(yearsList.indexOf(currentPersianDate[0]));
        // Alarm chain: sets alarmYear and rebuilds the alarm month and day spinners.
        alarmYearSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        List<Integer> categories = new BitTable().getYears();
                        alarmYear = categories.get(position);
                        populateAlarmMonths(alarmYear);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


        // View.INVISIBLE hides the end controls but keeps their layout space. The end fields keep
        // their values and are still saved.
        rangeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state == true) {
                    endTimeButton.setVisibility(View.VISIBLE);
                    endDaySpinner.setVisibility(View.VISIBLE);
                    endMonthSpinner.setVisibility(View.VISIBLE);
                    endYearSpinner.setVisibility(View.VISIBLE);
                } else {
                    endTimeButton.setVisibility(View.INVISIBLE);
                    endDaySpinner.setVisibility(View.INVISIBLE);
                    endMonthSpinner.setVisibility(View.INVISIBLE);
                    endYearSpinner.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Changes visibility only; the toggle's checked state is read separately at save time to
        // set alarmFlagSet.
        alarmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state == true) {
                    alarmTimeButton.setVisibility(View.VISIBLE);
                    alarmDaySpinner.setVisibility(View.VISIBLE);
                    alarmMonthSpinner.setVisibility(View.VISIBLE);
                    alarmYearSpinner.setVisibility(View.VISIBLE);
                } else {
                    alarmTimeButton.setVisibility(View.INVISIBLE);
                    alarmDaySpinner.setVisibility(View.INVISIBLE);
                    alarmMonthSpinner.setVisibility(View.INVISIBLE);
                    alarmYearSpinner.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Hiding the repeat buttons does not clear a chosen pattern; the flags and bit strings
        // keep their values and are saved.
        repeatToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state == true) {
                    dailyRepeatButton.setVisibility(View.VISIBLE);
                    weeklyRepeatButton.setVisibility(View.VISIBLE);
                    monthlyRepeatButton.setVisibility(View.VISIBLE);
                    yearlyRepeatButton.setVisibility(View.VISIBLE);
                } else {
                    dailyRepeatButton.setVisibility(View.INVISIBLE);
                    weeklyRepeatButton.setVisibility(View.INVISIBLE);
                    monthlyRepeatButton.setVisibility(View.INVISIBLE);
                    yearlyRepeatButton.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Only afterTextChanged copies the text, and it copies the whole field; the other two
        // callbacks are required by TextWatcher and do nothing.
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                subjectText = subjectEdit.getText().toString();
            }
        });

        describeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                describeText = describeEdit.getText().toString();
            }
        });

        tagsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tagsText = tagsEdit.getText().toString();
            }
        });



        // Spinner Drop down elements
        final List<String> projectList = repository.getProjects();
        // The project list is read once here for the adapter, and the listener reads it again on
        // each selection.
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_dropdown_item_1line, projectList);

        // Drop down layout style - list view with radio button
        dataAdapter4
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        projectSpinner.setAdapter(dataAdapter4);
        // Position 0 is selected first, so the plan spinner is filled for the first project when
        // the selection is reported.
        projectSpinner.setSelection(0);

        // Spinner item selection Listener
        projectSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Sets projectName and rebuilds the plan spinner for it, which moves
                        // planName to that project's first plan. A project name typed in the
                        // new-plan dialog is replaced here on the next selection.
                        List<String> categories = repository.getProjects();
                        projectName = String.valueOf(categories.get(position));
                        populatePlanSpinner(projectName);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Takes the first project. This needs a non-empty project list, because
                        // get(0) on an empty list throws IndexOutOfBoundsException.
                        List<String> categories = repository.getProjects();
                        projectName = String.valueOf(categories.get(0));
                    }
                });


        // Every clickable control routes to this activity's onClick, which tells them apart by
        // reference.
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        alarmTimeButton.setOnClickListener(this);

        dailyRepeatButton.setOnClickListener(this);
        weeklyRepeatButton.setOnClickListener(this);
        monthlyRepeatButton.setOnClickListener(this);
        yearlyRepeatButton.setOnClickListener(this);

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addPlanButton.setOnClickListener(this);

        optionButton.setOnClickListener(this);
    }

    /**
     * Closes the repository whenever the activity leaves the foreground; onResume reopens it when
     * the activity returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        repository.close();
    }

    /**
     * Reopens the repository. Android calls this after onCreate on first start and again on every
     * return, so the save branch of onClick finds the repository open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        repository.open();
    }
}
