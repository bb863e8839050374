// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View
{
    protected T data;
    private final Legend legend = new Legend();
    private MarkerView markerView;

    public Chart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public T getData()
    {
        return data;
    }

    public void clear()
    {
        data = null;
    }

    public Legend getLegend()
    {
        return legend;
    }

    public void setMarkerView(MarkerView markerView)
    {
        this.markerView = markerView;
    }

    public MarkerView getMarkerView()
    {
        return markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {}

    public void setDescription(String description) {}

    public void setNoDataText(String text) {}

    public void setTouchEnabled(boolean enabled) {}

    public void animateX(int durationMillis) {}

    public void animateY(int durationMillis) {}

    public void animateXY(int durationMillisX, int durationMillisY) {}
}
