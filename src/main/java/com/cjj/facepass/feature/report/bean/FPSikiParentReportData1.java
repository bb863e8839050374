/*
 * Wraps one list of detail slots.
 */
package com.cjj.facepass.feature.report.bean;

import java.util.ArrayList;

/**
 * One page of the detail list: its time slots, which start as an empty list.
 */
public class FPSikiParentReportData1
{
    /**
     * Must exist from the start, because the parser adds slots to this list rather than replacing
     * it.
     */
    public ArrayList<FPSikiReportData1> attentions = new ArrayList<FPSikiReportData1>();
}
