/*
 * Shows one customer-flow report: it fetches a report from the server, derives totals and
 * period-over-period change rates, and fills summary text views, a five-band ranking, a horizontal
 * bar chart and a line chart. loadReport checks state, reads date range, area and report key from
 * the shared ReportConfig and UserSession singletons, then chartType picks one of three request
 * methods. Each success callback stores the first parsed report in reportData and calls
 * refreshSummary, which runs buildReport and redraws both charts. The four tab selectors redraw
 * the line chart from reportData and write the chosen tab index back to ReportConfig, which
 * refreshLineChart, restoreTab and initLayout read. The loading flag keeps a second request from
 * starting while one is in flight.
 */
package com.cjj.facepass.feature.report.total;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.cjj.facepass.api.ReportParser;
import com.cjj.facepass.api.ReportRequest;
import com.cjj.facepass.base.FPBaseFragment;
import com.cjj.facepass.control.FPMainScrollView;
import com.cjj.facepass.feature.report.base.ReportChartHelper;
import com.cjj.facepass.feature.report.bean.FPMainCustomerData1;
import com.cjj.facepass.feature.report.bean.FPMainReportData1;
import com.cjj.facepass.feature.report.bean.FPReportData;
import com.cjj.facepass.global.ReportConfig;
import com.cjj.facepass.manager.UserSession;
import com.cjj.facepass.util.ReportParams;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.jkframework.activity.JKBaseActivity;
import com.jkframework.algorithm.JKConvert;
import com.jkframework.callback.HttpCallback;
import com.jkframework.callback.ScrollRefreshListener;
import com.jkframework.config.JKSystem;
import com.jkframework.control.JKImageView;
import com.jkframework.control.ToastHelper;
import com.jkframework.debug.DebugLog;

import java.util.ArrayList;
import java.util.Map;

public class FPTotalItemFragment extends FPBaseFragment {
    /**
     * The date, area and key fields are overwritten at the start of every load and then read by
     * whichever request method runs, so they must be set before any request is sent.
     */
    private String startDate = "";
    private String endDate = "";
    private String areaCode = "";
    private String reportKey = "";
    /**
     * Set to true only after a parse with no error; nothing here resets it.
     */
    private boolean dataLoaded = false;
    /**
     * Picks the request kind in loadReport (0, 1, anything else) and the headline text size in
     * refreshSummary; setup writes it.
     */
    private int chartType = 0;
    /**
     * Starts as an empty object so the tab selectors can read its customer list before the first
     * response arrives. It is replaced by each successful parse.
     */
    private FPMainReportData1 reportData = new FPMainReportData1();
    private String subtitle = "";
    /**
     * Set when a load begins and cleared on every early return and in every success and failure
     * callback, so a later load is never left blocked.
     */
    private boolean loading = false;

    ImageView overviewIcon;
    TextView overviewLabel;
    ImageView trendIcon;
    TextView trendLabel;
    ImageView shareIcon;


    JKImageView rateIcon;
    LineChart lineChart;
    HorizontalBarChart barChart;
    LinearLayout legendLayout;
    TextView detailValue1;
    TextView detailValue2;
    LinearLayout detailLayout1;
    LinearLayout detailLayout2;
    LinearLayout detailLayout3;
    /**
     * Called after the pull-to-refresh listener has started its own reload, letting the owner
     * react to the same gesture.
     */
    private RefreshListener reloadCallback;


    FPMainScrollView scrollView;
    LinearLayout headerLayout;

    LinearLayout chartContainer;
    TextView vipTotalText;
    TextView customerTotalText;
    TextView rateText;
    ImageView maleRateIcon;
    ImageView femaleRateIcon;
    TextView maleCountText;
    TextView femaleCountText;
    TextView maleRateText;
    TextView femaleRateText;
    TextView firstTab;
    TextView secondTab;
    TextView thirdTab;
    TextView fourthTab;
    TextView rank1Text;
    TextView rank2Text;
    TextView rank3Text;
    TextView rank4Text;
    TextView rank5Text;
    TextView titleText;

