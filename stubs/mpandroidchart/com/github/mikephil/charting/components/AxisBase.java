// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.components;

public abstract class AxisBase
{
    public void setEnabled(boolean enabled) {}

    public void setTextColor(int color) {}

    public void setDrawGridLines(boolean enabled) {}

    public void setDrawAxisLine(boolean enabled) {}

    public void setAxisLineColor(int color) {}

    public void setGridColor(int color) {}

    public void setGridLineWidth(float width) {}
}
