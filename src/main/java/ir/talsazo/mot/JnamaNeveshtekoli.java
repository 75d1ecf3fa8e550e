/*
 * Shows today's Persian date in a header and a vertical list of the records that
 * EventDatabase.getAllNotes returns, drawn by an EventAdapter. The list is read once in onCreate
 * and is not read again when the activity resumes. The option button opens Joption. The database
 * helper is created in onCreate, closed in onPause and reopened in onResume.
 */
package ir.talsazo.mot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.motproh.mot.R;
import ir.talsazo.mot.adapter.EventAdapter;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import java.util.ArrayList;

public class JnamaNeveshtekoli extends AppCompatActivity {
    EventDatabase dbHelper;

    private ImageButton optionButton;
    private ArrayList<CalendarEvent> entries, pendingEntries;


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private EventAdapter adapter;
    private TextView yearText, monthText, dayText, weekdayText;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nama_neveshte_kol);

        recyclerView = (RecyclerView) findViewById(R.id.resy);

        yearText = (TextView) findViewById(R.id.year);
        monthText = (TextView) findViewById(R.id.month);
        dayText = (TextView) findViewById(R.id.day);
        weekdayText = (TextView) findViewById(R.id.main_textview_shanbe);
        PersianCalendar persianCalendar = new PersianCalendar();
        // Slots 0 to 2 are passed to gregorianToPersian, and slot 5 selects the weekday name.
        int[] date = persianCalendar.getCurrentDate();
        int[] persianDate = persianCalendar.gregorianToPersian(date[0], date[1], date[2]);

        // The "" prefix makes a String, so setText does not treat the number as a resource id.
        yearText.setText("" + persianDate[0]);
        monthText.setText("" + persianDate[1]);
        dayText.setText(persianDate[2]+ " ");
        weekdayText.setText(persianCalendar.weekdayNameByIndex(date[5]));
        optionButton=(ImageButton)findViewById(R.id.option);

        dbHelper=new EventDatabase(this);
        entries = new ArrayList<CalendarEvent>();
        pendingEntries = new ArrayList<CalendarEvent>();
        // Replaces the empty list created above, so only getAllNotes results reach the adapter.
        entries = dbHelper.getAllNotes();


        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Adapter and layout manager are set once, so later changes to the stored notes show only
        // after the activity is recreated.
        adapter = new EventAdapter(entries, this);
        recyclerView.setAdapter(adapter);



        optionButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){

                Intent optionIntent = new Intent(JnamaNeveshtekoli.this, Joption.class);

                startActivity(optionIntent);

            }
        });
    }
    protected void onPause() {
        super.onPause();
        // Closed on every pause and reopened in onResume, so each foreground period starts with an
        // open helper.
        dbHelper.close();
    }

    protected void onResume() {
        super.onResume();
        dbHelper.open();
    }

}
