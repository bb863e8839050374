/*
 * Draws the chart's highlight marker. When a point is touched, refreshContent reads the value at
 * the same x index from every line set given through setLineDataSets and writes it into one of
 * five text rows. It picks the row by matching the set's colour against five colours read from
 * resources in the constructor. setMode picks whole-number or two-decimal text, and the two offset
 * methods place the marker above the point.
 */
package com.cjj.facepass.feature.report.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class ReportMarkerView extends MarkerView
{
    /**
     * Any value other than MODE_INTEGER selects the two-decimal format in refreshContent.
     */
    private int mode = MODE_INTEGER;

    public static int MODE_INTEGER = 0;
    public static int MODE_DECIMAL = 1;

    /**
     * This class never hides or shows rows 1 and 2. Rows 3 to 5 sit in layout3 to layout5, which
     * refreshContent only ever sets VISIBLE, so a row once shown stays shown for later highlights.
     */
    private TextView label1 = null;
    private TextView label2 = null;
    private TextView label3 = null;
    private TextView label4 = null;
    private TextView label5 = null;
    private LinearLayout layout3 = null;
    private LinearLayout layout4 = null;
    private LinearLayout layout5 = null;

    /**
     * Colours are compared with each data set's colour by exact int equality, so a set drawn in
     * any other colour updates no row.
     */
    private int color1 = 0x00000000;
    private int color2 = 0x00000000;
    private int color3 = 0x00000000;
    private int color4 = 0x00000000;
    private int color5 = 0x00000000;

	private List<ILineDataSet> lineDataSets;

	public ReportMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);

        label1 = findViewById(R.id.tvContent1);
        label2 = findViewById(R.id.tvContent2);
        label3 = findViewById(R.id.tvContent3);
        label4 = findViewById(R.id.tvContent4);
        label5 = findViewById(R.id.tvContent5);
        layout3 = findViewById(R.id.llAgeSet3);
        layout4 = findViewById(R.id.llAgeSet4);
        layout5 = findViewById(R.id.llAgeSet5);

        color1 = this.getResources().getColor(R.color.line_chart_color1);
        color2 = this.getResources().getColor(R.color.line_chart_color2);
        color3 = this.getResources().getColor(R.color.line_chart_color3);
        color4 = this.getResources().getColor(R.color.line_chart_color4);
        color5 = this.getResources().getColor(R.color.line_chart_color5);
	}

	@Override
	public int getXOffset(float xpos) {
		// this is called every time the MarkerView is drawn; centres the
		// marker horizontally over the highlighted point

		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		// A negative height lifts the marker so its bottom edge sits at the touched point.
		return -getHeight();
	}

	@Override
	public void refreshContent(Entry entry, Highlight highlight) {

        // each data set's value goes to the row matching its line colour
        if(lineDataSets != null)
        {
            for(ILineDataSet dataSet : lineDataSets)
            {
                // Each set is looked up by the touched entry's x index rather than using the entry
                // itself, so every row reports the value at the same x.
                Entry target = dataSet.getEntryForXIndex(entry.getXIndex());
                String val = "";
                if( mode == ReportMarkerView.MODE_INTEGER)
                {
                    // The cast truncates toward zero: 12.7 becomes "12".
                    val = ""+ (int)target.getVal();
                }
                else
                {
                    // The pattern keeps at least one integer digit and exactly two decimals: 0.5
                    // becomes "0.50".
                    val = new DecimalFormat("#0.00").format(target.getVal());
                }

                // The chain stops at the first matching colour. If two sets share a colour, the
                // later set in the list overwrites that row.
                if( dataSet.getColor() == color1 )
                {
                    label1.setText(val);
                }
                else if( dataSet.getColor() == color2 )
                {
                    label2.setText(val);
                }
                else if( dataSet.getColor() == color3 )
                {
                    label3.setText(val);
                    layout3.setVisibility(View.VISIBLE);
                }
                else if( dataSet.getColor() == color4 )
                {
                    label4.setText(val);
                    layout4.setVisibility(View.VISIBLE);
                }
                else if( dataSet.getColor() == color5 )
                {
                    label5.setText(val);
                    layout5.setVisibility(View.VISIBLE);
                }
            }
        }
	}

    public void setLineDataSets( List<ILineDataSet> lineDataSets )
    {
        // Until this is called the list is null and refreshContent leaves every row with its
        // earlier text.
        this.lineDataSets = lineDataSets;
    }

    public void setMode( int mode )
    {
        this.mode = mode;
    }
}