    ImageView titleIcon;
    TextView footerText;
    ImageView footerIcon;
    TextView footerLabel;

    /**
     * Turns one report into display data in two passes. It sums the current counts per gender and
     * per age band over all customer entries, then compares each sum with the matching
     * previous-period field to build percentage strings. r.customer must not be null because the
     * loop reads it directly. Each rate is (current - previous) / previous, times 100, cast to int
     * and followed by "%", so it is cut toward zero. For example, 150 against 100 gives "50%" and
     * 80 against 100 gives "-20%".
     */
    private FPReportData buildReport(FPMainReportData1 r) {
        FPReportData d = new FPReportData();
        int total = 0;
        int female = 0;
        int male = 0;
        int childage = 0;
        int youthage = 0;
        int adultage = 0;
        int middleage = 0;
        int oldage = 0;
        int lastMale;
        int lastFemale;
        int lastAge1;
        int lastAge2;
        int lastAge3;
        int lastAge4;
        int lastAge5;


        float rate;
        float rate2;

        // Each entry adds its five male bands to male and its five female bands to female, while
        // total comes only from vips. The age totals add the male and female count of the same
        // band, so male + female always equals the sum of the five age totals.
        for (FPMainCustomerData1 clock_data:r.customer) {

            male += clock_data.malesage1 + clock_data.malesage2 + clock_data.malesage3 + clock_data.malesage4 + clock_data.malesage5;
            female += clock_data.femalesage1 + clock_data.femalesage2 + clock_data.femalesage3 + clock_data.femalesage4 + clock_data.femalesage5;
            total += clock_data.vips;
            childage += clock_data.malesage1 + clock_data.femalesage1;
            youthage += clock_data.malesage2 + clock_data.femalesage2;
            adultage += clock_data.malesage3 + clock_data.femalesage3;
            middleage += clock_data.malesage4 + clock_data.femalesage4;
            oldage += clock_data.malesage5 + clock_data.femalesage5;
        }


        d.total = total;

        d.female = female;
        d.male = male;
        d.ageDistribution.childhood = childage;
        d.ageDistribution.youth = youthage;
        d.ageDistribution.adults = adultage;
        d.ageDistribution.middle = middleage;
        d.ageDistribution.elderly = oldage;


        rate = 0;
        // The division is guarded so that a previous value of zero never reaches it.
        if (r.lastOrdinaryVips != 0) {
            rate = (float) (d.total - r.lastOrdinaryVips) / r.lastOrdinaryVips;
        }

        // With no previous value the rate is fixed at "100%", whatever the current count is,
        // including zero. A drop under one percent, such as 999 against 1000, becomes "0%" because
        // of the int cast.
        if (r.lastOrdinaryVips == 0) {
            d.rate = "100%";
        } else {
            d.rate = (int) (rate * 100) + "%";
        }


        // The previous-period gender totals are summed over the same five bands as the current
        // ones, so both sides of each rate cover the same groups.
        lastMale = r.lastOrdinaryMalesage1 + r.lastOrdinaryMalesage2 + r.lastOrdinaryMalesage3
                + r.lastOrdinaryMalesage4 + r.lastOrdinaryMalesage5;
        lastFemale = r.lastOrdinaryFemalesage1 + r.lastOrdinaryFemalesage2 + r.lastOrdinaryFemalesage3
                + r.lastOrdinaryFemalesage4 + r.lastOrdinaryFemalesage5;

        // rate2 is reused for every later ratio and reset to 0 before each one, so no value
        // carries over from the ratio before it.
        rate2 = 0;
        if (lastMale != 0) {
            rate2 = (float) (d.male - lastMale) / lastMale;
        }

        if (lastMale == 0) {
            d.maleRate = "100%";
        } else {
            d.maleRate = (int) (rate2 * 100) + "%";
        }

        rate2 = 0;
        if (lastFemale != 0) {
            rate2 = (float) (d.female - lastFemale) / lastFemale;
        }

        if (lastFemale == 0) {
            d.femaleRate = "100%";
        } else {
            d.femaleRate = (int) (rate2 * 100) + "%";
        }

        // The previous age-band totals add male and female for each band, which matches how
        // childage through oldage were built.
        lastAge1 = r.lastOrdinaryMalesage1 + r.lastOrdinaryFemalesage1;
        lastAge2 = r.lastOrdinaryMalesage2 + r.lastOrdinaryFemalesage2;
        lastAge3 = r.lastOrdinaryMalesage3 + r.lastOrdinaryFemalesage3;
        lastAge4 = r.lastOrdinaryMalesage4 + r.lastOrdinaryFemalesage4;
        lastAge5 = r.lastOrdinaryMalesage5 + r.lastOrdinaryFemalesage5;
        rate2 = 0;
        if (lastAge1 != 0) {
            rate2 = (float) (d.ageDistribution.childhood - lastAge1) / lastAge1;
        }

        if (lastAge1 == 0) {
            d.ageDistribution.childRate = "100%";
        } else {
            d.ageDistribution.childRate = (int) (rate2 * 100) + "%";
        }


        rate2 = 0;
        if (lastAge2 != 0) {
            rate2 = (float) (d.ageDistribution.youth - lastAge2) / lastAge2;
        }

        if (lastAge2 == 0) {
            d.ageDistribution.youthRate = "100%";
        } else {
            d.ageDistribution.youthRate = (int) (rate2 * 100) + "%";
        }


        rate2 = 0;
        if (lastAge3 != 0) {
            rate2 = (float) (d.ageDistribution.adults - lastAge3) / lastAge3;
        }

        if (lastAge3 == 0) {
            d.ageDistribution.adultsRate = "100%";
        } else {
            d.ageDistribution.adultsRate = (int) (rate2 * 100) + "%";
        }


        rate2 = 0;
        if (lastAge4 != 0) {
            rate2 = (float) (d.ageDistribution.middle - lastAge4) / lastAge4;
        }

        if (lastAge4 == 0) {
            d.ageDistribution.middleRate = "100%";
        } else {
            d.ageDistribution.middleRate = (int) (rate2 * 100) + "%";
        }


        rate2 = 0;
        if (lastAge5 != 0) {
            rate2 = (float) (d.ageDistribution.elderly - lastAge5) / lastAge5;
        }

        // Unlike the other four bands, the last band gets an empty string rather than "100%" when
        // its previous total is zero.
        if (lastAge5 == 0) {
            d.ageDistribution.elderlyRate = "";
        } else {
            d.ageDistribution.elderlyRate = (int) (rate2 * 100) + "%";
        }


        return d;
    }

