/*
 * Robolectric tests that run the alarm broadcast receivers against a real EventDatabase and check
 * the alarms they schedule and the notifications they post. Each test inserts rows built by
 * event() or repeating(), triggers a scan through Fixed_Alarm (directly or through Manage_Alarms),
 * then looks up scheduled alarms by target receiver with find() and compares trigger times to at()
 * in whole seconds. near() must run before any event uses ah and am, and it skips the test late in
 * the day. g and p hold today's Gregorian and Persian dates, read once per test instance.
 */
package ir.talsazo.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ir.talsazo.mot.Alarm_Broadcast_Receivers.Fixed_Alarm;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Fixed_date;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Alarms;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.Manage_Dates;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.My_Alarm;
import ir.talsazo.mot.Alarm_Broadcast_Receivers.My_Yad_Alarm;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.function.IntPredicate;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final EventDatabase db = new EventDatabase(ctx);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notes = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    private final PersianCalendar pc = new PersianCalendar();
    /**
     * g[1] is a 1-based month (at() subtracts 1 for Calendar); g[3] and g[4] serve as the current
     * hour and minute, and g[5] as the weekday index passed to weekdayNameByIndex.
     */
    private final int[] g = pc.getCurrentDate();
    private final int[] p = pc.gregorianToPersian(g[0], g[1], g[2]);
    /**
     * Set by near(); they stay 0 in tests that never call it.
     */
    private int ah, am;

    // Manage_Alarms -> Fixed_Alarm -> My_Alarm / My_Yad_Alarm post their notifications.
    @Test
    public void alarmChainPostsEventAndReminderNotifications() throws Exception {
        near();
        // commit() writes synchronously, so the receiver started next already reads alarmsituation
        // = 1.
        ctx.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE).edit().putInt("alarmsituation", 1).commit();
        CalendarEvent ev = event(p[0], p[1], p[2], 23, 59, "جلسه");
        // The reminder time is ah:am, two minutes ahead, so My_Yad_Alarm must be armed for today
        // at that minute.
        ev.setAlarmRemember(1);
        ev.setYadHour(ah);
        ev.setYadMinute(am);
        long id = db.insertEvent(ev);
        // The broadcast only runs once the main looper is idled; Manage_Alarms then arms
        // Fixed_Alarm, and firing that arms My_Alarm and My_Yad_Alarm.
        ctx.sendBroadcast(new Intent(ctx, Manage_Alarms.class));
        idle();
        fire(find(Fixed_Alarm.class));
        ScheduledAlarm alarm = find(My_Alarm.class), yad = find(My_Yad_Alarm.class);
        assertEquals(String.valueOf(id), extra(alarm, "Alarm_id_key"));
        // Both sides are cut to seconds because at() zeroes milliseconds and only the second is
        // compared.
        assertEquals(at(23, 59) / 1000, alarm.triggerAtTime / 1000);
        assertEquals(String.valueOf(id), extra(yad, "Alarm_Yad_id_key"));
        assertEquals(at(ah, am) / 1000, yad.triggerAtTime / 1000);
        fire(alarm);
        fire(yad);
        // The event notification uses id 1001 and the reminder id 1002.
        Notification shown = shadowOf(notes).getNotification(1001);
        assertEquals("جلسه", shown.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("اصلاح زمان", shown.actions[0].title.toString());
        assertEquals("جلسه", shadowOf(notes).getNotification(1002).extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
    }

    // Manage_Dates -> Fixed_date posts today's date and re-arms for the end of the day.
    @Test
    public void dailyDatePostsTodayAndRearmsForEndOfDay() throws Exception {
        ctx.getSharedPreferences("prefer_data_setting", Context.MODE_PRIVATE).edit().putInt("tarikhsituation", 1).commit();
        ctx.sendBroadcast(new Intent(ctx, Manage_Dates.class));
        idle();
        fire(find(Fixed_date.class));
        Notification shown = shadowOf(notes).getNotification(1004);
        assertEquals(pc.weekdayNameByIndex(g[5]) + " " + p[2] + " " + new BitTable().getMonthName(p[1] - 1) + " سال" + p[0],
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(p[0] + "/" + p[1] + "/" + p[2], shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The date notifier re-arms at 23:59:59 today, which is at(23, 59) plus 59 seconds.
        assertEquals(at(23, 59) / 1000 + 59, find(Manage_Dates.class).triggerAtTime / 1000);
    }

    // Scan rule: on today's date a later time beats none, a nearer beats a farther, the current minute, other dates and alarm 0 are ignored.
    @Test
    public void scanPicksNearestTimeStillAheadToday() {
        near();
        db.insertEvent(event(p[0], p[1], p[2], g[3], g[4], "now"));
        db.insertEvent(event(p[0] - 1, p[1], p[2], ah, am, "other date"));
        CalendarEvent off = event(p[0], p[1], p[2], ah, am, "off");
        off.setAlarm(0);
        db.insertEvent(off);
        // None of the three rows qualifies, so no My_Alarm is armed and Manage_Alarms is set for
        // 23:59:59 instead.
        assertNull(scan());
        assertEquals(at(23, 59) / 1000 + 59, find(Manage_Alarms.class).triggerAtTime / 1000);
        long far = db.insertEvent(event(p[0], p[1], p[2], 23, 59, "far"));
        assertArmed(far, 23, 59);
        // Inserted after far, near must still replace it, so the choice depends on time, not
        // insertion order.
        long near = db.insertEvent(event(p[0], p[1], p[2], ah, am, "near"));
        assertArmed(near, ah, am);
    }

    // Scan rule: daily pattern, bit j is hour j at the event's minute.
    @Test
    public void dailyPatternMarksHoursAtTheEventMinute() {
        near();
        // Bits are set only for hours before ah, at minute am; each such time is at least 58
        // minutes before now, so none may win.
        db.insertEvent(repeating(pattern(24, j -> j < ah), p[2], 0, am));
        // The hour comes from the bit (23) and the minute from the event (59), although the
        // event's own hour is 0.
        long far = db.insertEvent(repeating(pattern(24, j -> j == 23), p[2], 0, 59));
        assertArmed(far, 23, 59);
        long near = db.insertEvent(repeating(pattern(24, j -> j == ah), p[2], 0, am));
        assertArmed(near, ah, am);
    }

    // Scan rule: weekly pattern, index 0 is Saturday (shanbe) ... 6 is Friday.
    @Test
    public void weeklyPatternStartsOnSaturday() {
        // Calendar.SATURDAY is 7, so Saturday maps to 0 and Friday (6) to 6; on Monday (2) the
        // index is 2.
        checkPattern(7, (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SATURDAY + 7) % 7, p[2]);
    }

    // Scan rule: monthly pattern, index j is day j + 1 of the Persian month.
    @Test
    public void monthlyPatternMarksPersianDays() {
        // On Persian day 15 the bit for today is index 14.
        checkPattern(31, p[2] - 1, p[2]);
    }

    // Scan rule: yearly pattern, index is the Persian month - 1, and the event's day must be today.
    @Test
    public void yearlyPatternMarksPersianMonthOnTheEventDay() {
        near();
        // The month bit is set but the day is the one after today (30 wraps to 1), so this row
        // must lose to the ones checkPattern adds.
        db.insertEvent(repeating(pattern(12, j -> j == p[1] - 1), p[2] % 30 + 1, ah, am));
        checkPattern(12, p[1] - 1, p[2]);
    }

    /**
     * Two rows must lose first: today's bit off at the near time, and today's bit on at the
     * current minute; then far wins, then near beats it.
     */
    private void checkPattern(int n, int today, int azDay) {
        near();
        db.insertEvent(repeating(pattern(n, j -> j != today), azDay, ah, am));
        db.insertEvent(repeating(pattern(n, j -> j == today), azDay, g[3], g[4]));
        long far = db.insertEvent(repeating(pattern(n, j -> j == today), azDay, 23, 59));
        assertArmed(far, 23, 59);
        long near = db.insertEvent(repeating(pattern(n, j -> j == today), azDay, ah, am));
        assertArmed(near, ah, am);
    }

    // "Near" is two minutes from now; skipped from 23:57 on, when it would not lie before 23:59 today.
    private void near() {
        // With 23:56 now is 1438, the last allowed value; at 23:57 it is 1439 and the test is
        // skipped, so near stays before the 23:59 used as far.
        int now = g[3] * 60 + g[4] + 2;
        assumeTrue(now <= 23 * 60 + 58);
        ah = now / 60;
        am = now % 60;
    }

    private CalendarEvent event(int y, int mo, int d, int h, int mi, String subject) {
        CalendarEvent e = new CalendarEvent();
        e.setAzYear(y); e.setAzMonth(mo); e.setAzDay(d); e.setAzHour(h); e.setAzMinute(mi);
        e.setTaYear(y); e.setTaMonth(mo); e.setTaDay(d); e.setTaHour(h); e.setTaMinute(mi);
        // The reminder date is always today, whatever date the event starts on.
        e.setYadYear(p[0]); e.setYadMonth(p[1]); e.setYadDay(p[2]);
        // All four patterns start all zero at the lengths the scan reads: 24 hours, 7 weekdays, 31
        // days, 12 months.
        e.setRepeatDaily(pattern(24, j -> false)); e.setRepeatWeekly(pattern(7, j -> false));
        e.setRepeatMonthly(pattern(31, j -> false)); e.setRepeatYearly(pattern(12, j -> false));
        e.setSubject(subject); e.setPlan("برنامه عمومی"); e.setProject("پروژه عمومی");
        e.setDescribe("بدون شرح"); e.setTag("بدون نشان");
        // Alarm 1 makes the scan consider the row; the scan test sets 0 to exclude one.
        e.setAlarm(1);
        return e;
    }

    // An event on the same day last year (so no plain date match) repeating by the given pattern.
    private CalendarEvent repeating(String bits, int azDay, int h, int mi) {
        // The start is a year back, so only the pattern can make the row fire today.
        CalendarEvent e = event(p[0] - 1, p[1], azDay, h, mi, "repeat");
        // The pattern length picks the repeat kind; 12 falls through to yearly.
        switch (bits.length()) {
            case 24: e.setRepeatDaily(bits); e.setRepeatDailyExist(1); break;
            case 7: e.setRepeatWeekly(bits); e.setRepeatWeeklyExist(1); break;
            case 31: e.setRepeatMonthly(bits); e.setRepeatMonthlyExist(1); break;
            default: e.setRepeatYearly(bits); e.setRepeatYearlyExist(1);
        }
        return e;
    }

    private static String pattern(int n, IntPredicate on) {
        StringBuilder s = new StringBuilder();
        for (int j = 0; j < n; j++) {
            s.append(on.test(j) ? '1' : '0');
        }
        return s.toString();
    }

    private ScheduledAlarm scan() {
        // Each getNextScheduledAlarm call removes one alarm from the shadow, so this empties the
        // list and find() then sees only what this scan arms.
        while (alarms.getNextScheduledAlarm() != null) { }
        // onReceive is called directly and runs synchronously, so no idle() is needed.
        new Fixed_Alarm().onReceive(ctx, new Intent(ctx, Fixed_Alarm.class));
        return find(My_Alarm.class);
    }

    private void assertArmed(long id, int h, int mi) {
        ScheduledAlarm a = scan();
        assertNotNull(a);
        assertEquals(String.valueOf(id), extra(a, "Alarm_id_key"));
        assertEquals(at(h, mi) / 1000, a.triggerAtTime / 1000);
    }

    private ScheduledAlarm find(Class<?> target) {
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Alarms are told apart by the receiver class named in the intent saved in their
            // PendingIntent.
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(target.getName())) {
                return a;
            }
        }
        // A null here is what scan() returns when nothing was armed.
        return null;
    }

    private static String extra(ScheduledAlarm a, String key) {
        return shadowOf(a.operation).getSavedIntent().getStringExtra(key);
    }

    private static void fire(ScheduledAlarm a) throws Exception {
        a.operation.send();
        // Sending only queues the broadcast; idling the looper delivers it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long at(int h, int mi) {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence g[1] - 1; seconds and milliseconds are zeroed so the
        // value is the exact minute.
        c.set(g[0], g[1] - 1, g[2], h, mi, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
