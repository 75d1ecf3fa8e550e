/*
 * Exports, lists and deletes the events of one project and plan. The project spinner, filled from
 * EventDatabase, drives populatePlanSpinner, which rebuilds the plan spinner. Selecting a plan
 * sets selectedPlan and shows that plan's events in the RecyclerView. The save button writes those
 * events as comma-separated lines to a file named after the entered text through CsvStorage. The
 * delete button removes them one by one, sends a Fixed_Alarm broadcast when the "alarmsituation"
 * flag is 1, and opens Joption. Both buttons read the current selectedProject and selectedPlan
 * fields, so they act on whatever pair the spinners last set.
 */
package ir.talsazo.mot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import ir.motproh.mot.R;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Fixed_Alarm;
import ir.talsazo.mot.adapter.EventListAdapter;
import ir.talsazo.mot.storage.CsvStorage;
import ir.talsazo.mot.storage.EventDatabase;
import ir.talsazo.mot.entries.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

public class Joption_output_db extends AppCompatActivity {

    Spinner prozheSpinner,barnamehSpinner;
    Button saveButton,shareButton, hazfButton;
    EditText edtsavename;
    String csvString;
    SharedPreferences mySetting;
    EventDatabase dbHelper;
    /**
     * Default project and plan names, used by save and delete until the spinner listeners replace
     * them.
     */
    String selectedProject = "عمومی";
    String selectedPlan = "عمومی";
    /**
     * Event list of the current selection; it is reassigned on every plan selection, save and
     * delete.
     */
    private ArrayList<CalendarEvent> plans;
    CsvStorage csvHelper =new CsvStorage(this);
    private RecyclerView mRecyclerView;
    private EventListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private long arsPlanId;

