package com.iflytek.printer.stats;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** TEMPORARY probe (H-stats), to be deleted. */
@RunWith(RobolectricTestRunner.class)
public class ZzStatsProbeTest {
    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        LogUtils.setEnabled(true);
        StatsJobsTest.nextDay();
        BackendServer server = BackendServer.shared();
        server.reset();
        EventLogger.logEntrance("camera");
        try {
            StatsJobsTest.uploadUntil("oplog", () -> server.store().list("stats_logs").toString().contains("FT01001"));
        } finally {
            System.out.println("PROBE store " + server.store().list("stats_logs"));
            for (StubRequest r : server.received()) {
                System.out.println("PROBE req " + r.method + " " + r.path + " " + r.query);
            }
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                StringBuilder sb = new StringBuilder("PROBE thread " + e.getKey().getName());
                for (int i = 0; i < Math.min(8, e.getValue().length); i++) sb.append("\n    ").append(e.getValue()[i]);
                System.out.println(sb);
            }
        }
    }
}
