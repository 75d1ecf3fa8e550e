/*
 * Converts dates between the Gregorian and Persian (solar hijri) calendars using fixed
 * month-offset tables, and fills one month grid for display. gregorianToPersian and
 * persianToGregorian each pick a table set from the year's place in a 4-year or 33-year cycle.
 * They write their results into instance fields and return them as an array with a day count in
 * slot 3. buildMonthCalendar reads today's date, converts it to Persian and moves t months. It
 * then asks persianToGregorian for that month's day count and turns the count modulo 7 into the
 * offset of day 1 among a DateEntry's slots. Every call overwrites the shared fields, so results
 * interleave if one instance is used from several threads.
 */
package ir.talsazo.mot.calendar;

import ir.talsazo.mot.entries.DateEntry;

import java.util.ArrayList;
import java.util.Calendar;

public class PersianCalendar {

    /**
     * Written by getCurrentDate and also by persianToGregorian for its Gregorian result, so each
     * call replaces what an earlier one left.
     */
    private int currentYear, currentMonth, currentDay;
    private int currentHour, currentMinute, currentDayWeek;

    /**
     * Written by gregorianToPersian and ComputeYearMonthDay, and julianDayNumber by both
     * converters. A converter whose branch matches nothing returns these stale values.
     */
    private int persianYear, persianMonth, persianDay, julianDayNumber;

    public PersianCalendar() {

    }

    // Weekday name for a day count, taken modulo 7
    public String weekdayName(int n) {
        String[] strings = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
        // n - (n / 7) * 7 is Java's remainder, so n must be non-negative; a negative n gives a
        // negative index and the lookup throws.
        int w = n / 7;
        w = n - w * 7;
        return strings[w];
    }

    public int[] getCurrentDate() {
        // Calendar.getInstance uses the default time zone. MONTH is zero-based, hence the + 1, and
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        currentDayWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Order is year, month, day, hour, minute, day of week; buildMonthCalendar reads only the
        // first three.
        int[] info = {currentYear, currentMonth, currentDay, currentHour, currentMinute, currentDayWeek};

        return info;
    }

