/*
 * Supplies fixed data for a Persian calendar view: month numbers and names, a run of years, labels
 * for each day of a month, per-day event text and 0/1 flags. The class has no fields, and every
 * method rebuilds its list on each call, so calls need no set order and share no state.
 * getMonthDays is the only method that reaches outside the class; it creates a PersianCalendar and
 * builds each day's label from its persianToGregorian and weekdayName results. getHolidayName and
 * bitAt share a 366-slot day index, 0 to 365. getEventName and getFlag share a 354-slot cycle that
 * wraps non-negative indices.
 */
package ir.talsazo.mot.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * Index arguments are handled three ways. monthAt and getMonthName wrap any int into 0 to 11.
 * getFlag and getEventName reduce by 354, which wraps only non-negative values. getHolidayName and
 * bitAt apply no wrapping, so a value outside 0 to 365 reaches ArrayList.get and throws
 * IndexOutOfBoundsException.
 */
public class BitTable {

    /**
     * Maps any int onto a month number from 1 to 12. It reduces the index modulo 12 and looks it
     * up in a list whose slot k holds k + 1, so the result is always x + 1. Index 0 gives 1, 11
     * gives 12, 12 wraps back to 1 and 25 gives 2. The result is a boxed Integer built from an int
     * and is never null.
     */
    public Integer monthAt(int index) {
        int x = index % 12;
        // ensure positive result (Java's % may return negative for negative index)
        if (x < 0) {
            // Worked case: for index -13, -13 % 12 is -1, and adding 12 turns it into 11, so
            // monthAt(-13) returns 12. After this step x always lies in 0 to 11.
            x += 12;
        }
        // A new list is built on every call and dropped after the lookup. Its values match the
        // ones getMonthNumbers returns, slot for slot.
        List<Integer> monthList = new ArrayList<>();
        // ArrayList.add(i, value) with i equal to the current size appends. The loop starts from
        // an empty list and counts up, so slots 0 to 11 fill in order and no element is shifted.
        for (int i = 0; i < 12; i++) {
            monthList.add(i, i + 1); // autoboxing ensures Integer
        }

        // x is already within 0 to 11, so this get cannot go out of range for any int index.
        return monthList.get(x);
    }

    /**
     * Returns thirteen consecutive years, 1396 through 1408, in ascending order. Each call returns
     * a new ArrayList, so a caller may add to or remove from it without affecting later calls.
     */
    public List<Integer> getYears() {
        List<Integer> years = new ArrayList<Integer>();
        // The bound 13 sets the count. The first entry is 1396 + 0 and the last is 1396 + 12 =
        // 1408.
        for (int i = 0; i < 13; i++) {
            years.add(i, 1396 + i);
        }
        return years;
    }

    /**
     * Entry count follows the month number: 1 to 6 give 31 entries, 7 to 11 give 30, and 12 gives
     * 29, or 30 in a leap year. Any other number returns an empty list.
     */
    public List<String> getMonthDays(int todayDayCount, int todayDay, int todayMonth, int month, int year) {
        // A fresh PersianCalendar is made for each call and used for every label below. Element 3
        // of the array that persianToGregorian returns is the value passed on to weekdayName.
        PersianCalendar calendar = new PersianCalendar();
        // The three ranges tested below, 1 to 6, 7 to 11 and exactly 12, do not overlap, so at
        // most one loop runs. Each add(i, …) therefore lands at the current end of this list.
        List<String> days = new ArrayList<>();
        // & on two booleans evaluates both sides but gives the same true or false as && would.
        // Both operands are plain comparisons with no side effects, so the result for any month is
        // unchanged.
        if (month < 7 & month > 0) {
            for (int i = 0; i < 31; i++) {
                // The label is the number i + 1 followed directly by weekdayName's text, with no
                // separator. Because the left operand is an int and the right is a String, +
                // concatenates; for i = 0 the label starts with "1". The arguments passed are
                // year, month and the loop index i.
                days.add(i, (i + 1) + calendar.weekdayName(calendar.persianToGregorian(year , month,i)[3]));
            }
        }
        // Months 7 to 11 take this branch. A month of 6 fails month > 6 here but has already been
        // handled by the branch above.
        if (month < 12 & month > 6) {
            for (int i = 0; i < 30; i++) {
                // Builds 30 labels the same way as the first branch: the day number, then the
                // weekday text from the same PersianCalendar.
                days.add(i, (i + 1) + calendar.weekdayName(calendar.persianToGregorian(year , month,i)[3]));
            }
        }
        // Only month 12 gets a length that depends on the year. Any month below 1 or above 12
        // skips all three branches, and the list is returned as it was created.
        if (month == 12) {
            // The length of month 12 comes from (8 * year + 29) % 33 < 8. For year 1399: 8 * 1399
            // + 29 = 11221, and 11221 % 33 = 1, which is below 8, so 30 labels are built. For
            // 1400: 11229 % 33 = 9, so 29 labels. For 1403: 11253 % 33 = 0, so 30 again. The bound
            // is re-evaluated on every pass, but year never changes inside the loop, so the count
            // stays fixed.
            for (int i = 0; i < ((8 * year + 29) % 33 < 8 ? 30 : 29); i++) {
                days.add(i, (i + 1) + calendar.weekdayName(calendar.persianToGregorian(year , month,i)[3]));
            }
        }
        // The list holds 31, 30, 29 or 0 labels, in day order, and is new on every call.
        return days;
    }
    /**
     * Wraps the index into 0 to 11 exactly as monthAt does and returns the Persian month name
     * stored there. getMonthName(k) therefore names the month whose number monthAt(k) returns.
     * Index 0 and index 12 both give فروردین, and index -1 gives اسفند.
     */
    public String getMonthName(int index) {
        // Only the local copy of the parameter is reassigned. Java passes ints by value, so the
        // caller's variable keeps its value.
        index = index % 12;
        // ensure positive result (Java's % may return negative for negative index)
        if (index < 0) {
            // With index -1, -1 % 12 is -1, and this raises it to 11, the last name in the list.
            index += 12;
        }
        // Names must be added at positions 0 to 11 in order, with position 0 holding month 1.
        // ArrayList.add(index, e) throws IndexOutOfBoundsException when index is greater than the
        // current size, so a skipped or reordered line fails at run time.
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
        // index is within 0 to 11 at this point, so get always finds one of the twelve names.
        return monthNames.get(index);
    }
    /**
     * Returns 1 to 12 in a new list on each call. These are the values monthAt yields for indices
     * 0 to 11, and the month arguments for which getMonthDays returns a non-empty list.
     */
    public List<Integer> getMonthNumbers() {
        List<Integer> monthNumbers = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            monthNumbers.add(i, i + 1);
        }
        return monthNumbers;
    }

    // Holiday and event names for each day of the year, and the list of day numbers for a month.

/**
 * Returns the holiday or event name for a day of the year.
 *
 * @param day zero-based day of the year (0 to 365)
 * @return the name, or an empty string when the day has none
 */
