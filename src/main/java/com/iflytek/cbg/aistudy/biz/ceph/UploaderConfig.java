/*
 * Fixed upload settings for MultiCephUploader, copied from a Builder when build() is called.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

public class UploaderConfig {
    public final boolean mStopAllIfError;
    /**
     * 同时上传的任务数量
     */
    public final int mConcurrentCount;

    UploaderConfig(Builder builder) {
        mStopAllIfError = builder.mStopAllIfError;
        mConcurrentCount = builder.mConcurrentCount;
    }

    /**
     * Fields that are never set keep Java defaults, false and 0; with a count of 0,
     * MultiCephUploader.startUpload starts no task.
     */
    public static class Builder {
        /**
         * 有一个出错就停止所有的上传操作，默认为false
         */
        boolean mStopAllIfError;
        /**
         * 最大同时上传任务数量
         */
        int mConcurrentCount;

        /**
         * 有一个失败就停止全部
         * @param mStopAllIfError stopAll
         */
        public Builder setStopAllIfError(boolean mStopAllIfError) {
            this.mStopAllIfError = mStopAllIfError;
            return this;
        }

        /**
         * 最大同时上传任务数量
         * @param mConcurrentCount count
         */
        public Builder setConcurrentCount(int mConcurrentCount) {
            // The value is stored as given and is later bounded by the task count in
            // MultiCephUploader.startUpload.
            this.mConcurrentCount = mConcurrentCount;
            return this;
        }

        public UploaderConfig build(){
            return new UploaderConfig(this);
        }

    }
}