    /**
     * Chooses the line-chart variant from the tab index stored in ReportConfig, so a refresh
     * redraws the tab the user last picked. Any index other than 0 to 3 leaves the chart
     * unchanged, and only the fourth variant ignores chartType.
     */
    private void refreshLineChart(ArrayList<FPMainCustomerData1> list) {
        if (lineChart == null) {
            return;
        }
        if (ReportConfig.getInstance().getChartTab() == 0) {
            ReportChartHelper.setCustomerTrendChart(getActivity(), lineChart, list, chartType);
        } else if (ReportConfig.getInstance().getChartTab() == 1) {
            ReportChartHelper.setGenderAgeTrendChart(getActivity(), lineChart, list, chartType);
        } else if(ReportConfig.getInstance().getChartTab() == 2){
            ReportChartHelper.setGenderTrendChart(getActivity(), lineChart, list, chartType);
        }else if(ReportConfig.getInstance().getChartTab() == 3){
            ReportChartHelper.setAgeLineChart(getActivity(), lineChart, list);
        }
    }

    /**
     * Passes the customer list straight to the shared chart helper and skips the call if the bar
     * chart view is absent.
     */
    private void refreshBarChart(ArrayList<FPMainCustomerData1> list) {
        if (barChart == null) {
            return;
        }
        ReportChartHelper.setAgeBarChart(barChart, list);
    }

