package ir.talsazo.mot.calendar;

import java.util.ArrayList;
import java.util.List;

// Holiday and event names for each day of the year, and the list of day numbers for a month.
public class BitTable {

/**
 * Returns the holiday or event name for a day of the year.
 *
 * @param day zero-based day of the year (0 to 365)
 * @return the name, or an empty string when the day has none
 */
public String getHolidayName(int day) {
    // The whole table is rebuilt on every call, so each lookup allocates and fills all 366 entries
    // again. The list is local, so callers never share it or change it between calls.
    List<String> list = new ArrayList<String>();
    // Each add passes an index equal to the current size, so it appends. The entries must stay in
    // this order with no gaps. An index above the size throws IndexOutOfBoundsException while the
    // table is being built. A repeated or lower index inserts an entry and shifts every later day
    // by one.
    list.add(0, "آغاز نوروز (تعطیل)");
    // One day can carry several events in a single string, so a caller gets them together rather
    // than as separate entries.
    list.add(1, "عید نوروز - تهاجم ماموران پهلوی به مدرسه فیضیه قم (1342هـ.ش) - آغاز عملیات فتح المبین (1361هـ.ش) (تعطیل)");
    list.add(2, "عید نوروز (تعطیل)");
    list.add(3, "عید نوروز (تعطیل)");
    // Days with no event still need an entry as a placeholder. Dropping one would shift every
    // later day onto the wrong name.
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
    // Index 365 is the 366th and last entry. A year of 365 days ends at index 364.
    list.add(365, "روز 366 سال کبیسه");
    // day is used directly as the index, so only 0 to 365 are valid. Anything else, including a
    // negative day, throws IndexOutOfBoundsException. For a 1-based day of the year, pass one
    // less: the 32nd day is index 31.
    return list.get(day);
}

    /**
     * Returns the day numbers 1 to 31.
     *
     * @return the day numbers of a month
     */
    public List<Integer> getDays() {
        // The list is built fresh on each call, so the caller may change the returned list without
        // affecting later calls.
        List<Integer> days = new ArrayList<Integer>();
        // The count is fixed at 31 and does not depend on any month, so a month with fewer days
        // still gets the extra numbers.
        for (int i = 0; i < 31; i++) {
            // i equals the current size, so this appends and index i holds day i + 1. For example,
            // index 0 holds 1 and index 30 holds 31.
            days.add(i, i + 1);
        }
        return days;
    }
}
