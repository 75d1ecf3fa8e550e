/*
 * Builds rows straight into the app's EventDatabase, then opens the list screens under Robolectric
 * to check which subjects each one shows. Each test fills the table through insert, launches or
 * drives an activity, and drains the main looper with idle so queued loading and spinner callbacks
 * finish. It then reads the visible subjects by binding every row of the screen's RecyclerView
 * through that list's own adapter. The last test checks the database's ordering, distinct-name,
 * lookup and delete rules and both adapters directly, with no activity.
 */
package ir.talsazo.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ir.motproh.mot.R;
import ir.talsazo.mot.adapter.EventAdapter;
import ir.talsazo.mot.adapter.EventListAdapter;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.fragments.DayFragment;
import ir.talsazo.mot.fragments.MonthFragment;
import ir.talsazo.mot.fragments.WeekFragment;
import ir.talsazo.mot.storage.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Opened on the Robolectric application, so rows inserted here are the ones the launched
     * screens read.
     */
    private final EventDatabase db = new EventDatabase(RuntimeEnvironment.getApplication());

    // Each overview tab pages to its fragment and lists only the events of its range.
    @Test
    public void overviewTabsHoldTheirRanges() {
        PersianCalendar pc = new PersianCalendar();
        // Today's Gregorian date as year, month and day, converted next to the Persian date that
        // the inserted rows use.
        int[] g = pc.getCurrentDate();
        int[] p = pc.gregorianToPersian(g[0], g[1], g[2]);
        Calendar later = Calendar.getInstance();
        // Calendar months are zero-based, hence the -1 here and the +1 below; adding 10 days on
        // the Gregorian side lets Calendar carry any month or year over before the conversion.
        later.set(g[0], g[1] - 1, g[2]);
        later.add(Calendar.DAY_OF_MONTH, 10);
        int[] in10 = pc.gregorianToPersian(later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1,
                later.get(Calendar.DAY_OF_MONTH));
        insert(p[0] + 1, p[1], p[2], 10, 0, "nextYear", "P", "A", 0);
        // Day 25 of the next Persian month: p[1] % 12 + 1 turns 12 into 1, and the year rises only
        // in that case, e.g. 1403/12 gives 1404/1/25.
        insert(p[1] == 12 ? p[0] + 1 : p[0], p[1] % 12 + 1, 25, 10, 0, "nextMonth", "P", "A", 0);
        insert(in10[0], in10[1], in10[2], 10, 0, "in10", "P", "A", 0);
        // Today is inserted last yet is expected first in every tab, so the lists must come out in
        // date order, not insertion order; nextYear falls in no tab's range.
        insert(p[0], p[1], p[2], 10, 0, "today", "P", "A", 0);

        JnamaProjectkoli1 activity = Robolectric.buildActivity(JnamaProjectkoli1.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout_namakol);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.nama_project_kol_viewPager);
        Class<?>[] kinds = {DayFragment.class, WeekFragment.class, MonthFragment.class};
        // Day shows only today; Week already reaches the event 10 days ahead; Month adds day 25 of
        // the next month.
        List<List<String>> expected = Arrays.asList(Arrays.asList("today"),
                Arrays.asList("today", "in10"), Arrays.asList("today", "in10", "nextMonth"));
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            idle();
            // Selecting a tab must move the pager to the same index.
            assertEquals(i, pager.getCurrentItem());
            // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, which
            // finds the fragment for tab i without going through the adapter.
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.nama_project_kol_viewPager + ":" + i);
            assertTrue(kinds[i].isInstance(page));
            assertEquals(expected.get(i), subjects((RecyclerView) page.getView().findViewById(R.id.resy)));
        }
    }

    // Jnamaproject lists only the events of the picked project and plan.
    @Test
    public void eventsByProjectAndPlan() {
        // P1 has plans A and B, and P2 only A; both spinners start at position 0, so P1/A and a1
        // show first.
        insert(1403, 5, 3, 9, 0, "a1", "P1", "A", 0);
        insert(1403, 5, 4, 9, 0, "b1", "P1", "B", 0);
        insert(1403, 5, 5, 9, 0, "c1", "P2", "A", 0);
        Jnamaproject activity = Robolectric.buildActivity(Jnamaproject.class).setup().get();
        idle();
        assertEquals(Arrays.asList("a1"), rows(activity));
        // Position 1 among P1's plans is B.
        pick(activity, R.id.plan_spinner, 1);
        assertEquals(Arrays.asList("b1"), rows(activity));
        // Switching to P2 reloads the plan list, whose position 0 is its only plan, A, so c1 alone
        // shows.
        pick(activity, R.id.project_spinner, 1);
        assertEquals(Arrays.asList("c1"), rows(activity));
    }

    // JnamaNeveshte lists only the notes of the picked project and plan, never an event.
    @Test
    public void notesByProjectAndPlan() {
        // e0 is the only row in project A0 and it is an event, yet the screen opens on P1 with P2
        // at position 1, so a project holding no notes must be absent from this screen's project
        // spinner.
        insert(1403, 5, 1, 9, 0, "e0", "A0", "A", 0);
        insert(1403, 5, 3, 9, 0, "n1", "P1", "A", 1);
        // An event in the same project, plan and day as n1 must not be listed.
        insert(1403, 5, 3, 10, 0, "e1", "P1", "A", 0);
        insert(1403, 5, 4, 9, 0, "n2", "P1", "B", 1);
        insert(1403, 5, 5, 9, 0, "n3", "P2", "A", 1);
        JnamaNeveshte activity = Robolectric.buildActivity(JnamaNeveshte.class).setup().get();
        idle();
        assertEquals(Arrays.asList("n1"), rows(activity));
        pick(activity, R.id.plan_spinner, 1);
        assertEquals(Arrays.asList("n2"), rows(activity));
        pick(activity, R.id.project_spinner, 1);
        assertEquals(Arrays.asList("n3"), rows(activity));
    }

    // JnamaNeveshtekoli shows the notes and not the events.
    @Test
    public void allNotes() {
        insert(1403, 5, 3, 9, 0, "event", "P", "A", 0);
        insert(1403, 5, 4, 9, 0, "note", "P", "A", 1);
        assertEquals(Arrays.asList("note"), rows(Robolectric.buildActivity(JnamaNeveshtekoli.class).setup().get()));
    }

    // JnamaFulldatabase shows every row.
    @Test
    public void wholeTable() {
        insert(1403, 5, 3, 9, 0, "event", "P", "A", 0);
        insert(1403, 5, 4, 9, 0, "note", "Q", "B", 1);
        // Rows of different projects, plans and kinds all appear, in date order.
        assertEquals(Arrays.asList("event", "note"), rows(Robolectric.buildActivity(JnamaFulldatabase.class).setup().get()));
    }

    // Rules the lists rest on: date/time order, distinct names in stable order, get/delete by id, use after close().
    @Test
    public void storageRules() {
        // Inserted out of order: x and y share a day and differ only in time, z is a note a month
        // earlier, and w falls in the year before, so sorting by year, month, day, hour and minute
        // gives w, z, y, x.
        insert(1403, 10, 3, 10, 0, "x", "b", "p2", 0);
        insert(1403, 10, 3, 9, 30, "y", "a", "p1", 0);
        insert(1403, 9, 20, 23, 0, "z", "b", "p1", 1);
        long id = insert(1402, 12, 1, 8, 0, "w", "b", "p2", 0);
        assertEquals(Arrays.asList("w", "z", "y", "x"), subjects(db.getAllEvents()));
        EventAdapter adapter = new EventAdapter(db.getAllEvents(), RuntimeEnvironment.getApplication());
        // For this list only the fourth row, x, gets view type 1; z being a note does not change
        // its type.
        assertEquals(Arrays.asList(0, 0, 0, 1), Arrays.asList(adapter.getItemViewType(0),
                adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        // a comes before b although b is inserted first, and b's three rows give one name.
        assertEquals(Arrays.asList("a", "b"), db.getProjects());
        // Project b's plans are p2, p1, p2 in insertion order; the result holds each once, with p1
        // first.
        assertEquals(Arrays.asList("p1", "p2"), db.getPlans("b"));
        // The id returned by insertEvent, cast to int, finds the same row, and that row reports
        // the id back.
        assertEquals("w", db.getEvent((int) id).getSubject());
        assertEquals(id, db.getEvent((int) id).getId());
        // getEvent and deleteEvent must still work after close(); deleteEvent takes the id as a
        // String.
        db.close();
        db.deleteEvent(String.valueOf(id));
        // A deleted id looks up as null rather than throwing.
        assertNull(db.getEvent((int) id));
        db.close();
        assertEquals(Arrays.asList("z", "y", "x"), subjects(db.getAllEvents()));
        // a new header where the date differs in any part (same day, other month or year); distinct events differ
        insert(1404, 10, 3, 9, 0, "v", "b", "p1", 0);
        insert(1404, 11, 3, 9, 0, "u", "b", "p1", 0);
        // The list is now z, y, x, v, u.
        List<CalendarEvent> all = db.getAllEvents();
        EventListAdapter listAdapter = new EventListAdapter(all, RuntimeEnvironment.getApplication());
        for (int i = 0; i < all.size(); i++) {
            // Only x shares its whole date with the row before it (y), and only x gets type 1; v
            // differs from x only in year and u from v only in month, and each still gets type 0.
            assertEquals(i == 2 ? 1 : 0, listAdapter.getItemViewType(i));
            // indexOf goes through equals, so y and x, alike in date, must not count as equal.
            assertEquals(i, all.indexOf(all.get(i)));
        }
    }

    /**
     * Writes one row with the same date and time in all three date groups, all-zero repeat strings
     * and an empty description and tag, and returns the new row's id. Notation 1 makes the row a
     * note and 0 an event, as the note screens' tests show.
     */
    private long insert(int year, int month, int day, int hour, int minute, String subject,
                        String project, String plan, int notation) {
        CalendarEvent e = new CalendarEvent();
        e.setAzYear(year); e.setTaYear(year); e.setYadYear(year);
        e.setAzMonth(month); e.setTaMonth(month); e.setYadMonth(month);
        e.setAzDay(day); e.setTaDay(day); e.setYadDay(day);
        e.setAzHour(hour); e.setTaHour(hour); e.setYadHour(hour);
        e.setAzMinute(minute); e.setTaMinute(minute); e.setYadMinute(minute);
        e.setRepeatDaily("000000000000000000000000");
        e.setRepeatWeekly("0000000");
        e.setRepeatMonthly("0000000000000000000000000000000");
        e.setRepeatYearly("000000000000");
        e.setSubject(subject); e.setProject(project); e.setPlan(plan);
        e.setDescribe(""); e.setTag("");
        e.setNotation(notation);
        return db.insertEvent(e);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so work posted at creation or by a
        // selection callback finishes before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    private static List<String> rows(Activity activity) {
        // Drains the looper again before reading, so a reload started by the last action is
        // included.
        idle();
        return subjects((RecyclerView) activity.findViewById(R.id.resy));
    }

    // binds every row through the list's own adapter and reads the subject it shows
    private static List<String> subjects(RecyclerView recycler) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<String> shown = new ArrayList<String>();
        // A missing adapter yields an empty list instead of a failure; rows are bound by hand
        // rather than laid out, so rows beyond the visible area are read too, and every row type
        // must hold a nama_kol_list_sub view.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            shown.add(((TextView) holder.itemView.findViewById(R.id.nama_kol_list_sub)).getText().toString());
        }
        return shown;
    }

    /**
     * Subjects straight from the database, in the order it returns them.
     */
    private static List<String> subjects(List<CalendarEvent> events) {
        List<String> names = new ArrayList<String>();
        for (CalendarEvent e : events) {
            names.add(e.getSubject());
        }
        return names;
    }
}
