// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** The x labels and the data sets of one chart. */
public abstract class ChartData<T extends IDataSet>
{
    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets)
    {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals()
    {
        return xVals;
    }

    public List<T> getDataSets()
    {
        return dataSets;
    }

    /** The largest y value of all sets, 0 for none. */
    public float getYMax()
    {
        float max = 0;
        for (T set : dataSets)
        {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }

    public void setDrawValues(boolean enabled) {}

    public void setValueTextColor(int color) {}

    public void setValueFormatter(ValueFormatter formatter) {}
}