    /**
     * Cancels the Fixed_Alarm broadcast with request code (int)planId and sets it again with
     * trigger time 0, so AlarmManager delivers it at once. Rebuilding the same intent and request
     * code is what lets cancel match the earlier one.
     */
    private void resetArsAlarm(long planId){
        AlarmManager mangerarsalarm= (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent arsIntent=new Intent(this, Fixed_Alarm.class);
        PendingIntent arsPendingIntent=PendingIntent.getBroadcast(getApplicationContext(),(int)planId,arsIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mangerarsalarm.cancel(arsPendingIntent);
        mangerarsalarm.set(AlarmManager.RTC_WAKEUP,0,arsPendingIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_output_db);
        saveButton=(Button) findViewById(R.id.save);
        shareButton=(Button) findViewById(R.id.share);
        edtsavename=(EditText)findViewById(R.id.insertname);
        prozheSpinner=(Spinner)findViewById(R.id.project_spinner);
        barnamehSpinner=(Spinner)findViewById(R.id.plan_spinner);
        mRecyclerView = (RecyclerView) findViewById(R.id.resy);
        hazfButton=(Button) findViewById(R.id.hazf);

        dbHelper =new EventDatabase(this);

        // The spinner shows getProjectLabels, but the listener maps the chosen position into
        // getProjectNames. Both lists must therefore have the same length and order, or the wrong
        // project or an index error results.
        List<String> projSpinnerArray = dbHelper.getProjectLabels();
        ArrayAdapter<String> projectAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, projSpinnerArray);
        projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        prozheSpinner.setAdapter(projectAdapter);
        // Selecting position 0 normally makes the listener run for the first project once the
        // spinner is laid out, which fills the plan spinner without user action.
        prozheSpinner.setSelection(0);

        prozheSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                List<String> ProjectA = dbHelper.getProjectNames();
                selectedProject = String.valueOf(ProjectA.get(position));
                populatePlanSpinner(selectedProject);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                List<String> ProjectA = dbHelper.getProjectNames();
                // Falls back to the first project name, which needs the list to be non-empty. The
                // plan spinner is not rebuilt on this path.
                selectedProject = String.valueOf(ProjectA.get(0));
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name stops the export with a toast. Otherwise the text becomes the file
                // name with ".csv" appended; for example, "work" gives "work.csv".
                if (edtsavename.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext()," اول نام برنامه را به انگلیسی وارد کنید ",Toast.LENGTH_SHORT).show();
                }
                else {
                    String name=edtsavename.getText().toString();
                    plans = new ArrayList<>();
                    plans =dbHelper.getEvents(selectedProject,selectedPlan);

                    StringBuilder data = new StringBuilder();

                    // Each event becomes one line of 43 fields in a fixed order: the id, the
                    // fifteen year/month/day/hour/minute values, the eight repeat fields, the
                    // texts, the flags, the tag, and custom1 to custom10. There is no comma after
                    // the last field. With no events the loop is skipped and an empty string is
                    // written.
                    for (int i = 0 ; i<plans.size() ; i++) {
                        data.append(plans.get(i).getId() + ",");
                        data.append(plans.get(i).getAzYear() + ",");
                        data.append(plans.get(i).getTaYear() + ",");
                        data.append(plans.get(i).getYadYear() + ",");
                        data.append(plans.get(i).getAzMonth() + ",");
                        data.append(plans.get(i).getTaMonth() + ",");
                        data.append(plans.get(i).getYadMonth() + ",");
                        data.append(plans.get(i).getAzDay() + ",");
                        data.append(plans.get(i).getTaDay() + ",");
                        data.append(plans.get(i).getYadDay() + ",");
                        data.append(plans.get(i).getAzHour() + ",");
                        data.append(plans.get(i).getTaHour() + ",");
                        data.append(plans.get(i).getYadHour() + ",");
                        data.append(plans.get(i).getAzMinute() + ",");
                        data.append(plans.get(i).getTaMinute() + ",");
                        data.append(plans.get(i).getYadMinute() + ",");
                        data.append(plans.get(i).getRepeatDaily() + ",");
                        data.append(plans.get(i).getRepeatDailyExist() + ",");
                        data.append(plans.get(i).getRepeatWeekly() + ",");
                        data.append(plans.get(i).getRepeatWeeklyExist() + ",");
                        data.append(plans.get(i).getRepeatMonthly() + ",");
                        data.append(plans.get(i).getRepeatMonthlyExist() + ",");
                        data.append(plans.get(i).getRepeatYearly() + ",");
                        data.append(plans.get(i).getRepeatYearlyExist() + ",");
                        // Newlines in subject, description and tag become ';' so each event stays
                        // on a single line, and commas in the texts become ';' so they add no field.
                        data.append(plans.get(i).getSubject().replace("\n", ";").replace(",", ";") + ",");
                        // Plan and project names only have commas turned into ';'; any newlines in
                        // them are kept as they are.
                        data.append(plans.get(i).getPlan().replace(",", ";") + ",");
                        data.append(plans.get(i).getProject().replace(",", ";") + ",");
                        data.append(plans.get(i).getDescribe().replace("\n", ";").replace(",", ";") + ",");
                        data.append(plans.get(i).getNotation() + ",");
                        data.append(plans.get(i).getAlarm() + ",");
                        data.append(plans.get(i).getAlarmRemember() + ",");
                        data.append(plans.get(i).getSuccess() + ",");
                        data.append(plans.get(i).getTag().replace("\n", ";").replace(",", ";") + ",");
                        // The custom fields are appended as they are, with no replacement of
                        // commas or newlines.
                        data.append(plans.get(i).getCustom1() + ",");
                        data.append(plans.get(i).getCustom2() + ",");
                        data.append(plans.get(i).getCustom3() + ",");
                        data.append(plans.get(i).getCustom4() + ",");
                        data.append(plans.get(i).getCustom5() + ",");
                        data.append(plans.get(i).getCustom6() + ",");
                        data.append(plans.get(i).getCustom7() + ",");
                        data.append(plans.get(i).getCustom8() + ",");
                        data.append(plans.get(i).getCustom9() + ",");
                        data.append(plans.get(i).getCustom10());
                        data.append("\n");
                    }
                    csvString=data.toString();
                    // The two success toasts appear only when writeFile returns true; on false
                    // nothing is shown.
                    if (csvHelper.writeFile(name+".csv", csvString)){
                        Toast.makeText(getApplicationContext(),"برنامه در فولدر ارباب زمان"+" (Master of Time) "+"ذخیره شد. ",Toast.LENGTH_SHORT).show();
                        Toast.makeText(getApplicationContext(),"plane saved on : Internal Storage / Master of Time .",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        hazfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every event of the selected project and plan, using each event's
                // id as the key.
                plans = new ArrayList<>();
                plans =dbHelper.getEvents(selectedProject,selectedPlan);
                for (int i = 0 ; i<plans.size() ; i++){
                    dbHelper.deleteEvent(String.valueOf(plans.get(i).getId()));
                }
                // Same preferences file and flag that Joption_alarm_setting writes. The
                // Fixed_Alarm broadcast is sent again after deletion only when the flag is 1.
                mySetting=getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);

                if (mySetting.getInt("alarmsituation",0)==1){
                    resetArsAlarm(arsPlanId);
                }

                Toast.makeText(getApplicationContext(),"برنامه از ارباب زمان حذف شد. ",Toast.LENGTH_SHORT).show();

                // Joption is started without finishing this activity, so this screen stays on the
                // back stack.
                Intent selectActivit=new Intent(Joption_output_db.this, Joption.class);
                startActivity(selectActivit);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and the listener captures the parameter.
     * Later selections in this plan spinner therefore use the project that was current when the
     * spinner was built. Each call installs a new adapter and listener, and setSelection(0) makes
     * the first plan the selected one.
     */
    private void populatePlanSpinner(final String selectedProject) {
        List<String> PlanA = dbHelper.getPlanNames(selectedProject);
        // Creating adapter for spinner
        ArrayAdapter<String> planAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, PlanA);
        planAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        barnamehSpinner.setAdapter(planAdapter);
        barnamehSpinner.setSelection(0);
        barnamehSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
                // Plan names are queried again and indexed by position, which assumes the list has
                // not changed since the adapter was built. A new adapter and layout manager are
                // attached each time, so the RecyclerView shows only the chosen plan's events.
                List<String> planA = dbHelper.getPlanNames(selectedProject);
                selectedPlan = String.valueOf(planA.get(position));
                plans = new ArrayList<>();
                plans =dbHelper.getEvents(selectedProject,selectedPlan);

                mAdapter = new EventListAdapter(plans, Joption_output_db.this);

                mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Acts like a selection of the first plan, which needs at least one plan name for
                // the project.
                List<String> planA = dbHelper.getPlanNames(selectedProject);
                selectedPlan = String.valueOf(planA.get(0));
                plans = new ArrayList<>();
                plans =dbHelper.getEvents(selectedProject,selectedPlan);

                mAdapter = new EventListAdapter(plans, Joption_output_db.this);

                mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mAdapter);
            }
        });
    }
}
