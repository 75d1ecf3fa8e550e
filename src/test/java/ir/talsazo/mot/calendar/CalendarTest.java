package ir.talsazo.mot.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

public class CalendarTest {
    private final BitTable bt = new BitTable();
    private final PersianCalendar pc = new PersianCalendar();

    // Solar holiday names, and lunar ones at the positions getFlag marks, wrapped as getFlag wraps.
    @Test
    public void holidayAndLunarNames() {
        assertTrue(bt.getHolidayName(0).contains("نوروز") && bt.getHolidayName(0).contains("(تعطیل)"));
        assertEquals("", bt.getHolidayName(4));
        int flagged = 0;
        for (int i = 0; i < 354; i++) {
            String name = bt.getEventName(i);
            if (bt.getFlag(i) == 1) {
                flagged++;
                assertTrue(i + ": " + name, name.endsWith("(تعطیل)"));
            } else {
                assertEquals("", name);
            }
            assertEquals(name, bt.getEventName(i + 354));
        }
        assertEquals(17, flagged);
        assertTrue(bt.getEventName(10).contains("عاشورا"));
    }

    // Gregorian to Persian on a Nowruz, the leap day before it, and an autumn date.
    @Test
    public void gregorianToPersian() {
        assertArrayEquals(new int[]{1404, 1, 1}, Arrays.copyOf(pc.gregorianToPersian(2025, 3, 21), 3));
        assertArrayEquals(new int[]{1403, 12, 30}, Arrays.copyOf(pc.gregorianToPersian(2025, 3, 20), 3));
        assertArrayEquals(new int[]{1405, 9, 25}, Arrays.copyOf(pc.gregorianToPersian(2026, 12, 16), 3));
    }

    // Every day of 1395 to 1406 to Persian and back, with the weekday that the day count names.
    @Test
    public void persianToGregorianRoundTrip() {
        String[] week = {"دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};
        for (LocalDate g = LocalDate.of(2016, 3, 20); g.getYear() < 2028 || g.getDayOfYear() < 80; g = g.plusDays(1)) {
            int[] p = pc.gregorianToPersian(g.getYear(), g.getMonthValue(), g.getDayOfMonth());
            int[] back = pc.persianToGregorian(p[0], p[1], p[2]);
            assertEquals(g + " " + Arrays.toString(p), g.toString(), String.format("%d-%02d-%02d", back[0], back[1], back[2]));
            assertEquals(g.toString(), week[g.getDayOfWeek().getValue() - 1], pc.weekdayName(back[3] - 1));
        }
    }
}
