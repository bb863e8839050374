// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData>
{
    private String centerText = "";

    public PieChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setCenterText(String text)
    {
        centerText = text;
    }

    public String getCenterText()
    {
        return centerText;
    }

    public void setTransparentCircleRadius(float radius) {}

    public void setHoleColor(int color) {}

    public void setHoleRadius(float radius) {}

    public void setCenterTextRadiusPercent(float percent) {}

    public void setDrawCenterText(boolean enabled) {}

    public void setDrawHoleEnabled(boolean enabled) {}

    public void setRotationAngle(float angle) {}

    public void setDrawSliceText(boolean enabled) {}

    public void setRotationEnabled(boolean enabled) {}

    public void setCenterTextColor(int color) {}

    public void setCenterTextSize(float size) {}
}
