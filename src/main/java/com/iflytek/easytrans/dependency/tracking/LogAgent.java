package com.iflytek.easytrans.dependency.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.HandlerThread;
import android.util.Log;

import com.base.log.Logger2;
import com.iflytek.easytrans.dependency.aidl.logagent.IDataReportInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 埋点代理：各类埋点在 LogAgent 线程上（LogAgentHandler）整理为 事件标识、名称、参数 map，交给日志代理服务
 * （IDataReportInterface）。服务未连上时先放入待上报队列并绑定服务，连上后（LogAgentServiceConnection）
 * 一并上报；设备上没有日志代理服务时，埋点只写入调试日志。
 */
final class LogAgent {

    static final String TAG = "LogAgent";

    /** 日志代理服务以接口名为 action 提供 */
    private static final String ACTION = "com.iflytek.easytrans.dependency.aidl.logagent.IDataReportInterface";

    static volatile IDataReportInterface service;
    static volatile LogAgentHandler handler;
    /** 当前页面 */
    static volatile String pageName;

    private static Context context;
    private static final ServiceConnection connection = new LogAgentServiceConnection();
    /** 待上报：{eventType, name, map}，只在 LogAgent 线程上读写 */
    private static final List<Object[]> pending = new ArrayList<Object[]>();
    private static boolean bound;

    private LogAgent() {
    }

    static synchronized void init(Context ctx) {
        if (handler != null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new LogAgentHandler(thread.getLooper());
    }

    static void post(int what, Object params) {
        LogAgentHandler h = handler;
        if (h != null) {
            h.obtainMessage(what, params).sendToTarget();
        }
    }

    static void reportEvent(String eventType, String name, Map<String, String> map) {
        post(2, new EventParams(eventType, name, map));
    }

    static void handleEvent(EventParams params) {
        send(params.eventType, params.name, copy(params.map));
    }

    static void handleControlEvent(ControlEventParams params) {
        Map<String, String> map = copy(params.map);
        map.put("controlCode", params.controlCode);
        send(params.eventType, params.name, map);
    }

    static void handleListEvent(ListEventParams params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("controlCode", params.controlCode);
        map.put("logs", params.jsonArrayLogs);
        send(params.eventType, null, map);
    }

    static void handleStatusEvent(StatusEventParams params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("controlCode", params.controlCode);
        map.put("count", String.valueOf(params.count));
        send(params.eventType, params.name, map);
    }

    static void handleExtra(ExtraEventParams params) {
        Map<String, String> map = new HashMap<String, String>();
        if (params.label != null) {
            map.put("label", params.label);
        }
        map.put("extra", params.extra);
        send(params.eventType, params.name, map);
    }

    static void handleBatch(BatchEventParams params) {
        for (EventParams event : params.events) {
            handleEvent(event);
        }
    }

    /** 服务连上后，按顺序上报待上报的埋点 */
    static void flushPending() {
        while (service != null && !pending.isEmpty()) {
            if (!deliver(pending.get(0))) {
                return;
            }
            pending.remove(0);
        }
    }

    private static void send(String eventType, String name, Map<String, String> map) {
        Object[] report = {eventType, name, map};
        if (service != null && pending.isEmpty() && deliver(report)) {
            return;
        }
        if (!bind()) {
            Logger2.println(Log.DEBUG, TAG, "no log agent service | " + eventType + ", " + name + ", " + map, null);
            return;
        }
        pending.add(report);
    }

    private static boolean deliver(Object[] report) {
        IDataReportInterface s = service;
        if (s == null) {
            return false;
        }
        try {
            s.report((String) report[0], (String) report[1], (Map) report[2]);
            return true;
        } catch (Exception e) {
            Logger2.d(TAG, "report failed: " + e);
            service = null;
            if (bound) {
                context.unbindService(connection);
                bound = false;
            }
            return false;
        }
    }

    /** 绑定日志代理服务，设备上没有该服务时返回 false */
    private static boolean bind() {
        if (bound) {
            return true;
        }
        Intent intent = new Intent(ACTION);
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            return false;
        }
        ServiceInfo info = found.get(0).serviceInfo;
        intent.setClassName(info.packageName, info.name);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        return bound;
    }

    private static Map<String, String> copy(Map<String, String> map) {
        return map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
    }
}
