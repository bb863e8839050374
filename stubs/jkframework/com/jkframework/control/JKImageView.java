// Stand-in for the jkframework image view (the library is not served): a plain ImageView.
package com.jkframework.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JKImageView extends ImageView
{
    public JKImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
