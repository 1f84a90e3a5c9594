/*
 * Builds entities whose identity is the lowercase hex MD5 of type, name and payload. An entity is
 * either copied from a plain LogEntity, which is then recycled, or rebuilt from stored columns
 * with a given identity and flag. Equal type, name and payload always give the same identity
 * string.
 */
package com.iflytek.statssdk.entity;

import com.iflytek.statssdk.utils.TextCodec;

import java.security.MessageDigest;

/**
 * A log that must be stored once only: its identity is the digest of type, name and payload, and
 * flag marks a stored row as handled (1) once uploaded.
 */
public final class NoRepeatLogEntity extends LogEntity {

    public String identity;
    public int flag;

    /**
     * Copies id and time after set(), because set() resets them to 0 and the current time. source
     * is recycled at the end, and a plain LogEntity goes back to the pool cleared, so the caller
     * must not use source afterwards.
     */
    public static NoRepeatLogEntity obtain(LogEntity source) {
        NoRepeatLogEntity entity = new NoRepeatLogEntity();
        entity.set(source.eventType, source.eventName, source.count, source.logData);
        entity.id = source.id;
        entity.time = source.time;
        entity.setControlCode(source.getControlCode());
        entity.setTimely(source.getTimely());
        entity.setImportance(source.getImportance());
        entity.identity = buildIdentity(source.eventType, source.eventName, source.logData);
        entity.flag = 0;
        source.tryRecycle();
        return entity;
    }

    /**
     * For rows read back: identity and flag are taken as given and not recomputed, while id is 0
     * and time is the current time from set().
     */
    public static NoRepeatLogEntity obtain(String eventType, String eventName, int count, String logData,
                                           String identity, int flag) {
        NoRepeatLogEntity entity = new NoRepeatLogEntity();
        entity.set(eventType, eventName, count, logData);
        entity.identity = identity;
        entity.flag = flag;
        return entity;
    }

    private NoRepeatLogEntity() {
    }

    static String buildIdentity(String eventType, String eventName, String logData) {
        // A null part appears as the text "null"; for example, type "a", name null and data "x"
        // give "a|null|x".
        String text = eventType + "|" + eventName + "|" + logData;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(TextCodec.toBytes(text));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0-255 and printing two lowercase hex digits per byte turns the
                // 16-byte digest into 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the joined text itself is returned as the identity, so equal
            // inputs still get equal identities.
            return text;
        }
    }
}
