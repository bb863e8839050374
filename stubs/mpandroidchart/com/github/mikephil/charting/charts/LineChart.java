// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData>
{
    public LineChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LineData getLineData()
    {
        return data;
    }
}
