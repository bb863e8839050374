// Stand-in for the MPAndroidChart 2.x API (not served here; a renderer): keeps what it is given and
// answers what the app reads back. Nothing is drawn, so styling setters take their values and do nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> implements IDataSet
{
    private final List<E> yVals;
    private final List<Integer> colors = new ArrayList<Integer>();

    public DataSet(List<E> yVals, String label)
    {
        this.yVals = yVals;
        colors.add(0xFF8CEAFF);
    }

    public void setColor(int color)
    {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> newColors)
    {
        colors.clear();
        colors.addAll(newColors);
    }

    public void setColors(int[] newColors)
    {
        colors.clear();
        for (int color : newColors)
        {
            colors.add(color);
        }
    }

    @Override
    public int getColor()
    {
        return colors.get(0);
    }

    /** The colour of the entry or stack part at index, the colours repeating. */
    public int getColor(int index)
    {
        return colors.get(index % colors.size());
    }

    /** The entry whose x index is nearest, or null in an empty set. */
    @Override
    public E getEntryForXIndex(int xIndex)
    {
        E nearest = null;
        for (E entry : yVals)
        {
            if (nearest == null || Math.abs(entry.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex))
            {
                nearest = entry;
            }
        }
        return nearest;
    }

    @Override
    public float getYMax()
    {
        float max = 0;
        for (E entry : yVals)
        {
            max = Math.max(max, entry.getVal());
        }
        return max;
    }

    public void setDrawValues(boolean enabled) {}
}
