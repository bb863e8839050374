/*
 * Holds one summary report: male, female and total counts, rate strings, a list of passenger-flow
 * entries and an age distribution.
 */
package com.cjj.facepass.feature.report.bean;

import java.util.ArrayList;

public class FPReportData {
	public String rate = "";
	public int female;
	public int male;
	public String maleRate = "";
	public String femaleRate = "";
	public int total;
	public ArrayList<FPTrafficStatisticsData> passengerFlow = new ArrayList<FPTrafficStatisticsData>();
	public FPAgeStatisticsData ageDistribution = new FPAgeStatisticsData();
}
