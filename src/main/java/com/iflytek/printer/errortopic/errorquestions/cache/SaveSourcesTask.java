/*
 * Writes the list handed in at construction, rather than the manager's sourceList field, to the
 * source cache file when a thread pool runs it.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import java.util.List;

class SaveSourcesTask implements Runnable {

    final WrongTopicCacheManager mLoader;
    final List data;

    SaveSourcesTask(WrongTopicCacheManager loader, List data) {
        this.mLoader = loader;
        this.data = data;
    }

    @Override
    public void run() {
        mLoader.saveSources(data);
    }

}
