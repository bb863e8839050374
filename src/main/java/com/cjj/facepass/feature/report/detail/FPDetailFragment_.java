/*
 * Binds the detail fragment's views and starts it once its layout exists. onCreate makes
 * viewHelper the current OnViewChangedNotifier so that init_ registers this fragment with it, then
 * restores the previous notifier. onCreateView keeps the root view, inflating
 * facepass_scrollviewholder when the superclass returns none. onViewCreated fires the notifier,
 * and onViewChanged looks up tabLayout and viewPager before calling initView.
 */
package com.cjj.facepass.feature.report.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aqr.facepass.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FPDetailFragment_
  extends FPDetailFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.tabLayout = hasViews.internalFindViewById(R.id.tabs);
    this.viewPager = hasViews.internalFindViewById(R.id.jkvpPager);
    // Runs only after both views are looked up, so initView sees them set, or null if the layout
    // lacks an id.
    initView();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView and after onDestroyView there is no root, so lookups then yield null.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ registers with whichever notifier is current, so the swap must come first and the
    // restore must follow super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.facepass_scrollviewholder, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the root and both views lets later lookups return null instead of views from the
    // destroyed layout.
    this.rootView = null;
    this.tabLayout = null;
    this.viewPager = null;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.viewHelper.notifyViewChanged(this);
  }
}
