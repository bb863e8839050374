/*
 * Checks the total report pages, day, week and month at pager positions 0 to 2, against visits
 * written to the report server. Each test writes visits, launches FPReportActivity, selects a page
 * and waits until its VIP total is shown. It then reads texts, icon resource ids and chart data
 * from the page's view. Beyond the figures it covers chart tabs carried between pages, a reply
 * that arrives after its page lost its view, and a server error closing the loading dialog.
 */
package com.cjj.facepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.cjj.facepass.base.FPPagerAdapter;
import com.cjj.facepass.feature.report.FPReportActivity;
import com.cjj.facepass.feature.report.total.FPTotalItemFragment;
import com.cjj.facepass.manager.UserSession;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

public class TotalReportTest extends ServerTestBase
{
    private static ViewPager pager(FPReportActivity activity)
    {
        return (ViewPager) activity.findViewById(R.id.jkvpPager);
    }

    private static Fragment page(FPReportActivity activity, int position)
    {
        return ((FPPagerAdapter) pager(activity).getAdapter()).getItem(position);
    }

    private static TextView text(Fragment page, int id)
    {
        return (TextView) page.getView().findViewById(id);
    }

    private static int icon(Fragment page, int id)
    {
        // Reads, through the Robolectric shadow, the resource id the shown drawable was created
        // from.
        return shadowOf(((ImageView) page.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static LineData line(Fragment page)
    {
        return ((LineChart) page.getView().findViewById(R.id.lcChart)).getLineData();
    }

    /**
     * Today two VIPs among three customers; at the start of each period's previous one, four male
     * VIPs: the VIP and male rates fall by half, and the female rate, with none before, shows 100%.
     */
    @Test
    public void dayWeekAndMonthPagesShowTheirPeriodAgainstThePreviousOne() throws Exception
    {
        LocalDate today = LocalDate.now();
        // The previous period starts yesterday, on last week's Monday or on last month's first
        // day, so visits at 00:05 there count only in the previous period.
        LocalDate[] previousStarts = {today.minusDays(1), today.minusWeeks(1).with(DayOfWeek.MONDAY), today.minusMonths(1).withDayOfMonth(1)};
        // The day line is labelled by hour, while week and month lines are labelled by day as
        // "MM-dd".
        String[] todayLabels = {"00:00", today.format(DateTimeFormatter.ofPattern("MM-dd")), today.format(DateTimeFormatter.ofPattern("MM-dd"))};
        for (int chartType = 0; chartType < 3; chartType++)
        {
            String before = at(previousStarts[chartType], 0);
            writeVisits(at(today, 0) + ",M,1,1", at(today, 0) + ",M,1,0", at(today, 0) + ",F,3,1",
                    before + ",M,2,1", before + ",M,2,1", before + ",M,2,1", before + ",M,2,1");
            // A fresh activity for each period, so every page loads the visits just written.
            FPReportActivity activity = launch();
            pager(activity).setCurrentItem(chartType);
            final Fragment page = page(activity, chartType);
            waitFor(() -> page.getView() != null && text(page, R.id.tvVipTotal).length() > 0);

            assertEquals("2", text(page, R.id.tvVipTotal).getText().toString());
            assertEquals("3", text(page, R.id.tvCustomerTotal).getText().toString());
            // Two VIPs today against four before gives (2-4)/4 = -50%.
            assertEquals("-50%", text(page, R.id.tvRate).getText().toString());
            assertEquals(R.mipmap.dk_drop, icon(page, R.id.jkivRate));
            assertEquals("2", text(page, R.id.tvMaleCount).getText().toString());
            // Two males today against four before gives -50% as well, shown in the colour
            // 0xFF92BFF5 with the male drop icon.
            assertEquals("-50%", text(page, R.id.tvMaleRate).getText().toString());
            assertEquals(0xFF92BFF5, text(page, R.id.tvMaleRate).getCurrentTextColor());
            assertEquals(R.mipmap.dk_drop_man, icon(page, R.id.ivMaleRate));
            assertEquals("1", text(page, R.id.tvFemaleCount).getText().toString());
            assertEquals("100%", text(page, R.id.tvFemaleRate).getText().toString());
            assertEquals(R.mipmap.dk_drop_woman, icon(page, R.id.ivFemaleRate));

            BarData bars = ((HorizontalBarChart) page.getView().findViewById(R.id.hbcChart)).getData();
            // Bar labels are the band totals in ascending order: band 1 holds two males, band 3
            // one female, and the other three bands none.
            assertEquals(Arrays.asList("0人", "0人", "0人", "1人", "2人"), bars.getXVals());
            // The largest bar, two visitors, holds them in its second stack value, the male one.
            assertEquals(2f, ((BarEntry) bars.getDataSets().get(0).getEntryForXIndex(4)).getVals()[1], 0f);

            // indexOf finds today's label, so the check does not depend on how many points come
            // before it.
            int x = line(page).getXVals().indexOf(todayLabels[chartType]);
            assertEquals(2f, line(page).getDataSets().get(0).getEntryForXIndex(x).getVal(), 0f);
            assertEquals(1f, line(page).getDataSets().get(1).getEntryForXIndex(x).getVal(), 0f);
        }
    }

    @Test
    public void aChartTabRedrawsTheLineAndCarriesToAnotherPageThroughRestoreTab() throws Exception
    {
        writeVisits(at(LocalDate.now(), 0) + ",M,1,1");
        FPReportActivity activity = launch();
        final Fragment day = page(activity, 0);
        final Fragment week = page(activity, 1);
        waitFor(() -> text(day, R.id.tvVipTotal).length() > 0 && text(week, R.id.tvVipTotal).length() > 0);
        // Before any tab is clicked the line shows two data sets.
        assertEquals(2, line(day).getDataSets().size());

        // Clicking a tab on the day page redraws only that page's line; the week page keeps two
        // sets until it is shown.
        text(day, R.id.tvTab2).performClick();
        assertEquals(5, line(day).getDataSets().size());
        assertTrue(text(day, R.id.tvTab2).isSelected());
        assertFalse(text(day, R.id.tvTab1).isSelected());
        assertEquals(2, line(week).getDataSets().size());

        // Showing the week page applies the tab chosen on the day page: five sets, with the same
        // tab selected.
        pager(activity).setCurrentItem(1);
        assertEquals(5, line(week).getDataSets().size());
        assertTrue(text(week, R.id.tvTab2).isSelected());

        text(week, R.id.tvTab4).performClick();
        // The fourth tab turns the x axis into the five age bands.
        assertEquals(Arrays.asList("0-18", "19-29", "30-39", "40-49", "50以上"), line(week).getXVals());
        assertTrue(text(week, R.id.tvTab4).isSelected());
        assertFalse(text(week, R.id.tvTab2).isSelected());
    }

    @Test
    public void aReplyThatArrivesAfterThePageWasLeftEndsTheLoadingAndTheNextVisitLoads() throws Exception
    {
        writeVisits(at(LocalDate.now(), 0) + ",M,1,1");
        FPReportActivity activity = launch();
        final FPTotalItemFragment day = (FPTotalItemFragment) page(activity, 0);
        waitFor(() -> text(day, R.id.tvVipTotal).length() > 0);
        // A pull-down, then a jump to 明细 before the reply comes: the day page's view goes.
        day.refresh();
        // Jumping without animation to position 3 takes the day page out of view while its refresh
        // is still pending.
        pager(activity).setCurrentItem(3, false);
        // The second day request is the refresh; the first came from the launch.
        waitFor(() -> countRequests("report/day?") == 2);
        // Let the reply arrive while the page is away.
        Thread.sleep(200);
        // The reply is handled on the main looper while the day page has no view.
        idle();

        pager(activity).setCurrentItem(0, false);
        // Going back loads the page again, and the loading dialog must have ended.
        waitFor(() -> text(day, R.id.tvVipTotal).length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aServerErrorEndsTheLoadingAndToastsItsMessage() throws Exception
    {
        // Signing in between create and start puts the session with an empty token in place for
        // the first loads.
        ActivityController<FPReportActivity> controller = Robolectric.buildActivity(FPReportActivity.class).create();
        UserSession.getInstance().signIn("demo", "", "A001");
        controller.start().resume().visible();
        waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog was shown, and the replies close it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