    public int[] gregorianToPersian(int y, int m, int d) {

        // monthtable0 holds the days before each Gregorian month in a common year, and monthtable1
        // the days before each Persian month in a common year (six of 31, five of 30, Esfand of
        // 29). So table[m - 1] + d is the day of year.
        int[] monthtable0 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
        int[] monthtable1 = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 365};
        // A day count with 365 days for every prior year and no leap days, which reduces to (y -
        // 1) * 365 + day of year - 226395.
        julianDayNumber = (y - 1) * 365 + monthtable0[m - 1] + d + 504 - 226899;
        // Branches by the position of the Gregorian year in the four-year leap cycle
        int w = y % 4;
        // A negative y not divisible by 4 gives a negative remainder, so no branch runs and the
        // returned date is whatever the fields held from the previous call.
        if (w == 0) {
            // y divisible by 4 is taken as a Gregorian leap year, with no century rule, and 1
            // Farvardin falls on 20 March.
            int[] monthtable = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};
            int counter = 0;
            int g = 0;
            if (m <= 2) {
                // Before 20 March the date belongs to Persian year y - 622 and counter is day of
                // year + 286. For example, m = 1, d = 1 gives 287, which the loop turns into month
                // 10, day 287 - 276 = 11.
                counter = monthtable[m - 1] + d + 10 + monthtable1[10 - 1];
                persianYear = y - 622;
            }
            if ((d < 20) & (m == 3)) {
                counter = monthtable[m - 1] + d + 10 + monthtable1[10 - 1];
                persianYear = y - 622;
            }
            if ((d >= 20) & (m == 3)) {
                // From 20 March the count restarts at Farvardin as day of year - 79, so 20 March
                // (day 80) gives counter 1.
                counter = monthtable[m - 1] + d - (monthtable[3 - 1] + 19);
                persianYear = y - 621;
            }
            if (m > 3) {
                counter = monthtable[m - 1] + d - (monthtable[3 - 1] + 19);
                persianYear = y - 621;
            }
            // Stops at the first entry not below counter, so g is the 1-based Persian month. A
            // counter of 0 would leave g at 0 and make the next index -1.
            while (counter > monthtable1[g]) {
                g++;
            }
            persianMonth = g;
            persianDay = counter - monthtable1[persianMonth - 1];
        }
        if (w == 1) {

            // In the year after one divisible by 4, the Persian year that began the previous March
            // ends with a 30th of Esfand, hence monthtable2 ending at 366. With + 11, 20 March
            // (day 79) gives 366, which is Esfand 30.
            int[] monthtable = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};
            int[] monthtable2 = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 366};
            int counter = 0;
            int g = 0;
            if (m <= 2) {
                counter = monthtable0[m - 1] + d + 11 + monthtable2[10 - 1];
                persianYear = y - 622;
            }
            if ((d < 21) & (m == 3)) {
                counter = monthtable0[m - 1] + d + 11 + monthtable2[10 - 1];
                persianYear = y - 622;
            }
            if ((d >= 21) & (m == 3)) {
                // The leap table runs one day ahead of monthtable0 after February, and subtracting
                // 80 instead of 79 cancels that. So 21 March gives 60 + 21 - 80 = 1, which is 1
                // Farvardin.
                counter = monthtable[m - 1] + d - (monthtable[3 - 1] + 20);
                persianYear = y - 621;
            }
            if (m > 3) {
                counter = monthtable[m - 1] + d - (monthtable[3 - 1] + 20);
                persianYear = y - 621;
            }
            while (counter > monthtable2[g]) {
                g++;
            }
            persianMonth = g;
            persianDay = counter - monthtable2[persianMonth - 1];
        }

        if ((w == 2) | (w == 3)) {
            // This is a common year after a common Persian year: counter is day of year + 286
            // before 21 March and day of year - 79 from it.
            int counter = 0;
            int g = 0;
            if (m <= 2) {
                counter = monthtable0[m - 1] + d + 10 + monthtable1[10 - 1];
                persianYear = y - 622;
            }
            if ((d < 21) & (m == 3)) {
                counter = monthtable0[m - 1] + d + 10 + monthtable1[10 - 1];
                persianYear = y - 622;
            }

            if ((d >= 21) & (m == 3)) {
                counter = monthtable0[m - 1] + d - (monthtable0[3 - 1] + 20);
                persianYear = y - 621;
            }
            if (m > 3) {
                counter = monthtable0[m - 1] + d - (monthtable0[3 - 1] + 20);
                persianYear = y - 621;
            }
            while (counter > monthtable1[g]) {
                g++;
            }
            persianMonth = g;
            persianDay = counter - monthtable1[persianMonth - 1];
        }
        int[] persianDate = {persianYear, persianMonth, persianDay, julianDayNumber};
        return persianDate;

    }


    /**
     * Shifts Persian day d of month m by t days within year y, using common-year lengths. The loop
     * keeps the last month whose entry is below the shifted day of year, so m = 1, d = 30, t = 5
     * gives day 35 and month 2. The day field is d + t itself and the year stays y. A shifted day
     * of 0 or less matches no month and leaves persianMonth as before.
     */
    public int[] ComputeYearMonthDay(int y, int m, int d, int t) {
        int[] monthtable0 = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 365};
        persianYear = y;
        for (int g = 0; g < 12; g++)
            if ((monthtable0[m - 1] + d + t) > monthtable0[g])
                persianMonth = g + 1;
        persianDay = d + t;
        return new int[]{persianYear, persianMonth, persianDay};

    }


    /**
     * n runs from 1 to 7, the range of Calendar.DAY_OF_WEEK with 1 for Sunday, over the same name
     * list as weekdayName; 0 or 8 throws.
     */
    public String weekdayNameByIndex(int n) {
        String[] str = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
        return str[n - 1];

    }


    public int[] persianToGregorian(int y1, int m, int d) {
        // Same roles as in gregorianToPersian: monthtable0 is the Gregorian common year and
        // monthtable1 the Persian common year. m must be 1 to 12.
        int[] monthtable0 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
        int[] monthtable1 = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 365};
        // leapYearsBefore counts the leap years (with a 30th of Esfand) before y1 in the 33-year
        // cycle of the switch below, so the count keeps step with the weekdays. The added 1075 puts
        // 1404 to 1407 four whole 354-day cycles above the count without leap days, so the callers'
        // lunar offset (+64 for getFlag and getEventName) names the same days there as it does
        // with the count without leap days.
        int leapYearsBefore = (8 * y1 + 21) / 33;
        julianDayNumber = 226899 + (y1 - 1) * 365 + leapYearsBefore + monthtable1[m - 1] + d + 349 + 1075;
        // Branches by the position of the Persian year in the 33-year cycle
        int w = y1 % 33;
        // Labels without a body fall through, so the 2, 6, ... 31 list shares the block below with
        // the 3, 7, ... 32 and 20 list. A negative y1 not divisible by 33 matches no case, and the
        // result then holds whatever the fields had before.
        switch (w) {
            // These are the Persian leap years of the cycle, starting on 20 March of y1 + 621,
            // taken as leap, with 1 January on 12 Dey. Up to 11 Dey, counter is 79 + Persian day
            // of year, so 1 Farvardin gives 80, which becomes month 3, day 80 - 60 = 20.
            case 1:
            case 5:
            case 9:
            case 13:
            case 17:
            case 22:
            case 26:
            case 30: {
                int[] monthtable = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};
                int[] monthtable2 = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336, 366};
                int counter = 0;
                int g = 0;
                if (m <= 9) {
                    counter = monthtable[2] + 19 + d + monthtable2[m - 1];
                    currentYear = y1 + 621;
                    // g ends as the Gregorian month whose entry is the first not below counter.
                    while (counter > monthtable[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable[g - 1];
                }
                if ((d < 12) & (m == 10)) {
                    counter = monthtable[2] + 19 + d + monthtable2[m - 1];
                    currentYear = y1 + 621;
                    while (counter > monthtable[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable[g - 1];
                }
                if ((d >= 12) & (m == 10)) {
                    // From 12 Dey counter is d - 11 plus the later months' days, so 1 Bahman gives
                    // 306 + 1 - 287 = 20 January. Year y1 + 622 follows a leap year and uses the
                    // common table.
                    counter = monthtable2[m - 1] + d - (monthtable2[10 - 1] + 11);
                    currentYear = y1 + 622;
                    while (counter > monthtable0[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable0[g - 1];
                }
                if (m > 10) {
                    counter = monthtable2[m - 1] + d - (monthtable2[10 - 1] + 11);
                    currentYear = y1 + 622;
                    while (counter > monthtable0[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable0[g - 1];
                }
                break;
            }
            // These are the years just before a cycle leap year. 1 Farvardin is 21 March of common
            // year y1 + 621 (counter 59 + 20 + 1 = 80, month 3, day 21), and 1 January of y1 +
            // 622, taken as leap, falls on 11 Dey.
            case 0:
            case 4:
            case 8:
            case 12:
            case 16:
            case 21:
            case 25:
            case 29: {
                int[] monthtable = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};
                int counter = 0;
                int g = 0;
                if (m <= 9) {
                    counter = monthtable0[2] + 20 + d + monthtable1[m - 1];
                    currentYear = y1 + 621;
                    while (counter > monthtable0[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable0[g - 1];
                }
                if ((d < 11) & (m == 10)) {
                    counter = monthtable0[2] + 20 + d + monthtable1[m - 1];
                    currentYear = y1 + 621;
                    while (counter > monthtable0[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable0[g - 1];
                }
                if ((d >= 11) & (m == 10)) {
                    // From 11 Dey counter is d - 10, so 11 Dey gives 1 January.
                    counter = monthtable1[m - 1] + d - (monthtable1[10 - 1] + 10);
                    currentYear = y1 + 622;
                    while (counter > monthtable[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable[g - 1];
                }
                if (m > 10) {
                    counter = monthtable1[m - 1] + d - (monthtable1[10 - 1] + 10);
                    currentYear = y1 + 622;
                    while (counter > monthtable[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable[g - 1];
                }
                break;
            }
            // Same day offsets as the group above, with the table for the next Gregorian year
            // chosen per year.
            case 2:
            case 6:
            case 10:
            case 14:
            case 18:
            case 23:
            case 27:
            case 31:

            case 3:
            case 7:
            case 11:
            case 15:
            case 19:
            case 24:
            case 28:
            case 32:
            case 20: {
                // From 11 Dey the date falls in Gregorian year y1 + 622, a leap year only when
                // divisible by 4.
                int[] monthtable = (y1 + 622) % 4 == 0 ? new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366} : monthtable0;
                int counter = 0;
                int g = 0;
                if (m <= 9) {
                    counter = monthtable0[2] + 20 + d + monthtable1[m - 1];
                    currentYear = y1 + 621;
                    while (counter > monthtable0[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable0[g - 1];
                }
                if ((d < 11) & (m == 10)) {
                    counter = monthtable0[2] + 20 + d + monthtable1[m - 1];
                    currentYear = y1 + 621;
                    while (counter > monthtable0[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable0[g - 1];
                }
                if ((d >= 11) & (m == 10)) {
                    counter = monthtable1[m - 1] + d - (monthtable1[10 - 1] + 10);
                    currentYear = y1 + 622;
                    while (counter > monthtable[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable[g - 1];
                }
                if (m > 10) {
                    counter = monthtable1[m - 1] + d - (monthtable1[10 - 1] + 10);
                    currentYear = y1 + 622;
                    while (counter > monthtable[g]) {
                        g++;
                    }
                    currentMonth = g;
                    currentDay = counter - monthtable[g - 1];
                }
                break;
            }

        }
        // Slot 3 comes from the formula above and is set even when no case matches.
        int[] gdate = {currentYear, currentMonth, currentDay, julianDayNumber};
        return gdate;
    }


    /**
     * Maps the remainder r = n mod 7 to (r + 1) mod 7, so 0 gives 1, 5 gives 6 and 6 gives 0; n =
     * 13 gives 0. n must be non-negative, as in weekdayName.
     */
    public int weekdayIndex(int n) {
        int w = n / 7;
        w = n - w * 7;
        int[] days = {1, 2, 3, 4, 5, 6, 0};
        return days[w];
    }


    /**
     * Builds one DateEntry for the Persian month t months from today, where t = 0 is the current
     * month.
     */
    public ArrayList<DateEntry> buildMonthCalendar(int t) {
        ArrayList<DateEntry> dates = new ArrayList<>();
        BitTable monthsBit = new BitTable();
        int[] gregorianInfo = getCurrentDate();
        int[] persianInfo = gregorianToPersian(gregorianInfo[0], gregorianInfo[1], gregorianInfo[2]);
        // p is Java's remainder, so it is negative for negative t. The index persianInfo[1] - 1 +
        // p can then fall below 0 or above 11 and is passed to BitTable as is.
        int p = t % 12;

        // pp is the year carry, the zero-based target month divided by 12: month 11 with t = 2
        // gives 12 / 12 = 1. For negative t, subtracting 11 more makes the truncating division
        // round down. So month 1 with t = -1 gives -12 / 12 = -1, and month 5 with t = -1 gives -8
        // / 12 = 0.
        int pp = (persianInfo[1] + t - 1) / 12;
        if (t < 0)
            pp = (persianInfo[1] + t - 12) / 12;
        DateEntry dateEntry = new DateEntry();
        dateEntry.setYearLabel(String.valueOf(persianInfo[0] + pp));
        dateEntry.setMonthLabel(monthsBit.getMonthName(persianInfo[1] - 1 + p));
        dateEntry.setMonthNumber(monthsBit.monthAt(persianInfo[1] - 1 + p));


        // Only slot 3, the day count, of this conversion is read.
        int[] targetGregorian = persianToGregorian(persianInfo[0] + pp, monthsBit.monthAt(persianInfo[1] - 1 + p), persianInfo[2]);
        // The count is linear in the day, so subtracting persianInfo[2] puts it at day 0 of the
        // target month whatever today's day is, even past that month's length. The extra -7 keeps
        // the remainder modulo 7 while the count stays non-negative.
        String day1 = weekdayName(targetGregorian[3] - persianInfo[2] - 7);


        int c = 0;


        // Offset of the day slots, chosen from the weekday name
        int v = 0;
        // With c at 0, the name at index 6 of weekdayName gives 1 and the name at index r from 0
        // to 5 gives -r.
        if (day1.equals("شنبه"))
            v = 1;
        if (day1.equals("یکشنبه"))
            v = c;
        if (day1.equals("دوشنبه"))
            v = c - 1;
        if (day1.equals("سه شنبه"))
            v = c - 2;
        if (day1.equals("چهارشنبه"))
            v = c - 3;
        if (day1.equals("پنجشنبه"))
            v = c - 4;
        if (day1.equals("جمعه"))
            v = c - 5;

        // Leading slot 21 + k gets v + k only when that value is at least 1, since v > c - k means
        // v + k > 0. For example, v = -3 leaves slots 21 to 24 unset and puts 1 in slot 25.
        if (v > 0) {
            dateEntry.setSlot21(v);
        }
        if (v > c - 1) {
            dateEntry.setSlot22(v + 1);
        }
        if (v > c - 2) {
            dateEntry.setSlot23(v + 2);
        }
        if (v > c - 3) {
            dateEntry.setSlot24(v + 3);
        }
        if (v > c - 4) {
            dateEntry.setSlot25(v + 4);
        }
        if (v > c - 5) {
            dateEntry.setSlot26(v + 5);
        }

        // From slot 27 every cell is set, as v + 6 is at least 1 for each possible v. Values rise
        // by one per slot with no cap at the month's length.
        dateEntry.setSlot27(v + 6);
        dateEntry.setSlot28(v + 7);
        dateEntry.setSlot29(v + 8);
        dateEntry.setSlot30(v + 9);
        dateEntry.setSlot31(v + 10);
        dateEntry.setSlot32(v + 11);
        dateEntry.setSlot33(v + 12);
        dateEntry.setSlot34(v + 13);
        dateEntry.setSlot35(v + 14);
        dateEntry.setSlot36(v + 15);
        dateEntry.setSlot37(v + 16);
        dateEntry.setSlot38(v + 17);
        dateEntry.setSlot39(v + 18);
        dateEntry.setSlot40(v + 19);
        dateEntry.setSlot41(v + 20);
        dateEntry.setSlot42(v + 21);
        dateEntry.setSlot43(v + 22);

        // The 42 day cells run from slot 21 to slot 43 and continue at slot 1 through slot 19, so
        // slot 1 is v + 23. The month number is kept apart from the slots.
        dateEntry.setSlot1(v + 23);
        dateEntry.setSlot2(v + 24);
        dateEntry.setSlot3(v + 25);
        dateEntry.setSlot4(v + 26);
        dateEntry.setSlot5(v + 27);
        dateEntry.setSlot6(v + 28);
        dateEntry.setSlot7(v + 29);
        dateEntry.setSlot8(v + 30);
        dateEntry.setSlot9(v + 31);
        dateEntry.setSlot10(v + 32);
        dateEntry.setSlot11(v + 33);
        dateEntry.setSlot12(v + 34);
        dateEntry.setSlot13(v + 35);
        dateEntry.setSlot14(v + 36);
        dateEntry.setSlot15(v + 37);
        dateEntry.setSlot16(v + 38);
        dateEntry.setSlot17(v + 39);
        dateEntry.setSlot18(v + 40);
        dateEntry.setSlot19(v + 41);

        // The list always holds this single entry.
        dates.add(dateEntry);
        return dates;
    }


}
