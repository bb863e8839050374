/*
 * Holds one time point's visitor counts, split by sex and by age brackets 1 to 5, with the time
 * label and a VIP count.
 */
package com.cjj.facepass.feature.report.bean;

public class FPMainCustomerData1
{
    public int femalesage3 = 0;
    public int femalesage2 = 0;
    public int femalesage1 = 0;
    public String time = "";
    public int femalesage5 = 0;
    public int femalesage4 = 0;
    public int malesage5 = 0;
    public int malesage4 = 0;
    public int malesage3 = 0;
    public int malesage2 = 0;
    public int malesage1 = 0;
    //VIP客数
    public int vips = 0;
}
