/*
 * Adapts a list of detail slots to rows of the detail layout, filling each row's time, counts and
 * bar from one slot.
 */
package com.cjj.facepass.feature.report.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.cjj.facepass.feature.report.bean.FPSikiReportData1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Detail rows: the slot's time, its male and female counts, and a bar split males:females.
 */
public class FPDetailAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * Kept by reference, so slots the caller adds appear after notifyDataSetChanged.
     */
    private final ArrayList<FPSikiReportData1> items;

    public FPDetailAdapter(Context context, ArrayList<FPSikiReportData1> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses a recycled row when given one, so every field is set again below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.facepass_detailreport_item, parent, false);
        // item.time is in epoch milliseconds and is formatted as yyyy-MM-dd HH:mm in the default
        // time zone; 0 shows 1970-01-01 00:00 under UTC.
        FPSikiReportData1 item = items.get(position);
        ((TextView) row.findViewById(R.id.tvTime)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.time)));
        ((TextView) row.findViewById(R.id.tvMale)).setText(String.valueOf(item.males));
        ((TextView) row.findViewById(R.id.tvFemale)).setText(String.valueOf(item.females));
        ((FPHorizontalBar) row.findViewById(R.id.fphbBar)).setWeights(item.males, item.females);
        return row;
    }
}
