/*
 * Fills MPAndroidChart charts for the report screens from report beans: a two-slice pie of patrol
 * counts, line charts of visitor counts by age group, gender or VIP status, a stacked horizontal
 * bar of age-group totals, and a VIP versus non-VIP analysis line chart. All methods are static
 * and the class keeps no fields. The public methods turn their lists into entries, wrap them in
 * data sets with fixed colours, pass them to setData and then apply styling. The line-chart
 * methods hand off to one of two private stylers. Those stylers must run after setData, because
 * they read the plotted maximum and build a ReportMarkerView from the chart's data sets. The
 * integer styler may pin the axis top at 1, so the count charts reset the axis maximum before
 * loading new data.
 */
package com.cjj.facepass.feature.report.base;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.aqr.facepass.R;
import com.cjj.facepass.feature.patrol.bean.FPPatrolReportData;
import com.cjj.facepass.feature.report.bean.FPAnalysisReportData1;
import com.cjj.facepass.feature.report.bean.FPMainCustomerData1;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jkframework.algorithm.JKConvert;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReportChartHelper {
    /**
     * 设置饼图
     * @param pieChart
     */
    public static void setPatrolPieChart(final Context context, FPPatrolReportData fpPatrolReportData, PieChart pieChart, String richText) {


        //填写选中区域百分比两行文本
        if (fpPatrolReportData != null) {
            /**
             * 填写选中区域百分比两行文本
             * 填写未选中区域百分比两行文本
             */
            ArrayList<String> xVals = new ArrayList<String>();
            // This block runs only with non-null data. On null, the chart gets no new data, and
            // only the styling after the block is applied, so "暂无数据" shows unless data was set
            // earlier. The two empty x labels give the two x indexes, 0 and 1, that the entries
            // below refer to.
            xVals.add("");
            xVals.add("");

            /**
             * y代表的值的集合
             * 将占比封装成Entry
             */
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();

            // The problem count is first in the entry list but sits at x index 1, and the finish
            // count sits at x index 0. Colours are matched to entries by list position, so the
            // problem slice takes line_chart_color1 and the finish slice takes line_chart_color4.
            yVals1.add(new Entry(fpPatrolReportData.problemcount, 1));     //选中区域的百分比

            yVals1.add(new Entry(fpPatrolReportData.finishcount, 0));       //未选中区域的百分比


            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(context.getResources().getColor(R.color.line_chart_color1));
            colors.add(context.getResources().getColor(R.color.line_chart_color4));


            /**
             * 用yVals1的集合数据设置颜色,以及设置它占据整个饼状图面积的比例
             */
            PieDataSet pieDataSet = new PieDataSet(yVals1, "");

            //设置多色
            pieDataSet.setSliceSpace(0);
            pieDataSet.setColors(colors);
            // This is overridden by the setDrawValues(true) call on PieData further down, which
            // applies to every set the data holds, so slice values are drawn.
            pieDataSet.setDrawValues(false);

            PieData pieData = new PieData(xVals, pieDataSet);

            //给每一块进行编号
            pieData.setDrawValues(true);
            // The formatter drops the fraction, for example 7.9 is shown as "7". The chart-wide
            // settings that follow are applied even when the data is null.
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return ""+(int)value;
                }
            });

            /**
             * 将最后的饼图显示到外面的区域中
             */
            pieChart.setData(pieData);
        }
        //设置没有数据
        pieChart.setNoDataText("暂无数据");

        //设置镂空的圆半径为0dp
        pieChart.setTransparentCircleRadius(0);

        //设置内部颜色为透明色
        pieChart.setHoleColor(Color.TRANSPARENT);

        //设置内部镂空区的半径为70
        pieChart.setHoleRadius(70);

        //设置饼图中间文字区域半径为80%
        pieChart.setCenterTextRadiusPercent(80);

        //设置描述框为空的字符串
        pieChart.setDescription("");

        //设置饼状中间区域允许被编辑为文字
        pieChart.setDrawCenterText(true);

        //设置在饼状图中绘制孔,默认是可用的,因此如果不想显示那一块区域,将它设置为false;
        pieChart.setDrawHoleEnabled(true);

        //设置饼状图是否能被点击,默认可以点击,按住会显示动画
        pieChart.setTouchEnabled(false);

        //设置饼状图的开始角度
        pieChart.setRotationAngle(0);

        //不绘制扇区上的文字
        pieChart.setDrawSliceText(false);

        //设置饼状图是否允许旋转
        pieChart.setRotationEnabled(false);

        //设置饼图中间的文字
        pieChart.setCenterText(richText);

        //设置饼图中文字是什么颜色
        pieChart.setCenterTextColor(0xFF797979);

        //设置饼图中文本的大小
        pieChart.setCenterTextSize(12);

        //将底部中间的案例提示信息不要显示
        pieChart.getLegend().setEnabled(false);

        //出现驴打滚的效果
        pieChart.animateXY(1000, 1000);
    }

    /**
     * Shared styling for line charts of whole counts. It must be called after setData, because it
     * reads getYChartMax and the chart's line data; called before, there would be no data sets for
     * the marker.
     */
    private static void styleLineChart(final Context context, final LineChart lineChart) {
        if (context == null || lineChart == null) {
            return;
        }

        // The x axis shows only grey labels along the bottom, with no grid or axis line. The first
        // and last labels are kept inside the view.
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setTextColor(0xFFA2A2A2);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setAxisLineColor(0xFFE6E6E6);

        // With the right axis off, the left axis is the only value axis and carries the label
        // rules below.
        lineChart.getAxisRight().setEnabled(false);

        // The floor is fixed at 0, so the axis starts at zero even when every value is large.
        lineChart.getAxisLeft().setStartAtZero(false);
        lineChart.getAxisLeft().setAxisMinValue(0);
        lineChart.getAxisLeft().setTextColor(0xFFA2A2A2);
        lineChart.getAxisLeft().setGridColor(0xFFF0F0F0);
        lineChart.getAxisLeft().setGridLineWidth(1);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        // Axis labels are truncated to whole numbers, for example 2.6 is shown as "2".
        lineChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return JKConvert.toString((int)value);
            }
        });
        Log.i("TAG", "lcChart.getYChartMax()====="+lineChart.getYChartMax());
        // The label count follows the plotted maximum. A top of 3.7 gives (int) 3.7 = 3 labels,
        // unforced. A top from 1 to under 2 pins the axis at 1 with one forced label. Any other
        // top, including under 1 (all-zero data) or above 5, uses six labels.
        if(lineChart.getYChartMax() >= 2 && lineChart.getYChartMax() <= 5) {
            int count = (int)lineChart.getYChartMax() ;
            lineChart.getAxisLeft().setLabelCount(count,false);
        } else if(lineChart.getYChartMax() >= 1 && lineChart.getYChartMax() < 2) {
            // This pinned maximum stays on the axis after the call, which is why the count-chart
            // methods call resetAxisMaxValue before setting new data.
            lineChart.getAxisLeft().setAxisMaxValue(1f);
            lineChart.getAxisLeft().setLabelCount(1,true);
        } else {
            lineChart.getAxisLeft().setLabelCount(6,false);
        }
        lineChart.setDescription("");
        lineChart.setNoDataText("暂无数据");
        lineChart.setDrawGridBackground(false);
        // Touch and drag stay on so values can be highlighted and the marker shown, while
        // double-tap zoom and pinch scaling are off.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.getLegend().setEnabled(false);

        // The animation plays the lines in along the x axis over one second.
        lineChart.animateX(1000);

        if (context == null) {
            return;
        }
        // The marker is given the chart's current data sets and integer mode, which is why the
        // data must already be set.
        ReportMarkerView mv = new ReportMarkerView(context, R.layout.custom_marker_view);
        mv.setLineDataSets(lineChart.getLineData().getDataSets());
        mv.setMode(ReportMarkerView.MODE_INTEGER);
        lineChart.setMarkerView(mv);
        lineChart.setDrawMarkerViews(true);
    }

    /**
     * Same styling as styleLineChart, except there is no label-count rule and no pinned maximum,
     * and the axis label format follows mode, which setAnalysisLineChart passes through.
     */
    private static void stylePercentLineChart(final Context context, final LineChart lineChart, final int mode) {
        if (context == null || lineChart == null) {
            return;
        }

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setTextColor(0xFFA2A2A2);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setAxisLineColor(0xFFE6E6E6);

        lineChart.getAxisRight().setEnabled(false);

        lineChart.getAxisLeft().setStartAtZero(false);
        lineChart.getAxisLeft().setAxisMinValue(0);
        lineChart.getAxisLeft().setTextColor(0xFFA2A2A2);
        lineChart.getAxisLeft().setGridColor(0xFFF0F0F0);
        lineChart.getAxisLeft().setGridLineWidth(1);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // With mode 1 the value is shown as a percentage, so 0.256 becomes "25.60%". Mode
                // 0 keeps two decimals, so 3.5 becomes "3.50". Any other mode truncates to an
                // integer.
                if(mode == 1) {
                    return new DecimalFormat("#0.00").format(value * 100) + "%";
                } else if(mode == 0) {
                    return new DecimalFormat("#0.00").format(value);
                } else {
                    return JKConvert.toString((int)value);
                }

            }
        });
        lineChart.setDescription("");
        lineChart.setNoDataText("暂无数据");
        lineChart.setDrawGridBackground(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.getLegend().setEnabled(false);

        lineChart.animateX(1000);

        if (context == null) {
            return;
        }
        ReportMarkerView mv = new ReportMarkerView(context, R.layout.custom_marker_view);
        mv.setLineDataSets(lineChart.getLineData().getDataSets());
        // The decimal marker mode is used here, where styleLineChart uses integer mode, so hovered
        // values keep their fractions.
        mv.setMode(ReportMarkerView.MODE_DECIMAL);
        lineChart.setMarkerView(mv);
        lineChart.setDrawMarkerViews(true);
    }

    /**
     * Plots one male and one female line over five fixed age groups, each point summed over every
     * row of the list. An empty list gives five zero points per line.
     */
    public static void setAgeLineChart(final Context context, LineChart lineChart,  ArrayList<FPMainCustomerData1> fpMainCustomerData1s) {
        if (context == null || lineChart == null) {
            return;
        }
        // Clears a maximum pinned at 1 by an earlier styleLineChart call, so the new data can set
        // the axis top.
        lineChart.getAxisLeft().resetAxisMaxValue();
        ArrayList<String> xValList = new ArrayList<String>();
        ArrayList<Entry> maleVals = new ArrayList<Entry>();
        ArrayList<Entry> femaleVals = new ArrayList<Entry>();
        // These five labels are the x indexes 0 to 4 that the entries below use. Bucket n of a row
        // (malesageN or femalesageN) is added to point n-1.
        xValList.add("0-18");
        xValList.add("19-29");
        xValList.add("30-39");
        xValList.add("40-49");
        xValList.add("50以上");
        int male1 = 0;
        int male2 = 0;
        int male3 = 0;
        int male4 = 0;
        int male5 = 0;
        int female1 = 0;
        int female2 = 0;
        int female3 = 0;
        int female4 = 0;
        int female5 = 0;
        // Each bucket total is the sum over all rows. For example, two rows with malesage1 of 4
        // and 6 give a male value of 10 at "0-18".
        for(int i = 0; i < fpMainCustomerData1s.size(); i++) {
            male1 += fpMainCustomerData1s.get(i).malesage1;
            male2 += fpMainCustomerData1s.get(i).malesage2;
            male3 += fpMainCustomerData1s.get(i).malesage3;
            male4 += fpMainCustomerData1s.get(i).malesage4;
            male5 += fpMainCustomerData1s.get(i).malesage5;

            female1 += fpMainCustomerData1s.get(i).femalesage1;
            female2 += fpMainCustomerData1s.get(i).femalesage2;
            female3 += fpMainCustomerData1s.get(i).femalesage3;
            female4 += fpMainCustomerData1s.get(i).femalesage4;
            female5 += fpMainCustomerData1s.get(i).femalesage5;
        }
        // Entry x indexes must match the label positions above. A label with no entry would leave
        // a gap in the line.
        maleVals.add(new Entry(male1, 0));
        maleVals.add(new Entry(male2, 1));
        maleVals.add(new Entry(male3, 2));
        maleVals.add(new Entry(male4, 3));
        maleVals.add(new Entry(male5, 4));
        femaleVals.add(new Entry(female1, 0));
        femaleVals.add(new Entry(female2, 1));
        femaleVals.add(new Entry(female3, 2));
        femaleVals.add(new Entry(female4, 3));
        femaleVals.add(new Entry(female5, 4));

        LineDataSet maleSet = new LineDataSet(maleVals, "");
        maleSet.setDrawCubic(false);
        maleSet.setDrawFilled(false);
        maleSet.setLineWidth(1.5f);
        // Male lines use line_chart_color2 and female lines use line_chart_color1. The gender
        // trend chart uses the same pairing.
        maleSet.setColor(context.getResources().getColor(R.color.line_chart_color2));
        maleSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color2));
        maleSet.setCircleColorHole(Color.WHITE);
        maleSet.setCircleSize(3f);
        maleSet.setHighLightColor(0x66666666);
        maleSet.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet femaleSet = new LineDataSet(femaleVals, "");
        femaleSet.setDrawCubic(false);
        femaleSet.setDrawFilled(false);
        femaleSet.setLineWidth(1.5f);
        femaleSet.setColor(context.getResources().getColor(R.color.line_chart_color1));
        femaleSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color1));
        femaleSet.setCircleColorHole(Color.WHITE);
        femaleSet.setCircleSize(3f);
        femaleSet.setHighLightColor(0x66666666);
        femaleSet.enableDashedHighlightLine(10f, 5f, 0f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The female set is added first. List order decides draw order and the order the marker
        // receives the sets, so the male line is painted over the female line.
        dataSets.add(femaleSet); // add the datasets
        dataSets.add(maleSet);
        // create a data object with the datasets
        LineData lineData = new LineData(xValList, dataSets);
        lineData.setDrawValues(false);
        lineData.setValueTextColor(0xFF4C4C4C);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return JKConvert.toString((int)value);
            }
        });
        // set data
        lineChart.clear();
        // The chart is cleared first so nothing from the previous data is shown while the new data
        // and styling are applied.
        lineChart.setData(lineData);
        // Skipping no labels keeps all five age labels visible.
        lineChart.getXAxis().setLabelsToSkip(0);

        // Styling runs last because it reads the maximum of the data just set.
        styleLineChart(context, lineChart);
    }
    /**
     * Plots a VIP line and a non-VIP line with one point per row, labelled by the row's time.
     */
    public static void setCustomerTrendChart(final Context context, LineChart lineChart,  ArrayList<FPMainCustomerData1> fpMainCustomerData1s, int mode) {
        if (context == null || lineChart == null) {
            return;
        }
        // Resets any axis top pinned at 1 by an earlier call, as in setAgeLineChart.
        lineChart.getAxisLeft().resetAxisMaxValue();
        ArrayList<String> xValList = new ArrayList<String>();
        ArrayList<Entry> nonVipVals = new ArrayList<Entry>();
        ArrayList<Entry> vipVals = new ArrayList<Entry>();
        // Row i gives x index i, so labels and entries stay aligned by row order.
        for(int i = 0; i < fpMainCustomerData1s.size(); i++) {
            xValList.add(fpMainCustomerData1s.get(i).time);
            int mCount = fpMainCustomerData1s.get(i).malesage1 + fpMainCustomerData1s.get(i).malesage2 +
                    fpMainCustomerData1s.get(i).malesage3 + fpMainCustomerData1s.get(i).malesage4 + fpMainCustomerData1s.get(i).malesage5;
            int fCount = fpMainCustomerData1s.get(i).femalesage1 + fpMainCustomerData1s.get(i).femalesage2 +
                    fpMainCustomerData1s.get(i).femalesage3 + fpMainCustomerData1s.get(i).femalesage4 + fpMainCustomerData1s.get(i).femalesage5;
            int vipCount = fpMainCustomerData1s.get(i).vips;
            // One line holds everyone except VIPs, summed over all five age buckets of both
            // genders, and the other holds the VIP count. For example, male 30, female 20 and
            // vips 5 give 45 and 5.
            nonVipVals.add(new Entry(mCount+fCount - vipCount, i));
            vipVals.add(new Entry(vipCount, i));
        }

        // The non-VIP line uses line_chart_color2 and the VIP line uses line_chart_color1, the
        // same pairing as in setAnalysisLineChart.
        LineDataSet nonVipSet = new LineDataSet(nonVipVals, "");
        nonVipSet.setDrawCubic(false);
        nonVipSet.setDrawFilled(false);
        nonVipSet.setLineWidth(1.5f);
        nonVipSet.setColor(context.getResources().getColor(R.color.line_chart_color2));
        nonVipSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color2));
        nonVipSet.setCircleColorHole(Color.WHITE);
        nonVipSet.setCircleSize(3f);
        nonVipSet.setHighLightColor(0x66666666);
        nonVipSet.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet vipSet = new LineDataSet(vipVals, "");
        vipSet.setDrawCubic(false);
        vipSet.setDrawFilled(false);
        vipSet.setLineWidth(1.5f);
        vipSet.setColor(context.getResources().getColor(R.color.line_chart_color1));
        vipSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color1));
        vipSet.setCircleColorHole(Color.WHITE);
        vipSet.setCircleSize(3f);
        vipSet.setHighLightColor(0x66666666);
        vipSet.enableDashedHighlightLine(10f, 5f, 0f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The VIP set is added first, so the non-VIP line is drawn over it and comes second in the
        // marker's list.
        dataSets.add(vipSet); // add the datasets
        dataSets.add(nonVipSet);
        // create a data object with the datasets
        LineData lineData = new LineData(xValList, dataSets);
        lineData.setDrawValues(false);
        lineData.setValueTextColor(0xFF4C4C4C);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return JKConvert.toString((int)value);
            }
        });
        // set data
        lineChart.clear();
        lineChart.setData(lineData);
        // Any mode other than 1 skips three labels between shown ones, so with 24 points only
        // indexes 0, 4, 8 and so on are labelled. Mode 1 labels every point.
        if(mode != 1) {
            lineChart.getXAxis().setLabelsToSkip(3);
        } else {
            lineChart.getXAxis().setLabelsToSkip(0);
        }
        styleLineChart(context, lineChart);
    }
    /**
     * Shows the five age groups as stacked female and male bars, ordered by total, each labelled
     * with its head count. A null chart or an empty list returns early, and the chart keeps
     * whatever it showed before.
     */
    public static void setAgeBarChart(HorizontalBarChart hbcChart, ArrayList<FPMainCustomerData1> fpMainCustomerData1s){
        if(hbcChart == null) {
            return;
        }
        if(fpMainCustomerData1s.size() == 0) {
            return;
        }
        // Index n of each array holds the bucket n+1 sums over all rows. totals is the female plus
        // male sum for that bucket.
        int totals[] = new int[5];
        int maleNum[] = new int[5];
        int femNum[] = new int[5];
        for(FPMainCustomerData1 fp : fpMainCustomerData1s) {
            totals[0] += fp.femalesage1 + fp.malesage1;
            totals[1] += fp.femalesage2 + fp.malesage2;
            totals[2] += fp.femalesage3 + fp.malesage3;
            totals[3] += fp.femalesage4 + fp.malesage4;
            totals[4] += fp.femalesage5 + fp.malesage5;
            femNum[0] += fp.femalesage1;
            femNum[1] += fp.femalesage2;
            femNum[2] += fp.femalesage3;
            femNum[3] += fp.femalesage4;
            femNum[4] += fp.femalesage5;
            maleNum[0] += fp.malesage1;
            maleNum[1] += fp.malesage2;
            maleNum[2] += fp.malesage3;
            maleNum[3] += fp.malesage4;
            maleNum[4] += fp.malesage5;
        }
        // A selection-style sort puts totals in descending order. The female and male arrays are
        // swapped in the same step, so each position keeps its own pair. The strict comparison
        // leaves equal totals in their original order.
        for(int i = 0; i < 5; i++) {
            for (int j = i+1; j < 5; j++) {
                if(totals[i] < totals[j]) {
                    //swap, sorting by total in descending order
                    int temp = totals[i];
                    totals[i] = totals[j];
                    totals[j] = temp;

                    temp = femNum[i];
                    femNum[i] = femNum[j];
                    femNum[j] = temp;

                    temp = maleNum[i];
                    maleNum[i] = maleNum[j];
                    maleNum[j] = temp;
                }
            }
        }

        ArrayList<String> xValList = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for(int i = 0; i < 5; i++) {
            // Reading from index 4 down reverses the sort, so x index 0 gets the smallest total.
            // For example, totals 10, 30, 20, 5, 15 become labels "5人", "10人", "15人", "20人",
            // "30人". Labels show only the count, not the age range.
            xValList.add(totals[4-i]+"人");
            // Each bar stacks the female count first and then the male count. The two colours
            // below are applied to the stack segments in that order.
            yVals.add(new BarEntry(new float[]{femNum[4-i], maleNum[4-i]},i));
        }
        BarDataSet set1 = new BarDataSet(yVals, "");
        // Pink goes to the female segment and blue to the male segment.
        set1.setColors(new int[]{0xFFFF939C, 0xFF92BFF5});
        set1.setDrawValues(false);
        // Half of each bar slot is left as space between bars.
        set1.setBarSpacePercent(50);
        BarData data = new BarData(xValList, set1);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return JKConvert.toString((int)value);
            }
        });
        // Data is set before the axis styling, and this chart has no marker, so unlike the line
        // charts the order here is not forced by any read.
        hbcChart.setData(data);
        hbcChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        hbcChart.getXAxis().setDrawGridLines(false);
        hbcChart.getXAxis().setDrawAxisLine(false);
        hbcChart.getXAxis().setTextColor(0xFF797979);
        hbcChart.getXAxis().setAvoidFirstLastClipping(true);
        hbcChart.getXAxis().setAxisLineColor(0xFF4D9EDD);

        hbcChart.getAxisRight().setEnabled(false);
        // With both value axes off, only the count labels along the category axis are shown.
        hbcChart.getAxisLeft().setEnabled(false);
        hbcChart.setDrawValueAboveBar(true);
        hbcChart.setDescription("");
        hbcChart.setNoDataText("暂无数据");
        hbcChart.setDrawGridBackground(false);
        hbcChart.setDoubleTapToZoomEnabled(false);
        // All touch input is off, so the bars cannot be highlighted, dragged or scaled.
        hbcChart.setTouchEnabled(false);
        hbcChart.setDragEnabled(false);
        hbcChart.setScaleEnabled(false);
        hbcChart.setBackgroundColor(Color.TRANSPARENT);
        hbcChart.getLegend().setEnabled(false);
        hbcChart.animateY(1000);
    }

    /**
     * Plots one line per age bucket, summing male and female for each row.
     */
    public static void setGenderAgeTrendChart(final Context context, LineChart lineChart,  ArrayList<FPMainCustomerData1> fpMainCustomerData1s, int mode) {
        if (context == null || lineChart == null) {
            return;
        }
        // Resets any axis top pinned at 1 by an earlier call, as in the other count charts.
        lineChart.getAxisLeft().resetAxisMaxValue();
        ArrayList<String> xValList = new ArrayList<String>();
        ArrayList<Entry> type1 = new ArrayList<Entry>();
        ArrayList<Entry> type2 = new ArrayList<Entry>();
        ArrayList<Entry> type3 = new ArrayList<Entry>();
        ArrayList<Entry> type4 = new ArrayList<Entry>();
        ArrayList<Entry> type5 = new ArrayList<Entry>();
        // For each row, bucket n of both genders is summed into line n. For example, malesage2 of
        // 3 and femalesage2 of 5 give 8 on the second line.
        for(int i = 0; i < fpMainCustomerData1s.size(); i++) {
            xValList.add(fpMainCustomerData1s.get(i).time);
            int type1Count = fpMainCustomerData1s.get(i).malesage1 + fpMainCustomerData1s.get(i).femalesage1;
            int type2Count = fpMainCustomerData1s.get(i).malesage2 + fpMainCustomerData1s.get(i).femalesage2;
            int type3Count = fpMainCustomerData1s.get(i).malesage3 + fpMainCustomerData1s.get(i).femalesage3;
            int type4Count = fpMainCustomerData1s.get(i).malesage4 + fpMainCustomerData1s.get(i).femalesage4;
            int type5Count = fpMainCustomerData1s.get(i).malesage5 + fpMainCustomerData1s.get(i).femalesage5;
            type1.add(new Entry(type1Count, i));
            type2.add(new Entry(type2Count, i));
            type3.add(new Entry(type3Count, i));
            type4.add(new Entry(type4Count, i));
            type5.add(new Entry(type5Count, i));
        }

        // Each of the five lines takes line_chart_color1 to line_chart_color5 in bucket order.
        LineDataSet set1 = new LineDataSet(type1, "");
        set1.setDrawCubic(false);
        set1.setDrawFilled(false);
        set1.setLineWidth(1.5f);
        set1.setColor(context.getResources().getColor(R.color.line_chart_color1));
        set1.setCircleColor(context.getResources().getColor(R.color.line_chart_color1));
        set1.setCircleColorHole(Color.WHITE);
        set1.setCircleSize(3f);
        set1.setHighLightColor(0x66666666);
        set1.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet set2 = new LineDataSet(type2, "");
        set2.setDrawCubic(false);
        set2.setDrawFilled(false);
        set2.setLineWidth(1.5f);
        set2.setColor(context.getResources().getColor(R.color.line_chart_color2));
        set2.setCircleColor(context.getResources().getColor(R.color.line_chart_color2));
        set2.setCircleColorHole(Color.WHITE);
        set2.setCircleSize(3f);
        set2.setHighLightColor(0x66666666);
        set2.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet set3 = new LineDataSet(type3, "");
        set3.setDrawCubic(false);
        set3.setDrawFilled(false);
        set3.setLineWidth(1.5f);
        set3.setColor(context.getResources().getColor(R.color.line_chart_color3));
        set3.setCircleColor(context.getResources().getColor(R.color.line_chart_color3));
        set3.setCircleColorHole(Color.WHITE);
        set3.setCircleSize(3f);
        set3.setHighLightColor(0x66666666);
        set3.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet set4 = new LineDataSet(type4, "");
        set4.setDrawCubic(false);
        set4.setDrawFilled(false);
        set4.setLineWidth(1.5f);
        set4.setColor(context.getResources().getColor(R.color.line_chart_color4));
        set4.setCircleColor(context.getResources().getColor(R.color.line_chart_color4));
        set4.setCircleColorHole(Color.WHITE);
        set4.setCircleSize(3f);
        set4.setHighLightColor(0x66666666);
        set4.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet set5 = new LineDataSet(type5, "");
        set5.setDrawCubic(false);
        set5.setDrawFilled(false);
        set5.setLineWidth(1.5f);
        set5.setColor(context.getResources().getColor(R.color.line_chart_color5));
        set5.setCircleColor(context.getResources().getColor(R.color.line_chart_color5));
        set5.setCircleColorHole(Color.WHITE);
        set5.setCircleSize(3f);
        set5.setHighLightColor(0x66666666);
        set5.enableDashedHighlightLine(10f, 5f, 0f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The sets are added in reverse, so the first bucket's line is drawn last, on top of the
        // others.
        dataSets.add(set5); // add the datasets
        dataSets.add(set4);
        dataSets.add(set3);
        dataSets.add(set2);
        dataSets.add(set1);
        // create a data object with the datasets
        LineData lineData = new LineData(xValList, dataSets);
        lineData.setDrawValues(false);
        lineData.setValueTextColor(0xFF4C4C4C);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return JKConvert.toString((int)value);
            }
        });
        // set data
        lineChart.clear();
        lineChart.setData(lineData);
        // The label skipping follows the same mode rule as setCustomerTrendChart.
        if(mode != 1) {
            lineChart.getXAxis().setLabelsToSkip(3);
        } else {
            lineChart.getXAxis().setLabelsToSkip(0);
        }
        styleLineChart(context, lineChart);
    }
    /**
     * Plots total male and total female counts per row. Each total is the sum of that gender's
     * five age buckets, and each row is labelled by its time.
     */
    public static void setGenderTrendChart(final Context context, LineChart lineChart,  ArrayList<FPMainCustomerData1> fpMainCustomerData1s, int mode) {
        if (context == null || lineChart == null) {
            return;
        }
        lineChart.getAxisLeft().resetAxisMaxValue();
        ArrayList<String> xValList = new ArrayList<String>();
        ArrayList<Entry> maleVals = new ArrayList<Entry>();
        ArrayList<Entry> femaleVals = new ArrayList<Entry>();
        // Row i gives x index i. An empty list leaves no entries and no labels.
        for(int i = 0; i < fpMainCustomerData1s.size(); i++) {
            xValList.add(fpMainCustomerData1s.get(i).time);
            int mCount = fpMainCustomerData1s.get(i).malesage1 + fpMainCustomerData1s.get(i).malesage2 +
                    fpMainCustomerData1s.get(i).malesage3 + fpMainCustomerData1s.get(i).malesage4 + fpMainCustomerData1s.get(i).malesage5;
            int fCount = fpMainCustomerData1s.get(i).femalesage1 + fpMainCustomerData1s.get(i).femalesage2 +
                    fpMainCustomerData1s.get(i).femalesage3 + fpMainCustomerData1s.get(i).femalesage4 + fpMainCustomerData1s.get(i).femalesage5;
            maleVals.add(new Entry(mCount, i));
            femaleVals.add(new Entry(fCount, i));
        }

        LineDataSet maleSet = new LineDataSet(maleVals, "");
        maleSet.setDrawCubic(false);
        maleSet.setDrawFilled(false);
        maleSet.setLineWidth(1.5f);
        // Male uses line_chart_color2 and female uses line_chart_color1, matching setAgeLineChart.
        maleSet.setColor(context.getResources().getColor(R.color.line_chart_color2));
        maleSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color2));
        maleSet.setCircleColorHole(Color.WHITE);
        maleSet.setCircleSize(3f);
        maleSet.setHighLightColor(0x66666666);
        maleSet.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet femaleSet = new LineDataSet(femaleVals, "");
        femaleSet.setDrawCubic(false);
        femaleSet.setDrawFilled(false);
        femaleSet.setLineWidth(1.5f);
        femaleSet.setColor(context.getResources().getColor(R.color.line_chart_color1));
        femaleSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color1));
        femaleSet.setCircleColorHole(Color.WHITE);
        femaleSet.setCircleSize(3f);
        femaleSet.setHighLightColor(0x66666666);
        femaleSet.enableDashedHighlightLine(10f, 5f, 0f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The female set goes first, so the male line is drawn over it.
        dataSets.add(femaleSet); // add the datasets
        dataSets.add(maleSet);
        // create a data object with the datasets
        LineData lineData = new LineData(xValList, dataSets);
        lineData.setDrawValues(false);
        lineData.setValueTextColor(0xFF4C4C4C);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return JKConvert.toString((int)value);
            }
        });
        // set data
        lineChart.clear();
        lineChart.setData(lineData);
        // Mode 1 labels every point. Other modes skip three labels between shown ones.
        if(mode != 1) {
            lineChart.getXAxis().setLabelsToSkip(3);
        } else {
            lineChart.getXAxis().setLabelsToSkip(0);
        }
        styleLineChart(context, lineChart);
    }

    /**
     * Plots VIP against non-VIP figures per row, labelled by weekData. The mode selects the
     * figure: 0 is a sales ratio, 1 is a transaction ratio, and 2 is raw sales. Any other mode
     * adds labels but no entries. The mode is also passed to the styler for the axis format.
     */
    public static void setAnalysisLineChart(final Context context, LineChart lineChart,  final ArrayList<FPAnalysisReportData1> fpAnalysisReportData1s, final int mode) {
        if (context == null || lineChart == null) {
            return;
        }
        // The two lists stay index-aligned: the first list holds non-VIP values and the second
        // holds VIP values.
        ArrayList<String> xValList = new ArrayList<String>();
        ArrayList<Entry> yValList1 = new ArrayList<Entry>();
        ArrayList<Entry> yValList2 = new ArrayList<Entry>();
        for(int i = 0; i < fpAnalysisReportData1s.size(); i++) {
            xValList.add(fpAnalysisReportData1s.get(i).weekData);
            // In mode 0, VIP gives vipsales / vips. Non-VIP takes the sales left after VIP sales,
            // divided by entrants who are not VIPs. A zero denominator gives 0 instead of
            // dividing.
            if(mode == 0) {
                //vip转化率
                float vipConvert = fpAnalysisReportData1s.get(i).vips == 0 ? 0 : fpAnalysisReportData1s.get(i).vipsales / fpAnalysisReportData1s.get(i).vips;
                float nonVipConvert = (fpAnalysisReportData1s.get(i).enters - fpAnalysisReportData1s.get(i).vips) == 0 ? 0 :
                        (fpAnalysisReportData1s.get(i).sales - fpAnalysisReportData1s.get(i).vipsales) / (fpAnalysisReportData1s.get(i).enters - fpAnalysisReportData1s.get(i).vips);

                yValList1.add(new Entry(nonVipConvert, i));
                yValList2.add(new Entry(vipConvert, i));
            } else if(mode == 1) {
                //vip连带比
                float vipConnect = fpAnalysisReportData1s.get(i).vips == 0 ? 0 : fpAnalysisReportData1s.get(i).viptrans / (float) fpAnalysisReportData1s.get(i).vips;
                // Both divisions cast to float, so for example trans 30, viptrans 10, enters 100
                // and vips 20 give non-VIP 20 / 80 = 0.25 and VIP 10 / 20 = 0.5. A zero
                // denominator plots 0.
                float nonVipConnect = (fpAnalysisReportData1s.get(i).enters - fpAnalysisReportData1s.get(i).vips) == 0 ? 0 :
                        (fpAnalysisReportData1s.get(i).trans - fpAnalysisReportData1s.get(i).viptrans) / (float) (fpAnalysisReportData1s.get(i).enters - fpAnalysisReportData1s.get(i).vips);

                yValList1.add(new Entry(nonVipConnect, i));
                yValList2.add(new Entry(vipConnect, i));
            } else if(mode == 2) {
                // Mode 2 plots amounts, not ratios: vipsales, and total sales minus vipsales.
                float vipSales = fpAnalysisReportData1s.get(i).vipsales;
                float nonVipSales = fpAnalysisReportData1s.get(i).sales - fpAnalysisReportData1s.get(i).vipsales;
                yValList1.add(new Entry(nonVipSales, i));
                yValList2.add(new Entry(vipSales, i));
            }
        }

        // The non-VIP line uses line_chart_color2 and the VIP line uses line_chart_color1,
        // matching the customer trend chart.
        LineDataSet nonVipSet = new LineDataSet(yValList1, "");
        nonVipSet.setDrawCubic(false);
        nonVipSet.setDrawFilled(false);
        nonVipSet.setLineWidth(1.5f);
        nonVipSet.setColor(context.getResources().getColor(R.color.line_chart_color2));
        nonVipSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color2));
        nonVipSet.setCircleColorHole(Color.WHITE);
        nonVipSet.setCircleSize(3f);
        nonVipSet.setHighLightColor(0x66666666);
        nonVipSet.enableDashedHighlightLine(10f, 5f, 0f);

        LineDataSet vipSet = new LineDataSet(yValList2, "");
        vipSet.setDrawCubic(false);
        vipSet.setDrawFilled(false);
        vipSet.setLineWidth(1.5f);
        vipSet.setColor(context.getResources().getColor(R.color.line_chart_color1));
        vipSet.setCircleColor(context.getResources().getColor(R.color.line_chart_color1));
        vipSet.setCircleColorHole(Color.WHITE);
        vipSet.setCircleSize(3f);
        vipSet.setHighLightColor(0x66666666);
        vipSet.enableDashedHighlightLine(10f, 5f, 0f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The VIP set is added first, so the non-VIP line is drawn over it.
        dataSets.add(vipSet); // add the datasets
        dataSets.add(nonVipSet);
        // create a data object with the datasets
        LineData lineData = new LineData(xValList, dataSets);
        lineData.setDrawValues(false);
        lineData.setValueTextColor(0xFF4C4C4C);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // A zero value gives empty text, so zero points, including those from the
                // zero-denominator guards, are not labelled.
                if(value == 0) {
                    return "";
                }
                // Mode 1 shows values as percentages, so 0.25 becomes "25.00%". The other modes
                // show two decimals.
                if(mode == 1) {
                    return new DecimalFormat("#0.00").format(value * 100) + "%";
                } else {
                    return new DecimalFormat("#0.00").format(value);
                }

            }
        });
        // set data
        lineChart.clear();
        lineChart.setData(lineData);
        // The percent styler is used here, so the axis follows the mode (percent, decimal or
        // integer) and the label-count rule of styleLineChart does not apply.
        stylePercentLineChart(context, lineChart, mode);
    }
}
