/*
 * Drives the detail (明细) tab's day, week and month lists against the report server that
 * ServerTestBase starts. Each test writes visits, launches the activity, pages to the detail tab
 * and then to one list, and waits until the list adapter fills. Requests are checked by text
 * through countRequests on the server's log. The tests cover paging by ten rows, retrying a failed
 * page, the period parameters of week and month lists, error toasts, and sessions lacking a user
 * or an area.
 */
package com.cjj.facepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.cjj.facepass.base.FPPagerAdapter;
import com.cjj.facepass.control.FPPushListView;
import com.cjj.facepass.feature.report.FPReportActivity;
import com.cjj.facepass.manager.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import reportserver.ReportServer;

public class DetailListTest extends ServerTestBase
{
    /** Twelve hours today: hour h has h % 3 males and one female. */
    private void writeTwelveHours() throws Exception
    {
        // Hours 2, 5, 8 and 11 get three visits, hours 1, 4, 7 and 10 two, and hours 0, 3, 6 and 9
        // one. That makes 12 males (0+1+2 for each of four groups of three hours) and 12 females.
        List<String> lines = new ArrayList<String>();
        for (int hour = 0; hour < 12; hour++)
        {
            for (int male = 0; male < hour % 3; male++)
            {
                // The text after the time is sex, band and vip, as writeVisits expects.
                lines.add(at(LocalDate.now(), hour) + ",M,2,0");
            }
            lines.add(at(LocalDate.now(), hour) + ",F,3,0");
        }
        writeVisits(lines.toArray(new String[0]));
    }

    private static Fragment pageOf(ViewPager pager, int position) throws InterruptedException
    {
        // Selecting the position first makes the pager attach the page; waitFor then runs the
        // looper until its view exists.
        pager.setCurrentItem(position);
        final Fragment page = ((FPPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor(() -> page.getView() != null);
        return page;
    }

    /** Opens the 明细 tab, then its day (0), week (1) or month (2) list. */
    private static FPPushListView openList(FPReportActivity activity, int reportType) throws InterruptedException
    {
        // Position 3 of the activity's pager is the detail tab, which holds its own pager under
        // the same id.
        Fragment detail = pageOf((ViewPager) activity.findViewById(R.id.jkvpPager), 3);
        Fragment list = pageOf((ViewPager) detail.getView().findViewById(R.id.jkvpPager), reportType);
        return (FPPushListView) list.getView().findViewById(R.id.fpplvList);
    }

    private static String cell(ListView list, int row, int id)
    {
        // The row is built through the adapter with no view to reuse, so rows scrolled off screen
        // can be read too.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void dayListShowsPageOneByVolumeThenLoadsPageTwoAtItsEnd() throws Exception
    {
        writeTwelveHours();
        FPPushListView pushList = openList(launch(), 0);
        final ListView list = (ListView) pushList.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() >= 10);
        assertEquals(1, countRequests("detail/day?"));
        // The last request logged is the day list's first page.
        assertTrue(server.requests.get(server.requests.size() - 1).endsWith("page=1"));
        assertEquals(10, list.getAdapter().getCount());
        // Hours 11, 8, 5 and 2 have three visits each; the later comes first.
        assertEquals(LocalDate.now() + " 11:00", cell(list, 0, R.id.tvTime));
        assertEquals("2", cell(list, 0, R.id.tvMale));
        assertEquals("1", cell(list, 0, R.id.tvFemale));
        assertEquals(LocalDate.now() + " 08:00", cell(list, 1, R.id.tvTime));
        // By volume the rows run 11, 8, 5, 2, then 10, 7, 4, 1, then 9, 6. This puts hour 6 tenth
        // and leaves hours 3 and 0 for page two.
        assertEquals(LocalDate.now() + " 06:00", cell(list, 9, R.id.tvTime));
        assertTrue(pushList.isEnabled());

        // Selecting the last row reaches the list's end, which asks for the next page.
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(1, countRequests("page=2"));
        // The twelfth row is hour 0, the earliest of the one-visit hours.
        assertEquals(LocalDate.now() + " 00:00", cell(list, 11, R.id.tvTime));
        // Page two held fewer than ten rows: load-more is off, pull-to-refresh stays on.
        assertTrue(pushList.isEnabled());
        // Scrolling away and back to the end must not ask for page 3 after a short page.
        list.setSelection(0);
        list.setSelection(11);
        idle();
        assertEquals(0, countRequests("page=3"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception
    {
        writeTwelveHours();
        final ListView list = (ListView) openList(launch(), 0).findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // The port is kept so the restarted server answers at the address from the app's settings.
        int port = server.port();
        server.stop();
        list.setSelection(9);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));

        // The failed request reached no server and the new server's log starts empty. One page=2
        // there therefore shows the same page was asked again, not page 3.
        server = ReportServer.start(port, visits.getPath());
        list.setSelection(0);
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(1, countRequests("page=2"));
    }

    @Test
    public void weekAndMonthListsSendTheirOwnPeriodAndShowItsDays() throws Exception
    {
        writeTwelveHours();
        FPReportActivity activity = launch();
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        String[] expected = {
                "week=" + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "&year=" + today.getYear() + "&start=" + monday + "&end=" + monday.plusDays(6),
                "month=" + today.getMonthValue() + "&year=" + today.getYear() + "&start=" + today.withDayOfMonth(1) + "&end=" + today.with(TemporalAdjusters.lastDayOfMonth())};
        for (int reportType = 1; reportType <= 2; reportType++)
        {
            final ListView list = (ListView) openList(activity, reportType).findViewById(android.R.id.list);
            // Week and month lists show one row per day, so all twelve hours of today fold into
            // one row with 12 males and 12 females.
            waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals(1, countRequests(expected[reportType - 1]));
            assertEquals(today + " 00:00", cell(list, 0, R.id.tvTime));
            assertEquals("12", cell(list, 0, R.id.tvMale));
            assertEquals("12", cell(list, 0, R.id.tvFemale));
        }
    }

    @Test
    public void aServerErrorToastsItsMessageAndARefusedConnectionToastsNetworkError() throws Exception
    {
        FPReportActivity activity = launch();
        // An empty token makes the server answer with an error whose own message, 未登录, is toasted.
        UserSession.getInstance().signIn("demo", "", "A001");
        openList(activity, 0);
        waitFor(() -> countRequests("detail/day?") == 1 && "未登录".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped the connection is refused, and the generic network error is
        // toasted instead.
        server.stop();
        activity = launch();
        openList(activity, 0);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAUserOrAnAreaNoRequestIsSentAndTheIndicatorStops() throws Exception
    {
        // One session lacks both user and token; the other has a user and token but an empty area.
        String[][] sessions = {{null, null, "A001"}, {"demo", "demo-token", ""}};
        for (String[] session : sessions)
        {
            FPReportActivity activity = launch();
            UserSession.getInstance().signIn(session[0], session[1], session[2]);
            final FPPushListView pushList = openList(activity, 0);
            idle();
            // The list must stop its refresh indicator even though no request went out.
            assertFalse(pushList.isRefreshing());
            assertEquals(0, countRequests("detail/"));
        }
    }
}
