/*
 * Base for tests that talk to the local ReportServer. Before each test it resets the chart tab,
 * writes a header-only visits file and starts the server on the port of the app's server_url.
 * After each test it stops the server and deletes the file. Subclasses write visits with
 * writeVisits, start the activity with launch, step the main looper with idle and waitFor, and
 * search the server's request log with countRequests.
 */
package com.cjj.facepass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aqr.facepass.R;
import com.cjj.facepass.feature.report.FPReportActivity;
import com.cjj.facepass.global.ReportConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import reportserver.ReportServer;

/** Starts the stand-in server on the settings' address, on visits that each test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase
{
    protected ReportServer server;
    protected File visits;

    @Before
    public void startServer() throws Exception
    {
        // The chart tab lives on the ReportConfig instance; resetting it keeps one test's tab
        // choice out of the next.
        ReportConfig.getInstance().setChartTab(0);
        visits = File.createTempFile("visits", ".csv");
        // With no lines only the header is written, so a test that writes nothing gets a server
        // with no visits.
        writeVisits();
        // The port comes from the same server_url string the app uses, so the app's requests reach
        // this server.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        server = ReportServer.start(port, visits.getPath());
    }

    @After
    public void stopServer()
    {
        server.stop();
        visits.delete();
    }

    /** Lines "sex,band,vip" following a time "yyyy-MM-dd HH:mm:ss"; the area is the settings' one. */
    protected void writeVisits(String... lines) throws Exception
    {
        StringBuilder csv = new StringBuilder("time,areacode,sex,age,vip\n");
        for (String line : lines)
        {
            // The limit of 2 splits only at the first comma, so "time,M,2,0" becomes the time and
            // "M,2,0". A000 ...
            String[] parts = line.split(",", 2);
            // Inserting A001 after the time gives "time,A001,M,2,0", matching the header's
            // columns.
            csv.append(parts[0]).append(",A001,").append(parts[1]).append('\n');
        }
        Files.write(visits.toPath(), csv.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A visit time on the day at the hour, five minutes past. */
    protected static String at(LocalDate day, int hour)
    {
        // Hour 7 gives the day followed by " 07:05:00"; %02d pads single-digit hours.
        return String.format("%s %02d:05:00", day, hour);
    }

    protected static FPReportActivity launch()
    {
        return Robolectric.buildActivity(FPReportActivity.class).setup().get();
    }

    protected static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // 500 rounds of about 10 ms give roughly five seconds; the assertion after the loop fails
        // if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected long countRequests(String text)
    {
        // Counts over an array taken from the log; the match is by substring, so "page=1" would
        // also count "page=10".
        return Arrays.stream(server.requests.toArray(new String[0])).filter(r -> r.contains(text)).count();
    }
}
