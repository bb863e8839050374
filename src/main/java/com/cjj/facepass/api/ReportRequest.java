/*
 * Builds each report request as a GET URL from the server address, a path and name-value pairs,
 * then runs it on a new thread. The reply's status picks the callback. A 200 reads headers and
 * body and posts onSuccess, any other status posts onFailure with that status, and an I/O error
 * posts onFailure(-1). Both callbacks go through a Handler on the main looper, so callers may
 * update views in them.
 */
package com.cjj.facepass.api;

import android.os.Handler;
import android.os.Looper;

import com.jkframework.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The report server's six requests. Each is a GET on a worker thread; its callback runs on the main
 * thread with the body, or with onFailure and the HTTP status, or -1 when no reply came.
 */
public class ReportRequest
{
    /**
     * Empty until setServer runs. A request made before then builds a URL with no scheme, which
     * fails as an IOException and reports -1.
     */
    private static String server = "";

    /**
     * The server's address, ending with a slash, as the settings give it.
     */
    public static void setServer(String address)
    {
        server = address;
    }

    public static void getReport(HttpCallback callback, String userid, String token, String start, String end, String startdate, String enddate, String areacode, String type, String hours)
    {
        get(callback, "report/day", "userid", userid, "token", token, "start", start, "end", end, "startdate", startdate, "enddate", enddate, "areacode", areacode, "type", type, "hours", hours);
    }

    public static void getDetailReport(HttpCallback callback, String userid, String token, String start, String end, String laststart, String lastend, String comparestart, String compareend, String startdate, String enddate, String areacode)
    {
        get(callback, "report/week", "userid", userid, "token", token, "start", start, "end", end, "laststart", laststart, "lastend", lastend, "comparestart", comparestart, "compareend", compareend, "startdate", startdate, "enddate", enddate, "areacode", areacode);
    }

    public static void getSummaryReport(HttpCallback callback, String userid, String token, String start, String end, String laststart, String lastend, String comparestart, String compareend, String startdate, String enddate, String areacode)
    {
        get(callback, "report/month", "userid", userid, "token", token, "start", start, "end", end, "laststart", laststart, "lastend", lastend, "comparestart", comparestart, "compareend", compareend, "startdate", startdate, "enddate", enddate, "areacode", areacode);
    }

    public static void requestDayDetail(HttpCallback callback, String userid, String token, String day, String startdate, String enddate, String areacode, String page)
    {
        get(callback, "detail/day", "userid", userid, "token", token, "day", day, "startdate", startdate, "enddate", enddate, "areacode", areacode, "page", page);
    }

    public static void requestWeekDetail(HttpCallback callback, String userid, String token, String week, String year, String start, String end, String startdate, String enddate, String areacode, String page)
    {
        get(callback, "detail/week", "userid", userid, "token", token, "week", week, "year", year, "start", start, "end", end, "startdate", startdate, "enddate", enddate, "areacode", areacode, "page", page);
    }

    public static void requestMonthDetail(HttpCallback callback, String userid, String token, String month, String year, String start, String end, String startdate, String enddate, String areacode, String page)
    {
        get(callback, "detail/month", "userid", userid, "token", token, "month", month, "year", year, "start", start, "end", end, "startdate", startdate, "enddate", enddate, "areacode", areacode, "page", page);
    }

    /**
     * params alternate names and values; a null value is sent empty.
     */
    private static void get(final HttpCallback callback, final String path, final String... params)
    {
        // Created on the calling thread but bound to the main looper, so results reach the main
        // thread whichever thread called.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Stays -1 unless a response code is read, so a failed connect reports -1.
                int status = -1;
                try
                {
                    StringBuilder url = new StringBuilder(server).append(path);
                    // params must hold an even number of strings. Names are sent raw and values
                    // URL-encoded as UTF-8, so path detail/day with userid 7 and page null gives
                    // detail/day?userid=7&page=.
                    for (int i = 0; i < params.length; i += 2)
                    {
                        url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                                .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    // Sends the request and blocks until the status line arrives; this is the
                    // first network step.
                    status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK)
                    {
                        // Keeps only the first value of each header; the entry with a null key is
                        // the status line and is skipped.
                        final Map<String, String> headers = new HashMap<String, String>();
                        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
                        {
                            if (header.getKey() != null)
                            {
                                headers.put(header.getKey(), header.getValue().get(0));
                            }
                        }
                        // The whole body is read here on the worker thread, so the callback does
                        // no I/O.
                        final byte[] body = readAll(connection.getInputStream());
                        mainHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The body is passed both decoded as UTF-8 and as the raw bytes.
                                callback.onSuccess(headers, new String(body, Charset.forName("UTF-8")), body);
                            }
                        });
                        // Skips the failure post, so a success never also calls onFailure.
                        return;
                    }
                }
                catch (IOException e)
                {
                    // Also reached when the body read fails after a 200, which then reports -1
                    // rather than 200.
                    status = -1;
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final int code = status;
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onFailure(code);
                    }
                });
            }
        }).start();
    }

    private static byte[] readAll(InputStream input) throws IOException
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until read returns -1 at the end of the stream.
        for (int read; (read = input.read(buffer)) != -1; )
        {
            output.write(buffer, 0, read);
        }
        input.close();
        return output.toByteArray();
    }
}
