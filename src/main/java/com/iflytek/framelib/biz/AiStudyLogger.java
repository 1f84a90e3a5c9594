/*
 * Registers two Logger2 agents that report themselves as always alive, plus a filter that lets all
 * log lines through or blocks them according to one static switch, which starts off.
 */
package com.iflytek.framelib.biz;

import com.base.log.Logger2;
import com.base.log.LogFilter;
import com.base.log.PersistentLogAgent;
import com.iflytek.framelib.log.LogAgentAdapter;

public class AiStudyLogger {

    //默认关闭log输出，关闭代码：AiStudyLogger.setLoggerEnabled(false);
    static volatile boolean sLogEnabled = false;

    public static void setLoggerEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init() {
        Logger2.addAgent(new LogAgentAdapter() {
            @Override
            public boolean isAliveForEver() {
                return true;
            }
        });

        Logger2.addAgent(new PersistentLogAgent() {
            @Override
            public boolean isAliveForEver() {
                return true;
            }
        });
        //日志过滤器，根据开关决定是否输出日志
        Logger2.addFilter(new LogFilter() {

            @Override
            public boolean isLoggable(int priority, String tag) {
                // Ignores priority and tag; because the switch is volatile, a change made by
                // setLoggerEnabled is seen by whichever thread logs next.
                return sLogEnabled;
            }
        });
    }
}
