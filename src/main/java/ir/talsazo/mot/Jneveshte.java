/*
 * Collects the fields of a new calendar event and stores it through EventDatabase. onCreate binds
 * the views, shows today's Jalali date, and sets up chained spinners: a year choice runs
 * loadMonths, whose month choice runs loadDays, and a project choice runs loadProjectPlans. Text
 * watchers, the time picker and the plan-name dialog write into the activity's fields. The save
 * button copies those fields into a new CalendarEvent, inserts it and starts MainActivity.
 * bindViews must run after setContentView and before any listener is registered, since every
 * handler reads the view fields it sets.
 */
package ir.talsazo.mot;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import ir.motproh.mot.R;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import java.util.Calendar;
import java.util.List;

public class Jneveshte extends AppCompatActivity
        implements View.OnClickListener
{
    TextView yearText = null;
    TextView monthText = null;
    TextView dayText = null;
    TextView weekdayText = null;
    TextClock clockText = null;
    ToggleButton elaToggle, yadavariToggle, repeatToggle;
    Button dailyRepeatButton, weeklyRepeatButton, monthlyRepeatButton, yearlyRepeatButton;
    Spinner yearSpinner, monthSpinner, daySpinner, projectSpinner, planSpinner;
    Button timeButton, saveButton, cancelButton, plusButton;
    ImageButton optionButton;
    EditText subjectEdit = null, describeEdit = null, tagsEdit = null;
    /**
     * These defaults are stored when the user never types in the matching box. The watchers
     * overwrite them after any change, so clearing a box stores an empty string rather than the
     * default.
     */
    String subject = "عمومی" , description = "بدون شرح", tags = "بدون نشان";
    /**
     * Three sources write these two fields: the spinner callbacks, the plan-name dialog and these
     * defaults. Whichever wrote last is what save stores.
     */
    String planName = "برنامه عمومی", projectName = "پروژه عمومی";
    int selectedHour, selectedMinute, repeatInterval = 1, repeatOffset = 0;
    int endHour, endMinute, reminderHour, reminderMinute, endMonth, endDay;
    int[] hourFlags = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Each flag string holds one '0' per slot: 24, 7, 31 and 7 characters. The save button stores
     * these strings and their flag fields as they are.
     */
    String hourFlagString = "000000000000000000000000";
    int dailyFlag = 0;
    int[] weekdayFlags = {0,0,0,0,0,0,0};
    String weekdayFlagString = "0000000";
    int weeklyFlag = 0;
    int[] dayFlags = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    String dayFlagString = "0000000000000000000000000000000";
    int monthlyFlag = 0;
    int[] monthFlags = {0,0,0,0,0,0,0};
    String monthFlagString = "0000000";
    int yearlyFlag = 0;

    PersianCalendar persianCalendar;
    private final String calendarMode = "AUC_SIMPLE";
    /**
     * Only the spinner callbacks fill these. The year spinner sets selectedYear and the month
     * spinner sets selectedMonth. selectedDay is set first by loadMonths to today's day, then by
     * the day spinner. Saving before the year and month callbacks fire stores 0 for both.
     */
    int selectedYear,selectedMonth,selectedDay;
    private long savedEventId;
    int endYear, reminderYear, reminderMonth, reminderDay;

    private EventDatabase planDatabase;

    CalendarEvent event;


    /**
     * Rebuilds the day spinner for the given month and year. getMonthDays receives indices 3, 2
     * and 1 of today's converted date plus the target month and year. The spinner is preselected
     * at selectedDay - 1, so day 15 selects position 14. Because loadMonths sets selectedDay just
     * before its month callback calls here, the first build lands on today.
     */
    private void loadDays(int month, final int year){
        persianCalendar = new PersianCalendar();
        int[] todayArrayGregorian = persianCalendar.getCurrentDate();
        int[] todayArrayJalali = persianCalendar.gregorianToPersian(todayArrayGregorian[0], todayArrayGregorian[1], todayArrayGregorian[2]);

        BitTable dayTable = new BitTable();
        List dayList = dayTable.getMonthDays(todayArrayJalali[3], todayArrayJalali[2], todayArrayJalali[1], month,year);

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, dayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(adapter);
        daySpinner.setSelection(selectedDay - 1);
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BitTable dayTable;
                dayTable = new BitTable();
                // Labels come from getMonthDays but the value comes from getDays(). Both lists
                // must index positions the same way, or the chosen label and the stored day will
                // differ.
                List<Integer> dayList = dayTable.getDays();
                selectedDay = dayList.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The listener keeps the project it was built for because the parameter is final, and each
     * project choice replaces this adapter and listener. A plan selection overwrites planName,
     * including a name typed in the plan-name dialog.
     */
    private void loadProjectPlans(final String project) {
        List<String> planList = planDatabase.getPlans(project);

        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, planList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planSpinner.setAdapter(adapter);
        planSpinner.setSelection(0);
        planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes a freshly queried plan list, so that list must match the
                // adapter's list in order and length.
                List<String> planList = planDatabase.getPlans(project);
                planName = String.valueOf(planList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                List<String> planList = planDatabase.getPlans(project);
                planName = String.valueOf(planList.get(0));
            }
    });
}

    /**
     * Fills the month spinner with BitTable's month numbers and preselects today's month, so month
     * 7 selects position 6. The year parameter is captured for the listener, which stores the
     * chosen month and rebuilds the days for that month and year.
     */
    private void loadMonths(final int year){
        persianCalendar = new PersianCalendar();
        int[] todayArrayGregorian = persianCalendar.getCurrentDate();
        int[] todayArrayJalali = persianCalendar.gregorianToPersian(todayArrayGregorian[0], todayArrayGregorian[1], todayArrayGregorian[2]);

        BitTable monthTable = new BitTable();
        List monthList = monthTable.getMonthNumbers();

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, monthList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(adapter);
        monthSpinner.setSelection(todayArrayJalali[1] - 1);
        // This is set before the month callback fires so that loadDays preselects today's day.
        // Because a year change runs this method again, it also replaces any day chosen earlier.
        selectedDay = todayArrayJalali[2];
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BitTable monthTable = new BitTable();
                List<Integer> monthList = monthTable.getMonthNumbers();
                // The month value comes from a new getMonthNumbers list rather than the adapter,
                // so positions line up only while that method returns the same list on every call.
                selectedMonth = monthList.get(position);
                loadDays(selectedMonth, year);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Asks for a new plan name and project name. Nothing is written to the database here; the
     * names reach storage only when the save button stores planName and projectName as they stand
     * at that moment.
     */
    private void showPlanNameDialog()
    {
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_plan_name_layout, null);
        final EditText planNameEdit, projectNameEdit;

        planNameEdit = (EditText) dialogLayout.findViewById(R.id.planname);
        projectNameEdit = (EditText) dialogLayout.findViewById(R.id.projectname);


        AlertDialog.Builder dialog_plan_name = new AlertDialog.Builder(this, R.style.dialogmot);
        dialog_plan_name.setTitle("نام برنامه جدید");
        dialog_plan_name.setMessage(" برنامه ها یک زیر مجموعه از پروژه های بلند مدت تر است.");
        dialog_plan_name.setView(dialogLayout);
        dialog_plan_name.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
                // The names are read straight from the two boxes when Save is pressed.
                planName = planNameEdit.getText().toString();
                projectName = projectNameEdit.getText().toString();
            }
        });
        dialog_plan_name.show();
    }

    public Jneveshte()
    {
        super();
    }

    /**
     * Looks up every widget by id. It must run after setContentView, because findViewById returns
     * null when the id is not in the current layout.
     */
    public void bindViews()
    {
        yearText =      (TextView)  findViewById(R.id.year);
        monthText =     (TextView)  findViewById(R.id.month);
        dayText =       (TextView)  findViewById(R.id.day);
        weekdayText =   (TextView)  findViewById(R.id.main_textview_shanbe);
        clockText =     (TextClock) findViewById(R.id.time);

        yearSpinner =   (Spinner)   findViewById(R.id.azsal);
        monthSpinner =  (Spinner)   findViewById(R.id.azmah);
        daySpinner =    (Spinner)   findViewById(R.id.azruz);
        timeButton =    (Button)    findViewById(R.id.azzaman);
        projectSpinner = (Spinner) findViewById(R.id.project_spinner);
        planSpinner = (Spinner) findViewById(R.id.plan_spinner);

        elaToggle =     (ToggleButton)  findViewById(R.id.yad_toggleButton_ela);
        yadavariToggle = (ToggleButton) findViewById(R.id.yad_toggleButton_yadavari);
        repeatToggle = (ToggleButton)   findViewById(R.id.yad_toggleButton_tekrar);
        dailyRepeatButton = (Button)    findViewById(R.id.yad_button_tekrar_ruzane);
        weeklyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_haftegi);
        monthlyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_mahane);
        yearlyRepeatButton = (Button) findViewById(R.id.yad_button_tekrar_salane);

        subjectEdit = (EditText) findViewById(R.id.yad_edittext_subject);
        describeEdit = (EditText) findViewById(R.id.yad_edittext_describe);
        tagsEdit = (EditText) findViewById(R.id.yad_edittext_tags);


        saveButton = (Button) findViewById(R.id.sabt);
        cancelButton = (Button) findViewById(R.id.yad_cancel);

        plusButton = (Button) findViewById(R.id.plus);

        optionButton = (ImageButton) findViewById(R.id.option);
    }

    /**
     * One handler serves the time, save, cancel, plus and option buttons, all registered at the
     * end of onCreate. It tells them apart by comparing the clicked view with the bound fields.
     */
    @Override
    public void onClick(View v) {
        if (v == timeButton)
            {
            // The picker opens at the last chosen time, which starts as the current time from
            // onCreate; the false argument shows a 12-hour clock.
            int hour = selectedHour;
            int minute = selectedMinute;

            TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, final int minutes) {
                    selectedHour = hourOfDay;
                    selectedMinute = minutes;
                    // The toast joins the numbers without padding, so 9 hours and 5 minutes shows
                    // as 9:5.
                    Toast.makeText(Jneveshte.this, "زمان انتخاب شده" + "" + selectedHour+":"+selectedMinute, Toast.LENGTH_SHORT).show();
                }
            }, hour, minute, false);
            dialog.setTitle("تعیین زمان رخداد");
            dialog.show();
        }
        if (v == plusButton){
            showPlanNameDialog();
        }
        if (v == saveButton){
            // Each save builds a new event from the fields as they stand: the setAz calls take the
            // selected date and time, setTa the end fields and setYad the reminder fields.
            event = new CalendarEvent();

            event.setAzYear(selectedYear);
            event.setTaYear(endYear);
            event.setYadYear(reminderYear);
            event.setAzMonth(selectedMonth);
            event.setTaMonth(endMonth);
            event.setYadMonth(reminderMonth);
            event.setAzDay(selectedDay);
            event.setTaDay(endDay);
            event.setYadDay(reminderDay);
            event.setAzHour(selectedHour);
            event.setTaHour(endHour);
            event.setYadHour(reminderHour);
            event.setAzMinute(selectedMinute);
            event.setTaMinute(endMinute);
            event.setYadMinute(reminderMinute);
            event.setRepeatDaily(hourFlagString);
            event.setRepeatDailyExist(dailyFlag);
            event.setRepeatWeekly(weekdayFlagString);
            event.setRepeatWeeklyExist(weeklyFlag);
            event.setRepeatMonthly(dayFlagString);
            event.setRepeatMonthlyExist(monthlyFlag);
            event.setRepeatYearly(monthFlagString);
            event.setRepeatYearlyExist(yearlyFlag);
            event.setSubject(subject);
            event.setPlan(planName);
            event.setProject(projectName);
            event.setDescribe(description);
            // Notation, alarm, alarm-remember and success are fixed at 1, 0, 0 and 0 for every new
            // event, and all ten custom slots receive selectedYear.
            event.setNotation(1);
            event.setAlarm(0);
            event.setAlarmRemember(0);
            event.setSuccess(0);
            event.setTag(tags);
            event.setCustom1(selectedYear);
            event.setCustom2(selectedYear);
            event.setCustom3(selectedYear);
            event.setCustom4(selectedYear);
            event.setCustom5(selectedYear);
            event.setCustom6(selectedYear);
            event.setCustom7(selectedYear);
            event.setCustom8(selectedYear);
            event.setCustom9(selectedYear);
            event.setCustom10(selectedYear);

            // The insert result goes into savedEventId. MainActivity is then started without
            // finishing this activity, so this screen stays on the back stack.
            savedEventId = planDatabase.insertEvent(event);
            startActivity(new Intent(Jneveshte.this, MainActivity.class));

        }
        if (v == cancelButton)
        {
            // Cancel starts MainActivity without inserting anything, so the entered values are not
            // stored.
            startActivity(new Intent(this, MainActivity.class));
        }
        if (v == optionButton)
        {
            startActivity(new Intent(this, Joption.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.neveshte);

        bindViews();

        persianCalendar = new PersianCalendar();
        int[] todayArrayGregorian = persianCalendar.getCurrentDate();
        int[] todayArrayJalali = persianCalendar.gregorianToPersian(todayArrayGregorian[0], todayArrayGregorian[1], todayArrayGregorian[2]);


        yearText.setText(todayArrayJalali[0] + "");
        monthText.setText(" "+todayArrayJalali[1] + "");
        dayText.setText(""+todayArrayJalali[2]);
        weekdayText.setText(persianCalendar.weekdayNameByIndex(todayArrayGregorian[5]));

        Calendar calendar = Calendar.getInstance();

        // selectedHour, endHour and reminderHour all start at the same current time. Only
        // selectedHour and selectedMinute change later, through the picker.
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);

        endHour = calendar.get(Calendar.HOUR_OF_DAY);
        endMinute = calendar.get(Calendar.MINUTE);

        reminderHour = calendar.get(Calendar.HOUR_OF_DAY);
        reminderMinute = calendar.get(Calendar.MINUTE);

        planDatabase = new EventDatabase(this);

        BitTable yearTable = new BitTable();
        // Years come from BitTable. The spinner is preselected at the index of today's Jalali
        // year, which indexOf finds through the autoboxed int. Its callback starts the year,
        // month, day chain.
        List<Integer> yearList = yearTable.getYears();

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, yearList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(adapter);
        yearSpinner.setSelection(yearList.indexOf(todayArrayJalali[0]));
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BitTable yearTable = new BitTable();
                // The position maps into a newly fetched year list, so getYears must return the
                // same list each time for the shown year and the stored year to agree.
                List<Integer> yearList = yearTable.getYears();
                selectedYear = yearList.get(position);
                loadMonths(selectedYear);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each watcher copies its box into the field only in afterTextChanged; the other two
        // callbacks are empty.
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                subject = subjectEdit.getText().toString();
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
                description = describeEdit.getText().toString();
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
                tags = tagsEdit.getText().toString();
            }
        });

        List<String> projectList = planDatabase.getProjects();

        ArrayAdapter projectsSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, projectList);
        projectsSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projectsSpinnerAdapter);
        // Selecting the first project lets the spinner's initial callback run loadProjectPlans,
        // which fills the plan spinner. onNothingSelected only records the first project and
        // leaves the plan spinner unchanged.
        projectSpinner.setSelection(0);
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<String> projectList;
                projectList = planDatabase.getProjects();
                projectName = String.valueOf(projectList.get(position));
                loadProjectPlans(projectName);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                List<String> projectList;
                projectList = planDatabase.getProjects();
                projectName = String.valueOf(projectList.get(0));
            }
        });

        timeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        optionButton.setOnClickListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The database is open only between onResume and onPause; the spinner callbacks and the
        // save button use it while the activity is in the foreground.
        planDatabase.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        planDatabase.open();

    }

}
