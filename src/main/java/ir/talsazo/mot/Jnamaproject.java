/*
 * Shows today's Jalali date and lists saved events filtered by a project and a plan. onCreate
 * converts the current Gregorian date with PersianCalendar, then fills the project spinner from
 * EventDatabase. Choosing a project runs loadPlans, which fills the plan spinner. Choosing a plan
 * loads that project's and plan's events into the RecyclerView through a new EventListAdapter. The
 * database field is created in onCreate, opened in onResume and closed in onPause, so the spinner
 * callbacks query it between those calls.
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

public class Jnamaproject extends AppCompatActivity

{
    Spinner projectSpinner;
    Spinner planSpinner;
    /**
     * Both start as the same default string and are overwritten by the spinner callbacks;
     * selectedPlan and the project are what getEvents filters on.
     */
    String selectedProject = "عمومی";
    String selectedPlan = "عمومی";
    EventDatabase database;

    private TextView yearText, monthText, dayText, weekdayText;
    private RecyclerView planRecycler;
    private EventListAdapter planAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<CalendarEvent> plans;

    private ImageButton optionButton;

    /**
     * Called on every project selection, so each call replaces the plan spinner's adapter and
     * listener. The listener keeps the project it was built for because the parameter is final.
     * The option button's listener is also set here, so that button responds only after a project
     * selection has reached this method.
     */
    private void loadPlans(final String project) {

        List<String> planList = database.getPlans(project);

        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, planList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planSpinner.setAdapter(adapter);
        planSpinner.setSelection(0);
        planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is applied to a freshly queried plan list, not to the adapter's
                // list, so both lists must match in order and length for the chosen label to map
                // to the plan used below.
                List<String> planList = database.getPlans(project);
                selectedPlan = String.valueOf(planList.get(position));
                plans = new ArrayList<>();
                // The empty list from the line above is replaced right away by the events returned
                // for this project and plan.
                plans = database.getEvents(project, selectedPlan);
                planAdapter = new EventListAdapter(plans, Jnamaproject.this);
                // A new layout manager and adapter are attached on each selection, so the list
                // shows the latest query rather than updating an existing adapter.
                layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                planRecycler.setLayoutManager(layoutManager);
                planRecycler.setAdapter(planAdapter);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                List<String> planList = database.getPlans(project);
                // With no selection the first plan is used; on an empty plan list, get(0) throws
                // IndexOutOfBoundsException.
                selectedPlan = String.valueOf(planList.get(0));
                plans = new ArrayList<>();
                plans = database.getEvents(project, selectedPlan);
                planAdapter = new EventListAdapter(plans, Jnamaproject.this);
                layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                planRecycler.setLayoutManager(layoutManager);
                planRecycler.setAdapter(planAdapter);
            }
        });

        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Jnamaproject.this, Joption.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.nama_project);

        planRecycler = (RecyclerView) findViewById(R.id.resy);

        yearText = (TextView) findViewById(R.id.year);
        monthText = (TextView) findViewById(R.id.month);
        dayText = (TextView) findViewById(R.id.day);
        weekdayText = (TextView) findViewById(R.id.main_textview_shanbe);

        projectSpinner = (Spinner) findViewById(R.id.project_spinner);
        planSpinner = (Spinner) findViewById(R.id.plan_spinner);

        optionButton = (ImageButton) findViewById(R.id.option);

        PersianCalendar persianCalendar = new PersianCalendar();
        int[] todayArrayGregorian = persianCalendar.getCurrentDate();
        // Indices 0, 1 and 2 of the converted array are used as year, month and day. The weekday
        // comes from index 5 of the Gregorian array.
        int[] todayArrayJalali = persianCalendar.gregorianToPersian(todayArrayGregorian[0], todayArrayGregorian[1], todayArrayGregorian[2]);


        yearText.setText(todayArrayJalali[0] + "");
        monthText.setText(todayArrayJalali[1] + "");
        dayText.setText(todayArrayJalali[2] + " ");
        weekdayText.setText(persianCalendar.weekdayNameByIndex(todayArrayGregorian[5]));

        database = new EventDatabase(this);

        List<String> projectList = database.getProjects();

        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, projectList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(adapter);
        // The listener is attached after setSelection(0), but the spinner still reports its
        // initial selection once laid out, which fills the plan spinner and event list for the
        // first project without a tap.
        projectSpinner.setSelection(0);
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<String> projectList;
                projectList = database.getProjects();
                selectedProject = String.valueOf(projectList.get(position));
                loadPlans(selectedProject);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                List<String> projectList;
                projectList = database.getProjects();
                // Unlike onItemSelected, this only records the first project and does not call
                // loadPlans, so the plan spinner keeps what it showed before.
                selectedProject = String.valueOf(projectList.get(0));
            }
    });

}

    @Override
    protected void onPause() {
        super.onPause();
        database.close();

    }
    @Override
    protected void onResume() {
        super.onResume();
        database.open();
    }
}
