// Stand-in for the jkframework converters (the library is not served): only what the app calls.
package com.jkframework.algorithm;

import android.content.res.Resources;

public class JKConvert
{
    public static String toString(int value)
    {
        return String.valueOf(value);
    }

    public static int DipToPx(float dip)
    {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }
}
