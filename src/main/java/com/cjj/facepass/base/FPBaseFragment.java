/*
 * Gives the report pages a common start: once the activity is created, each page runs
 * loadReport(0). Subclasses override loadData, loadReport and refresh as needed.
 */
package com.cjj.facepass.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the report pages. Once the page's view and its activity exist, loadReport(0) loads its
 * report; a page that loads otherwise leaves the hooks empty.
 */
public class FPBaseFragment extends Fragment
{
    public interface RefreshListener
    {
        void onRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so an override may use its views.
        loadReport(0);
    }

    /**
     * Loads a list: type 0 from its first page, type 1 its next page.
     */
    protected void loadData(int type)
    {
    }

    /**
     * Loads a report: refreshType 0 behind the loading dialog, 1 from a pull.
     */
    protected void loadReport(int refreshType)
    {
    }

    public void refresh()
    {
    }
}
