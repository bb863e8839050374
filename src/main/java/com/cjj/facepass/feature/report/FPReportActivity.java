/*
 * Sets up the session and server before any page exists. It then fills a pager with three total
 * pages and one detail page and ties the pager to the tab bar. Selecting a total page calls
 * restoreTab on it.
 */
package com.cjj.facepass.feature.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.aqr.facepass.R;
import com.cjj.facepass.api.ReportRequest;
import com.cjj.facepass.base.FPPagerAdapter;
import com.cjj.facepass.feature.report.detail.FPDetailFragment_;
import com.cjj.facepass.feature.report.total.FPTotalItemFragment;
import com.cjj.facepass.feature.report.total.FPTotalItemFragment_;
import com.cjj.facepass.manager.UserSession;
import com.jkframework.activity.JKBaseActivity;

/**
 * The launcher: signs in, then shows the day, week and month totals and the detail lists under
 * their tabs.
 */
public class FPReportActivity extends JKBaseActivity
{
    /**
     * Order matters: indices 0 to 2 become the total pages' types, and index 3 is the detail page.
     */
    private static final String[] TITLES = {"日报", "周报", "月报", "明细"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facepass_scrollviewholder);

        // Sign-in stand-in: there is no sign-in service here, so the settings name the user,
        // the token and the area.
        UserSession.getInstance().signIn(getString(R.string.signin_user_id), getString(R.string.signin_token), getString(R.string.signin_area_code));
        // The pages make requests only after this method, in their onActivityCreated, so they see
        // this address.
        ReportRequest.setServer(getString(R.string.server_url));

        final Fragment[] pages = new Fragment[TITLES.length];
        // Three total pages, each given its index as its type and its tab title.
        for (int i = 0; i < 3; i++)
        {
            FPTotalItemFragment_ page = new FPTotalItemFragment_();
            page.setup(true, i, TITLES[i]);
            pages[i] = page;
        }
        pages[3] = new FPDetailFragment_();

        ViewPager viewPager = (ViewPager) findViewById(R.id.jkvpPager);
        viewPager.setAdapter(new FPPagerAdapter(getSupportFragmentManager(), pages, TITLES));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Only total pages restore their chart tab; the detail page is left as it is.
                if (pages[position] instanceof FPTotalItemFragment)
                {
                    ((FPTotalItemFragment) pages[position]).restoreTab();
                }
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
