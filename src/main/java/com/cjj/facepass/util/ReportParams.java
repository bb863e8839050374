/*
 * Turns a report key, a day written "yyyy-MM-dd", into the day, week and month bounds that report
 * requests send, and into the previous week or month to compare against. Every public method
 * parses the key afresh through parse. It then moves a Calendar to a Monday, a first of month or a
 * shifted day, and formats it back with DAY. Start bounds append START and end bounds append END.
 * Only the defaults read the device clock, and no state is kept between calls.
 */
package com.cjj.facepass.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date keys and ranges of the report requests. A key is a day, "yyyy-MM-dd"; days format the
 * same way, and bounds are "yyyy-MM-dd HH:mm:ss", starting at 00:00:00 and ending at 23:59:59.
 * Weeks start on Monday and are numbered as ISO weeks.
 */
public class ReportParams
{
    private static final String DAY = "yyyy-MM-dd";
    private static final String START = " 00:00:00";
    private static final String END = " 23:59:59";

    /**
     * Monday as first day with four minimal days gives ISO numbering for WEEK_OF_YEAR. Parsing
     * stops after the day, so trailing text such as a time is ignored. A key that does not parse
     * yields a null date, which setTime rejects with an exception.
     */
    private static Calendar parse(String key)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTime(new SimpleDateFormat(DAY).parse(key, new ParsePosition(0)));
        return calendar;
    }

    private static String day(Calendar calendar)
    {
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    private static Calendar monday(String key)
    {
        Calendar calendar = parse(key);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday steps back (2+5)%7 = 0 days,
        // Wednesday (4+5)%7 = 2 and Sunday (1+5)%7 = 6.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar;
    }

    private static Calendar firstOfMonth(String key)
    {
        Calendar calendar = parse(key);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Calendar.add keeps the day inside the target month, so a 31st shifted back one month lands
     * on that month's last day, such as the 30th.
     */
    private static String shift(String key, int field, int amount)
    {
        Calendar calendar = parse(key);
        calendar.add(field, amount);
        return day(calendar);
    }

    public static String defaultDateRange()
    {
        return day(Calendar.getInstance());
    }

    public static String defaultReportKey()
    {
        return defaultDateRange();
    }

    /**
     * The hours begun today, counting the current one.
     */
    public static String defaultHourCount()
    {
        // At half past nine HOUR_OF_DAY is 9, so the count is "10"; just after midnight it is "1".
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1);
    }

    public static String reportStart(String key)
    {
        return formatDay(key) + START;
    }

    public static String reportEnd(String key)
    {
        return rangeEnd(key);
    }

    public static String rangeEnd(String key)
    {
        return formatDay(key) + END;
    }

    public static String detailStart(String key)
    {
        return formatWeekStart(key) + START;
    }

    public static String detailPreviousKey(String key)
    {
        return shift(key, Calendar.DATE, -7);
    }

    public static String detailPreviousStart(String key)
    {
        return detailStart(detailPreviousKey(key));
    }

    public static String detailCompareStart(String key)
    {
        return detailPreviousStart(key);
    }

    /**
     * The key moved back seven days falls in the previous Monday-to-Sunday week; this is that
     * week's Sunday.
     */
    public static String detailCompareEnd(String key)
    {
        return formatWeekEnd(detailPreviousKey(key)) + END;
    }

    public static String summaryStart(String key)
    {
        return formatMonthStart(key) + START;
    }

    public static String summaryPreviousKey(String key)
    {
        return shift(key, Calendar.MONTH, -1);
    }

    public static String summaryCompareStart(String key)
    {
        return summaryStart(summaryPreviousKey(key));
    }

    public static String summaryCompareEnd(String key)
    {
        // The previous month's last day; with getActualMaximum it is 28, 29, 30 or 31 as that
        // month has.
        return formatMonthEnd(summaryPreviousKey(key)) + END;
    }

    public static String formatDay(String key)
    {
        // Re-formatting the parsed day gives the pattern's exact form and drops any trailing time.
        return day(parse(key));
    }

    public static String formatWeek(String key)
    {
        // ISO week number, so a late-December Monday whose week holds the next year's first
        // Thursday reports week 1.
        return String.valueOf(parse(key).get(Calendar.WEEK_OF_YEAR));
    }

    public static String formatMonth(String key)
    {
        // Calendar.MONTH counts from 0, so March gives 2 and the text "3".
        return String.valueOf(parse(key).get(Calendar.MONTH) + 1);
    }

    public static String formatYear(String key)
    {
        return String.valueOf(parse(key).get(Calendar.YEAR));
    }

    public static String formatWeekStart(String key)
    {
        return day(monday(key));
    }

    public static String formatWeekEnd(String key)
    {
        Calendar calendar = monday(key);
        calendar.add(Calendar.DATE, 6);
        return day(calendar);
    }

    public static String formatMonthStart(String key)
    {
        return day(firstOfMonth(key));
    }

    public static String formatMonthEnd(String key)
    {
        Calendar calendar = firstOfMonth(key);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return day(calendar);
    }
}