    /**
     * Fills every summary view from reportData and redraws both charts. The barChart check guards
     * the whole method, so the text views are expected to exist whenever the bar chart does. The
     * headline shows the summed vips, while the second figure is male + female.
     */
    private void refreshSummary() {
        if (barChart == null) {
            return;
        }
        FPReportData report = buildReport(reportData);
        barChart.setVisibility(View.VISIBLE);
        vipTotalText.setText(JKConvert.toString(report.total));
        customerTotalText.setText("" + (report.male + report.female));
        rateText.setText(report.rate);


        // The arrow icon depends only on whether the rate string starts with "-". "0%", "100%" and
        // positive values all take the second branch.
        if (report.rate.startsWith("-")) {
            rateIcon.setImageResource(R.mipmap.dk_drop);
        } else {
            rateIcon.setImageResource(R.mipmap.home_risen);
        }
        maleCountText.setText(JKConvert.toString(report.male));
        femaleCountText.setText(JKConvert.toString(report.female));
        maleRateText.setText(report.maleRate);
        femaleRateText.setText(report.femaleRate);


        maleRateIcon.setVisibility(View.VISIBLE);
        femaleRateIcon.setVisibility(View.VISIBLE);

        // Each gender rate picks its icon and text colour on its own: one pair for a leading "-"
        // and another for everything else.
        if (report.maleRate.startsWith("-")) {
            maleRateIcon.setImageResource(R.mipmap.dk_drop_man);
            maleRateText.setTextColor(0xFF92BFF5);
        } else {
            maleRateIcon.setImageResource(R.mipmap.dk_drop_woman);
            maleRateText.setTextColor(0xFFFF3844);
        }
        if (report.femaleRate.startsWith("-")) {
            femaleRateIcon.setImageResource(R.mipmap.dk_drop_man);
            femaleRateText.setTextColor(0xFF92BFF5);
        } else {
            femaleRateIcon.setImageResource(R.mipmap.dk_drop_woman);
            femaleRateText.setTextColor(0xFFFF3844);
        }


        ArrayList<FPMainCustomerData1> customerList;
        if (reportData != null) {

            /*
                这里是排行榜
             */

            int rank [] = new int[5];
            int rankfemale [] = new int[5];
            int rankmale [] = new int[5];
            String rankstr [] = new String[5];


            // Sums each age band over all customers. rank holds the combined count, and the
            // per-gender arrays are only written to the debug log.
            for (FPMainCustomerData1 clock_data:reportData.customer){
                rank[0] += clock_data.femalesage1 + clock_data.malesage1;
                rank[1] += clock_data.femalesage2 + clock_data.malesage2;
                rank[2] += clock_data.femalesage3 + clock_data.malesage3;
                rank[3] += clock_data.femalesage4 + clock_data.malesage4;
                rank[4] += clock_data.femalesage5 + clock_data.malesage5;
                rankfemale[0] += clock_data.femalesage1;
                rankfemale[1] += clock_data.femalesage2;
                rankfemale[2] += clock_data.femalesage3;
                rankfemale[3] += clock_data.femalesage4;
                rankfemale[4] += clock_data.femalesage5;
                rankmale[0] += clock_data.malesage1;
                rankmale[1] += clock_data.malesage2;
                rankmale[2] += clock_data.malesage3;
                rankmale[3] += clock_data.malesage4;
                rankmale[4] += clock_data.malesage5;
            }

            // The labels start as empty strings; the sort below moves them together with their
            // counts.
            rankstr[0] = "";
            rankstr[1] = "";
            rankstr[2] = "";
            rankstr[3] = "";
            rankstr[4] = "";

            for (int i=0;i<rankstr.length;i++){
                DebugLog.log("Test",rankstr[i]+""+rankmale[i]+""+rankfemale[i]);
            }


            //排序
            for(int i=0;i<rank.length;i++)
            {
                // Swap sort in descending order. Each label is swapped along with its count so the
                // pair stays together, and because the test is strict, tied bands keep their
                // original order. For example, counts 3,7,7,1,5 become 7,7,5,3,1.
                for(int j=i+1;j<rank.length;j++)
                {
                    if(rank[i]<rank[j])        //交换两数的位置
                    {
                        int temp = rank[i];
                        rank[i] = rank[j];
                        rank[j] = temp;
                        String tempStr = rankstr[i];
                        rankstr[i] = rankstr[j];
                        rankstr[j] = tempStr;
                    }
                }
            }


            // rank1Text gets the label of the largest band and rank5Text the smallest.
            rank1Text.setText(rankstr[0]);
            rank2Text.setText(rankstr[1]);
            rank3Text.setText(rankstr[2]);
            rank4Text.setText(rankstr[3]);
            rank5Text.setText(rankstr[4]);


            // The same customer list drives the bar chart here and the line chart below.
            refreshBarChart(reportData.customer);
            customerList = reportData.customer;
        } else {
            // An empty list still redraws both charts, so old data is cleared instead of left on
            // screen.
            refreshBarChart(new ArrayList<FPMainCustomerData1>());
            customerList = new ArrayList<>();
        }
        refreshLineChart(customerList);
        // The headline text size shrinks as chartType grows. Any value other than 0, 1 or 2 keeps
        // the current size.
        switch (chartType) {
            case 0:
                vipTotalText.setTextSize(45);
                break;
            case 1:
                vipTotalText.setTextSize(40);
                break;
            case 2:
                vipTotalText.setTextSize(35);
                break;
        }
    }



