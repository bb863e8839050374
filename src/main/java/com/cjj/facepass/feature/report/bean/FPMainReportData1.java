/*
 * Holds a report's per-time customer rows together with the previous period's ordinary counts for
 * each sex and age bracket 1 to 5, plus the previous VIP figure.
 */
package com.cjj.facepass.feature.report.bean;

import java.util.ArrayList;

public class FPMainReportData1
{
    /**
     * Previous-period VIP count, kept beside the per-bracket previous-period counts below.
     */
    public int lastOrdinaryVips = 0;

    //!上期普通客数---男
    public int lastOrdinaryMalesage1 = 0;
    //!上期普通客数---女
    public int lastOrdinaryFemalesage1 = 0;
    //!上期普通客数---男
    public int lastOrdinaryMalesage2 = 0;
    //!上期普通客数---女
    public int lastOrdinaryFemalesage2 = 0;
    //!上期普通客数---男
    public int lastOrdinaryMalesage3 = 0;
    //!上期普通客数---女
    public int lastOrdinaryFemalesage3 = 0;
    //!上期普通客数---男
    public int lastOrdinaryMalesage4 = 0;
    //!上期普通客数---女
    public int lastOrdinaryFemalesage4 = 0;
    //!上期普通客数---男
    public int lastOrdinaryMalesage5 = 0;
    //!上期普通客数---女
    public int lastOrdinaryFemalesage5 = 0;
    //!客数统计
    public ArrayList<FPMainCustomerData1> customer = new ArrayList<FPMainCustomerData1>();
}
