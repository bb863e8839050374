/*
 * Three fields per slot, all zero until filled.
 */
package com.cjj.facepass.feature.report.bean;

/**
 * One time slot of the detail list: its start in epoch milliseconds and its male and female counts.
 */
public class FPSikiReportData1
{
    /**
     * The adapter formats this as the row's date and time.
     */
    public long time = 0;
    public int males = 0;
    public int females = 0;
}