public String getHolidayName(int day) {
    // All 366 entries are rebuilt on every call, and the list is dropped after a single lookup.
    // Each add(i, …) must use an i equal to the current size: deleting, duplicating or reordering
    // a line makes a later add throw IndexOutOfBoundsException before any lookup happens.
    List<String> list = new ArrayList<String>();
    // The entries at indices 0 to 3, 11, 12, 75, 76, 327 and 364 end with the marker (تعطیل), the
    // same marker that ends every non-empty getEventName result. bitAt returns 1 at these indices
    // and also at 365.
    list.add(0, "آغاز نوروز (تعطیل)");
    list.add(1, "عید نوروز - تهاجم ماموران پهلوی به مدرسه فیضیه قم (1342هـ.ش) - آغاز عملیات فتح المبین (1361هـ.ش) (تعطیل)");
    list.add(2, "عید نوروز (تعطیل)");
    list.add(3, "عید نوروز (تعطیل)");
    // An empty string marks a day with nothing to show. No slot holds null, so a caller can test
    // the result with isEmpty.
    list.add(4, "");
    list.add(5, "روز امید ، روزشادباش نویسی");
    list.add(6, "");
    list.add(7, "");
    list.add(8, "");
    list.add(9, "جشن آبانگاه");
    list.add(10, "");
    list.add(11, "روز جمهوری اسلامی ایران (تعطیل)");
    list.add(12, "روز طبیعت (تعطیل)");
    list.add(13, "");
    list.add(14, "");
    list.add(15, "");
    list.add(16, "سروش روز ، جشن سروشگان");
    list.add(17, "");
    list.add(18, "شهادت آیت الله سید محمد باقر صدر و خواهر ایشان بنت الهدی توسط حکومت بعث عراق (1359هـ.ش) - فروردین روز ، جشن فروردینگان");
    list.add(19, "روز ملّی فن آوری هسته ای");
    list.add(20, "روز هنر انقلاب اسلامی ، شهادت امیر سپهبد علی سیاد شیرازی (1378هـ.ش)");
    list.add(21, "");
    list.add(22, "");
    list.add(23, "");
    list.add(24, "روز بزرگداشت عطار نیشابوری");
    list.add(25, "");
    list.add(26, "");
    list.add(27, "");
    list.add(28, "روز ارتش جمهوری اسلامی و نیروی زمینی");
    list.add(29, "");
    list.add(30, "");
    list.add(31, "روز بزرگداشت سعدی");
    list.add(32, "تاسیس سپاه پاسداران انقلاب اسلامی (1358هـ.ش) - سالروز اعلام انقلاب فرهنگی (1359هـ.ش) - جشن گیاه آوری ، روز زمین پاک");
    list.add(33, "روز بزرگداشت شیخ بهایی");
    list.add(34, "");
    list.add(35, "شکست حمله ی نظامی آمریکا با ایران در طبس (1359هـ.ش)");
    list.add(36, "");
    list.add(37, "");
    list.add(38, "");
    list.add(39, "روز شوراها");
    list.add(40, "روز ملی خلیج فارس - آغاز عملیات بیت المقدس (1361هـ.ش) - جشن چهل ام نوروز");
    list.add(41, "");
    list.add(42, "شهادت استاد مرتضی مطهری (1358هـ.ش) روز معلم");
    list.add(43, "");
    list.add(44, "");
    list.add(45, "روز بزرگداشت شیخ صدوق - جشن میانه بهار ، جشن بهاربد");
    list.add(46, "");
    list.add(47, "");
    list.add(48, "");
    list.add(49, "");
    list.add(50, "");
    list.add(51, "");
    list.add(52, "");
    list.add(53, "");
    list.add(54, "لغو امتیاز تنباکو به فتوای آیت الله میرزا حسن شیرازی (1270)");
    list.add(55, "روز بزرگداشت فردوسی");
    list.add(56, "");
    list.add(57, "روز ارتباطات و روابط عمومی");
    list.add(58, "روز بزرگداشت حکیم عمر خیام");
    list.add(59, "");
    list.add(60, "");
    list.add(61, "");
    list.add(62, "روز بهره وری و بهینه سازی مصرف - روز بزرگداشت ملاصدرا");
    list.add(63, "");
    list.add(64, "فتح خرمشهر در عملیات بیت المقدس ( 1361 هـ.ش) - روز مقاومت ایثار و پیروزی");
    list.add(65, "روز مقاومت و پایداری");
    list.add(66, "");
    list.add(67, "خرداد روز ، جشن خردادگان");
    list.add(68, "");
    list.add(69, "");
    list.add(70, "");
    list.add(71, "");
    list.add(72, "");
    list.add(73, "");
    list.add(74, "تیر روز ، جشن تیرگان");
    list.add(75, "رحلت امام خمینی (ره) رهبر کبیر انقلاب و بنیانگذار جمهوری اسلامی ایران (1368 هـ.ش) - انتخاب آیت الله خامنه ای به رهبری (1368 هـ.ش) (تعطیل)");
    list.add(76, "قیام خونین 15 خرداد (1342 هـ.ش) (تعطیل)");
    list.add(77, "");
    list.add(78, "");
    list.add(79, "");
    list.add(80, "");
    list.add(81, "شهادت آیت الله سعیدی به دست مأموران ستم شاهی (1349 هـ.ش)");
    list.add(82, "");
    list.add(83, "");
    list.add(84, "");
    list.add(85, "");
    list.add(86, "");
    list.add(87, "");
    list.add(88, "");
    list.add(89, "روز بزرگداشت حکیم عمر خیام");
    list.add(90, "درگذشت دکتر علی شریعتی (1356 هـ.ش)");
    list.add(91, "انفجار در حرم حضرت امام رضا (ع) به دست ایادی آمریکا (1373 هـ.ش)");
    list.add(92, "روز بسیج اساتید و شهادت دکتر مصطفی چمران (1360 هـ.ش)");
    list.add(93, "روز تبلیغ و اطلاع رسانی دینی ، سالروز صدور فرمان امام خمینی (ره) مبنی بر تاسیس سازمان تبلیغات اسلامی (1360 هـ.ش) - روز اصناف - جشن آب پاشونک و آغاز تابستان");
    list.add(94, "");
    list.add(95, "");
    list.add(96, "");
    list.add(97, "");
    list.add(98, "");
    list.add(99, "شهادت مظلومانه ی آیت الله دکتر بهشتی و 72 تن از یاران امام خمینی (ره) با انفجار بمب منافقان در دفتر مرکزی حزب جمهوری اسلامی (1360 هـ.ش) - روز قوه ی قضائیه");
    list.add(100, "روز مبارزه با سلاح های شیمیایی و میکروبی");
    list.add(101, "");
    list.add(102, "روز صنعت و معدن");
    list.add(103, "شهادت آیت الله صدوقی چهارمین شهید محراب به دست منافقان (1361 هـ.ش)");
    list.add(104, "حمله به هواپیمای مسافربری جمهوری اسلامی ایران توسط ناوگان آمریکای جنایتکار (1368 هـ.ش)");
    list.add(105, "سالروز درگذشت دکتر معین");
    list.add(106, "روز قلم ، تولد حضرت امام خمینی (ره)");
    list.add(107, "جشن خام خواری");
    list.add(108, "روز مالیات");
    list.add(109, "");
    list.add(110, "");
    list.add(111, "");
    list.add(112, "");
    list.add(113, "روز عفاف و حجاب (سالروز قیام مردم مشهد علیه کشف حجاب و کشتار مسجد گوهرشاد توسّط مأموران حکومت رضاخان) (1314 هـ.ش)");
    list.add(114, "");
    list.add(115, "");
    list.add(116, "");
    list.add(117, "روز بهزیستی و تامین اجتماعی");
    list.add(118, "");
    list.add(119, "اعلام پذیرش قطعنامه 598 شورای امنیت از سوی ایران (1368 هـ.ش)");
    list.add(120, "");
    list.add(121, "");
    list.add(122, "");
    list.add(123, "");
    list.add(124, "");
    list.add(125, "");
    list.add(126, "");
    list.add(127, "");
    list.add(128, "سالروز عملیات افتخار آفرین مرصاد (1367 هـ.ش)");
    list.add(129, "روز ترویج آموزش های فنی و حرفه ای");
    list.add(130, "مرداد روز ، جشن مردادگان");
    list.add(131, "روز بزرگداشت شیخ شهاب الدین سهروردی");
    list.add(132, "روز اهدای خون");
    list.add(133, "جشن چله تابستان");
    list.add(134, "");
    list.add(135, "");
    list.add(136, "");
    list.add(137, "صدور فرمان مشروطیت");
    list.add(138, "");
    list.add(139, "تشکیل جهاد دانشگاهی (1359 هـ.ش)");
    list.add(140, "روز خبرنگار");
    list.add(141, "");
    list.add(142, "");
    list.add(143, "");
    list.add(144, "");
    list.add(145, "");
    list.add(146, "");
    list.add(147, "");
    list.add(148, "");
    list.add(149, "");
    list.add(150, "");
    list.add(151, "کودتای آمریکا برای باز گرداندن شاه (1332 هـ.ش)");
    list.add(152, "");
    list.add(153, "روز بزرگداشت علامه مجلسی");
    list.add(154, "");
    list.add(155, "روز بزرگداشت بوعلی سینا و روز پزشک");
    list.add(156, "آغاز هفته دولت");
    list.add(157, "");
    list.add(158, "روز کارمند - زادروز داراب (کوروش) - شهریور روز ، جشن شهریورگان");
    list.add(159, "روز بزرگداشت محمد بن زکریای رازی و روز داروسازی");
    list.add(160, "");
    list.add(161, "");
    list.add(162, "روز مبارزه با تروریسم ، انفجار دفتر نخست وزیری به دست منافقان و شهادت مظلومانه رجائی و باهنر (1360 هـ.ش)");
    list.add(163, "");
    list.add(164, "روز بانکداری اسلامی ، سالروز تصویب قانون عملیات بانکی بدون ربا (1362 هـ.ش)");
    list.add(165, "روز صنعت چاپ");
    list.add(166, "روز مبارزه با استعمار انگلیس");
    list.add(167, "روز بزرگداشت ابوریحان بیرونی ، روز تعاون");
    list.add(168, "روز اکرام - شهادت آیت الله قدوسی و سرتیب وحید دستجردی (1360 هـ.ش)");
    list.add(169, "");
    list.add(170, "");
    list.add(171, "قیام 17 شهریور و کشتار جمعی به دست ماموران ستم شاهی پهلوی (1357 هـ.ش)");
    list.add(172, "");
    list.add(173, "وفات آیت الله سید محمود طالقانی اولین امام جمعه تهران (1358 ه .ش)");
    list.add(174, "شهادت دومین شهید محراب آیت الله مدنی به دست منافقین (1360 هـ.ش)");
    list.add(175, "روز سینما");
    list.add(176, "");
    list.add(177, "");
    list.add(178, "");
    list.add(179, "");
    list.add(180, "");
    list.add(181, "روز بزرگداشت شهریار و شعر و ادب فارسی");
    list.add(182, "");
    list.add(183, "");
    list.add(184, "");
    list.add(185, "آغاز جنگ تحمیلی (1359 هـ.ش) - آغاز هفته ی دفاع مقدس");
    list.add(186, "");
    list.add(187, "");
    list.add(188, "");
    list.add(189, "");
    list.add(190, "شکست حصر آبادان در عملیات ثامن الائمه (ع) (1360 هـ.ش)");
    list.add(191, "");
    list.add(192, "روز آتش نشانی و ایمنی");
    list.add(193, "روز بزرگداشت مولوی");
    list.add(194, "روز همبستگی با کودکان و نوجوانان فلسطینی");
    list.add(195, "");
    list.add(196, "");
    list.add(197, "");
    list.add(198, "هجرت حضرت امام خمینی (ره) از عراق به پاریس (1357 هـ.ش) - روز نیروی انتظامی");
    list.add(199, "روز دامپزشکی");
    list.add(200, "");
    list.add(201, "مهر روز ، جشن مهرگان");
    list.add(202, "");
    list.add(203, "");
    list.add(204, "");
    list.add(205, "روز بزرگداشت حافظ ، روز ملی کاهش اثرات بلایای طبیعی");
    list.add(206, "جشن پیروزی کاوه و فریدون");
    list.add(207, "");
    list.add(208, "شهادت پنجمین شهید محراب آیت الله اشرفی اصفهانی (1361 هـ.ش)");
    list.add(209, "روز پیوند اولیاء و مربیان");
    list.add(210, "");
    list.add(211, "روز تربیت بدنی و ورزش");
    list.add(212, "");
    list.add(213, "");
    list.add(214, "روز صادرات");
    list.add(215, "");
    list.add(216, "روز آمار و برنامه\u200cریزی");
    list.add(217, "");
    list.add(218, "");
    list.add(219, "اعتراض و افشاگری حضرت امام خمینی (ره) علیه پذیرش کاپیتولاسیون (1343 هـ.ش)");
    list.add(220, "");
    list.add(221, "");
    list.add(222, "");
    list.add(223, "روز نوجوان");
    list.add(224, "");
    list.add(225, "شهادت آیت الله قاضی طباطبائی اولین شهید محراب به دست منافقین (1358 هـ.ش) - آبان روز ، جشن آبانگان");
    list.add(226, "");
    list.add(227, "");
    list.add(228, "تسخیر لانه ی جاسوسی آمریکا به دست دانشجویان (1358 هـ.ش) - روز ملی مبارزه با استکبار جهانی - روز دانش آموز");
    list.add(229, "روز فرهنگ عمومی");
    list.add(230, "جشن میانه پاییز");
    list.add(231, "");
    list.add(232, "");
    list.add(233, "روز ملی کیفیت");
    list.add(234, "");
    list.add(235, "");
    list.add(236, "");
    list.add(237, "");
    list.add(238, "");
    list.add(239, "روز کتاب و کتاب خوانی - روز بزرگداشت آیت الله علامه سید محمد حسین طباطبائی (1360 هـ.ش)");
    list.add(240, "");
    list.add(241, "");
    list.add(242, "");
    list.add(243, "");
    list.add(244, "");
    list.add(245, "");
    list.add(246, "آذر جشن");
    list.add(247, "");
    list.add(248, "");
    list.add(249, "");
    list.add(250, "روز بسیج مستضعفان ، تشکیل بسیج مستضعفان به فرمان حضرت امام خمینی (ره) (1358 هـ.ش)");
    list.add(251, "");
    list.add(252, "روز نیروی دریایی");
    list.add(253, "");
    list.add(254, "روز بزرگداشت شیخ مفید - آذر روز، جشن آذرگان");
    list.add(255, "شهادت آیت الله سید حسن مدرس (1316 هـ.ش) - روز مجلس");
    list.add(256, "");
    list.add(257, "تصویب قانون اساسی جمهوری اسلامی ایران (1358 هـ.ش)");
    list.add(258, "روز بیمه");
    list.add(259, "");
    list.add(260, "");
    list.add(261, "روز دانشجو");
    list.add(262, "");
    list.add(263, "معرفی عراق به عنوان مسئول و آغازگر جنگ از سوی سازمان ملل (1370 هـ.ش)");
    list.add(264, "تشکیل شورای عالی انقلاب فرهنگی به فرمان حضرت امام خمینی (ره) (1363 هـ.ش)");
    list.add(265, "شهادت آیت الله دستغیب سومین شهید محراب به دست منافقین (1360 هـ.ش)");
    list.add(266, "");
    list.add(267, "");
    list.add(268, "");
    list.add(269, "");
    list.add(270, "روز پژوهش");
    list.add(271, "روز حمل و نقل");
    list.add(272, "شهادت آیت الله دکتر محمد مفتح (1358 هـ.ش) - روز وحدت حوزه و دانشگاه");
    list.add(273, "");
    list.add(274, "");
    list.add(275, "جشن شب یلدا");
    list.add(276, "روز میلاد خورشید ، جشن خرم روز، نخستین جشن دیگان");
    list.add(277, "");
    list.add(278, "");
    list.add(279, "");
    list.add(280, "");
    list.add(281, "");
    list.add(282, "سالروز تشکیل نهضت سواد آموزی (1358 هـ.ق)");
    list.add(283, "دی به آذر روز، دومین جشن دیگان");
    list.add(284, "روز بصیرت و میثاق امت با ولایت (سالروز حماسه ی ملّت در 9 دی پس از فتنه ی 1388 هـ.ش)");
    list.add(285, "");
    list.add(286, "");
    list.add(287, "");
    list.add(288, "");
    list.add(289, "روز جهاد کشاورزی");
    list.add(290, "روز خانواده - تکریم بازنشستگان - دی به مهر روز، سومین جشن دیگان");
    list.add(291, "");
    list.add(292, "درگذشت مشکوک جهان پهلوان تختی");
    list.add(293, "");
    list.add(294, "قیام خونین مردم قم (1356 هـ.ش) - آغاز عملیات کربلای 5 (1365 هـ.ش)");
    list.add(295, "شهادت میرزاتقی خان امیر کبیر (1230 هـ.ش)");
    list.add(296, "");
    list.add(297, "تشکیل شورای انقلاب به فرمان حضرت امام خمینی (ره) (1357 هـ.ش)");
    list.add(298, "دی به دین روز ، چهارمین جشن دیگان");
    list.add(299, "");
    list.add(300, "");
    list.add(301, "فرار شاه معدوم (1357 هـ.ش)");
    list.add(302, "");
    list.add(303, "");
    list.add(304, "روز غزه");
    list.add(305, "");
    list.add(306, "زادروز فردوسی");
    list.add(307, "بهمن روز، جشن بهمنگان");
    list.add(308, "");
    list.add(309, "");
    list.add(310, "جشن نوسره");
    list.add(311, "");
    list.add(312, "");
    list.add(313, "");
    list.add(314, "");
    list.add(315, "");
    list.add(316, "");
    list.add(317, "بازگشت حضرت امام خمینی (ره) به ایران (1357) - آغاز دهه مبارک فجر انقلاب اسلامی");
    list.add(318, "");
    list.add(319, "");
    list.add(320, "جشن میانه زمستان");
    list.add(321, "");
    list.add(322, "");
    list.add(323, "روز ملی فناوری فضایی");
    list.add(324, "روز نیروی هوایی");
    list.add(325, "");
    list.add(326, "");
    list.add(327, "پیروزی انقلاب اسلامی و سقوط نظام شاهنشاهی (1357 هـ.ش) (تعطیل)");
    list.add(328, "");
    list.add(329, "");
    list.add(330, "");
    list.add(331, "");
    list.add(332, "");
    list.add(333, "");
    list.add(334, "قیام مردم تبریز به مناسبت چهلمین روز شهادت شهدای قم (1356 هـ.ش) - جشن سپندارمذگان ، روز عشق");
    list.add(335, "");
    list.add(336, "");
    list.add(337, "");
    list.add(338, "");
    list.add(339, "");
    list.add(340, "روز بزرگداشت خواجه نصیرالدین طوسی - جشن اسفندگان");
    list.add(341, "");
    list.add(342, "");
    list.add(343, "روز امور تربیتی و تربیت اسلامی");
    list.add(344, "روز حمایت از حقوق مصرف کنندگان");
    list.add(345, "");
    list.add(346, "");
    list.add(347, "");
    list.add(348, "");
    list.add(349, "روز احسان و نیکوکاری");
    list.add(350, "روز درختکاری");
    list.add(351, "روز وقف");
    list.add(352, "");
    list.add(353, "");
    list.add(354, "");
    list.add(355, "");
    list.add(356, "");
    list.add(357, "روز بزرگداشت شهدا");
    list.add(358, "");
    list.add(359, "");
    list.add(360, "بمباران شیمیایی حلبچه توسط ارتش بعثی عراق (1366 هـ.ق) - روز بزرگداشت پروین اعتصامی - پایان سرایش شاهنامه");
    list.add(361, "");
    list.add(362, "");
    list.add(363, "");
    list.add(364, "روز ملی شدن صنعت نفت ایران (1329 هـ.ش) (تعطیل)");
    // This final add brings the size to 366. That makes 365 the highest index get accepts below.
    list.add(365, "روز 366 سال کبیسه");
    // A day below 0 or above 365 throws IndexOutOfBoundsException. Unlike monthAt, no wrapping is
    // done, so the caller must supply a day already in range. For example, 366 is rejected rather
    // than mapped to 0.
    return list.get(day);
}

    /**
     * Returns the day numbers 1 to 31.
     *
     * @return the day numbers of a month
     */
    public List<Integer> getDays() {
        // The count is fixed at 31 and does not depend on any month or year; getMonthDays is the
        // method that picks 29, 30 or 31. Each call returns a new list of 1 to 31 in ascending
        // order.
        List<Integer> days = new ArrayList<Integer>();
        for (int i = 0; i < 31; i++) {
            days.add(i, i + 1);
        }
        return days;
    }

    /**
     * Holds one fixed table of 366 flags, indexed 0 through 365. Only eleven entries are 1: indices 0
     * to 3, 11 and 12, 75 and 76, 327, and 364 and 365. Every other index gives 0.
     */
    // Returns the flag (0 or 1) stored at the given index of a fixed 366-entry table.
    public int bitAt(int idx)
    {
        // Built fresh on every call and indexed like getHolidayName's list, 0 to 365, so bitAt(d)
        // and getHolidayName(d) refer to the same slot d. The same ordering rule for add(i, …)
        // applies: each line must use the next free index, or the build throws before the lookup.
        List<Integer> table = new ArrayList<>();
        table.add(0, 1);
        table.add(1, 1);
        table.add(2, 1);
        table.add(3, 1);
        table.add(4, 0);
        table.add(5, 0);
        table.add(6, 0);
        table.add(7, 0);
        table.add(8, 0);
        table.add(9, 0);
        table.add(10, 0);
        table.add(11, 1);
        table.add(12, 1);
        table.add(13, 0);
        table.add(14, 0);
        table.add(15, 0);
        table.add(16, 0);
        table.add(17, 0);
        table.add(18, 0);
        table.add(19, 0);
        table.add(20, 0);
        table.add(21, 0);
        table.add(22, 0);
        table.add(23, 0);
        table.add(24, 0);
        table.add(25, 0);
        table.add(26, 0);
        table.add(27, 0);
        table.add(28, 0);
        table.add(29, 0);
        table.add(30, 0);
        table.add(31, 0);
        table.add(32, 0);
        table.add(33, 0);
        table.add(34, 0);
        table.add(35, 0);
        table.add(36, 0);
        table.add(37, 0);
        table.add(38, 0);
        table.add(39, 0);
        table.add(40, 0);
        table.add(41, 0);
        table.add(42, 0);
        table.add(43, 0);
        table.add(44, 0);
        table.add(45, 0);
        table.add(46, 0);
        table.add(47, 0);
        table.add(48, 0);
        table.add(49, 0);
        table.add(50, 0);
        table.add(51, 0);
        table.add(52, 0);
        table.add(53, 0);
        table.add(54, 0);
        table.add(55, 0);
        table.add(56, 0);
        table.add(57, 0);
        table.add(58, 0);
        table.add(59, 0);
        table.add(60, 0);
        table.add(61, 0);
        table.add(62, 0);
        table.add(63, 0);
        table.add(64, 0);
        table.add(65, 0);
        table.add(66, 0);
        table.add(67, 0);
        table.add(68, 0);
        table.add(69, 0);
        table.add(70, 0);
        table.add(71, 0);
        table.add(72, 0);
        table.add(73, 0);
        table.add(74, 0);
        table.add(75, 1);
        table.add(76, 1);
        table.add(77, 0);
        table.add(78, 0);
        table.add(79, 0);
        table.add(80, 0);
        table.add(81, 0);
        table.add(82, 0);
        table.add(83, 0);
        table.add(84, 0);
        table.add(85, 0);
        table.add(86, 0);
        table.add(87, 0);
        table.add(88, 0);
        table.add(89, 0);
        table.add(90, 0);
        table.add(91, 0);
        table.add(92, 0);
        table.add(93, 0);
        table.add(94, 0);
        table.add(95, 0);
        table.add(96, 0);
        table.add(97, 0);
        table.add(98, 0);
        table.add(99, 0);
        table.add(100, 0);
        table.add(101, 0);
        table.add(102, 0);
        table.add(103, 0);
        table.add(104, 0);
        table.add(105, 0);
        table.add(106, 0);
        table.add(107, 0);
        table.add(108, 0);
        table.add(109, 0);
        table.add(110, 0);
        table.add(111, 0);
        table.add(112, 0);
        table.add(113, 0);
        table.add(114, 0);
        table.add(115, 0);
        table.add(116, 0);
        table.add(117, 0);
        table.add(118, 0);
        table.add(119, 0);
        table.add(120, 0);
        table.add(121, 0);
        table.add(122, 0);
        table.add(123, 0);
        table.add(124, 0);
        table.add(125, 0);
        table.add(126, 0);
        table.add(127, 0);
        table.add(128, 0);
        table.add(129, 0);
        table.add(130, 0);
        table.add(131, 0);
        table.add(132, 0);
        table.add(133, 0);
        table.add(134, 0);
        table.add(135, 0);
        table.add(136, 0);
        table.add(137, 0);
        table.add(138, 0);
        table.add(139, 0);
        table.add(140, 0);
        table.add(141, 0);
        table.add(142, 0);
        table.add(143, 0);
        table.add(144, 0);
        table.add(145, 0);
        table.add(146, 0);
        table.add(147, 0);
        table.add(148, 0);
        table.add(149, 0);
        table.add(150, 0);
        table.add(151, 0);
        table.add(152, 0);
        table.add(153, 0);
        table.add(154, 0);
        table.add(155, 0);
        table.add(156, 0);
        table.add(157, 0);
        table.add(158, 0);
        table.add(159, 0);
        table.add(160, 0);
        table.add(161, 0);
        table.add(162, 0);
        table.add(163, 0);
        table.add(164, 0);
        table.add(165, 0);
        table.add(166, 0);
        table.add(167, 0);
        table.add(168, 0);
        table.add(169, 0);
        table.add(170, 0);
        table.add(171, 0);
        table.add(172, 0);
        table.add(173, 0);
        table.add(174, 0);
        table.add(175, 0);
        table.add(176, 0);
        table.add(177, 0);
        table.add(178, 0);
        table.add(179, 0);
        table.add(180, 0);
        table.add(181, 0);
        table.add(182, 0);
        table.add(183, 0);
        table.add(184, 0);
        table.add(185, 0);
        table.add(186, 0);
        table.add(187, 0);
        table.add(188, 0);
        table.add(189, 0);
        table.add(190, 0);
        table.add(191, 0);
        table.add(192, 0);
        table.add(193, 0);
        table.add(194, 0);
        table.add(195, 0);
        table.add(196, 0);
        table.add(197, 0);
        table.add(198, 0);
        table.add(199, 0);
        table.add(200, 0);
        table.add(201, 0);
        table.add(202, 0);
        table.add(203, 0);
        table.add(204, 0);
        table.add(205, 0);
        table.add(206, 0);
        table.add(207, 0);
        table.add(208, 0);
        table.add(209, 0);
        table.add(210, 0);
        table.add(211, 0);
        table.add(212, 0);
        table.add(213, 0);
        table.add(214, 0);
        table.add(215, 0);
        table.add(216, 0);
        table.add(217, 0);
        table.add(218, 0);
        table.add(219, 0);
        table.add(220, 0);
        table.add(221, 0);
        table.add(222, 0);
        table.add(223, 0);
        table.add(224, 0);
        table.add(225, 0);
        table.add(226, 0);
        table.add(227, 0);
        table.add(228, 0);
        table.add(229, 0);
        table.add(230, 0);
        table.add(231, 0);
        table.add(232, 0);
        table.add(233, 0);
        table.add(234, 0);
        table.add(235, 0);
        table.add(236, 0);
        table.add(237, 0);
        table.add(238, 0);
        table.add(239, 0);
        table.add(240, 0);
        table.add(241, 0);
        table.add(242, 0);
        table.add(243, 0);
        table.add(244, 0);
        table.add(245, 0);
        table.add(246, 0);
        table.add(247, 0);
        table.add(248, 0);
        table.add(249, 0);
        table.add(250, 0);
        table.add(251, 0);
        table.add(252, 0);
        table.add(253, 0);
        table.add(254, 0);
        table.add(255, 0);
        table.add(256, 0);
        table.add(257, 0);
        table.add(258, 0);
        table.add(259, 0);
        table.add(260, 0);
        table.add(261, 0);
        table.add(262, 0);
        table.add(263, 0);
        table.add(264, 0);
        table.add(265, 0);
        table.add(266, 0);
        table.add(267, 0);
        table.add(268, 0);
        table.add(269, 0);
        table.add(270, 0);
        table.add(271, 0);
        table.add(272, 0);
        table.add(273, 0);
        table.add(274, 0);
        table.add(275, 0);
        table.add(276, 0);
        table.add(277, 0);
        table.add(278, 0);
        table.add(279, 0);
        table.add(280, 0);
        table.add(281, 0);
        table.add(282, 0);
        table.add(283, 0);
        table.add(284, 0);
        table.add(285, 0);
        table.add(286, 0);
        table.add(287, 0);
        table.add(288, 0);
        table.add(289, 0);
        table.add(290, 0);
        table.add(291, 0);
        table.add(292, 0);
        table.add(293, 0);
        table.add(294, 0);
        table.add(295, 0);
        table.add(296, 0);
        table.add(297, 0);
        table.add(298, 0);
        table.add(299, 0);
        table.add(300, 0);
        table.add(301, 0);
        table.add(302, 0);
        table.add(303, 0);
        table.add(304, 0);
        table.add(305, 0);
        table.add(306, 0);
        table.add(307, 0);
        table.add(308, 0);
        table.add(309, 0);
        table.add(310, 0);
        table.add(311, 0);
        table.add(312, 0);
        table.add(313, 0);
        table.add(314, 0);
        table.add(315, 0);
        table.add(316, 0);
        table.add(317, 0);
        table.add(318, 0);
        table.add(319, 0);
        table.add(320, 0);
        table.add(321, 0);
        table.add(322, 0);
        table.add(323, 0);
        table.add(324, 0);
        table.add(325, 0);
        table.add(326, 0);
        table.add(327, 1);
        table.add(328, 0);
        table.add(329, 0);
        table.add(330, 0);
        table.add(331, 0);
        table.add(332, 0);
        table.add(333, 0);
        table.add(334, 0);
        table.add(335, 0);
        table.add(336, 0);
        table.add(337, 0);
        table.add(338, 0);
        table.add(339, 0);
        table.add(340, 0);
        table.add(341, 0);
        table.add(342, 0);
        table.add(343, 0);
        table.add(344, 0);
        table.add(345, 0);
        table.add(346, 0);
        table.add(347, 0);
        table.add(348, 0);
        table.add(349, 0);
        table.add(350, 0);
        table.add(351, 0);
        table.add(352, 0);
        table.add(353, 0);
        table.add(354, 0);
        table.add(355, 0);
        table.add(356, 0);
        table.add(357, 0);
        table.add(358, 0);
        table.add(359, 0);
        table.add(360, 0);
        table.add(361, 0);
        table.add(362, 0);
        table.add(363, 0);
        // The last two entries, 364 and 365, are 1. Index 365 is the top valid index.
        table.add(364, 1);
        table.add(365, 1);
        // An idx outside 0 to 365 throws IndexOutOfBoundsException. There is no wrapping, so
        // bitAt(366) fails, while getFlag(354) wraps to position 0.
        return table.get(idx);
    }

    /**
     * Holds a fixed cycle of 354 flags, each 0 or 1, and has no fields, so every instance answers the
     * same way and keeps no state between calls.
     */
    // Returns the flag stored for the given index, wrapped into a cycle of 354 entries.
    public int getFlag(int i) {
        // Seventeen positions hold 1: 9, 10, 49, 57, 58, 66, 75, 150, 189, 203, 221, 257, 266,
        // 267, 290, 334 and 342. These match the case labels in getEventName one for one, so
        // getFlag(i) is 1 exactly when getEventName(i) returns a non-empty string. The list is
        // rebuilt on each call, with entries added in strict index order.
        List<Integer> intercalaryDays = new ArrayList<>();
        intercalaryDays.add(0, 0);
        intercalaryDays.add(1, 0);
        intercalaryDays.add(2, 0);
        intercalaryDays.add(3, 0);
        intercalaryDays.add(4, 0);
        intercalaryDays.add(5, 0);
        intercalaryDays.add(6, 0);
        intercalaryDays.add(7, 0);
        intercalaryDays.add(8, 0);
        intercalaryDays.add(9, 1);
        intercalaryDays.add(10, 1);
        intercalaryDays.add(11, 0);
        intercalaryDays.add(12, 0);
        intercalaryDays.add(13, 0);
        intercalaryDays.add(14, 0);
        intercalaryDays.add(15, 0);
        intercalaryDays.add(16, 0);
        intercalaryDays.add(17, 0);
        intercalaryDays.add(18, 0);
        intercalaryDays.add(19, 0);
        intercalaryDays.add(20, 0);
        intercalaryDays.add(21, 0);
        intercalaryDays.add(22, 0);
        intercalaryDays.add(23, 0);
        intercalaryDays.add(24, 0);
        intercalaryDays.add(25, 0);
        intercalaryDays.add(26, 0);
        intercalaryDays.add(27, 0);
        intercalaryDays.add(28, 0);
        intercalaryDays.add(29, 0);
        intercalaryDays.add(30, 0);
        intercalaryDays.add(31, 0);
        intercalaryDays.add(32, 0);
        intercalaryDays.add(33, 0);
        intercalaryDays.add(34, 0);
        intercalaryDays.add(35, 0);
        intercalaryDays.add(36, 0);
        intercalaryDays.add(37, 0);
        intercalaryDays.add(38, 0);
        intercalaryDays.add(39, 0);
        intercalaryDays.add(40, 0);
        intercalaryDays.add(41, 0);
        intercalaryDays.add(42, 0);
        intercalaryDays.add(43, 0);
        intercalaryDays.add(44, 0);
        intercalaryDays.add(45, 0);
        intercalaryDays.add(46, 0);
        intercalaryDays.add(47, 0);
        intercalaryDays.add(48, 0);
        intercalaryDays.add(49, 1);
        intercalaryDays.add(50, 0);
        intercalaryDays.add(51, 0);
        intercalaryDays.add(52, 0);
        intercalaryDays.add(53, 0);
        intercalaryDays.add(54, 0);
        intercalaryDays.add(55, 0);
        intercalaryDays.add(56, 0);
        intercalaryDays.add(57, 1);
        intercalaryDays.add(58, 1);
        intercalaryDays.add(59, 0);
        intercalaryDays.add(60, 0);
        intercalaryDays.add(61, 0);
        intercalaryDays.add(62, 0);
        intercalaryDays.add(63, 0);
        intercalaryDays.add(64, 0);
        intercalaryDays.add(65, 0);
        intercalaryDays.add(66, 1);
        intercalaryDays.add(67, 0);
        intercalaryDays.add(68, 0);
        intercalaryDays.add(69, 0);
        intercalaryDays.add(70, 0);
        intercalaryDays.add(71, 0);
        intercalaryDays.add(72, 0);
        intercalaryDays.add(73, 0);
        intercalaryDays.add(74, 0);
        intercalaryDays.add(75, 1);
        intercalaryDays.add(76, 0);
        intercalaryDays.add(77, 0);
        intercalaryDays.add(78, 0);
        intercalaryDays.add(79, 0);
        intercalaryDays.add(80, 0);
        intercalaryDays.add(81, 0);
        intercalaryDays.add(82, 0);
        intercalaryDays.add(83, 0);
        intercalaryDays.add(84, 0);
        intercalaryDays.add(85, 0);
        intercalaryDays.add(86, 0);
        intercalaryDays.add(87, 0);
        intercalaryDays.add(88, 0);
        intercalaryDays.add(89, 0);
        intercalaryDays.add(90, 0);
        intercalaryDays.add(91, 0);
        intercalaryDays.add(92, 0);
        intercalaryDays.add(93, 0);
        intercalaryDays.add(94, 0);
        intercalaryDays.add(95, 0);
        intercalaryDays.add(96, 0);
        intercalaryDays.add(97, 0);
        intercalaryDays.add(98, 0);
        intercalaryDays.add(99, 0);
        intercalaryDays.add(100, 0);
        intercalaryDays.add(101, 0);
        intercalaryDays.add(102, 0);
        intercalaryDays.add(103, 0);
        intercalaryDays.add(104, 0);
        intercalaryDays.add(105, 0);
        intercalaryDays.add(106, 0);
        intercalaryDays.add(107, 0);
        intercalaryDays.add(108, 0);
        intercalaryDays.add(109, 0);
        intercalaryDays.add(110, 0);
        intercalaryDays.add(111, 0);
        intercalaryDays.add(112, 0);
        intercalaryDays.add(113, 0);
        intercalaryDays.add(114, 0);
        intercalaryDays.add(115, 0);
        intercalaryDays.add(116, 0);
        intercalaryDays.add(117, 0);
        intercalaryDays.add(118, 0);
        intercalaryDays.add(119, 0);
        intercalaryDays.add(120, 0);
        intercalaryDays.add(121, 0);
        intercalaryDays.add(122, 0);
        intercalaryDays.add(123, 0);
        intercalaryDays.add(124, 0);
        intercalaryDays.add(125, 0);
        intercalaryDays.add(126, 0);
        intercalaryDays.add(127, 0);
        intercalaryDays.add(128, 0);
        intercalaryDays.add(129, 0);
        intercalaryDays.add(130, 0);
        intercalaryDays.add(131, 0);
        intercalaryDays.add(132, 0);
        intercalaryDays.add(133, 0);
        intercalaryDays.add(134, 0);
        intercalaryDays.add(135, 0);
        intercalaryDays.add(136, 0);
        intercalaryDays.add(137, 0);
        intercalaryDays.add(138, 0);
        intercalaryDays.add(139, 0);
        intercalaryDays.add(140, 0);
        intercalaryDays.add(141, 0);
        intercalaryDays.add(142, 0);
        intercalaryDays.add(143, 0);
        intercalaryDays.add(144, 0);
        intercalaryDays.add(145, 0);
        intercalaryDays.add(146, 0);
        intercalaryDays.add(147, 0);
        intercalaryDays.add(148, 0);
        intercalaryDays.add(149, 0);
        intercalaryDays.add(150, 1);
        intercalaryDays.add(151, 0);
        intercalaryDays.add(152, 0);
        intercalaryDays.add(153, 0);
        intercalaryDays.add(154, 0);
        intercalaryDays.add(155, 0);
        intercalaryDays.add(156, 0);
        intercalaryDays.add(157, 0);
        intercalaryDays.add(158, 0);
        intercalaryDays.add(159, 0);
        intercalaryDays.add(160, 0);
        intercalaryDays.add(161, 0);
        intercalaryDays.add(162, 0);
        intercalaryDays.add(163, 0);
        intercalaryDays.add(164, 0);
        intercalaryDays.add(165, 0);
        intercalaryDays.add(166, 0);
        intercalaryDays.add(167, 0);
        intercalaryDays.add(168, 0);
        intercalaryDays.add(169, 0);
        intercalaryDays.add(170, 0);
        intercalaryDays.add(171, 0);
        intercalaryDays.add(172, 0);
        intercalaryDays.add(173, 0);
        intercalaryDays.add(174, 0);
        intercalaryDays.add(175, 0);
        intercalaryDays.add(176, 0);
        intercalaryDays.add(177, 0);
        intercalaryDays.add(178, 0);
        intercalaryDays.add(179, 0);
        intercalaryDays.add(180, 0);
        intercalaryDays.add(181, 0);
        intercalaryDays.add(182, 0);
        intercalaryDays.add(183, 0);
        intercalaryDays.add(184, 0);
        intercalaryDays.add(185, 0);
        intercalaryDays.add(186, 0);
        intercalaryDays.add(187, 0);
        intercalaryDays.add(188, 0);
        intercalaryDays.add(189, 1);
        intercalaryDays.add(190, 0);
        intercalaryDays.add(191, 0);
        intercalaryDays.add(192, 0);
        intercalaryDays.add(193, 0);
        intercalaryDays.add(194, 0);
        intercalaryDays.add(195, 0);
        intercalaryDays.add(196, 0);
        intercalaryDays.add(197, 0);
        intercalaryDays.add(198, 0);
        intercalaryDays.add(199, 0);
        intercalaryDays.add(200, 0);
        intercalaryDays.add(201, 0);
        intercalaryDays.add(202, 0);
        intercalaryDays.add(203, 1);
        intercalaryDays.add(204, 0);
        intercalaryDays.add(205, 0);
        intercalaryDays.add(206, 0);
        intercalaryDays.add(207, 0);
        intercalaryDays.add(208, 0);
        intercalaryDays.add(209, 0);
        intercalaryDays.add(210, 0);
        intercalaryDays.add(211, 0);
        intercalaryDays.add(212, 0);
        intercalaryDays.add(213, 0);
        intercalaryDays.add(214, 0);
        intercalaryDays.add(215, 0);
        intercalaryDays.add(216, 0);
        intercalaryDays.add(217, 0);
        intercalaryDays.add(218, 0);
        intercalaryDays.add(219, 0);
        intercalaryDays.add(220, 0);
        intercalaryDays.add(221, 1);
        intercalaryDays.add(222, 0);
        intercalaryDays.add(223, 0);
        intercalaryDays.add(224, 0);
        intercalaryDays.add(225, 0);
        intercalaryDays.add(226, 0);
        intercalaryDays.add(227, 0);
        intercalaryDays.add(228, 0);
        intercalaryDays.add(229, 0);
        intercalaryDays.add(230, 0);
        intercalaryDays.add(231, 0);
        intercalaryDays.add(232, 0);
        intercalaryDays.add(233, 0);
        intercalaryDays.add(234, 0);
        intercalaryDays.add(235, 0);
        intercalaryDays.add(236, 0);
        intercalaryDays.add(237, 0);
        intercalaryDays.add(238, 0);
        intercalaryDays.add(239, 0);
        intercalaryDays.add(240, 0);
        intercalaryDays.add(241, 0);
        intercalaryDays.add(242, 0);
        intercalaryDays.add(243, 0);
        intercalaryDays.add(244, 0);
        intercalaryDays.add(245, 0);
        intercalaryDays.add(246, 0);
        intercalaryDays.add(247, 0);
        intercalaryDays.add(248, 0);
        intercalaryDays.add(249, 0);
        intercalaryDays.add(250, 0);
        intercalaryDays.add(251, 0);
        intercalaryDays.add(252, 0);
        intercalaryDays.add(253, 0);
        intercalaryDays.add(254, 0);
        intercalaryDays.add(255, 0);
        intercalaryDays.add(256, 0);
        intercalaryDays.add(257, 1);
        intercalaryDays.add(258, 0);
        intercalaryDays.add(259, 0);
        intercalaryDays.add(260, 0);
        intercalaryDays.add(261, 0);
        intercalaryDays.add(262, 0);
        intercalaryDays.add(263, 0);
        intercalaryDays.add(264, 0);
        intercalaryDays.add(265, 0);
        intercalaryDays.add(266, 1);
        intercalaryDays.add(267, 1);
        intercalaryDays.add(268, 0);
        intercalaryDays.add(269, 0);
        intercalaryDays.add(270, 0);
        intercalaryDays.add(271, 0);
        intercalaryDays.add(272, 0);
        intercalaryDays.add(273, 0);
        intercalaryDays.add(274, 0);
        intercalaryDays.add(275, 0);
        intercalaryDays.add(276, 0);
        intercalaryDays.add(277, 0);
        intercalaryDays.add(278, 0);
        intercalaryDays.add(279, 0);
        intercalaryDays.add(280, 0);
        intercalaryDays.add(281, 0);
        intercalaryDays.add(282, 0);
        intercalaryDays.add(283, 0);
        intercalaryDays.add(284, 0);
        intercalaryDays.add(285, 0);
        intercalaryDays.add(286, 0);
        intercalaryDays.add(287, 0);
        intercalaryDays.add(288, 0);
        intercalaryDays.add(289, 0);
        intercalaryDays.add(290, 1);
        intercalaryDays.add(291, 0);
        intercalaryDays.add(292, 0);
        intercalaryDays.add(293, 0);
        intercalaryDays.add(294, 0);
        intercalaryDays.add(295, 0);
        intercalaryDays.add(296, 0);
        intercalaryDays.add(297, 0);
        intercalaryDays.add(298, 0);
        intercalaryDays.add(299, 0);
        intercalaryDays.add(300, 0);
        intercalaryDays.add(301, 0);
        intercalaryDays.add(302, 0);
        intercalaryDays.add(303, 0);
        intercalaryDays.add(304, 0);
        intercalaryDays.add(305, 0);
        intercalaryDays.add(306, 0);
        intercalaryDays.add(307, 0);
        intercalaryDays.add(308, 0);
        intercalaryDays.add(309, 0);
        intercalaryDays.add(310, 0);
        intercalaryDays.add(311, 0);
        intercalaryDays.add(312, 0);
        intercalaryDays.add(313, 0);
        intercalaryDays.add(314, 0);
        intercalaryDays.add(315, 0);
        intercalaryDays.add(316, 0);
        intercalaryDays.add(317, 0);
        intercalaryDays.add(318, 0);
        intercalaryDays.add(319, 0);
        intercalaryDays.add(320, 0);
        intercalaryDays.add(321, 0);
        intercalaryDays.add(322, 0);
        intercalaryDays.add(323, 0);
        intercalaryDays.add(324, 0);
        intercalaryDays.add(325, 0);
        intercalaryDays.add(326, 0);
        intercalaryDays.add(327, 0);
        intercalaryDays.add(328, 0);
        intercalaryDays.add(329, 0);
        intercalaryDays.add(330, 0);
        intercalaryDays.add(331, 0);
        intercalaryDays.add(332, 0);
        intercalaryDays.add(333, 0);
        intercalaryDays.add(334, 1);
        intercalaryDays.add(335, 0);
        intercalaryDays.add(336, 0);
        intercalaryDays.add(337, 0);
        intercalaryDays.add(338, 0);
        intercalaryDays.add(339, 0);
        intercalaryDays.add(340, 0);
        intercalaryDays.add(341, 0);
        intercalaryDays.add(342, 1);
        intercalaryDays.add(343, 0);
        intercalaryDays.add(344, 0);
        intercalaryDays.add(345, 0);
        intercalaryDays.add(346, 0);
        intercalaryDays.add(347, 0);
        intercalaryDays.add(348, 0);
        intercalaryDays.add(349, 0);
        intercalaryDays.add(350, 0);
        intercalaryDays.add(351, 0);
        intercalaryDays.add(352, 0);
        // 353 is the last slot, so the list holds 354 entries. That size must stay equal to the
        // 354 used in the reduction below and in getEventName, or some reduced positions would
        // have no entry.
        intercalaryDays.add(353, 0);

        // i - 354 * (i / 354) equals Java's i % 354, because integer division truncates toward
        // zero. For i = 363 it gives 363 - 354 = 9, a 1 flag; for i = 708 it gives 0. For a
        // negative i the result is negative (i = -1 gives -1), and get then throws
        // IndexOutOfBoundsException.
        return intercalaryDays.get(i - 354 * (i / 354));
    }

    /**
     * Returns the lunar occasion for a position of getFlag's 354-day cycle, wrapped as getFlag
     * wraps it, or an empty string where there is none.
     */
    public String getEventName(int i) {
        // Uses the same reduction as getFlag, so both methods read the same cycle position: i =
        // 363 reduces to 9 in each. A negative i reduces to a negative value, matches no case and
        // returns the empty string, whereas getFlag throws for the same input.
        switch (i - 354 * (i / 354)) {
            case 9: return "تاسوعای حسینی (تعطیل)";
            case 10: return "عاشورای حسینی (تعطیل)";
            case 49: return "اربعین حسینی (تعطیل)";
            case 57: return "رحلت حضرت رسول اکرم و شهادت امام حسن مجتبی (تعطیل)";
            case 58: return "شهادت امام رضا (تعطیل)";
            case 66: return "شهادت امام حسن عسکری (تعطیل)";
            case 75: return "میلاد حضرت رسول اکرم و امام جعفر صادق (تعطیل)";
            case 150: return "شهادت حضرت فاطمه زهرا (تعطیل)";
            case 189: return "ولادت امام علی (تعطیل)";
            case 203: return "مبعث حضرت رسول اکرم (تعطیل)";
            case 221: return "ولادت حضرت قائم (تعطیل)";
            case 257: return "شهادت حضرت علی (تعطیل)";
            // Positions 266 and 267 are adjacent and each has its own text. They match the two
            // consecutive 1 flags at 266 and 267 in getFlag.
            case 266: return "عید سعید فطر (تعطیل)";
            case 267: return "تعطیل به مناسبت عید سعید فطر (تعطیل)";
            case 290: return "شهادت امام جعفر صادق (تعطیل)";
            case 334: return "عید سعید قربان (تعطیل)";
            case 342: return "عید سعید غدیر خم (تعطیل)";
            // Any position without a case, such as 0 or 353, returns an empty string and never
            // null, matching the 0 that getFlag returns there.
            default: return "";
        }
    }
}
