// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.data;

/** A stacked bar: its value is the sum of its parts. */
public class BarEntry extends Entry
{
    private final float[] vals;

    public BarEntry(float[] vals, int xIndex)
    {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    private static float sum(float[] vals)
    {
        float total = 0;
        for (float val : vals)
        {
            total += val;
        }
        return total;
    }

    public float[] getVals()
    {
        return vals;
    }
}
