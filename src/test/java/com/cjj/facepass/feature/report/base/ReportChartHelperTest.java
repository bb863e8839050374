/*
 * Builds MPAndroidChart charts in Robolectric through ReportChartHelper's static setters and reads
 * back their entries, colours, axis settings and marker views. The helper row sets six of
 * FPMainCustomerData1's band counts, and period fills one FPAnalysisReportData1. Each test traces
 * how a setter turns these beans into chart data, including zero denominators, an empty list and
 * small maxima.
 */
package com.cjj.facepass.feature.report.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.cjj.facepass.feature.patrol.bean.FPPatrolReportData;
import com.cjj.facepass.feature.report.bean.FPAnalysisReportData1;
import com.cjj.facepass.feature.report.bean.FPMainCustomerData1;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportChartHelperTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    private int color(int id)
    {
        return context.getResources().getColor(id);
    }

    /**
     * The tests set only these six band counts on the bean.
     */
    private static FPMainCustomerData1 row(int males1, int males2, int females2, int females3, int males4, int females5)
    {
        FPMainCustomerData1 row = new FPMainCustomerData1();
        row.malesage1 = males1;
        row.malesage2 = males2;
        row.femalesage2 = females2;
        row.femalesage3 = females3;
        row.malesage4 = males4;
        row.femalesage5 = females5;
        return row;
    }

    private static FPAnalysisReportData1 period(String label, int enters, int vips, float sales, float vipsales, int trans, int viptrans)
    {
        FPAnalysisReportData1 period = new FPAnalysisReportData1();
        period.weekData = label;
        period.enters = enters;
        period.vips = vips;
        period.sales = sales;
        period.vipsales = vipsales;
        period.trans = trans;
        period.viptrans = viptrans;
        return period;
    }

    @Test
    public void patrolPieHoldsProblemsAndFinishedInTheirColours()
    {
        FPPatrolReportData patrol = new FPPatrolReportData();
        patrol.problemcount = 7;
        patrol.finishcount = 3;
        PieChart pie = new PieChart(context, null);
        ReportChartHelper.setPatrolPieChart(context, patrol, pie, "70%");

        PieDataSet slices = pie.getData().getDataSets().get(0);
        // Finished counts are at x 0 and problems at x 1; colours are read by slice index.
        assertEquals(7f, slices.getEntryForXIndex(1).getVal(), 0f);
        assertEquals(color(R.color.line_chart_color1), slices.getColor(0));
        assertEquals(3f, slices.getEntryForXIndex(0).getVal(), 0f);
        assertEquals(color(R.color.line_chart_color4), slices.getColor(1));
        assertEquals("70%", pie.getCenterText());
    }

    /** Mode 0 conversion, 1 link ratio, 2 sales; VIPs in the first set, the rest in the second. */
    @Test
    public void analysisLineShowsConversionLinkRatioOrSalesAndZeroForAZeroDenominator()
    {
        ArrayList<FPAnalysisReportData1> periods = new ArrayList<FPAnalysisReportData1>(Arrays.asList(
                period("W1", 10, 4, 9f, 2f, 12, 6), period("W2", 0, 0, 5f, 0f, 3, 0)));
        // Expected values for W1 in each mode. In mode 2 the VIP set is vipsales, 2, and the other
        // set is sales minus vipsales, 9 - 2 = 7.
        float[][] vipAndOthers = {{0.5f, 7f / 6}, {1.5f, 1f}, {2f, 7f}};
        LineChart chart = new LineChart(context, null);
        for (int mode = 0; mode < 3; mode++)
        {
            // The same chart is reused, so each call must replace the data the previous mode left.
            ReportChartHelper.setAnalysisLineChart(context, chart, periods, mode);
            List<ILineDataSet> sets = chart.getLineData().getDataSets();
            assertEquals(Arrays.asList("W1", "W2"), chart.getLineData().getXVals());
            assertEquals(color(R.color.line_chart_color1), sets.get(0).getColor());
            assertEquals(vipAndOthers[mode][0], sets.get(0).getEntryForXIndex(0).getVal(), 1e-5f);
            assertEquals(vipAndOthers[mode][1], sets.get(1).getEntryForXIndex(0).getVal(), 1e-5f);
        }
        // W2 has no enters and no VIPs, so in modes 0 and 1 both sets show 0 there. Mode 2 is left
        // out of this check.
        for (int mode = 0; mode < 2; mode++)
        {
            ReportChartHelper.setAnalysisLineChart(context, chart, periods, mode);
            assertEquals(0f, chart.getLineData().getDataSets().get(0).getEntryForXIndex(1).getVal(), 0f);
            assertEquals(0f, chart.getLineData().getDataSets().get(1).getEntryForXIndex(1).getVal(), 0f);
        }
    }

    @Test
    public void ageBarsRunFromTheSmallestBandToTheLargestLabelledWithTheirTotals()
    {
        HorizontalBarChart bars = new HorizontalBarChart(context, null);
        // Band totals are 10 for band 1, 40 for band 2 (30 + 10), 25 for band 3, 5 for band 4 and
        // 20 for band 5. The labels sort them ascending.
        ReportChartHelper.setAgeBarChart(bars, new ArrayList<FPMainCustomerData1>(Arrays.asList(row(10, 30, 10, 25, 5, 20))));
        BarData data = bars.getData();
        assertEquals(Arrays.asList("5人", "10人", "20人", "25人", "40人"), data.getXVals());
        // The largest bar, band 2, stacks females 10 then males 30.
        assertArrayEquals(new float[]{10, 30}, ((BarEntry) data.getDataSets().get(0).getEntryForXIndex(4)).getVals(), 0f);
        // The smallest bar, band 4, has no females and 5 males.
        assertArrayEquals(new float[]{0, 5}, ((BarEntry) data.getDataSets().get(0).getEntryForXIndex(0)).getVals(), 0f);

        ReportChartHelper.setAgeBarChart(bars, new ArrayList<FPMainCustomerData1>());
        // An empty list leaves the chart's previous data object in place.
        assertSame(data, bars.getData());
    }

    /** Maxima below 1 and above 5 get six labels, from 1 to 2 one forced label at 1, from 2 to 5 one a step. */
    @Test
    public void lineChartYAxisLabelsFollowTheDataMaximum()
    {
        LineChart chart = new LineChart(context, null);
        int[] maxima = {0, 1, 2, 5, 9, 4};
        int[] labels = {6, 1, 2, 5, 6, 4};
        for (int i = 0; i < maxima.length; i++)
        {
            // Each row sets only the first band's male count to the maximum under test.
            ReportChartHelper.setCustomerTrendChart(context, chart, new ArrayList<FPMainCustomerData1>(Arrays.asList(row(maxima[i], 0, 0, 0, 0, 0))), 0);
            assertEquals(labels[i], chart.getAxisLeft().getLabelCount());
            assertEquals(maxima[i] == 1, chart.getAxisLeft().isForceLabelsEnabled());
        }
        // The axis formatter drops the fraction rather than rounding, so 2.7 shows as "2".
        assertEquals("2", chart.getAxisLeft().getValueFormatter().getFormattedValue(2.7f, chart.getAxisLeft()));
    }

    private static String label(ReportMarkerView marker, int id)
    {
        return ((TextView) marker.findViewById(id)).getText().toString();
    }

    private static boolean shown(ReportMarkerView marker, int id)
    {
        return marker.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The chart's marker puts each line's value at the highlighted x into the row of the line's colour. */
    @Test
    public void markerShowsEachLineInTheRowOfItsColour()
    {
        LineChart chart = new LineChart(context, null);
        // The second row has males 3 + 2 + 6 = 11 and females 2 + 4 + 1 = 7.
        ArrayList<FPMainCustomerData1> rows = new ArrayList<FPMainCustomerData1>(Arrays.asList(row(1, 0, 0, 0, 0, 0), row(3, 2, 2, 4, 6, 1)));
        ReportChartHelper.setGenderTrendChart(context, chart, rows, 0);
        ReportMarkerView marker = (ReportMarkerView) chart.getMarkerView();
        // An entry at x 1 points the marker at the second row.
        marker.refreshContent(new Entry(0, 1), null);
        assertEquals("7", label(marker, R.id.tvContent1));
        assertEquals("11", label(marker, R.id.tvContent2));
        // With only two lines the marker hides the third row.
        assertFalse(shown(marker, R.id.llAgeSet3));

        ReportChartHelper.setGenderAgeTrendChart(context, chart, rows, 0);
        marker = (ReportMarkerView) chart.getMarkerView();
        marker.refreshContent(new Entry(0, 1), null);
        // Band totals of the second row: band 1 is 3, band 2 is 2 + 2, band 3 is 4, band 4 is 6
        // and band 5 is 1.
        String[] bands = {"3", "4", "4", "6", "1"};
        int[] ids = {R.id.tvContent1, R.id.tvContent2, R.id.tvContent3, R.id.tvContent4, R.id.tvContent5};
        for (int band = 0; band < 5; band++)
        {
            assertEquals(bands[band], label(marker, ids[band]));
        }
        assertTrue(shown(marker, R.id.llAgeSet3) && shown(marker, R.id.llAgeSet4) && shown(marker, R.id.llAgeSet5));

        ArrayList<FPAnalysisReportData1> periods = new ArrayList<FPAnalysisReportData1>(Arrays.asList(period("W1", 10, 4, 9f, 2f, 12, 6)));
        ReportChartHelper.setAnalysisLineChart(context, chart, periods, 0);
        marker = (ReportMarkerView) chart.getMarkerView();
        marker.refreshContent(new Entry(0, 0), null);
        // Marker values for the analysis chart show two decimals, so 7/6 appears as "1.17".
        assertEquals("0.50", label(marker, R.id.tvContent1));
        assertEquals("1.17", label(marker, R.id.tvContent2));
    }
}
