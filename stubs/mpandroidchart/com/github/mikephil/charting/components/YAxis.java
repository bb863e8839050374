// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase
{
    private Float axisMaxValue;
    private int labelCount = 6;
    private boolean forceLabels;
    private YAxisValueFormatter valueFormatter;

    public void setAxisMaxValue(float max)
    {
        axisMaxValue = max;
    }

    /** The set maximum, or null while none is set. */
    public Float getAxisMaxValue()
    {
        return axisMaxValue;
    }

    public void resetAxisMaxValue()
    {
        axisMaxValue = null;
    }

    public void setLabelCount(int count, boolean force)
    {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount()
    {
        return labelCount;
    }

    public boolean isForceLabelsEnabled()
    {
        return forceLabels;
    }

    public void setValueFormatter(YAxisValueFormatter formatter)
    {
        valueFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter()
    {
        return valueFormatter;
    }

    public void setStartAtZero(boolean enabled) {}

    public void setAxisMinValue(float min) {}
}
