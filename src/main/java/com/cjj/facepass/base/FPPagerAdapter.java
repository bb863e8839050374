/*
 * Serves fragments from a fixed array, with each page's title taken from the same index.
 */
package com.cjj.facepass.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages a fixed set of fragments under their tab titles.
 */
public class FPPagerAdapter extends FragmentPagerAdapter
{
    /**
     * pages and titles must be the same length; getCount uses pages, so a shorter titles array
     * fails in getPageTitle.
     */
    private final Fragment[] pages;
    private final String[] titles;

    public FPPagerAdapter(FragmentManager fragmentManager, Fragment[] pages, String[] titles)
    {
        super(fragmentManager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Returns the stored instance itself, never a new one.
        return pages[position];
    }

    @Override
    public int getCount()
    {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }
}
