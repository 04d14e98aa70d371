/*
 * Checks two paths of the performance monitor under Robolectric. The first times main-thread
 * messages through the printer that the app start installs on the main looper. The second sends
 * reported issues through a listener and an event handler, whose sampler decides whether an issue
 * also becomes an event.
 */
package com.fenlario.lib.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Printer;

import com.fenlario.lib.apm.event.ApmEvent;
import com.fenlario.lib.apm.event.ApmEventHandler;
import com.fenlario.lib.apm.listener.ApmEventListener;
import com.fenlario.lib.apm.sampling.RandomSampler;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.util.MatrixHandlerThread;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApmTest {
    private static final String EVIL_METHOD = "Trace_EvilMethod";

    /**
     * Plays the main looper's part (Robolectric's looper logs no messages): one message of the
     * given length, timed by the printer the start installed.
     */
    private static void mainThreadMessage(Printer printer, long ms) {
        // Work that the monitor posts from the printer runs on this looper, so the looper is idled
        // after each log line; otherwise the issue count would be read before the report lands.
        Looper matrix = MatrixHandlerThread.getDefaultHandler().getLooper();
        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        // Advancing the shadow clock between the start and end lines gives the message its
        // measured length.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        shadowOf(matrix).idle();
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        shadowOf(matrix).idle();
    }

    @Test
    public void theStartReportsAMainThreadMessageOverTheThreshold() {
        Printer printer = ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
        assertNotNull(printer);
        // The count is shared across tests, so only the change from this baseline is asserted.
        int before = ApmManager.getMetrics().getIssueCount(EVIL_METHOD);

        // A 300 ms message stays under the threshold and a 500 ms message passes it, so the
        // threshold lies between the two.
        mainThreadMessage(printer, 300);
        assertEquals(before, ApmManager.getMetrics().getIssueCount(EVIL_METHOD));

        mainThreadMessage(printer, 500);
        assertEquals(before + 1, ApmManager.getMetrics().getIssueCount(EVIL_METHOD));
    }

    @Test
    public void theSampleRateDropsOrKeepsTheIssuesEvent() throws Exception {
        final List<Issue> issues = new ArrayList<>();
        final List<ApmEvent> events = new ArrayList<>();
        ReportDispatcher dispatcher = new ReportDispatcher().addListener(new ApmEventListener() {
            @Override
            public void onInit(ApmConfig config) {
            }

            @Override
            public void onEvent(ApmEvent event) {
                events.add(event);
            }

            @Override
            public void onReportIssue(Issue issue) {
                issues.add(issue);
            }
        });
        ApmEventHandler handler = new ApmEventHandler();
        handler.register(dispatcher);
        Issue issue = new Issue();
        issue.setTag(EVIL_METHOD);
        issue.setContent(new JSONObject().put("cost", 500));

        // With a rate of -1 the listener still receives the issue, but no event is made.
        handler.setSampleDecider(new RandomSampler(-1f));
        dispatcher.onReportIssue(issue);
        assertEquals(1, issues.size());
        assertEquals(0, events.size());

        // With a rate of 1 the event is kept, so this report adds a second issue and the first
        // event, which carries the issue's cost of 500.
        handler.setSampleDecider(new RandomSampler(1f));
        dispatcher.onReportIssue(issue);
        assertEquals(2, issues.size());
        assertEquals(1, events.size());
        assertEquals(ApmEvent.TYPE_EVIL_METHOD, events.get(0).getType());
        assertEquals(500, events.get(0).getContent().getInt("cost"));
    }
}
