/*
 * Seven fields for one analysis period, all zero or empty by default.
 */
package com.cjj.facepass.feature.report.bean;

/**
 * One period of the sales analysis: its label, visitors, sales and transactions, each in all and
 * for VIPs. Sales are amounts, so they are held as floats.
 */
public class FPAnalysisReportData1
{
    public String weekData = "";
    public int enters = 0;
    public int vips = 0;
    /**
     * ReportParser's fill sets no float field, so these stay 0 when a bean is filled by it.
     */
    public float sales = 0;
    public float vipsales = 0;
    public int trans = 0;
    public int viptrans = 0;
}
