package com.cjj.facepass.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalTime;

public class ReportParamsTest
{
    @Test
    public void dayBoundsAndTodaysDefaults()
    {
        assertEquals("2026-12-16 00:00:00", ReportParams.reportStart("2026-12-16"));
        assertEquals("2026-12-16 23:59:59", ReportParams.reportEnd("2026-12-16"));
        assertEquals(LocalDate.now().toString(), ReportParams.defaultReportKey());
        assertEquals(String.valueOf(LocalTime.now().getHour() + 1), ReportParams.defaultHourCount());
    }

    /** 2027-01-01 is a Friday in ISO week 53 of 2026. */
    @Test
    public void weekAcrossAYearEndAndThePreviousWeek()
    {
        assertEquals("2026-12-28", ReportParams.formatWeekStart("2027-01-01"));
        assertEquals("2027-01-03", ReportParams.formatWeekEnd("2027-01-01"));
        assertEquals("53", ReportParams.formatWeek("2027-01-01"));
        assertEquals("2027", ReportParams.formatYear("2027-01-01"));
        assertEquals("2026-12-28 00:00:00", ReportParams.detailStart("2027-01-01"));
        assertEquals("2026-12-25", ReportParams.detailPreviousKey("2027-01-01"));
        assertEquals("2026-12-21 00:00:00", ReportParams.detailPreviousStart("2027-01-01"));
        assertEquals("2026-12-21 00:00:00", ReportParams.detailCompareStart("2027-01-01"));
        assertEquals("2026-12-27 23:59:59", ReportParams.detailCompareEnd("2027-01-01"));
        // A Sunday belongs to the week that began the Monday before.
        assertEquals("2026-12-14", ReportParams.formatWeekStart("2026-12-20"));
    }

    @Test
    public void monthFirstAndLastDayAndThePreviousMonth()
    {
        assertEquals("2024-02-01", ReportParams.formatMonthStart("2024-02-10"));
        assertEquals("2024-02-29", ReportParams.formatMonthEnd("2024-02-10"));
        assertEquals("2", ReportParams.formatMonth("2024-02-10"));
        assertEquals("2024-02-01 00:00:00", ReportParams.summaryStart("2024-02-10"));
        assertEquals("2024-02-29", ReportParams.summaryPreviousKey("2024-03-31"));
        assertEquals("2024-02-01 00:00:00", ReportParams.summaryCompareStart("2024-03-31"));
        assertEquals("2024-02-29 23:59:59", ReportParams.summaryCompareEnd("2024-03-31"));
        assertEquals("2026-12-15", ReportParams.summaryPreviousKey("2027-01-15"));
    }
}
