/*
 * Holds two patrol counters, both starting at zero.
 */
package com.cjj.facepass.feature.patrol.bean;

/**
 * Patrol counts: problems found and problems finished.
 */
public class FPPatrolReportData
{
    public int problemcount = 0;
    public int finishcount = 0;
}
