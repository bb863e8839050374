/*
 * Extends the total page with view binding. onCreate registers this fragment as a view listener on
 * its own notifier, and onCreateView keeps the root view. onViewCreated then fires the notifier,
 * which calls onViewChanged to look up every view by id, connect the four chart tab clicks to
 * their select methods and run initLayout. onDestroyView clears every bound view so none outlives
 * the layout.
 */
package com.cjj.facepass.feature.report.total;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aqr.facepass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the total page's views and its four chart tab clicks once the view exists, then calls
 * initLayout.
 */
public final class FPTotalItemFragment_
  extends FPTotalItemFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * The inflated root; internalFindViewById searches it.
   */
  private View rootView;
  /**
   * Holds the listener registered in init_ and notifies it from onViewCreated.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which onCreate has set to viewHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Runs after rootView is set, so each lookup searches the current layout; an id the layout
    // lacks yields null.
    this.scrollView = hasViews.internalFindViewById(R.id.fpmsvScroll);
    this.rateIcon = hasViews.internalFindViewById(R.id.jkivRate);
    this.lineChart = hasViews.internalFindViewById(R.id.lcChart);
    this.barChart = hasViews.internalFindViewById(R.id.hbcChart);
    this.chartContainer = hasViews.internalFindViewById(R.id.llChart);
    this.detailValue1 = hasViews.internalFindViewById(R.id.tvDetailValue1);
    this.detailValue2 = hasViews.internalFindViewById(R.id.tvDetailValue2);
    this.detailLayout1 = hasViews.internalFindViewById(R.id.llDetail1);
    this.detailLayout2 = hasViews.internalFindViewById(R.id.llDetail2);
    this.detailLayout3 = hasViews.internalFindViewById(R.id.llDetail3);
    this.vipTotalText = hasViews.internalFindViewById(R.id.tvVipTotal);
    this.customerTotalText = hasViews.internalFindViewById(R.id.tvCustomerTotal);
    this.rateText = hasViews.internalFindViewById(R.id.tvRate);
    this.maleRateIcon = hasViews.internalFindViewById(R.id.ivMaleRate);
    this.femaleRateIcon = hasViews.internalFindViewById(R.id.ivFemaleRate);
    this.maleCountText = hasViews.internalFindViewById(R.id.tvMaleCount);
    this.femaleCountText = hasViews.internalFindViewById(R.id.tvFemaleCount);
    this.maleRateText = hasViews.internalFindViewById(R.id.tvMaleRate);
    this.femaleRateText = hasViews.internalFindViewById(R.id.tvFemaleRate);
    this.rank1Text = hasViews.internalFindViewById(R.id.tvRank1);
    this.rank2Text = hasViews.internalFindViewById(R.id.tvRank2);
    this.rank3Text = hasViews.internalFindViewById(R.id.tvRank3);
    this.rank4Text = hasViews.internalFindViewById(R.id.tvRank4);
    this.rank5Text = hasViews.internalFindViewById(R.id.tvRank5);
    this.firstTab = hasViews.internalFindViewById(R.id.tvTab1);
    this.secondTab = hasViews.internalFindViewById(R.id.tvTab2);
    this.thirdTab = hasViews.internalFindViewById(R.id.tvTab3);
    this.fourthTab = hasViews.internalFindViewById(R.id.tvTab4);
    // A tab missing from the layout gets no click listener and raises no error.
    if (this.firstTab != null) {
      this.firstTab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FPTotalItemFragment_.this.selectFirstTab();
        }
      });
    }
    if (this.secondTab != null) {
      this.secondTab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FPTotalItemFragment_.this.selectSecondTab();
        }
      });
    }
    if (this.thirdTab != null) {
      this.thirdTab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FPTotalItemFragment_.this.selectThirdTab();
        }
      });
    }
    if (this.fourthTab != null) {
      this.fourthTab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FPTotalItemFragment_.this.selectFourthTab();
        }
      });
    }
    // Called last, so initLayout sees every field bound.
    initLayout();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView or after onDestroyView there is no root, so every lookup returns null.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in viewHelper so registrations made during init_ and super.onCreate go to it, then
    // restores the previous notifier for other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent's onCreateView may return a view; if it returns null, the holder layout is
    // inflated instead.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      // Inflated with false because the container attaches the view itself.
      this.rootView = inflater.inflate(R.layout.facepass_totalreportholder, container, false);
    }
    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    // Fields are cleared after the parent's teardown, so a later view starts fresh and the old
    // views can be released.
    super.onDestroyView();
    this.rootView = null;
    this.scrollView = null;
    this.rateIcon = null;
    this.lineChart = null;
    this.barChart = null;
    this.chartContainer = null;
    this.detailValue1 = null;
    this.detailValue2 = null;
    this.detailLayout1 = null;
    this.detailLayout2 = null;
    this.detailLayout3 = null;
    this.vipTotalText = null;
    this.customerTotalText = null;
    this.rateText = null;
    this.maleRateIcon = null;
    this.femaleRateIcon = null;
    this.maleCountText = null;
    this.femaleCountText = null;
    this.maleRateText = null;
    this.femaleRateText = null;
    this.rank1Text = null;
    this.rank2Text = null;
    this.rank3Text = null;
    this.rank4Text = null;
    this.rank5Text = null;
    this.firstTab = null;
    this.secondTab = null;
    this.thirdTab = null;
    this.fourthTab = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens here, after onCreateView, so rootView exists for the lookups.
    this.viewHelper.notifyViewChanged(this);
  }
}
