// Stand-in for the jkframework HTTP callback (the library is not served): only what the app calls.
package com.jkframework.callback;

import java.util.Map;

public interface HttpCallback
{
    /** The reply's headers, its body as text and its raw bytes. */
    void onSuccess(Map<String, String> headers, String data, byte[] bdata);

    /** The HTTP status of a failed reply, or -1 when no reply came. */
    void onFailure(int code);
}
