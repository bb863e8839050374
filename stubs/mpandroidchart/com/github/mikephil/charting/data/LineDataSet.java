// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet
{
    public LineDataSet(List<Entry> yVals, String label)
    {
        super(yVals, label);
    }

    public void setDrawCubic(boolean enabled) {}

    public void setDrawFilled(boolean enabled) {}

    public void setLineWidth(float width) {}

    public void setCircleColor(int color) {}

    public void setCircleColorHole(int color) {}

    public void setCircleSize(float size) {}

    public void setHighLightColor(int color) {}

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {}
}
