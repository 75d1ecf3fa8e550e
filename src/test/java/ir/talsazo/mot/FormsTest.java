/*
 * Robolectric tests that drive the new event form (Jproject), the note form (Jneveshte) and the
 * edit screen (Jyad_eslah) through their views, then read EventDatabase to check what was stored
 * and which activity started next. The helpers click, pick, time, save and text act on widgets,
 * and all but text call idle() so work posted to the main looper runs before the next step.
 * openFromList reaches the edit screen the way a user does, through a MainActivity list row and
 * the intent it starts. db() opens a fresh EventDatabase on the application context, so reads see
 * whatever the screens wrote.
 */
package ir.talsazo.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.motproh.mot.R;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Today's Persian date, used both to build rows and to build the expected values.
     */
    private final int[] p = today();

    // A repeat dialog's choice reaches the saved event: the whole new-event form, saved and listed at home.
    @Test
    public void newEventFormIsStoredAndListed() {
        Jproject form = Robolectric.buildActivity(Jproject.class).setup().get();
        idle();
        // Next year must exist in the year spinner, which date() checks through pick().
        int year = p[0] + 1;
        date(form, R.id.azsal, R.id.azmah, R.id.azruz, year, 3, 10);
        time(form, R.id.azzaman, 17, 5);
        // The ta date and time are filled only after this toggle is clicked.
        click(form, R.id.yad_toggleButton_ela);
        date(form, R.id.tasal, R.id.tamah, R.id.taruz, year, 3, 11);
        time(form, R.id.tazaman, 18, 40);
        click(form, R.id.yad_toggleButton_yadavari);
        date(form, R.id.yadsal, R.id.yadmah, R.id.yadruz, year, 3, 9);
        time(form, R.id.yadzaman, 7, 15);
        click(form, R.id.yad_toggleButton_tekrar);
        click(form, R.id.yad_button_tekrar_haftegi);
        // The weekly dialog is the latest one shown; ticking sh2 sets bit 2, giving "0010000".
        AlertDialog week = (AlertDialog) ShadowDialog.getLatestDialog();
        week.findViewById(R.id.sh2).performClick();
        save(week);
        // The plus button opens the dialog where the plan and project names are typed.
        click(form, R.id.plus);
        AlertDialog plan = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) plan.findViewById(R.id.planname)).setText("Plan A");
        ((EditText) plan.findViewById(R.id.projectname)).setText("Project B");
        save(plan);
        text(form, R.id.yad_edittext_subject, "Dentist");
        text(form, R.id.yad_edittext_describe, "Check-up");
        text(form, R.id.yad_edittext_tags, "health");
        click(form, R.id.checkBoxalarmeslah);
        click(form, R.id.sabt);

        // Exactly one row proves a single save inserted once.
        List<CalendarEvent> all = db().getAllEvents();
        assertEquals(1, all.size());
        CalendarEvent e = all.get(0);
        assertEquals(year + "/3/10 17:5", e.getAzYear() + "/" + e.getAzMonth() + "/" + e.getAzDay() + " " + e.getAzHour() + ":" + e.getAzMinute());
        assertEquals(year + "/3/11 18:40", e.getTaYear() + "/" + e.getTaMonth() + "/" + e.getTaDay() + " " + e.getTaHour() + ":" + e.getTaMinute());
        assertEquals(year + "/3/9 7:15", e.getYadYear() + "/" + e.getYadMonth() + "/" + e.getYadDay() + " " + e.getYadHour() + ":" + e.getYadMinute());
        assertEquals("0010000", e.getRepeatWeekly());
        assertEquals(1, e.getRepeatWeeklyExist());
        assertEquals(0, e.getRepeatDailyExist() + e.getRepeatMonthlyExist() + e.getRepeatYearlyExist());
        assertEquals("Dentist|Check-up|health|Plan A|Project B", e.getSubject() + "|" + e.getDescribe() + "|" + e.getTag() + "|" + e.getPlan() + "|" + e.getProject());
        assertEquals(0, e.getNotation());
        assertEquals(1, e.getAlarm());
        assertEquals(1, e.getAlarmRemember());

        // Save starts MainActivity; building it from that intent checks the list shows the new
        // row.
        Intent home = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        assertNotNull(row(main, "Dentist"));

        // Saved again from the same form with the alarm box and reminder cleared
        click(form, R.id.checkBoxalarmeslah);
        click(form, R.id.yad_toggleButton_yadavari);
        click(form, R.id.sabt);
        CalendarEvent again = db().getEvent((int) e.getId() + 1);
        assertEquals("0 0", again.getAlarm() + " " + again.getAlarmRemember());
    }

    // A new note is stored with notation 1.
    @Test
    public void newNoteIsStoredAsNote() {
        Jneveshte form = Robolectric.buildActivity(Jneveshte.class).setup().get();
        idle();
        text(form, R.id.yad_edittext_subject, "Idea");
        text(form, R.id.yad_edittext_describe, "Write it down");
        click(form, R.id.sabt);

        List<CalendarEvent> notes = db().getAllNotes();
        assertEquals(1, notes.size());
        assertEquals("Idea|Write it down", notes.get(0).getSubject() + "|" + notes.get(0).getDescribe());
        // Dates are compared as year * 10000 + month * 100 + day, the form the database uses for
        // range queries; a note gets today's date.
        assertEquals(p[0] * 10000 + p[1] * 100 + p[2],
                notes.get(0).getAzYear() * 10000 + notes.get(0).getAzMonth() * 100 + notes.get(0).getAzDay());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    // A list row opens Jyad_eslah with the stored values; Save keeps an edit and a new weekly repeat.
    @Test
    public void listRowOpensEditAndSaveKeepsEdit() {
        long id = insert("Meeting");
        Jyad_eslah edit = openFromList("Meeting", id);
        assertEquals("Meeting", ((EditText) edit.findViewById(R.id.yad_edittext_subject)).getText().toString());
        assertEquals("Room 4", ((EditText) edit.findViewById(R.id.yad_edittext_describe)).getText().toString());
        // The year spinner holds Integer items, so today's year compares equal after boxing.
        assertEquals(p[0], ((Spinner) edit.findViewById(R.id.azsal)).getSelectedItem());
        text(edit, R.id.yad_edittext_subject, "Meeting moved");
        click(edit, R.id.yad_toggleButton_tekrar);
        click(edit, R.id.yad_button_tekrar_haftegi);
        AlertDialog week = (AlertDialog) ShadowDialog.getLatestDialog();
        // sh4 sets bit 4, checked below as "0000100".
        week.findViewById(R.id.sh4).performClick();
        save(week);
        click(edit, R.id.sabt);

        List<CalendarEvent> all = db().getAllEvents();
        assertEquals(1, all.size());
        CalendarEvent e = all.get(0);
        // Only the subject changed; the other fields must survive the edit unchanged.
        assertEquals("Meeting moved|Room 4|work|Plan|Project", e.getSubject() + "|" + e.getDescribe() + "|" + e.getTag() + "|" + e.getPlan() + "|" + e.getProject());
        assertEquals("0000100 1", e.getRepeatWeekly() + " " + e.getRepeatWeeklyExist());
        assertEquals(p[0] + "/" + p[1] + "/" + p[2] + " 10:30", e.getAzYear() + "/" + e.getAzMonth() + "/" + e.getAzDay() + " " + e.getAzHour() + ":" + e.getAzMinute());
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // The stored weekly repeat switched to daily keeps no weekly flag
        edit = openFromList("Meeting moved", e.getId());
        click(edit, R.id.yad_button_tekrar_ruzane);
        save((AlertDialog) ShadowDialog.getLatestDialog());
        click(edit, R.id.sabt);
        e = db().getAllEvents().get(0);
        assertEquals("0000000 0 1", e.getRepeatWeekly() + " " + e.getRepeatWeeklyExist() + " " + e.getRepeatDailyExist());
    }

    // The edit screen's hazf button deletes the event.
    @Test
    public void deleteRemovesEvent() {
        long id = insert("Old task");
        insert("Other task");
        Jyad_eslah edit = openFromList("Old task", id);
        // Only the opened row is deleted; the other insert shows the delete is by id.
        click(edit, R.id.hazf);

        List<CalendarEvent> all = db().getAllEvents();
        assertEquals(1, all.size());
        assertEquals("Other task", all.get(0).getSubject());
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    private Jyad_eslah openFromList(String subject, long id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View row = row(main, subject);
        assertNotNull(row);
        // The click handler sits on cardview1 inside the row, not on the row itself.
        row.findViewById(R.id.cardview1).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Jyad_eslah.class.getName(), intent.getComponent().getClassName());
        // The row id travels as a String extra named id_key.
        assertEquals(String.valueOf(id), intent.getExtras().getString("id_key"));
        Jyad_eslah edit = Robolectric.buildActivity(Jyad_eslah.class, intent).setup().get();
        idle();
        return edit;
    }

    /**
     * Rows get all-zero patterns of lengths 24, 7, 31 and 12; notation and alarm keep
     * CalendarEvent's defaults.
     */
    private long insert(String subject) {
        CalendarEvent e = new CalendarEvent();
        e.setAzYear(p[0]); e.setAzMonth(p[1]); e.setAzDay(p[2]); e.setAzHour(10); e.setAzMinute(30);
        e.setTaYear(p[0]); e.setTaMonth(p[1]); e.setTaDay(p[2]); e.setTaHour(11); e.setTaMinute(0);
        e.setYadYear(p[0]); e.setYadMonth(p[1]); e.setYadDay(p[2]); e.setYadHour(10); e.setYadMinute(0);
        e.setRepeatDaily("000000000000000000000000");
        e.setRepeatWeekly("0000000");
        e.setRepeatMonthly("0000000000000000000000000000000");
        e.setRepeatYearly("000000000000");
        e.setSubject(subject); e.setDescribe("Room 4"); e.setTag("work"); e.setPlan("Plan"); e.setProject("Project");
        return db().insertEvent(e);
    }

    /**
     * Only laid-out children are scanned, so this returns null when no visible row has the
     * subject.
     */
    private static View row(Activity main, String subject) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.resymain);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sub = (TextView) list.getChildAt(i).findViewById(R.id.nama_kol_list_sub);
            if (subject.equals(sub.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void date(Activity a, int yearId, int monthId, int dayId, int year, int month, int day) {
        // The year position is year - 1396, so 1396 is position 0 and 1403 is position 7; month
        // and day are 1-based, so they drop by one.
        pick(a, yearId, year - 1396);
        pick(a, monthId, month - 1);
        pick(a, dayId, day - 1);
    }

    private static void pick(Activity a, int id, int position) {
        Spinner spinner = (Spinner) a.findViewById(id);
        // Fails clearly instead of selecting a position past the spinner's items.
        assertTrue(spinner.getCount() > position);
        spinner.setSelection(position);
        idle();
    }

    private static void time(Activity a, int buttonId, int hour, int minute) {
        click(a, buttonId);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time counts only after the positive button is clicked; updateTime alone just moves
        // the picker.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void save(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void text(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A new instance on each call; each call opens the database again through the helper.
     */
    private static EventDatabase db() {
        return new EventDatabase(RuntimeEnvironment.getApplication());
    }

    private static int[] today() {
        PersianCalendar pc = new PersianCalendar();
        int[] g = pc.getCurrentDate();
        return pc.gregorianToPersian(g[0], g[1], g[2]);
    }

    /**
     * Runs every task queued on the main looper, including broadcasts and posted view work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
