// Stand-in for the jkframework toast helper (the library is not served): only what the app calls.
package com.jkframework.control;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper
{
    /** Set by JKBaseActivity when an activity is created. */
    static Context context;

    public static void setContext(Context appContext)
    {
        context = appContext;
    }

    /** duration: 0 short, anything else long. */
    public static void show(String text, int duration)
    {
        if (context != null)
        {
            Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }
}
