/*
 * Writes the manager's reason map, as held when a thread pool runs it, to the reason cache file.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

class SaveReasonsTask implements Runnable {

    final WrongTopicCacheManager mLoader;

    SaveReasonsTask(WrongTopicCacheManager loader) {
        this.mLoader = loader;
    }

    @Override
    public void run() {
        mLoader.saveReasons(mLoader.reasonMap);
    }

}
