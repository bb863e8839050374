/*
 * Draws a horizontal bar split into a left and a right segment whose widths follow two weights.
 * The constructors inflate the bar layout into this view, and setWeights then shares the width
 * between the two segments.
 */
package com.cjj.facepass.feature.report.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aqr.facepass.R;

public class FPHorizontalBar
		extends LinearLayout
{
	private View leftBar;
	private View rightBar;
	private float leftWeight = 0f;
	private float rightWeight = 0f;

	public FPHorizontalBar(Context context)
	{
		super(context);
		this.initViews(context);
	}

	public FPHorizontalBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(context);
	}

	private void initViews(Context context)
	{
		View rootView = View.inflate(context, R.layout.facepass_horizontalbarview, null);
		leftBar = rootView.findViewById(R.id.vLeft);
		rightBar = rootView.findViewById(R.id.vRight);

		// Clearing first means the layout is never added twice to this view.
		this.removeAllViews();
		this.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.invalidate();
	}

	public void setWeights( float l, float r )
	{
		this.leftWeight = l;
		this.rightWeight = r;
		// Zero width with a weight makes each segment take its weight's share of the width: l = 3
		// and r = 1 give the left part three quarters.
		leftBar.setLayoutParams(new LayoutParams( 0, LayoutParams.MATCH_PARENT, l ));
		rightBar.setLayoutParams(new LayoutParams( 0, LayoutParams.MATCH_PARENT, r ));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
}
