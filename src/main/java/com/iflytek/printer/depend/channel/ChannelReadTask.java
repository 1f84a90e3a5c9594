package com.iflytek.printer.depend.channel;

import android.content.Context;
import android.util.Pair;

import java.util.concurrent.Callable;

/**
 * The fallback channel read, run on the common executor: the encrypted block at the end of the
 * APK first, then the META-INF/cl_ entry name.
 */
class ChannelReadTask implements Callable<Pair<Integer, String>> {
    final Context context;

    ChannelReadTask(Context context) {
        this.context = context;
    }

    @Override
    public Pair<Integer, String> call() {
        Pair<Integer, String> pair = ChannelUtils.readApkTrailer(context);
        if (pair == null) {
            pair = ChannelUtils.readApkZipEntries(context);
        }
        return pair;
    }
}
