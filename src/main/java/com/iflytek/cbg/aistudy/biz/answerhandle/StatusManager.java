/*
 * Combines an upload status and a correction status into one normalized status and tells a
 * listener only when that normalized value changes. setUploadStatus and setCorrectStatus store a
 * raw value and recompute at once, while the justSet variants store silently, so a later
 * updateNormalizeStatus or invokeCallback reports the combined result. A RUNNING side makes the
 * whole RUNNING. When both sides have finished, the upload outcome alone picks SUCCESS or FAIL,
 * and any other mix is INIT. invokeCallback forgets the last normalized value so the same result
 * can be reported again.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态管理类
 */
class StatusManager {

    /**
     * May stay null, and every callback site checks it before calling.
     */
    private Listener mListener;

    /**
     * Holds a Status value; package-private, so same-package code can read it directly.
     */
    int mUploadStatus;
    int mCorrectStatus;
    /**
     * Last computed combined status; each recompute compares against it to suppress repeated
     * callbacks.
     */
    int mNormalizeStatus;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setUploadStatus(int uploadStatus) {
        mUploadStatus = uploadStatus;
        // The recompute may fire a listener callback synchronously, before this setter returns.
        updateNormalizeStatus();
    }

    public void setCorrectStatus(int correctStatus) {
        mCorrectStatus = correctStatus;
        updateNormalizeStatus();
    }

    public int getCorrectStatus() {
        return mCorrectStatus;
    }

    /**
     * 仅仅只是修改status的值, 并不会调用到listener回调
     */
    void justSetUploadStatus(@Status int uploadStatus) {
        mUploadStatus = uploadStatus;
    }

    /**
     * 仅仅只是修改status的值, 并不会调用到listener回调
     */
    void justSetCorrectStatus(@Status int correctStatus) {
        mCorrectStatus = correctStatus;
    }

    public void updateNormalizeStatus() {
        int oldNormalizeStatus = mNormalizeStatus;
        // RUNNING is tested first, so upload SUCCESS with correction RUNNING yields RUNNING, not a
        // finished state.
        if (isRunning()) {
            mNormalizeStatus = Status.RUNNING;
        } else if (isFinish()) {
            // isFinish already guarantees the correction finished, so only the upload side matters
            // here: upload SUCCESS with correction FAIL still normalizes to SUCCESS.
            if (isSuccess()) {
                mNormalizeStatus = Status.SUCCESS;
            } else {
                mNormalizeStatus = Status.FAIL;
            }
        } else {
            // Reached when neither side is RUNNING and at least one is INIT, e.g. upload SUCCESS
            // with correction INIT.
            mNormalizeStatus = Status.INIT;
        }

        // 状态有变化时才回调
        if (mNormalizeStatus == oldNormalizeStatus) {
            return;
        }

        // A change to INIT falls into default and notifies nothing.
        switch (mNormalizeStatus) {
            case Status.RUNNING:
                if (mListener != null) {
                    mListener.onWaitForFinish();
                }
                break;
            case Status.SUCCESS:
                if (mListener != null) {
                    mListener.onSuccess();
                }
                break;
            case Status.FAIL:
                if (mListener != null) {
                    mListener.onFail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 把归一化状态回退到初始状态后重新计算, 以便再次触发回调
     */
    public void invokeCallback() {
        mNormalizeStatus = Status.INIT;
        // If the recomputed status is INIT, no callback fires even after this forced reset.
        updateNormalizeStatus();
    }

    /**
     * Notifies no one; afterwards the next change to a non-INIT combination fires its callback.
     */
    public void reset() {
        mNormalizeStatus = Status.INIT;
        mUploadStatus = Status.INIT;
        mCorrectStatus = Status.INIT;
    }

    public boolean isRunning() {
        return mUploadStatus == Status.RUNNING || mCorrectStatus == Status.RUNNING;
    }

    public boolean isUploadFinish() {
        return mUploadStatus == Status.SUCCESS || mUploadStatus == Status.FAIL;
    }

    public boolean isCorrectFinish() {
        return mCorrectStatus == Status.SUCCESS || mCorrectStatus == Status.FAIL;
    }

    public boolean isFinish() {
        return isUploadFinish() && isCorrectFinish();
    }

    public boolean isSuccess() {
        // The correction may have failed; only the upload outcome decides success.
        return isCorrectFinish() && mUploadStatus == Status.SUCCESS;
    }

    public boolean isFail() {
        return isCorrectFinish() && mUploadStatus == Status.FAIL;
    }

    public interface Listener {
        void onWaitForFinish();

        void onSuccess();

        void onFail();
    }

    /**
     * SOURCE retention: the annotation only marks int parameters, and the constants are plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int INIT = 0;
        int RUNNING = 1;
        int SUCCESS = 2;
        int FAIL = 3;
    }
}
