// Stand-in for the jkframework debug log (the library is not served): writes to Logcat.
package com.jkframework.debug;

import android.util.Log;

public class DebugLog
{
    public static void log(String tag, String message)
    {
        Log.d(tag, message);
    }
}
