package com.iflytek.statssdk.entity;

/**
 * Count of one statistics event, kept with the app version and channel it was counted under.
 * Stored in the statistics table and uploaded as one payload per day.
 */
public final class StatsLogEntity extends LogEntity {

    public String version;
    public String channel;

    public static StatsLogEntity obtain(String eventType, String eventName, int count, String version, String channel) {
        StatsLogEntity entity = new StatsLogEntity();
        entity.set(eventType, eventName, count, null);
        entity.version = version;
        entity.channel = channel;
        return entity;
    }

    private StatsLogEntity() {
    }

    @Override
    public String toString() {
        return "StatsLogEntity{" + super.toString() + ", version=" + version + ", df=" + channel + "}";
    }
}
