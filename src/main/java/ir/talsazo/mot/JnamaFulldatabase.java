/*
 * Shows today's Persian date in a header and, below it, a vertical list of every entry that
 * EventDatabase.getAllEntries returns, drawn by an EventAdapter. The list is loaded once in
 * onCreate and is not reloaded in onResume. The option button opens the Joption screen. The
 * database helper is created in onCreate, closed in onPause and reopened in onResume, so each
 * return to the foreground reopens it.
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

public class JnamaFulldatabase extends AppCompatActivity {
    EventDatabase dbHelper;
    private ImageButton optionButton;
    private TextView yearText, monthText, dayText, weekdayText;
    private ArrayList<CalendarEvent> entries, pendingEntries;
    private RecyclerView recyclerView;
    private EventAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nama_kol);

        optionButton = (ImageButton)findViewById(R.id.option);
        recyclerView = (RecyclerView) findViewById(R.id.resy);

        yearText = (TextView) findViewById(R.id.year);
        monthText = (TextView) findViewById(R.id.month);
        dayText = (TextView) findViewById(R.id.day);
        weekdayText = (TextView) findViewById(R.id.main_textview_shanbe);
        PersianCalendar persianCalendar = new PersianCalendar();
        // Slots 0 to 2 of this array go to gregorianToPersian, and slot 5 is used as the weekday
        // index for the name shown.
        int[] date = persianCalendar.getCurrentDate();
        int[] persianDate = persianCalendar.gregorianToPersian(date[0], date[1], date[2]);

        // Concatenating with "" turns the int into text, because TextView.setText(int) would read
        // a bare int as a resource id.
        yearText.setText("" + persianDate[0]);
        monthText.setText("" + persianDate[1]);
        dayText.setText(persianDate[2]+ " ");
        weekdayText.setText(persianCalendar.weekdayNameByIndex(date[5]));

        dbHelper=new EventDatabase(this);
        entries = new ArrayList<CalendarEvent>();
        pendingEntries = new ArrayList<CalendarEvent>();
        // The empty list from the line above is discarded, so the adapter sees only the query
        // result.
        entries = dbHelper.getAllEntries();


        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built once, so entries added elsewhere appear only after the activity is
        // created again.
        adapter = new EventAdapter(entries, this);
        recyclerView.setAdapter(adapter);



        optionButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){
                Intent optionIntent = new Intent(JnamaFulldatabase.this, Joption.class);

                startActivity(optionIntent);
            }
        });

    }
    protected void onPause() {
        super.onPause();
        // Paired with open in onResume, which runs again each time the activity returns to the
        // foreground.
        dbHelper.close();
    }

    protected void onResume() {
        super.onResume();
        dbHelper.open();
    }
}
