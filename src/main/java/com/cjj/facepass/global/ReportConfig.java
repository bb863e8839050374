/*
 * Keeps the report settings in one eagerly created instance that all pages read, so a change made
 * on one page is seen by the others.
 */
package com.cjj.facepass.global;

/**
 * What the report pages share: the chosen area, the report days, a custom date range and the
 * chart tab. Empty days and range mean today and no range; a null area means the session's own.
 */
public class ReportConfig
{
    /**
     * Wraps an area code, which is empty by default.
     */
    public static class Area
    {
        public String areacode = "";
    }

    private static final ReportConfig instance = new ReportConfig();

    private Area selectedArea = null;
    private String dateRange = "";
    private String reportKey = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Starts on tab 0.
     */
    private int chartTab = 0;

    public static ReportConfig getInstance()
    {
        return instance;
    }

    public Area getSelectedArea()
    {
        return selectedArea;
    }

    /**
     * The detail list's day, "yyyy-MM-dd".
     */
    public String getDateRange()
    {
        return dateRange;
    }

    /**
     * The total pages' day, "yyyy-MM-dd".
     */
    public String getReportKey()
    {
        return reportKey;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public String getEndDate()
    {
        return endDate;
    }

    /**
     * 0 customer trend, 1 gender-age trend, 2 gender trend, 3 age line.
     */
    public int getChartTab()
    {
        return chartTab;
    }

    /**
     * Not range-checked, so callers must pass 0 to 3; the choice is shared by every page.
     */
    public void setChartTab(int chartTab)
    {
        this.chartTab = chartTab;
    }
}