    /**
     * Reloads in pull-to-refresh mode, so the scroll view's indicator is closed when the request
     * ends, rather than the blocking dialog.
     */
    @Override
    public void refresh() {
        this.loadReport(1);
    }

    /**
     * refreshType 0 shows and hides the activity's blocking loading dialog, and 1 closes the
     * scroll view's refresh indicator. The flag is set before the checks below, so every early
     * exit must clear it again.
     */
    @Override
    protected void loadReport(final int refreshType) {
        // A load already in flight makes this call do nothing; the running request's callback
        // clears the flag.
        if (loading) {
            return;
        }

        loading = true;
        final JKBaseActivity hostActivity = (JKBaseActivity) getActivity();
        // A detached fragment, a missing host, or no bar chart ends the load before any request or
        // UI change.
        if (!isAdded() || hostActivity == null || barChart == null) {
            loading = false;
            return;
        }

        // Without an area code in the session no request is sent, but the indicator for this
        // refreshType is still closed so the spinner does not keep running.
        if (UserSession.getInstance().getAreaCode().equals("")) {
            if (refreshType == 0) {
                hostActivity.hideLoading();
            } else if (refreshType == 1 && scrollView != null) {
                scrollView.finishRefresh();
            }
            loading = false;
            return;
        }

        startDate = ReportConfig.getInstance().getStartDate();
        endDate = ReportConfig.getInstance().getEndDate();
        // The area picked in ReportConfig wins over the area stored in the user session.
        areaCode = ReportConfig.getInstance().getSelectedArea() != null ? ReportConfig.getInstance().getSelectedArea().areacode : UserSession.getInstance().getAreaCode();

        // An empty key falls back to the default key; the request methods derive their time ranges
        // from this key.
        reportKey = ReportConfig.getInstance().getReportKey();
        if (TextUtils.isEmpty(reportKey)) {
            reportKey = ReportParams.defaultReportKey();
        }

        DebugLog.log("TAG", reportKey);

        // The dialog is shown only for refreshType 0. In pull-to-refresh mode the scroll view
        // already shows progress.
        if (refreshType == 0) {
            hostActivity.showLoading("正在加载报表...");
        }



        // chartType chooses the endpoint: 0 the plain report, 1 the detail report, and any other
        // value the summary report. All three callbacks end in refreshSummary.
        switch(chartType){
            case 0:
                requestReport(refreshType);
                break;
            case 1:
                requestDetailReport(refreshType);
                break;
            default:
                requestSummaryReport(refreshType);
                break;
        }




    }

