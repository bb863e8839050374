// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.data;

public class Entry
{
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex)
    {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal()
    {
        return val;
    }

    public int getXIndex()
    {
        return xIndex;
    }
}
