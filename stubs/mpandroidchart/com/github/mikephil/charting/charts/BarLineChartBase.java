// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T>
{
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public XAxis getXAxis()
    {
        return xAxis;
    }

    public YAxis getAxisLeft()
    {
        return axisLeft;
    }

    public YAxis getAxisRight()
    {
        return axisRight;
    }

    /** The left axis's set maximum, else the data's largest y value (0 without data). */
    public float getYChartMax()
    {
        if (axisLeft.getAxisMaxValue() != null)
        {
            return axisLeft.getAxisMaxValue();
        }
        return data == null ? 0 : data.getYMax();
    }

    public void setDrawGridBackground(boolean enabled) {}

    public void setDoubleTapToZoomEnabled(boolean enabled) {}

    public void setDragEnabled(boolean enabled) {}

    public void setScaleEnabled(boolean enabled) {}
}
