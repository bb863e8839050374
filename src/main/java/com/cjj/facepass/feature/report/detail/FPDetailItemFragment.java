/*
 * Shows a paged, sorted detail list for the selected area and date range, by day, week or month.
 * initList binds the adapter to items and attaches pull handlers; a refresh calls loadData(0) and
 * a load-more calls loadData(1). loadData checks session and area, then sends one of three
 * requests. Each request's callback finishes the pull indicator, clears the loading flag, then
 * parses the reply into items, re-sorts them and redraws. items, page and loading are shared by
 * the handlers, loadData and the callbacks.
 */
package com.cjj.facepass.feature.report.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.facepass.base.FPBaseFragment;
import com.cjj.facepass.control.FPPushListView;
import com.cjj.facepass.feature.report.bean.FPSikiParentReportData1;
import com.cjj.facepass.feature.report.bean.FPSikiReportData1;
import com.cjj.facepass.api.ReportParser;
import com.cjj.facepass.api.ReportRequest;
import com.cjj.facepass.global.ReportConfig;
import com.cjj.facepass.manager.UserSession;
import com.cjj.facepass.util.ReportParams;
import com.jkframework.callback.HttpCallback;
import com.jkframework.callback.PullListener;
import com.jkframework.control.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class FPDetailItemFragment
        extends FPBaseFragment {
    /**
     * This is set only once the view exists and cleared when it is destroyed, which is why every
     * use is checked for null.
     */
    FPPushListView listView;
    /**
     * Told about each pull-to-refresh right after the reload is started, not when the reply
     * arrives.
     */
    private FPBaseFragment.RefreshListener listener;    //刷新监听
    private String dateRange = "";
    private String startDate = "";
    private String endDate = "";
    private String areaCode = "";
    /**
     * 0 sends the day request, 1 the week request and 2 the month request; changeType sets it.
     */
    private int reportType = 1;
    FPDetailAdapter adapter;
    /**
     * This is the same list instance the adapter was built with, so the callbacks change it in
     * place with clear and addAll and then call notifyDataSetChanged.
     */
    ArrayList<FPSikiReportData1> items = new ArrayList<FPSikiReportData1>();
    int pageOffset = 0;
    /**
     * This is a one-based page number, sent to the server as a string.
     */
    private int page = 1;
    /**
     * Set before a request starts and cleared on every early return and in both callbacks, so a
     * second pull that arrives meanwhile is turned away.
     */
    private boolean loading = false;

    // larger total first; on a tie, later time first
    class VolumeComparator
            implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            FPSikiReportData1 left = (FPSikiReportData1) object1;
            FPSikiReportData1 right = (FPSikiReportData1) object2;
            // Items are cast to FPSikiReportData1, so the list must hold only that type.
            return compareByVolume(left, right);
        }

        public int compareByVolume(FPSikiReportData1 left,
                                   FPSikiReportData1 right) {
            // For example, left 30 males and 20 females gives 50, right 40: 50 > 40 returns -1 and
            // left sorts first.
            int leftTotal = left.males + left.females;
            int rightTotal = right.males + right.females;
            if (leftTotal > rightTotal)
                return -1;
            else if (leftTotal == rightTotal) {
                // On a 50 to 50 tie with times 5 and 9, 5 < 9 returns 1, so the time-9 item sorts
                // first.
                if (left.time == right.time) {
                    return 0;
                }
                return left.time < right.time ? 1
                        : -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Refuses to start while a request is in flight, and without a login, an attached fragment or
     * an area; each refusal finishes the pull indicator.
     */
    @Override
    protected void loadData(final int type) {
        if( loading == true  )
        {
            if (listView != null) {
                // Type 0 is a refresh and 1 a load-more; any other type finishes neither
                // indicator.
                if (type == 0) {
                    listView.finishRefresh(false, true);
                } else if (type == 1) {
                    listView.finishLoadMore(false, true);
                }
            }
            return;
        }

        // Every return below must reset this flag, or all later loads would be refused.
        loading = true;

        if (isAdded() == false || UserSession.getInstance().getAreaCode().equals("") == true || UserSession.getInstance().getLoginInfo() == null) {
            if (listView != null) {
                if (type == 0) {
                    listView.finishRefresh(false, true);
                } else if (type == 1) {
                    listView.finishLoadMore(false, true);
                }
            }

            loading = false;
            return;
        }

        // An area picked in ReportConfig wins over the session's own area code.
        areaCode = ReportConfig.getInstance().getSelectedArea() != null ? ReportConfig.getInstance().getSelectedArea().areacode : UserSession.getInstance().getAreaCode();
        if (areaCode.equals("")) {
            if (listView != null) {
                if (type == 0) {
                    listView.finishRefresh(false, true);
                } else if (type == 1) {
                    listView.finishLoadMore(false, true);
                }
            }

            loading = false;
            return;
        }

        // A refresh restarts at page 1; a load-more keeps the page that onLoadMore set.
        if (type == 0) {
            page = 1;
        }

        dateRange = ReportConfig.getInstance().getDateRange();
        if (dateRange.equals("") == true) {
            // With no range chosen, the ReportParams default range is used instead.
            dateRange = ReportParams.defaultDateRange();
        }

        startDate = ReportConfig.getInstance().getStartDate();
        endDate = ReportConfig.getInstance().getEndDate();

        // Any other reportType sends no request.
        if (reportType == 0) {
            requestDayList(type);
        } else if (reportType == 1) {
            requestWeekList(type);
        } else if (reportType == 2) {
            requestMonthList(type);
        }
    }

    private void requestDayList(final int type) {
        // Sends the day ReportParams derives from dateRange, with the start and end dates, area
        // and page.
        ReportRequest.requestDayDetail(new HttpCallback() {
            @Override
            public void onFailure(int code) {
                if (listView != null) {
                    if (type == 0) {
                        listView.finishRefresh(false, true);
                    } else if (type == 1) {
                        listView.finishLoadMore(false, true);
                    }
                }

                loading = false;
                // The indicator and loading flag are cleared before this check, so a reply that
                // arrives after the fragment is detached still releases the guard.
                if (isAdded() == false) {
                    return;
                }
                ToastHelper.show("网络异常", 1);
            }

            @Override
            public void onSuccess(Map<String, String> headers, String data, byte[] bdata) {
                if (listView != null) {
                    if (type == 0) {
                        listView.finishRefresh(false, true);
                    } else if (type == 1) {
                        listView.finishLoadMore(false, true);
                    }
                }

                loading = false;
                if (isAdded() == false) {
                    return;
                }
                ArrayList<FPSikiParentReportData1> reportData = new ArrayList<FPSikiParentReportData1>();
                // The parser fills reportData and returns a message. A non-empty message is shown
                // as a toast and the current items are kept.
                String errorString = ReportParser.parseDetailList(data, reportData);
                if (errorString.equals("") == false) {
                    ToastHelper.show(errorString, 1);
                    return;
                }

                // A refresh replaces the list; a load-more appends to it.
                if (type == 0) {
                    items.clear();
                }

                if (reportData.size() > 0) {
                    // Only the first parent entry's attentions rows are added.
                    items.addAll(reportData.get(0).attentions);
                }

                if (items == null) {
                    items = new ArrayList<FPSikiReportData1>();
                }

                // The whole list is re-sorted after appending, so rows from a later page mix in by
                // volume rather than going to the end.
                Collections.sort(items, new VolumeComparator());

                if (listView != null) {
                    // A page with fewer than 10 rows counts as the last one: load-more is
                    // turned off and pull-to-refresh stays on. Otherwise load-more is re-enabled.
                    if (reportData.size() == 0 ||
                            (reportData.size() > 0 && reportData.get(0).attentions.size() < 10) ) {
                        listView.setPullEnabled(true, 0);
                        listView.setPullEnabled(false, 1);
                    } else {
                        listView.setPullEnabled(true, 1);
                    }
                }

                // The adapter is null until initList runs, and then the new rows are not drawn.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), ReportParams.formatDay(dateRange), startDate, endDate, areaCode, page + "");
    }

    private void requestWeekList(final int type) {
        // Sends the week, year, week start and week end that ReportParams derives from dateRange,
        // plus the dates, area and page; the reply is handled as for the day list.
        ReportRequest.requestWeekDetail(new HttpCallback() {
            @Override
            public void onFailure(int code) {
                if (listView != null) {
                    if (type == 0) {
                        listView.finishRefresh(false, true);
                    } else if (type == 1) {
                        listView.finishLoadMore(false, true);
                    }
                }

                loading = false;
                if (isAdded() == false) {
                    return;
                }
                ToastHelper.show("网络异常", 1);
            }

            @Override
            public void onSuccess(Map<String, String> headers, String data, byte[] bdata) {
                if (listView != null) {
                    if (type == 0) {
                        listView.finishRefresh(false, true);
                    } else if (type == 1) {
                        listView.finishLoadMore(false, true);
                    }
                }

                loading = false;

                if (isAdded() == false) {
                    return;
                }

                ArrayList<FPSikiParentReportData1> reportData = new ArrayList<FPSikiParentReportData1>();
                String errorString = ReportParser.parseDetailList(data, reportData);
                if (errorString.equals("") == false) {
                    ToastHelper.show(errorString, 1);
                    return;
                }

                if (type == 0) {
                    items.clear();
                }

                if (reportData.size() > 0) {
                    items.addAll(reportData.get(0).attentions);
                }

                if (items == null) {
                    items = new ArrayList<FPSikiReportData1>();
                }

                Collections.sort(items, new VolumeComparator());

                if (listView != null) {
                    if (reportData.size() == 0 ||
                            (reportData.size() > 0 && reportData.get(0).attentions.size() < 10) ) {
                        listView.setPullEnabled(true, 0);
                        listView.setPullEnabled(false, 1);
                    } else {
                        listView.setPullEnabled(true, 1);
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), ReportParams.formatWeek(dateRange), ReportParams.formatYear(dateRange), ReportParams.formatWeekStart(dateRange), ReportParams.formatWeekEnd(dateRange), startDate, endDate, areaCode, page + "");
    }

    private void requestMonthList(final int type) {
        // Sends the month, year, month start and month end that ReportParams derives from
        // dateRange; the reply is handled as for the day list.
        ReportRequest.requestMonthDetail(new HttpCallback() {
            @Override
            public void onFailure(int code) {
                if (listView != null) {
                    if (type == 0) {
                        listView.finishRefresh(false, true);
                    } else if (type == 1) {
                        listView.finishLoadMore(false, true);
                    }
                }
                loading = false;
                if (isAdded() == false) {
                    return;
                }
                ToastHelper.show("网络异常", 1);
            }

            @Override
            public void onSuccess(Map<String, String> headers, String data, byte[] bdata) {
                if (listView != null) {
                    if (type == 0) {
                        listView.finishRefresh(false, true);
                    } else if (type == 1) {
                        listView.finishLoadMore(false, true);
                    }
                }

                loading = false;

                if (isAdded() == false) {
                    return;
                }

                ArrayList<FPSikiParentReportData1> reportData = new ArrayList<FPSikiParentReportData1>();
                String errorString = ReportParser.parseDetailList(data, reportData);
                if (errorString.equals("") == false) {
                    ToastHelper.show(errorString, 1);
                    return;
                }

                if (type == 0) {
                    items.clear();
                }

                if (reportData.size() > 0) {
                    items.addAll(reportData.get(0).attentions);
                }

                if (items == null) {
                    items = new ArrayList<FPSikiReportData1>();
                }

                Collections.sort(items, new VolumeComparator());

                if (listView != null) {
                    if (reportData.size() == 0 ||
                            (reportData.size() > 0 && reportData.get(0).attentions.size() < 10) ) {
                        listView.setPullEnabled(true, 0);
                        listView.setPullEnabled(false, 1);
                    } else {
                        listView.setPullEnabled(true, 1);
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(), ReportParams.formatMonth(dateRange), ReportParams.formatYear(dateRange), ReportParams.formatMonthStart(dateRange), ReportParams.formatMonthEnd(dateRange), startDate, endDate, areaCode, page + "");
    }

    public void setListener(FPBaseFragment.RefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    /**
     * Reloads from page 1 only when reLoad is false; with true the new type is used on the next
     * load. name is not read.
     */
    public void changeType(boolean reLoad, int type, String name) {
        reportType = type;
        if( reLoad == false ) {
            loadData(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves layout inflation to the subclass.
        return null;
    }

    /**
     * This runs once listView is bound. If listView is null, only the adapter is built and no pull
     * handlers are attached.
     */
    void initList() {
        // This value is only provisional, because loadData reads the area again before each
        // request.
        areaCode = ReportConfig.getInstance().getSelectedArea() != null ? ReportConfig.getInstance().getSelectedArea().areacode : UserSession.getInstance().getAreaCode();
        adapter = new FPDetailAdapter(getActivity(), items);
        if (listView != null) {
            listView.setPullEnabled(true, 1);
            listView.setAdapter(adapter);
            listView.setPullListener(new PullListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    loadData(0);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                @Override
                public void onLoadMore() {
                    // page names the page after the rows shown, for example "2" on the first
                    // load-more, so a load-more that fails or is refused asks for it again.
                    page = items.size() / 10 + 1;
                    // For example, with 23 rows shown, 23 / 10 + 1 gives page 3.
                    loadData(1);
                }
            });
            // Called last, after the adapter and pull listener are attached.
            listView.startRefresh();
        }
    }
}
