/*
 * Lets the user pick a project, then one of its plans, and lists the entries stored for that pair.
 * The project spinner is filled from getAllProjects. Choosing a project calls populatePlanSpinner,
 * which fills the plan spinner from getPlansByProject and adds a listener that loads
 * getEntriesByPlan for the chosen plan. That listener then swaps a new EventListAdapter into the
 * RecyclerView. selectedProject and selectedPlan hold the latest choices, and the date header and
 * option button work as on the other list screens. dbHelper is closed in onPause and reopened in
 * onResume.
 */
package ir.talsazo.mot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import ir.motproh.mot.R;
import ir.talsazo.mot.adapter.EventListAdapter;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import java.util.ArrayList;
import java.util.List;

public class JnamaNeveshte extends AppCompatActivity {
    Spinner projectSpinner, planSpinner;

    private EventListAdapter adapter;
    /**
     * Default until a spinner callback overwrites it with a real project name.
     */
    String selectedProject = "یادداشت";
    private TextView yearText, monthText, dayText, weekdayText;
    String selectedPlan = "یادداشت";
    private ArrayList<CalendarEvent> entries;
    private RecyclerView recyclerView;
    EventDatabase dbHelper;
    private ImageButton optionButton;

    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nama_neveshte);

        recyclerView = (RecyclerView)findViewById(R.id.resy);

        yearText = (TextView)findViewById(R.id.year);
        monthText = (TextView)findViewById(R.id.month);
        dayText = (TextView)findViewById(R.id.day);
        weekdayText = (TextView)findViewById(R.id.main_textview_shanbe);
        projectSpinner = (Spinner) findViewById(R.id.project_spinner);
        planSpinner = (Spinner) findViewById(R.id.plan_spinner);
        optionButton = (ImageButton)findViewById(R.id.option);
        PersianCalendar persianCalendar = new PersianCalendar();
        int[] date = persianCalendar.getCurrentDate();
        int[] persianDate = persianCalendar.gregorianToPersian(date[0], date[1], date[2]);

        yearText.setText("" + persianDate[0]);
        monthText.setText("" + persianDate[1]);
        dayText.setText(persianDate[2]+ " ");
        weekdayText.setText(persianCalendar.weekdayNameByIndex(date[5]));

        dbHelper=new EventDatabase(this);
        // Raw List, so the ArrayAdapter shows each item through toString, just as String.valueOf
        // does in the listener.
        List plist= dbHelper.getAllProjects();
        ArrayAdapter<String> projectdataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, plist);
        projectdataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projectdataAdapter);
        projectSpinner.setSelection(0);
        // The listener is attached after setSelection(0), so the plan spinner is filled only when
        // the spinner reports a selection to this listener.
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Projects are queried again, and position indexes this fresh list. That only
                // matches the adapter's row if the query returns the same order and length.
                final List plist= dbHelper.getAllProjects();
                // Example: tapping the third row gives position 2, so the third project in the new
                // query becomes selectedProject and sets which plans are listed.
                selectedProject =String.valueOf(plist.get(position));
                populatePlanSpinner(selectedProject);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first project and needs at least one. Unlike onItemSelected,
                // it does not rebuild the plan spinner.
                final List plist= dbHelper.getAllProjects();
                selectedProject =String.valueOf(plist.get(0));
            }
        });



        optionButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Opens the option screen on top of this one, which stays in the back stack.
                Intent intent = new Intent(JnamaNeveshte.this, Joption.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Runs once for each project selection and replaces both the plan adapter and the plan
     * listener, so the plans shown and the entries loaded always belong to the latest project.
     */
    private void populatePlanSpinner(final String project) {
        // The listener captures project, so it keeps querying the project it was built for.
        List plist2= dbHelper.getPlansByProject(project);
        // Built from the plans of the project passed in, and this list fixes the row positions the
        // listener later indexes.
        ArrayAdapter<String> plandataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, plist2);
        plandataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        planSpinner.setAdapter(plandataAdapter);

        // This triggers onItemSelected for position 0, which loads the first plan'project entries.
        planSpinner.setSelection(0);
        // Set after setSelection(0), so until a selection reaches this listener the RecyclerView
        // keeps whatever list it showed before.
        planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with projects, position must line up with this re-queried list.
                final List plist2= dbHelper.getPlansByProject(project);

                // The plan name and the captured project together pick which entries
                // getEntriesByPlan returns.
                selectedPlan = String.valueOf(plist2.get(position));
                // The new empty list is replaced at once, so entries always holds the most recent
                // query result.
                entries = new ArrayList<CalendarEvent>();
                entries = dbHelper.getEntriesByPlan(project,selectedPlan);


                adapter = new EventListAdapter(entries, JnamaNeveshte.this);
                // A new adapter and layout manager replace the old ones on every plan selection.
                layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first plan, so at least one plan must exist for this project,
                // and then loads entries the same way onItemSelected does.
                final List plist2= dbHelper.getPlansByProject(project);

                selectedPlan = String.valueOf(plist2.get(0));

                entries = new ArrayList<CalendarEvent>();
                entries = dbHelper.getEntriesByPlan(project,selectedPlan);


                adapter = new EventListAdapter(entries, JnamaNeveshte.this);
                layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

            }
        });

    }

    protected void onPause() {
        super.onPause();
        // Closed when the activity leaves the foreground. The spinner callbacks query dbHelper, so
        // they rely on onResume having reopened it.
        dbHelper.close();
    }

    protected void onResume() {
        super.onResume();
        dbHelper.open();
    }

}
