/*
 * Schedules periodic common-config polling with AlarmManager. init builds one shared instance
 * whose PendingIntent targets AlarmReceiver. startPolling and updatePollingInterval cancel and
 * re-register a repeating alarm that first fires within 100 seconds of now. The interval lives in
 * a static field that starts at ten minutes and is overridden from CommonConfig's cache during
 * construction, so CommonConfig.initCache must run before init. getInstance returns null until
 * init has been called.
 */
package com.iflytek.easytrans.dependency.libglobalconfig.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.iflytek.easytrans.core.util.log.LogUtil2;
import com.iflytek.easytrans.core.util.misc.DateUtils2;
import com.iflytek.easytrans.dependency.libglobalconfig.receiver.AlarmReceiver;
import com.iflytek.easytrans.dependency.libglobalconfig.util.CommonConfig;

import java.util.Random;

/**
 * 通用配置轮询功能
 */
public final class PollingManager {

    private static volatile PollingManager instance;

    private Context context;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    public static volatile long pollingInterval = 1000 * 60 * 10L; //轮询间隔10分钟

    /**
     * Double-checked locking on the volatile instance; a later call with another context is
     * ignored.
     */
    public static void init(Context context) {
        if(instance == null) {
            synchronized (PollingManager.class) {
                if(instance == null) {
                    instance = new PollingManager(context);
                }
            }
        }
    }

    public static PollingManager getInstance() {
        return instance;
    }

    private PollingManager(Context context) {
        LogUtil2.debug("PollingManager", "PollingManager created");
        if(context == null) {
            throw new NullPointerException("context can not be null");
        }
        this.context = context;
        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this.context, AlarmReceiver.class);
        // This one PendingIntent is reused for every cancel and setRepeating, so only one polling
        // alarm is set at a time.
        this.pendingIntent = PendingIntent.getBroadcast(this.context, 1, intent, 0);
        pollingInterval = CommonConfig.getPollingInterval(pollingInterval);
    }

    public void startPolling() {
        LogUtil2.debug("PollingManager", "startPolling  mPollingInterval = " + pollingInterval + ",curTime = " + DateUtils2.now());
        registerNextRepeatingAlarm2(pollingInterval, pendingIntent);
    }

    public void updatePollingInterval(long interval) {
        LogUtil2.debug("PollingManager", "updatePollingInterval interval =  " + interval + ",curTime = " + DateUtils2.now());
        // Only a positive, changed interval reschedules; the field is updated after registration,
        // so a later startPolling uses the new value.
        if(interval != pollingInterval && interval > 0) {
            registerNextRepeatingAlarm2(interval, pendingIntent);
            pollingInterval = interval;
        }
    }

    private void registerNextRepeatingAlarm2(long interval, PendingIntent pendingIntent) {
        LogUtil2.debug("PollingManager", "registerNextRepeatingAlarm interval = " + interval);
        if(pendingIntent != null) {
            long alignTime = getRandomAlarmTime();
            LogUtil2.debug("PollingManager", "registerNextRepeatingAlarm() | alignTime: " + DateUtils2.formatTime(alignTime));
            alarmManager.cancel(pendingIntent);
            // Type 0 is AlarmManager.RTC_WAKEUP, so alignTime is wall-clock milliseconds and the
            // alarm can wake the device.
            alarmManager.setRepeating(0, alignTime, interval, pendingIntent);
        }
    }

    private long getRandomAlarmTime() {
        Random mRandom = new Random();
        // The offset is 0 to 99,999 ms; for example, 42,000 gives a first fire 42 s from now, then
        // one every interval.
        int randomTime = mRandom.nextInt(100 * 1000);
        long curTime = System.currentTimeMillis();
        LogUtil2.debug("PollingManager", "getRandomAlarmTime randomTime = " + randomTime + ", curTime = " + DateUtils2.formatTime(curTime));
        return curTime + randomTime;
    }
}
