/*
 * Binds the detail list fragment's list view and starts it once its layout exists. onCreate makes
 * viewHelper the current notifier so init_ registers this fragment with it, then restores the old
 * one. FPDetailItemFragment.onCreateView returns null, so onCreateView always inflates
 * facepass_detailreportholder. onViewCreated fires the notifier, and onViewChanged binds listView
 * and calls initList, which attaches the adapter and starts the first refresh.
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

public final class FPDetailItemFragment_
  extends FPDetailItemFragment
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
    // If the id is missing, listView stays null and initList only builds the adapter.
    this.listView = hasViews.internalFindViewById(R.id.fpplvList);
    initList();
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
      this.rootView = inflater.inflate(R.layout.facepass_detailreportholder, container, false);
    }
    return this.rootView;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView = null;
    // With listView cleared, request callbacks that arrive after the view is gone skip their list
    // updates, since each checks for null.
    this.listView = null;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.viewHelper.notifyViewChanged(this);
  }
}
