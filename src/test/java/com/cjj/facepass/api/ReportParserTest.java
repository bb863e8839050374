/*
 * Feeds JSON reply strings to ReportParser's static parse methods and checks both the returned
 * text and the beans added to the list passed in. An empty string means success. A non-zero code
 * returns the server's msg, and a body that is not the expected JSON returns FORMAT_ERROR.
 */
package com.cjj.facepass.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cjj.facepass.feature.report.bean.FPMainReportData1;
import com.cjj.facepass.feature.report.bean.FPSikiParentReportData1;

import org.junit.Test;

import java.util.ArrayList;

public class ReportParserTest
{
    @Test
    public void aReplyFillsTheBeans()
    {
        ArrayList<FPMainReportData1> reports = new ArrayList<FPMainReportData1>();
        // The second customer carries only a time, so the parse succeeds with fields left out.
        assertEquals("", ReportParser.parseReport("{\"code\":0,\"msg\":\"\",\"data\":[{\"lastOrdinaryVips\":4,\"lastOrdinaryFemalesage5\":2,"
                + "\"customer\":[{\"time\":\"09:00\",\"malesage3\":5,\"vips\":1},{\"time\":\"10:00\"}]}]}", reports));
        assertEquals(4, reports.get(0).lastOrdinaryVips);
        assertEquals(2, reports.get(0).lastOrdinaryFemalesage5);
        assertEquals(2, reports.get(0).customer.size());
        assertEquals("09:00", reports.get(0).customer.get(0).time);
        assertEquals(5, reports.get(0).customer.get(0).malesage3);
        assertEquals(1, reports.get(0).customer.get(0).vips);

        ArrayList<FPSikiParentReportData1> pages = new ArrayList<FPSikiParentReportData1>();
        assertEquals("", ReportParser.parseDetailList("{\"code\":0,\"msg\":\"\",\"data\":[{\"attentions\":[{\"time\":1797426000000,\"males\":3,\"females\":2}]}]}", pages));
        // The attention time is epoch milliseconds kept as a long.
        assertEquals(1797426000000L, pages.get(0).attentions.get(0).time);
        assertEquals(3, pages.get(0).attentions.get(0).males);
        assertEquals(2, pages.get(0).attentions.get(0).females);
    }

    @Test
    public void aServerErrorGivesItsMessageAndAnythingElseAnErrorText()
    {
        ArrayList<FPMainReportData1> reports = new ArrayList<FPMainReportData1>();
        assertEquals("未登录", ReportParser.parseSummaryReport("{\"code\":1,\"msg\":\"未登录\",\"data\":[]}", reports));
        // A non-JSON body, such as an HTML error page, gives FORMAT_ERROR rather than an
        // exception.
        assertEquals(ReportParser.FORMAT_ERROR, ReportParser.parseDetailReport("<html>502</html>", reports));
        // A customer given as a number where a list is expected is a format error too.
        assertEquals(ReportParser.FORMAT_ERROR, ReportParser.parseReport("{\"code\":0,\"data\":[{\"customer\":5}]}", reports));
        // None of the three failed parses adds anything to the list.
        assertTrue(reports.isEmpty());
    }
}
