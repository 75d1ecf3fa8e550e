/*
 * Launches MainActivity under Robolectric and checks the home screen against the current Persian
 * date: the date fields, the month grid, the occasion text and the RecyclerView of events. Rows go
 * in through a fresh EventDatabase before launch. The helpers then click views or grid cells,
 * drain the main looper so the screen's posted work completes, read cells straight from the grid's
 * adapter, and read rows by binding them through the list's adapter. The grid is read as 42 cells,
 * six rows of seven columns running from Saturday to Friday.
 */
package ir.talsazo.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.motproh.mot.R;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Persian month names in calendar order, indexed by month minus one; the title shows the name
     * followed by the year.
     */
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Opaque red in ARGB, the colour holiday cells must use.
     */
    private static final int RED = 0xFFFF0000;
    private final PersianCalendar pc = new PersianCalendar();
    /**
     * Today's Gregorian date as year, month (1-based, as LocalDate.of takes it) and day, with p
     * the Persian date of the same day; each test instance reads both once.
     */
    private final int[] g = pc.getCurrentDate();
    private final int[] p = pc.gregorianToPersian(g[0], g[1], g[2]);

    // Today's date and weekday, this month's grid with red holidays, today's occasion, all events.
    @Test
    public void homeScreenShowsTodayMonthAndAllEvents() {
        insert(p[0], p[1], p[2], "a");
        // b lies in the next year, outside the shown month, yet it still appears: the home list
        // holds all events, in date order.
        insert(p[0] + 1, 1, 5, "b");
        MainActivity a = launch();
        assertEquals(p[0] + "", text(a, R.id.year));
        // The month field shows the number after a leading space.
        assertEquals(" " + p[1], text(a, R.id.month));
        assertEquals(p[2] + "", text(a, R.id.day));
        // Indexed by ISO day-of-week minus one, so the first name is Monday's and the last is
        // Sunday's.
        String[] week = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};
        assertEquals(week[LocalDate.of(g[0], g[1], g[2]).getDayOfWeek().getValue() - 1], text(a, R.id.main_textview_shanbe));
        GridView grid = (GridView) a.findViewById(R.id.calendar_grid);
        assertMonth(a, p[0], p[1]);
        // The 1st of the Persian month is today minus (day - 1) days, e.g. Persian day 15 steps
        // back 14 Gregorian days, and its weekday fixes the 1st's cell.
        assertEquals(column(LocalDate.of(g[0], g[1], g[2]).minusDays(p[2] - 1)), position(grid, 1));
        int plain = -1;
        // Cells with index % 7 == 6 form the Friday column and must be red whenever they hold a
        // day; plain keeps the last day cell left in the default dark grey.
        for (int i = 0; i < 42; i++) {
            TextView c = cell(grid, i);
            if (i % 7 == 6 && !c.getText().toString().isEmpty()) assertEquals(RED, c.getCurrentTextColor());
            if (!c.getText().toString().isEmpty() && c.getCurrentTextColor() == 0xFF212121) plain = i;
        }
        assertTrue(plain >= 0);
        // Cell 13 is the second row's Friday, which always holds a day because the 1st falls in
        // the first row, so it is a red view; reused for a plain day, it must lose the red.
        TextView recycled = (TextView) grid.getAdapter().getView(plain, cell(grid, 13), grid);
        assertEquals(0xFF212121, recycled.getCurrentTextColor());
        String occasion = text(a, R.id.monasebat);
        // The occasion opens with the day, the month name, then a word with the year attached and
        // no space before the year.
        assertTrue(occasion, occasion.startsWith(p[2] + " " + MONTHS[p[1] - 1] + " سال" + p[0]));
        int today = position(grid, p[2]);
        // Fridays are red in any case, so only on another weekday must red match the holiday
        // marker in the occasion.
        if (today % 7 != 6) assertEquals(cell(grid, today).getCurrentTextColor() == RED, occasion.contains("(تعطیل)"));
        assertEquals(Arrays.asList("a", "b"), shown(a));
    }

    // Previous, next and today buttons move the grid by a month and back.
    @Test
    public void monthNavigation() {
        MainActivity a = launch();
        String occasion = text(a, R.id.monasebat);
        click(a, R.id.calendar_next_button);
        // Next moves one month on and wraps 12 to 1 in the following year.
        assertMonth(a, p[1] == 12 ? p[0] + 1 : p[0], p[1] % 12 + 1);
        click(a, R.id.calendar_prev_button);
        click(a, R.id.calendar_prev_button);
        // Next followed by two prevs ends one month before the start: (m + 10) % 12 + 1 is m - 1
        // wrapped, e.g. 5 gives 4, and 1 gives 12 of the year before.
        assertMonth(a, p[1] == 1 ? p[0] - 1 : p[0], (p[1] + 10) % 12 + 1);
        click(a, R.id.date_display_today);
        assertMonth(a, p[0], p[1]);
        // Returning to today restores today's occasion as well as the grid.
        assertEquals(occasion, text(a, R.id.monasebat));
        // back to Esfand 1403, a leap year: 30 days, the 1st (19 February 2025) in its weekday's column
        for (int k = (p[0] - 1403) * 12 + p[1] - 12; k > 0; k--) click(a, R.id.calendar_prev_button);
        // The loop stepped back (year - 1403) * 12 + month - 12 times, e.g. from 1404/3 three
        // steps: to 2, to 1, then to 12 of 1403.
        assertEquals("اسفند1403", text(a, R.id.date_display_date));
        GridView grid = (GridView) a.findViewById(R.id.calendar_grid);
        // 19 February 2025 is a Wednesday, ISO value 3, so its column is (3 + 1) % 7 = 4.
        assertEquals(column(LocalDate.of(2025, 2, 19)), position(grid, 1));
        // Day 30 exists and sits 29 cells after the 1st, although assertMonth would allow Esfand
        // only 29 days.
        assertEquals(position(grid, 1) + 29, position(grid, 30));
    }

    // A tapped day lists only its events, under a header with its occasion; over a year, a tapped day names a holiday exactly when it is red.
    @Test
    public void tappedDayShowsItsEventsAndOccasion() {
        // One event for each day of twelve months from the current one, with subject y/m/d; y += m
        // / 12 runs before m advances, so the year rises only when leaving month 12, and months
        // run 31 days for 1 to 6, 30 for 7 to 11 and 29 for 12.
        for (int k = 0, y = p[0], m = p[1]; k < 12; k++, y += m / 12, m = m % 12 + 1) {
            for (int d = 1; d <= (m <= 6 ? 31 : m <= 11 ? 30 : 29); d++) insert(y, m, d, y + "/" + m + "/" + d);
        }
        MainActivity a = launch();
        GridView grid = (GridView) a.findViewById(R.id.calendar_grid);
        tap(grid, position(grid, p[2]));
        assertEquals(Arrays.asList(p[0] + "/" + p[1] + "/" + p[2]), shown(a));
        // A tap at position 42, past the six weeks read here, must leave today's list and occasion
        // in place.
        tap(grid, 42);
        assertEquals(Arrays.asList(p[0] + "/" + p[1] + "/" + p[2]), shown(a));
        assertTrue(text(a, R.id.monasebat).startsWith(p[2] + " " + MONTHS[p[1] - 1] + " سال" + p[0]));
        // Walks the same twelve months again, kept in step by the next button at the end of each
        // pass.
        for (int k = 0, y = p[0], m = p[1]; k < 12; k++, y += m / 12, m = m % 12 + 1) {
            for (int i = 0; i < 42; i++) {
                TextView c = cell(grid, i);
                // Friday cells and blank cells are skipped; every other day is tapped.
                if (i % 7 == 6 || c.getText().toString().isEmpty()) continue;
                tap(grid, i);
                String occasion = text(a, R.id.monasebat);
                assertTrue(occasion.startsWith(c.getText() + " "));
                assertEquals(occasion, c.getCurrentTextColor() == RED, occasion.contains("(تعطیل)"));
                assertEquals(Arrays.asList(y + "/" + m + "/" + c.getText()), shown(a));
                // The list's first row carries a header whose occasion text must end the occasion
                // shown above the grid.
                assertTrue(occasion, occasion.endsWith(header(a)));
            }
            click(a, R.id.calendar_next_button);
        }
    }

    // The toolbar menu's settings, help, rules and about.
    @Test
    public void toolbarMenu() {
        MainActivity a = launch();
        ShadowActivity s = shadowOf(a);
        s.clickMenuItem(R.id.setting);
        // Settings and help start their screens by explicit class, and getNextStartedActivity
        // hands them back in the order started.
        assertEquals(Joption.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        s.clickMenuItem(R.id.help);
        assertEquals(Joption_rahnama.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        s.clickMenuItem(R.id.rules);
        // Rules opens a dialog in place of a screen; the test checks its title and the numbering
        // of the first and third rules.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("قوانین", ((TextView) d.findViewById(R.id.roltitr)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.rol1)).getText().toString().startsWith("1."));
        assertTrue(((TextView) d.findViewById(R.id.rol3)).getText().toString().startsWith("3."));
        s.clickMenuItem(R.id.about);
        Intent about = s.getNextStartedActivity();
        // About starts a web address through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("http://www.planner.example", about.getDataString());
    }

    // A tap on the banner opens the ads link.
    @Test
    public void bannerOpensAdsLink() {
        MainActivity a = launch();
        click(a, R.id.baner);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The link comes from the activity's own adsUrl field.
        assertEquals(a.adsUrl, i.getDataString());
    }

    private MainActivity launch() {
        // setup takes the activity through create, start and resume, and the idle after it drains
        // the work the screen posts.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void insert(int y, int m, int d, String subject) {
        // The three date groups share the day but get hours 10, 11 and 9; each call opens its own
        // EventDatabase on the application, and notation is left unset.
        CalendarEvent e = new CalendarEvent();
        e.setAzYear(y); e.setAzMonth(m); e.setAzDay(d); e.setAzHour(10);
        e.setTaYear(y); e.setTaMonth(m); e.setTaDay(d); e.setTaHour(11);
        e.setYadYear(y); e.setYadMonth(m); e.setYadDay(d); e.setYadHour(9);
        e.setRepeatDaily("000000000000000000000000"); e.setRepeatWeekly("0000000");
        e.setRepeatMonthly("0000000000000000000000000000000"); e.setRepeatYearly("000000000000");
        e.setSubject(subject); e.setPlan("plan"); e.setProject("project"); e.setDescribe(""); e.setTag("");
        new EventDatabase(RuntimeEnvironment.getApplication()).insertEvent(e);
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView cell(GridView grid, int i) {
        // getView with a null convertView builds a fresh cell, so its text and colour come from
        // the position alone.
        return (TextView) grid.getAdapter().getView(i, null, grid);
    }

    private static void tap(GridView grid, int i) {
        // Passes the cell view, position and adapter id to the grid's item-click listener, as a
        // real tap would.
        grid.performItemClick(cell(grid, i), i, grid.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(GridView grid, int day) {
        // Finds the cell whose item string is the day number; blank cells hold empty strings and
        // never match, and a missing day fails the test.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(String.valueOf(day))) return i;
        }
        throw new AssertionError("no cell for day " + day);
    }

    // The title names the month and year; the cells hold 1 to the month's length in a row, the 1st in the first week.
    private static void assertMonth(MainActivity a, int y, int m) {
        assertEquals(MONTHS[m - 1] + y, text(a, R.id.date_display_date));
        GridView grid = (GridView) a.findViewById(R.id.calendar_grid);
        // length ignores Esfand's leap day: 31 days for months 1 to 6, 30 for 7 to 11 and 29 for
        // 12.
        int first = position(grid, 1), length = m <= 6 ? 31 : m <= 11 ? 30 : 29;
        // The 1st sits in the first row.
        assertTrue(first < 7);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cell i holds day i - first + 1 when that falls within the month and an empty string
            // otherwise, e.g. with first = 3, cells 0 to 2 are blank and cell 3 holds 1.
            int day = i - first + 1;
            assertEquals(day >= 1 && day <= length ? String.valueOf(day) : "", grid.getAdapter().getItem(i));
        }
    }

    // the grid's column of a date: Saturday is the first column, Friday the last
    private static int column(LocalDate date) {
        // ISO values run from Monday 1 to Sunday 7, so (v + 1) % 7 sends Saturday 6 to 0, Sunday 7
        // to 1 and Friday 5 to 6.
        return (date.getDayOfWeek().getValue() + 1) % 7;
    }

    private static String header(MainActivity a) {
        // Binds only row 0 of the home list and reads its occasion view, so the first row must
        // carry the header.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.resymain);
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(h, 0);
        return ((TextView) h.itemView.findViewById(R.id.nama_kol_header_monasebat)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> shown(MainActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.resymain);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = list.getAdapter();
        List<String> out = new ArrayList<>();
        // One subject per row; a tapped day with one event gives one entry, so the header that
        // header() reads lives inside that same first row, not in a row of its own.
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(R.id.nama_kol_list_sub)).getText().toString());
        }
        return out;
    }
}
