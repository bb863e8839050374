// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase
{
    public enum XAxisPosition
    {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {}

    public void setAvoidFirstLastClipping(boolean enabled) {}

    public void setLabelsToSkip(int count) {}
}
