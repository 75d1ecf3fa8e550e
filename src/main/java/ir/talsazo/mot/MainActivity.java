/*
 * Runs the app's home screen: today's Persian date, a month grid of Persian days, a list of stored
 * calendar events, and links to the app's other screens. onCreate binds the views and computes
 * today's Persian date once from PersianCalendar. It then wires the navigation and banner
 * listeners, re-arms a date alarm if a saved preference asks for it, and calls showMonth.
 * showMonth rebuilds the grid for the month that is monthOffset away from the current one and
 * reloads every event into the list. Tapping a day narrows the list to that day and fills the info
 * line from BitTable; persianCalendar must be set before showMonth first runs.
 */
package ir.talsazo.mot;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.motproh.mot.R;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Dates;
import ir.talsazo.mot.adapter.CalendarAdapter;
import ir.talsazo.mot.adapter.EventAdapter;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.entries.DateEntry;
import ir.talsazo.mot.storage.EventDatabase;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Replaced on each showMonth call and on each grid tap; events holds either every stored event
     * or only the tapped day's events.
     */
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<CalendarEvent> events;
    private EventAdapter eventAdapter;
    /**
     * Result of buildMonthCalendar for the shown month; only its first entry is read, for slot
     * values, the month number and the labels.
     */
    private ArrayList<DateEntry> dayList;
    TextClock clock = null;
    Toolbar toolbar;
    Button projectButton;
    Button namakolButton;
    Button namaProjectButton;
    Button neveshteButton;
    Button namaNeveshteButton;
    Button namaNeveshteKoliButton;
    ImageButton optionButton;
    TextView yearText = null;
    TextView monthText = null;
    TextView dayText = null;
    TextView weekdayText = null;
    ImageView banner;
    ImageView prevMonthButton;
    ImageView nextMonthButton;
    Button todayButton;
    TextView dateDisplay;
    TextView eventsText;
    GridView calendarGrid;
    RecyclerView eventRecycler;
    EventDatabase eventDatabase;
    SharedPreferences prefs;
    /**
     * Picasso loads this image into the banner; adsUrl is what a tap on the banner opens through
     * ACTION_VIEW.
     */
    String bannerUrl = "http://www.planner.example/wp-content/uploads/baner.png";
    String adsUrl = "http://www.planner.example/ads";
    /**
     * Months away from the current one: 0 is this month and -1 the previous one. It is passed to
     * buildMonthCalendar on each redraw.
     */
    int monthOffset = 0;
    private PersianCalendar persianCalendar;

    /**
     * Re-arms the Manage_Dates broadcast under request code id. Cancelling first drops any pending
     * alarm with the same request code and intent. The new alarm is set for time 0, which is
     * already past, so AlarmManager delivers it at once. FLAG_UPDATE_CURRENT reuses a matching
     * PendingIntent instead of creating a second one.
     */
    private void resetDateAlarm(long id, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Manage_Dates.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, 0L, pendingIntent);
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated activity_main
     * layout; an id not found there leaves its field null, and the later setText or listener call
     * on it throws.
     */
    public void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        yearText = (TextView) findViewById(R.id.year);
        monthText = (TextView) findViewById(R.id.month);
        dayText = (TextView) findViewById(R.id.day);
        weekdayText = (TextView) findViewById(R.id.main_textview_shanbe);
        clock = (TextClock) findViewById(R.id.time);
        projectButton = (Button) findViewById(R.id.lproject);
        namakolButton = (Button) findViewById(R.id.lnamakol);
        namaProjectButton = (Button) findViewById(R.id.lnamaproject);
        neveshteButton = (Button) findViewById(R.id.lneveshte);
        namaNeveshteButton = (Button) findViewById(R.id.lnamaneveshte);
        namaNeveshteKoliButton = (Button) findViewById(R.id.lnamaneveshtekoli);
        optionButton = (ImageButton) findViewById(R.id.option);
        banner = (ImageView) findViewById(R.id.baner);
        prevMonthButton = (ImageView) findViewById(R.id.calendar_prev_button);
        nextMonthButton = (ImageView) findViewById(R.id.calendar_next_button);
        todayButton = (Button) findViewById(R.id.date_display_today);
        dateDisplay = (TextView) findViewById(R.id.date_display_date);
        eventsText = (TextView) findViewById(R.id.monasebat);
        calendarGrid = (GridView) findViewById(R.id.calendar_grid);
        eventRecycler = (RecyclerView) findViewById(R.id.resymain);
    }

    /**
     * Starts the home screen instead of calling super, so Back never finishes this activity; it
     * stays in its task with its month offset and list intact.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(startMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        setSupportActionBar(toolbar);
        persianCalendar = new PersianCalendar();
        // getCurrentDate yields Gregorian fields; the first three are converted to a Persian year,
        // month and day in todayP. todayP stays fixed for the activity's lifetime and is captured
        // by the today button's listener.
        int[] todayG = persianCalendar.getCurrentDate();
        final int[] todayP = persianCalendar.gregorianToPersian(todayG[0], todayG[1], todayG[2]);
        yearText.setText(todayP[0] + "");
        monthText.setText(" " + todayP[1]);
        dayText.setText(todayP[2] + "");
        // Element 5 of the Gregorian result goes straight to weekdayNameByIndex, so this depends
        // on the array layout PersianCalendar returns.
        weekdayText.setText(persianCalendar.weekdayNameByIndex(todayG[5]));

        // Each of the six section buttons only starts its own screen with a plain Intent; none
        // passes extras or waits for a result.
        projectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Jproject.class);
                startActivity(i);
            }
        });
        namakolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, JnamaProjectkoli1.class);
                startActivity(i);
            }
        });
        namaProjectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Jnamaproject.class);
                startActivity(i);
            }
        });
        neveshteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Jneveshte.class);
                startActivity(i);
            }
        });
        namaNeveshteKoliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, JnamaNeveshtekoli.class);
                startActivity(i);
            }
        });
        namaNeveshteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, JnamaNeveshte.class);
                startActivity(i);
            }
        });
        optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // makeClipRevealAnimation exists only from API 23 (M), so older devices start
                // Joption without the reveal; the reveal grows from the tapped button's own
                // bounds, from 0,0 to its width and height.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    Intent i = new Intent(MainActivity.this, Joption.class);
                    ActivityOptions options = ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                    startActivity(i, options.toBundle());
                } else {
                    Intent i = new Intent(MainActivity.this, Joption.class);
                    startActivity(i);
                }

            }
        });

        // Picasso loads the banner asynchronously; both callbacks are empty, so on failure the
        // ImageView keeps whatever the layout gave it and nothing is reported.
        Picasso.with(this).load(bannerUrl).into(
                banner, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
        // If no installed app handles the link, startActivity throws ActivityNotFoundException.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsUrl));
                startActivity(browserIntent);
            }
        });
        prefs = getSharedPreferences("prefer_data_setting", MODE_PRIVATE);
        // Only a stored value of exactly 1 counts as set; a missing key reads as 0. When it is
        // set, the alarm with request code 0 is re-armed through the application context, so the
        // PendingIntent is not tied to this activity.
        boolean reboot = prefs.getInt("tarikhsituation", 0) == 1 ? true : false;
        if (reboot == true) {
            resetDateAlarm(0, getApplicationContext());
        }

        // Previous and next only shift monthOffset by one and redraw; working out the actual month
        // and year, including across year boundaries, is left to buildMonthCalendar.
        prevMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthOffset--;
                showMonth(monthOffset);
            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthOffset++;
                showMonth(monthOffset);
            }
        });

        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // todayP comes from onCreate, so if the screen stays open past midnight this still
                // shows the day the activity was created.
                monthOffset = 0; // reset to current month

                showMonth(monthOffset); // display current month

                BitTable bitTable=new BitTable();

                // the int array holds the day of year on which each Persian month starts
                eventsText.setText(todayP[2] +" "+ bitTable.getMonthName(todayP[1] - 1)+" سال"+todayP[0]+bitTable.getHolidayName((new int[]{0,31,62,93,124,155,186,216,246,276,306,336,365})[todayP[1]-1]+todayP[2]-1)+bitTable.getEventName(persianCalendar.persianToGregorian(todayP[0],todayP[1],todayP[2])[3]+64));

            }
        });
        showMonth(monthOffset);

        BitTable bitTable=new BitTable();

        // Fills the info line for today: the day, the month name from getMonthName with a
        // zero-based month, and the year. Then it adds the holiday name for the zero-based day of
        // year (day 5 of month 2 gives 31 + 5 - 1 = 35) and the event name for element 3 of
        // persianToGregorian plus 64.
        eventsText.setText(todayP[2] +" "+ bitTable.getMonthName(todayP[1] - 1)+" سال"+todayP[0]+bitTable.getHolidayName((new int[]{0,31,62,93,124,155,186,216,246,276,306,336,365})[todayP[1]-1]+todayP[2]-1)+bitTable.getEventName(persianCalendar.persianToGregorian(todayP[0],todayP[1],todayP[2])[3]+64));

    }
    /**
     * Redraws the grid for the month monthOffset away from now and resets the event list to every
     * stored event. The parameter shadows the field of the same name; every caller passes the
     * field. All cell texts, labels and the month number come from entry 0 of dayList.
     */
    private void showMonth(int monthOffset) {

        // days in each Persian month; cells past the month's end stay empty
        int[] d = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        dayList = new ArrayList<DateEntry>();
        // An empty list makes every get(0) below throw IndexOutOfBoundsException. Leap example for
        // the check below: year 1403 gives 8*1403 + 29 = 11253 = 33*341, remainder 0, below 8, so
        // d[11] becomes 30; year 1402 leaves remainder 25, so Esfand stays at 29. A non-numeric
        // year label throws NumberFormatException.
        dayList = persianCalendar.buildMonthCalendar(monthOffset); // call this every time month changes
        // Esfand has a 30th day in the leap years of the 33-year cycle
        if ((8 * Integer.valueOf(dayList.get(0).getYearLabel()) + 29) % 33 < 8) d[11] = 30;

        // Every cell starts blank, so any position not written below shows nothing.
        String[] days = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Positions 0–6 take slots 21–27 only when the slot is positive; a zero or negative slot
        // leaves that cell blank.
        if (dayList.get(0).getSlot21() > 0)
            days[0] = String.valueOf(dayList.get(0).getSlot21());
        if (dayList.get(0).getSlot22() > 0)
            days[1] = String.valueOf(dayList.get(0).getSlot22());
        if (dayList.get(0).getSlot23() > 0)
            days[2] = String.valueOf(dayList.get(0).getSlot23());
        if (dayList.get(0).getSlot24() > 0)
            days[3] = String.valueOf(dayList.get(0).getSlot24());
        if (dayList.get(0).getSlot25() > 0)
            days[4] = String.valueOf(dayList.get(0).getSlot25());
        if (dayList.get(0).getSlot26() > 0)
            days[5] = String.valueOf(dayList.get(0).getSlot26());
        if (dayList.get(0).getSlot27() > 0)
            days[6] = String.valueOf(dayList.get(0).getSlot27());
        // Positions 7–22 take slots 28–43, and positions 23–27 take slots 1–5, with no check, so a
        // slot of 0 here becomes the text 0.
        days[7] = String.valueOf(dayList.get(0).getSlot28());
        days[8] = String.valueOf(dayList.get(0).getSlot29());
        days[9] = String.valueOf(dayList.get(0).getSlot30());
        days[10] = String.valueOf(dayList.get(0).getSlot31());
        days[11] = String.valueOf(dayList.get(0).getSlot32());
        days[12] = String.valueOf(dayList.get(0).getSlot33());
        days[13] = String.valueOf(dayList.get(0).getSlot34());
        days[14] = String.valueOf(dayList.get(0).getSlot35());
        days[15] = String.valueOf(dayList.get(0).getSlot36());
        days[16] = String.valueOf(dayList.get(0).getSlot37());
        days[17] = String.valueOf(dayList.get(0).getSlot38());
        days[18] = String.valueOf(dayList.get(0).getSlot39());
        days[19] = String.valueOf(dayList.get(0).getSlot40());
        days[20] = String.valueOf(dayList.get(0).getSlot41());
        days[21] = String.valueOf(dayList.get(0).getSlot42());
        days[22] = String.valueOf(dayList.get(0).getSlot43());
        days[23] = String.valueOf(dayList.get(0).getSlot1());
        days[24] = String.valueOf(dayList.get(0).getSlot2());
        days[25] = String.valueOf(dayList.get(0).getSlot3());
        days[26] = String.valueOf(dayList.get(0).getSlot4());
        days[27] = String.valueOf(dayList.get(0).getSlot5());
        // Positions 28–41 take slots 6–19. A cell is blanked when its value is larger than the
        // length of the shown month, which is looked up in d by the month number. That
        // number must be 1–12, or d is indexed out of range. For month 12, d[11] is 29 (30 in a leap
        // year), so the values past it show as empty cells.
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot6())days[28] = "";
        else
        days[28] = String.valueOf(dayList.get(0).getSlot6());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot7())days[29] = "";
        else days[29] = String.valueOf(dayList.get(0).getSlot7());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot8())days[30] = "";
        else days[30] = String.valueOf(dayList.get(0).getSlot8());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot9())days[31] = "";
        else days[31] = String.valueOf(dayList.get(0).getSlot9());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot10())days[32] = "";
        else days[32] = String.valueOf(dayList.get(0).getSlot10());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot11())days[33] = "";
        else days[33] = String.valueOf(dayList.get(0).getSlot11());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot12())days[34] = "";
        else days[34] = String.valueOf(dayList.get(0).getSlot12());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot13())days[35] = "";
        else days[35] = String.valueOf(dayList.get(0).getSlot13());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot14())days[36] = "";
        else days[36] = String.valueOf(dayList.get(0).getSlot14());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot15())days[37] = "";
        else days[37] = String.valueOf(dayList.get(0).getSlot15());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot16())days[38] = "";
        else days[38] = String.valueOf(dayList.get(0).getSlot16());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot17())days[39] = "";
        else days[39] = String.valueOf(dayList.get(0).getSlot17());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot18())days[40] = "";
        else days[40] = String.valueOf(dayList.get(0).getSlot18());
        if (d[dayList.get(0).getMonthNumber()-1] < dayList.get(0).getSlot19())days[41] = "";
        else days[41] = String.valueOf(dayList.get(0).getSlot19());

        // Month label and year label are joined with no separator, so any spacing between them
        // must come from the labels themselves.
        dateDisplay.setText(dayList.get(0).getMonthLabel() + dayList.get(0).getYearLabel());
        // The year label is parsed again here; the adapter receives the cell texts along with that
        // year and the month number of the shown month.
        CalendarAdapter calendarAdapter = new CalendarAdapter(this, days, Integer.valueOf(dayList.get(0).getYearLabel()), dayList.get(0).getMonthNumber());
        calendarGrid.setAdapter(calendarAdapter);
        // The listener is replaced on every redraw and reads dayList at tap time, so it always
        // refers to the month currently shown. It uses eventDatabase, which is first assigned at
        // the end of this method, but taps can only arrive after showMonth has returned.
        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This reads the static CalendarAdapter.dates by grid position, so it relies on
                // that array matching the tapped cell of the adapter set above. An empty cell is
                // ignored; otherwise the text is parsed with Integer.valueOf as the day of month,
                // and the list then shows only that day's events.
                String selectedGridDate = CalendarAdapter.dates[i];
                if (selectedGridDate.equals(""))
                    return;
                // A non-empty cell is taken as a day of the shown month; a cell text that is not a
                // number would throw here.
                events = eventDatabase.getEventsForDay(Integer.valueOf(dayList.get(0).getYearLabel()), dayList.get(0).getMonthNumber(), Integer.valueOf(selectedGridDate));

                // A new layout manager and adapter are built on each tap, using the application
                // context rather than the activity as the startup list does.
                layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                eventRecycler.setLayoutManager(layoutManager);
                eventAdapter = new EventAdapter(events, getApplicationContext());
                eventRecycler.setAdapter(eventAdapter);

                // Echoes the tapped date as day, month label and year before the info line is
                // refreshed.
                Toast.makeText(MainActivity.this, selectedGridDate + "  " + dayList.get(0).getMonthLabel() + " " + dayList.get(0).getYearLabel(), Toast.LENGTH_SHORT).show();
                BitTable bitTable=new BitTable();
                // This uses the same month-start table as onCreate, indexed by the month number.
                // For day 10 of month 3: 62 + 10 - 1 = 71, the zero-based day of year.
                eventsText.setText(selectedGridDate +" "+ dayList.get(0).getMonthLabel()+" سال"+dayList.get(0).getYearLabel()+bitTable.getHolidayName((new int[]{0,31,62,93,124,155,186,216,246,276,306,336,365})[dayList.get(0).getMonthNumber()-1]+Integer.valueOf(selectedGridDate)-1)+bitTable.getEventName(persianCalendar.persianToGregorian(Integer.valueOf(dayList.get(0).getYearLabel()),dayList.get(0).getMonthNumber(),Integer.valueOf(selectedGridDate))[3]+64));

            }
        });

        // Each redraw opens a new EventDatabase and reloads every event, so moving to another
        // month drops any single-day filter from an earlier tap.
        eventDatabase = new EventDatabase(this);
        events = new ArrayList<CalendarEvent>();

        events = eventDatabase.getAllEvents();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        eventRecycler.setLayoutManager(layoutManager);
        eventAdapter = new EventAdapter(events, this);
        eventRecycler.setAdapter(eventAdapter);

    }

    /**
     * Only calls through; the grid and list are rebuilt only in onCreate, on month navigation and
     * on taps, so returning from another screen does not reload events.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returning true makes the toolbar show the items inflated from toolbar_menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item starts its screen, page or dialog and then still returns the
        // superclass result; an id not listed falls through with no action here.
        switch (item.getItemId()) {
            case R.id.setting:
                Intent i = new Intent(MainActivity.this, Joption.class);
                startActivity(i);

                break;
            case R.id.about:
                // Opens the fixed site address in whatever app handles ACTION_VIEW for that link.
                Intent inten = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://www.planner.example");
                inten.setData(uri);
                startActivity(inten);
                break;
            case R.id.help:
                Intent help = new Intent(MainActivity.this, Joption_rahnama.class);
                startActivity(help);
                break;
            case R.id.rules:
                showRulesDialog();
                break;

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a dialog from dialog_roulles with fixed Persian text: the builder message above the
     * layout, then a title and three numbered rules set into its TextViews. Inflating with a null
     * root means the root's layout params from the XML are not applied. No buttons are added, so
     * the dialog closes by Back or by a touch outside it, which AlertDialog allows by default.
     */
    private void showRulesDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_roulles, null);
        final TextView roltitr = (TextView) dialogLayout.findViewById(R.id.roltitr);
        final TextView rol1 = (TextView) dialogLayout.findViewById(R.id.rol1);
        final TextView rol2 = (TextView) dialogLayout.findViewById(R.id.rol2);
        final TextView rol3 = (TextView) dialogLayout.findViewById(R.id.rol3);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("استفاده از برنامه ارباب زمان طبق قوانین زیر مجاز و رایگان می باشد.");

        String roltitrfromXml = "قوانین";
        roltitr.setText(roltitrfromXml);
        String rule1 = "1.شما متعهد هستید این اپ برای برنامه ریزی فعالیت های سالم مورد استفاده قرار گیرد.";
        rol1.setText(rule1);

        String rule2 = "2. مسئولیت هرگونه استفاده غیر قانونی از این اپ برعهده استفاده کننده است.";
        rol2.setText(rule2);

        String rule3 = "3.استفاده کننده می پذیرد تمام منافع اکتسابی ناشی از هرگونه تقلید و کپی برداری از این اپ یا ایده آن متعلق به مالک اپ ارباب زمان خواهد بود.";
        rol3.setText(rule3);

        builder.setView(dialogLayout);
        builder.show();

    }

}
