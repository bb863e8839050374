/*
 * Nests a pager of three detail list pages under its own tabs, built once its views are bound.
 */
package com.cjj.facepass.feature.report.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.facepass.base.FPBaseFragment;
import com.cjj.facepass.base.FPPagerAdapter;

/**
 * The detail lists of the day, week and month, under their tabs.
 */
public class FPDetailFragment extends FPBaseFragment
{
    private static final String[] TITLES = {"日报", "周报", "月报"};

    /**
     * Bound by the subclass before initView runs; both must be non-null there.
     */
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning null makes the generated subclass inflate its holder layout.
        return null;
    }

    /**
     * Runs once the views are bound: one list page of reportType 0, 1 and 2 under each tab.
     */
    void initView()
    {
        // One page per title, so TITLES sets the page count.
        FPDetailItemFragment[] pages = new FPDetailItemFragment[TITLES.length];
        for (int i = 0; i < pages.length; i++)
        {
            pages[i] = new FPDetailItemFragment_();
            // i is the report type: 0 for day, 1 for week, 2 for month, matching TITLES.
            pages[i].changeType(true, i, TITLES[i]);
        }
        // Uses the child fragment manager because these pages live inside this fragment's view.
        viewPager.setAdapter(new FPPagerAdapter(getChildFragmentManager(), pages, TITLES));
        tabLayout.setupWithViewPager(viewPager);
    }
}
