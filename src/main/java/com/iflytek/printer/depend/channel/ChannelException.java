package com.iflytek.printer.depend.channel;

/**
 * Reported to the crash collector when the channel written into the APK cannot be read; the
 * message is the JSON diagnostic record.
 */
class ChannelException extends Exception {
    ChannelException(String record) {
        super(record);
    }
}
