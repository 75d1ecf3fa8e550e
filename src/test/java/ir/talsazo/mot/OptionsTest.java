/*
 * Drives the settings screens under Robolectric: the option buttons and their target screens, CSV
 * export, delete and import of events in a picked project and plan, the alarm switches and the
 * alarm sound. Events go in through EventDatabase, and the screens are clicked with the main
 * looper drained after each step. Results are read back from the database, from files in the
 * Master of Time folder on external storage, from shared preferences, and from Robolectric's
 * records of started activities, toasts and scheduled alarms. The import test chains export, the
 * file picker activity and the import screen by hand, feeding the picker's result intent back to
 * the screen that asked for it.
 */
package ir.talsazo.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nbsp.materialfilepicker.FilePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import ir.motproh.mot.R;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Alarms;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Dates;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final EventDatabase db = new EventDatabase(context);
    /**
     * The folder that export writes into and that the picker is walked into for import.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Master of Time");

    // Each settings button opens its screen (changecolor has no handler).
    @Test
    public void optionButtonsOpenTheirScreens() {
        Activity options = Robolectric.buildActivity(Joption.class).setup().get();
        // Buttons and expected screens are paired by index.
        int[] buttons = {R.id.exportdata, R.id.importdata, R.id.helplearn, R.id.fulldatabtn, R.id.alarmbtn};
        Class<?>[] screens = {Joption_output_db.class, Joption_insert_db.class, Joption_rahnama.class,
                JnamaFulldatabase.class, Joption_alarm_setting.class};
        for (int i = 0; i < buttons.length; i++) {
            click(options, buttons[i]);
            // Each click must start exactly one activity, read here before the next click.
            assertEquals(screens[i].getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        }
        click(options, R.id.aboutus);
        Intent web = shadowOf(options).getNextStartedActivity();
        // About us starts a web address through ACTION_VIEW, not a screen.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.app-site.example", web.getDataString());
    }

    // The picked project and plan are saved as <name>.csv, one line per event (id, then the 42 columns).
    @Test
    public void exportWritesThePickedPlanAsCsv() throws Exception {
        // The expected line below uses id 1, the first row inserted into the empty table.
        storeThreeEvents();
        // Position 1 picks Proj B over Proj A, and then Plan A over Plan 0 among Proj B's plans;
        // only Exam is in that pair.
        Activity out = outputScreen(1, 1);
        ((EditText) out.findViewById(R.id.insertname)).setText("exam");
        click(out, R.id.save);
        // The file holds just the one line, ending in a newline, in the format that line builds.
        assertEquals(line(1) + "\n", read("exam.csv"));
        // Commas in the texts add no field
        CalendarEvent commas = event("Proj B", "Plan A", "Exam, part 2");
        commas.setDescribe("Read, write"); commas.setTag("a,b");
        // Added to the same project and plan, so the second save writes it next to Exam in the
        // same file.
        db.insertEvent(commas);
        click(out, R.id.save);
        // split with -1 keeps trailing empty fields, so each line must have exactly 43: the id and
        // 42 columns, with the commas inside the subject, description and tag adding none.
        for (String l : read("exam.csv").split("\n")) assertEquals(43, l.split(",", -1).length);
    }

    // An empty name is refused with its message and writes nothing.
    @Test
    public void exportRefusesAnEmptyName() {
        storeThreeEvents();
        Activity out = outputScreen(1, 1);
        click(out, R.id.save);
        // The screen's own toast text for a missing name.
        assertEquals(" اول نام برنامه را به انگلیسی وارد کنید ", ShadowToast.getTextOfLatestToast());
        // An empty name would have produced a file named just .csv.
        assertFalse(new File(folder, ".csv").exists());
    }

    // Delete removes the picked plan's events only and goes back to the options.
    @Test
    public void deleteRemovesThePlansEvents() {
        storeThreeEvents();
        Activity out = outputScreen(1, 1);
        // Delete acts on the picked pair at once and needs no name.
        click(out, R.id.hazf);
        assertTrue(db.getEvents("Proj B", "Plan A").isEmpty());
        // The same plan name in another project and another plan of the same project both stay, so
        // the delete must match both names.
        assertEquals(2, db.getAllEvents().size());
        assertEquals(Joption.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    // A CSV file chosen in the chooser and saved becomes events; export then import round trip
    // (nothing picked shows no success, a blank last line imports).
    @Test
    public void importOfAnExportedFileGivesTheEventsBack() throws Exception {
        // With one event there is one project and one plan, both at position 0.
        db.insertEvent(event("Proj B", "Plan A", "Exam"));
        Activity out = outputScreen(0, 0);
        ((EditText) out.findViewById(R.id.insertname)).setText("rt");
        click(out, R.id.save);
        // A non-CSV file in the same folder: the picker must not list it, and importing it must
        // add nothing.
        Files.write(new File(folder, "notes.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
        // Empties the table; the only row had id 1.
        db.deleteEvent("1");

        // Rewrites rt.csv with one more newline, so the file ends in a blank line.
        Files.write(new File(folder, "rt.csv").toPath(), (read("rt.csv") + "\n").getBytes(StandardCharsets.UTF_8));

        Activity in = Robolectric.buildActivity(Joption_insert_db.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        // Saving with no file picked shows no toast at all.
        click(in, R.id.saveplan);
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(in, R.id.entekhab);
        IntentForResult chooser = shadowOf(in).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The chooser is started for a result under request code 1, which receiveResult below
        // answers.
        assertEquals(1, chooser.requestCode);

        // The picker is built from the very intent the screen sent, so the extras the screen set
        // apply.
        Activity picker = Robolectric.buildActivity(FilePickerActivity.class, chooser.intent).setup().get();
        // The picker's list is the first child of its content view.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        tap(list, "Master of Time/");
        // Inside the folder only rt.csv is listed, not notes.txt.
        assertEquals("[rt.csv]", items(list).toString());
        tap(list, "rt.csv");
        assertTrue(picker.isFinishing());
        // Picking a file finishes the picker with RESULT_OK and the absolute path in the
        // result_file_path extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = new File(folder, "rt.csv").getAbsolutePath();
        assertEquals(path, shadowOf(picker).getResultIntent().getStringExtra("result_file_path"));

        shadowOf(in).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // receiveResult delivers that intent to the import screen, which must then show the path.
        assertEquals(path, ((TextView) in.findViewById(R.id.showaddrres)).getText().toString());
        click(in, R.id.saveplan);
        assertEquals("برنامه جدید وارد و ذخیره شد. ", ShadowToast.getTextOfLatestToast());
        List<CalendarEvent> events = db.getAllEvents();
        // The trailing blank line adds no row, so there is one event.
        assertEquals(1, events.size());

        out = outputScreen(0, 0);
        ((EditText) out.findViewById(R.id.insertname)).setText("back");
        click(out, R.id.save);
        // Exporting the imported row gives the expected line again, so every column survives the
        // round trip, with the id being whatever the table assigned.
        assertEquals(line(events.get(0).getId()) + "\n", read("back.csv"));
        // A header line is skipped and the event under it imported;
        // a file with no event line shows no success
        toasts = ShadowToast.shownToastCount();
        // A header line and one event line with no newline at the end; the path goes straight into
        // the path field, so import takes its file from that view.
        Files.write(new File(folder, "head.csv").toPath(), ("id,az_year\n" + line(9)).getBytes(StandardCharsets.UTF_8));
        ((TextView) in.findViewById(R.id.showaddrres)).setText(new File(folder, "head.csv").getAbsolutePath());
        click(in, R.id.saveplan);
        assertEquals("برنامه جدید وارد و ذخیره شد. ", ShadowToast.getTextOfLatestToast());
        // The header line is skipped and the event under it stored: two rows.
        assertEquals(2, db.getAllEvents().size());
        ((TextView) in.findViewById(R.id.showaddrres)).setText(new File(folder, "notes.txt").getAbsolutePath());
        // notes.txt holds only an x.
        click(in, R.id.saveplan);
        // Exactly one toast, and no row added.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(2, db.getAllEvents().size());
    }

    // Each checkbox stores its setting and arms its receiver at once; reopening shows the stored state.
    @Test
    public void alarmCheckboxesStoreTheirSettingAndArmTheirReceiver() {
        Activity screen = Robolectric.buildActivity(Joption_alarm_setting.class).setup().get();
        SharedPreferences prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        // Checking a box writes 1 under its key in prefer_data_setting at once, with no save step.
        click(screen, R.id.checkBoxalarm);
        assertEquals(1, prefs.getInt("alarmsituation", -1));
        // Manage_Alarms must be armed once, as a broadcast with request code 1 and trigger time 0.
        assertArmedNow(Manage_Alarms.class, 1);
        click(screen, R.id.checkBoxtarikh);
        assertEquals(1, prefs.getInt("tarikhsituation", -1));
        // Manage_Dates is armed with request code 0.
        assertArmedNow(Manage_Dates.class, 0);
        click(screen, R.id.checkBoxalarm);
        assertEquals(0, prefs.getInt("alarmsituation", -1));
        // Unchecking stores 0 yet still leaves exactly one Manage_Alarms alarm, not a second one.
        assertArmedNow(Manage_Alarms.class, 1);

        // A new screen reads the stored values back into the checkboxes.
        Activity again = Robolectric.buildActivity(Joption_alarm_setting.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.checkBoxtarikh)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkBoxalarm)).isChecked());
    }

    // The chosen sound path is stored; backing out stores the bundled "kit" sound.
    @Test
    public void soundChoiceIsStored() {
        Activity screen = Robolectric.buildActivity(Joption_alarm_setting.class).setup().get();
        SharedPreferences prefs = context.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE);
        // The sound chooser uses the same picker and request code 1 as import.
        click(screen, R.id.choosesound);
        IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(1, chooser.requestCode);
        // The filter travels as a regex Pattern in arg_filter and must accept an mp3 name.
        assertTrue(((Pattern) chooser.intent.getSerializableExtra("arg_filter")).matcher("bell.mp3").matches());

        // A picked file's path is stored unchanged.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_file_path", "/sdcard/bell.mp3"));
        assertEquals("/sdcard/bell.mp3", prefs.getString("soundAddress", null));
        // Cancelling with no data stores the android.resource URI of raw/kit in this package
        // instead.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("android.resource://" + context.getPackageName() + "/raw/kit", prefs.getString("soundAddress", null));
        // getIdentifier returns 0 for an unknown name, so this shows the fallback sound is
        // bundled.
        assertTrue(context.getResources().getIdentifier("kit", "raw", context.getPackageName()) != 0);
    }

    // The help screen opens with its text.
    @Test
    public void helpScreenShowsItsText() {
        Activity help = Robolectric.buildActivity(Joption_rahnama.class).setup().get();
        // The help text is the first child of the scroll container, which is the first child of
        // the content view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().length() > 0);
    }

    /**
     * Scans every scheduled alarm and counts those whose PendingIntent targets receiver; each of
     * those must be a broadcast with the given request code and trigger time 0, and exactly one
     * must match.
     */
    private void assertArmedNow(Class<?> receiver, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int found = 0;
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found++;
                assertEquals(0, alarm.triggerAtTime);
                assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
                assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
            }
        }
        assertEquals(1, found);
    }

    /**
     * Three rows that differ only in project, plan and subject: Proj B/Plan A, the same plan in
     * Proj A, and Proj B with Plan 0, so a match on one name alone would take in a wrong row.
     */
    private void storeThreeEvents() {
        db.insertEvent(event("Proj B", "Plan A", "Exam"));
        db.insertEvent(event("Proj A", "Plan A", "Other project"));
        db.insertEvent(event("Proj B", "Plan 0", "Other plan"));
    }

    /**
     * Picks the project and then the plan by position, draining the looper after each: the plan
     * spinner's items depend on the picked project, so the plan can be set only after that reload.
     */
    private Activity outputScreen(int project, int plan) {
        Activity out = Robolectric.buildActivity(Joption_output_db.class).setup().get();
        idle();
        ((Spinner) out.findViewById(R.id.project_spinner)).setSelection(project);
        idle();
        ((Spinner) out.findViewById(R.id.plan_spinner)).setSelection(plan);
        idle();
        return out;
    }

    private static CalendarEvent event(String project, String plan, String subject) {
        // Every column gets its own value and the three date groups differ, so a column out of
        // place in the CSV breaks the expected line; the description holds a newline.
        CalendarEvent e = new CalendarEvent();
        e.setAzYear(1402); e.setTaYear(1403); e.setYadYear(1401);
        e.setAzMonth(5); e.setTaMonth(6); e.setYadMonth(4);
        e.setAzDay(10); e.setTaDay(11); e.setYadDay(9);
        e.setAzHour(8); e.setTaHour(9); e.setYadHour(7);
        e.setAzMinute(15); e.setTaMinute(30); e.setYadMinute(45);
        e.setRepeatDaily("000000001000000000000000"); e.setRepeatDailyExist(1);
        e.setRepeatWeekly("0000000"); e.setRepeatWeeklyExist(0);
        e.setRepeatMonthly("0000000000000000000000000000000"); e.setRepeatMonthlyExist(0);
        e.setRepeatYearly("000000000000"); e.setRepeatYearlyExist(0);
        e.setSubject(subject); e.setPlan(plan); e.setProject(project); e.setDescribe("Read\nch 2");
        e.setNotation(0); e.setAlarm(1); e.setAlarmRemember(0); e.setSuccess(0); e.setTag("t");
        e.setCustom1(1); e.setCustom2(2); e.setCustom3(3); e.setCustom4(4); e.setCustom5(5);
        e.setCustom6(6); e.setCustom7(7); e.setCustom8(8); e.setCustom9(9); e.setCustom10(10);
        return e;
    }

    // the CSV line of event("Proj B", "Plan A", "Exam") stored under this id
    private static String line(long id) {
        // Order: id; the years, months, days, hours and minutes, each as az, ta, yad; the four
        // repeat strings, each followed by its exist flag; subject, plan, project; the description
        // with its newline turned into ';'; notation, alarm, alarmRemember, success, tag; then the
        // ten custom values.
        return id + ",1402,1403,1401,5,6,4,10,11,9,8,9,7,15,30,45,000000001000000000000000,1,0000000,0,"
                + "0000000000000000000000000000000,0,000000000000,0,Exam,Plan A,Proj B,Read;ch 2,0,1,0,0,t,"
                + "1,2,3,4,5,6,7,8,9,10";
    }

    private String read(String name) throws Exception {
        // Reads the whole file as UTF-8.
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }

    private static List<String> items(ListView list) {
        // Labels as the picker's adapter gives them; the folder entry tapped above carries a
        // trailing slash.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        return items;
    }

    private static void tap(ListView list, String item) {
        // Taps by label: a missing label fails with its name in the message, and the click passes
        // no view and uses the position as id.
        int position = items(list).indexOf(item);
        assertTrue(item, position >= 0);
        list.performItemClick(null, position, position);
        idle();
    }

    private static void click(Activity activity, int id) {
        // performClick runs the handler at once, and idle then drains anything it posted.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
