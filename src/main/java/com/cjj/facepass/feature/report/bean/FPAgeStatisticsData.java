/*
 * Holds five age-band counts, starting at zero, next to five rate strings, starting empty.
 */
package com.cjj.facepass.feature.report.bean;

/**
 * Counts per age band and their change rates against the previous period, as text.
 */
public class FPAgeStatisticsData
{
    public int childhood = 0;
    public int youth = 0;
    public int adults = 0;
    public int middle = 0;
    public int elderly = 0;
    /**
     * Rates are kept as the text to show, not as numbers.
     */
    public String childRate = "";
    public String youthRate = "";
    public String adultsRate = "";
    public String middleRate = "";
    public String elderlyRate = "";
}