    /**
     * The owner of this fragment registers here; see the pull-to-refresh listener in initLayout.
     */
    public void setRefreshListener(RefreshListener callback) {
        reloadCallback = callback;
    }

    /**
     * Stores the chart type and subtitle first so a later load uses them. When needReload is true
     * it returns without loading and leaves the load to a later call; otherwise it loads at once
     * in pull-to-refresh mode.
     */
    public void setup(boolean needReload, int chartType, String subtitle) {
        this.chartType = chartType;
        this.subtitle = subtitle;

        if (needReload) {
            return;
        }
        loadReport(1);
    }


    /**
     * Reapplies the tab stored in ReportConfig. Each select method writes the same index back, so
     * calling this again changes nothing.
     */
    public void restoreTab(){
        if(ReportConfig.getInstance().getChartTab() == 0){
            selectFirstTab();
        }else if(ReportConfig.getInstance().getChartTab() == 1){
            selectSecondTab();
        }else if(ReportConfig.getInstance().getChartTab() == 2){
            selectThirdTab();
        }else if(ReportConfig.getInstance().getChartTab() == 3){
            selectFourthTab();
        }
    }

    /**
     * Sizes the chart area and wires pull-to-refresh; chartContainer must already be bound or the
     * height lookup throws.
     */
    void initLayout() {
        // The chart gets the screen height minus the status bar and a fixed 400 dp. For example,
        // 1920 px minus 60 px minus 1200 px (400 dp at density 3) gives 660 px.
        int chartHeight = (JKSystem.GetScreenOrientation(1).y - JKSystem.GetRealStatusHeight()) - JKConvert.DipToPx(400.0F);
        ViewGroup.LayoutParams params = chartContainer.getLayoutParams();
        params.height = chartHeight;
        chartContainer.setLayoutParams(params);

        // Both setPullEnabled calls pass false, with 0 and 1 as the second argument. The listener
        // below still receives refresh and load-more events.
        if (scrollView != null) {
            scrollView.setPullEnabled(false, 0);
            scrollView.setPullEnabled(false, 1);
            // A pull first reloads this fragment and then tells the registered callback.
            // loadReport ignores the pull if a request is already running.
            scrollView.setRefreshListener(new ScrollRefreshListener() {
                @Override
                public void onRefresh() {
                    loadReport(1);
                    if (reloadCallback != null) {
                        reloadCallback.onRefresh();
                    }
                }

                @Override
                public void onLoadMore() {
                    // Load-more is closed at once because this report has no further pages.
                    scrollView.finishLoadMore(false, true);
                }
            });
            if(ReportConfig.getInstance().getChartTab() == 0){
                selectFirstTab();
            }else if(ReportConfig.getInstance().getChartTab() == 1){
                selectSecondTab();
            }else if(ReportConfig.getInstance().getChartTab() == 2){
                selectThirdTab();
            }else if(ReportConfig.getInstance().getChartTab() == 3){
                selectFourthTab();
            }
        }
    }


