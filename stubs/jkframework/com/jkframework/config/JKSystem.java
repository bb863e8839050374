// Stand-in for the jkframework system queries (the library is not served): only what the app calls.
package com.jkframework.config;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class JKSystem
{
    /** The screen size in pixels as seen in an orientation: 1 portrait (x the shorter side), else landscape. */
    public static Point GetScreenOrientation(int orientation)
    {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        return orientation == 1 ? new Point(shorter, longer) : new Point(longer, shorter);
    }

    /** The status bar's height in pixels, 0 where the system names none. */
    public static int GetRealStatusHeight()
    {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
