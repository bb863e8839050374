package com.cjj.facepass.feature.report.bean;

/**
 * One point of the passenger flow. Nothing reads a field of it yet.
 */
public class FPTrafficStatisticsData
{
}