    /**
     * Returns no view of its own.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }


    /**
     * Requests the plain report; the time range and hour count come from reportKey. The hour count
     * is the default one only for the default key and "24" for any other key. hostActivity is
     * captured now, so the callbacks use the activity that was present when the request was sent.
     */
    protected void requestReport(final int refreshType) {
        final JKBaseActivity hostActivity = (JKBaseActivity) getActivity();

        ReportRequest.getReport(new HttpCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String data, byte[] bdata) {
                // On success the loading dialog is hidden whatever refreshType was, and the
                // refresh indicator is closed only for type 1.
                if (hostActivity != null) {
                    hostActivity.hideLoading();
                }
                if (refreshType == 1 && scrollView != null) {
                    scrollView.finishRefresh();
                }
                // The flag is cleared before the isAdded check, so a fragment that was detached
                // during the request can still load again later.
                loading = false;

                if (!isAdded()) {
                    return;
                }

                ArrayList<FPMainReportData1> reports = new ArrayList<FPMainReportData1>();
                // An empty error string means success. Any other string is shown as a toast and
                // reportData is kept as it was.
                String errorString = ReportParser.parseReport(data, reports);
                if (errorString.equals("")) {
                    dataLoaded = true;

                    // Only the first parsed report is used. An empty result keeps the previous
                    // reportData.
                    if (reports.size() > 0) {
                        reportData = reports.get(0);
                    }
                    // Stops a null entry in the parsed list from reaching buildReport.
                    if (reportData == null) {
                        reportData = new FPMainReportData1();
                    }

                    refreshSummary();
                } else {
                    ToastHelper.show(errorString, 1);
                }
            }

            @Override
            public void onFailure(int code) {
                // On failure the dialog is hidden only for type 0 and the refresh indicator only
                // for type 1, then a toast is shown if the fragment is still attached.
                if (refreshType == 0 && hostActivity != null) {
                    hostActivity.hideLoading();
                } else if (refreshType == 1 && scrollView != null) {
                    scrollView.finishRefresh();
                }
                loading = false;
                if (!isAdded()) {
                    return;
                }
                ToastHelper.show("", 1);
            }

        }, UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), ReportParams.reportStart(reportKey), ReportParams.reportEnd(reportKey), startDate, endDate, areaCode, "0", reportKey.equals(ReportParams.defaultReportKey()) ? ReportParams.defaultHourCount() : "24");
    }


    /**
     * Tab 0 draws the customer trend and hides all three detail rows. Like the other selectors, it
     * clears both detail values, marks only its own tab as selected, and returns early only when
     * firstTab is null.
     */
    void selectFirstTab() {
        if (firstTab == null) {
            return;
        }
        ReportChartHelper.setCustomerTrendChart(getActivity(), lineChart, reportData.customer, chartType);
        firstTab.setSelected(true);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        fourthTab.setSelected(false);
        detailValue1.setText("");
        detailValue2.setText("");
        detailLayout1.setVisibility(View.GONE);
        detailLayout2.setVisibility(View.GONE);
        detailLayout3.setVisibility(View.GONE);

        // Saving the index in ReportConfig lets refreshLineChart, restoreTab and initLayout draw
        // this tab again after a reload.
        ReportConfig.getInstance().setChartTab(0);

    }

    /**
     * Requests the detail report with three ranges: the current range, a previous range whose end
     * uses the previous key, and a comparison range, all derived from reportKey. The success and
     * failure handling matches requestReport, except that parsing goes through parseDetailReport.
     */
    protected void requestDetailReport(final int refreshType) {
        final JKBaseActivity hostActivity = (JKBaseActivity) getActivity();
        ReportRequest.getDetailReport(new HttpCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String data, byte[] bdata) {
                if (hostActivity != null) {
                    hostActivity.hideLoading();
                }
                if (refreshType == 1 && scrollView != null) {
                    scrollView.finishRefresh();
                }
                loading = false;

                if (!isAdded()) {
                    return;
                }

                ArrayList<FPMainReportData1> reports = new ArrayList<FPMainReportData1>();
                String errorString = ReportParser.parseDetailReport(data, reports);
                if (errorString.equals("")) {
                    dataLoaded = true;
                    if (reports.size() > 0) {
                        reportData = reports.get(0);
                    }
                    if (reportData == null) {
                        reportData = new FPMainReportData1();
                    }

                    refreshSummary();
                } else {
                    ToastHelper.show(errorString, 1);
                }
            }

            @Override
            public void onFailure(int code) {
                if (refreshType == 0 && hostActivity != null) {
                    hostActivity.hideLoading();
                } else if (refreshType == 1 && scrollView != null) {
                    scrollView.finishRefresh();
                }
                loading = false;
                if (!isAdded()) {
                    return;
                }
                ToastHelper.show("", 1);
            }

        }, UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), ReportParams.detailStart(reportKey),
                ReportParams.rangeEnd(reportKey), ReportParams.detailPreviousStart(reportKey), ReportParams.rangeEnd(ReportParams.detailPreviousKey(reportKey)), ReportParams.detailCompareStart(reportKey),ReportParams.detailCompareEnd(reportKey), startDate, endDate, areaCode);
    }

    /**
     * Tab 1 draws the gender-by-age trend and is the only tab that shows the three detail rows.
     */
    void selectSecondTab() {
        if (firstTab == null) {
            return;
        }
        ReportChartHelper.setGenderAgeTrendChart(getActivity(), lineChart, reportData.customer, chartType);
        firstTab.setSelected(false);
        secondTab.setSelected(true);
        thirdTab.setSelected(false);
        fourthTab.setSelected(false);
        detailValue1.setText("");
        detailValue2.setText("");
        detailLayout1.setVisibility(View.VISIBLE);
        detailLayout2.setVisibility(View.VISIBLE);
        detailLayout3.setVisibility(View.VISIBLE);
        ReportConfig.getInstance().setChartTab(1);
    }

    /**
     * Requests the summary report. The previous range uses summaryPreviousKey for both its start
     * and end, while the comparison range uses separate start and end helpers. Results are parsed
     * with parseSummaryReport and handled like the other two requests.
     */
    protected void requestSummaryReport(final int refreshType) {
        final JKBaseActivity hostActivity = (JKBaseActivity) getActivity();
        ReportRequest.getSummaryReport(new HttpCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String data, byte[] bdata) {
                if (hostActivity != null) {
                    hostActivity.hideLoading();
                }
                if (refreshType == 1 && scrollView != null) {
                    scrollView.finishRefresh();
                }
                loading = false;

                if (!isAdded()) {
                    return;
                }

                ArrayList<FPMainReportData1> reports = new ArrayList<FPMainReportData1>();
                String errorString = ReportParser.parseSummaryReport(data, reports);
                if (errorString.equals("")) {
                    dataLoaded = true;

                    if (reports.size() > 0) {
                        reportData = reports.get(0);
                    }
                    if (reportData == null) {
                        reportData = new FPMainReportData1();
                    }

                    refreshSummary();

                } else {
                    ToastHelper.show(errorString, 1);
                }
            }

            @Override
            public void onFailure(int code) {
                if (refreshType == 0 && hostActivity != null) {
                    hostActivity.hideLoading();
                } else if (refreshType == 1 && scrollView != null) {
                    scrollView.finishRefresh();
                }
                loading = false;
                if (!isAdded()) {
                    return;
                }
                ToastHelper.show("", 1);
            }

        }, UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), ReportParams.summaryStart(reportKey), ReportParams.rangeEnd(reportKey), ReportParams.summaryStart(ReportParams.summaryPreviousKey(reportKey)), ReportParams.rangeEnd(ReportParams.summaryPreviousKey(reportKey)), ReportParams.summaryCompareStart(reportKey), ReportParams.summaryCompareEnd(reportKey), startDate, endDate, areaCode);
    }
    /**
     * Tab 2 draws the gender trend with chartType and hides the detail rows.
     */
    void selectThirdTab() {
        if (firstTab == null) {
            return;
        }
        ReportChartHelper.setGenderTrendChart(getActivity(), lineChart, reportData.customer, chartType);
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(true);
        fourthTab.setSelected(false);
        detailValue1.setText("");
        detailValue2.setText("");
        detailLayout1.setVisibility(View.GONE);
        detailLayout2.setVisibility(View.GONE);
        detailLayout3.setVisibility(View.GONE);
        ReportConfig.getInstance().setChartTab(2);
    }
    /**
     * Tab 3 draws the age line chart, the only variant that does not take chartType, and hides the
     * detail rows.
     */
    void selectFourthTab() {
        if (firstTab == null) {
            return;
        }
        ReportChartHelper.setAgeLineChart(getActivity(), lineChart, reportData.customer);
        firstTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        fourthTab.setSelected(true);
        detailValue1.setText("");
        detailValue2.setText("");
        detailLayout1.setVisibility(View.GONE);
        detailLayout2.setVisibility(View.GONE);
        detailLayout3.setVisibility(View.GONE);
        ReportConfig.getInstance().setChartTab(3);
    }
}
