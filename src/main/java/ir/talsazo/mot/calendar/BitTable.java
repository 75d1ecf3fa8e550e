package ir.talsazo.mot.calendar;

import java.util.ArrayList;
import java.util.List;

public class BitTable {

    /**
     * Any index wraps onto 1 to 12, so -1 gives 12 and 13 gives 2.
     */
    public Integer monthAt(int index) {
        int x = index % 12;
        // ensure positive result (Java's % may return negative for negative index)
        if (x < 0) {
            x += 12;
        }
        List<Integer> monthList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            monthList.add(i, i + 1); // autoboxing ensures Integer
        }

        return monthList.get(x);
    }

    /**
     * Thirteen consecutive years, 1396 through 1408.
     */
    public List<Integer> getYears() {
        List<Integer> years = new ArrayList<Integer>();
        for (int i = 0; i < 13; i++) {
            years.add(i, 1396 + i);
        }
        return years;
    }

    /**
     * Entry count follows the month number: 1 to 6 give 31 entries, 7 to 11 give 30, and 12 gives
     * 29. Any other number returns an empty list.
     */
    public List<String> getMonthDays(int currentDay, int monthIndex, int currentMonth, int currentMonthNumber, int currentYear) {
        PersianCalendar calendar = new PersianCalendar();
        List<String> days = new ArrayList<>();
        if (currentMonthNumber < 7) {
            for (int i = 0; i < 31; i++) {
                // Each label is the day number followed directly by the weekday name taken from
                // element 3 of the converted date.
                days.add(i, (i + 1) + calendar.weekdayName(calendar.persianToGregorian(currentYear , currentMonthNumber,i)[3]));
            }
        }
        if (currentMonthNumber < 12 & currentMonthNumber > 6) {
            for (int i = 0; i < 30; i++) {
                days.add(i, (i + 1) + calendar.weekdayName(calendar.persianToGregorian(currentYear , currentMonthNumber,i)[3]));
            }
        }
        if (currentMonthNumber == 12) {
            for (int i = 0; i < 29; i++) {
                days.add(i, (i + 1) + calendar.weekdayName(calendar.persianToGregorian(currentYear , currentMonthNumber,i)[3]));
            }
        }
        return days;
    }
    /**
     * The index wraps as in monthAt, so 12 gives the first name and -1 the last.
     */
    public String getMonthName(int index) {
        index = index % 12;
        // ensure positive result (Java's % may return negative for negative index)
        if (index < 0) {
            index += 12;
        }
        List<String> monthNames = new ArrayList<>();
        monthNames.add(0, "فروردین");
        monthNames.add(1, "اردیبهشت");
        monthNames.add(2, "خرداد");
        monthNames.add(3, "تیر");
        monthNames.add(4, "مرداد");
        monthNames.add(5, "شهریور");
        monthNames.add(6, "مهر");
        monthNames.add(7, "آبان");
        monthNames.add(8, "آذر");
        monthNames.add(9, "دی");
        monthNames.add(10, "بهمن");
        monthNames.add(11, "اسفند");
        return monthNames.get(index);
    }
    public List<Integer> getMonthNumbers() {
        List<Integer> monthNumbers = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            monthNumbers.add(i, i + 1);
        }
        return monthNumbers;
    }

}
