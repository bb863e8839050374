// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry>
{
    public PieDataSet(List<Entry> yVals, String label)
    {
        super(yVals, label);
    }

    public void setSliceSpace(float space) {}
}
