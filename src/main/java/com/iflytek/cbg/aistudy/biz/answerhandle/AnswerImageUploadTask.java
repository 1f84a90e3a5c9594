/*
 * Uploads the local images of one question's answer items that are of URL type with empty content,
 * one SubAnswerImageUploader per item, and writes the returned address into each item. The
 * constructor keeps an answer snapshot for later comparison and builds the uploaders; start
 * launches them all. An uploader leaves mRunningUploaders when it succeeds or fails, and a failed
 * one moves to mFailUploaders. When none is running, checkIsFinish reports the failure count.
 * retryFailTasks moves the failed uploaders back to running and restarts them, and cancel stops
 * everything without a report.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ImageUploadManager;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ImageUploadTask;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ImageUploadTaskListener;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ProcessUrlUtils;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 代表一道题目作答图片的上传task
 */
public class AnswerImageUploadTask {
    static final String TAG = LogTag.tag("uploadtask");
    public interface Listener {
        void onUploadFinish(int errorCount);
    }

    private Listener mListener;

    /**
     * Null when there is no question. The manager uses this id as the map key when it removes the
     * task.
     */
    public String getQuestionId() {
        if (mQuestion == null) {
            return null;
        }
        return mQuestion.getId();
    }

    private String mSubjectCode;

    QuestionInfoV2 mQuestion;

    /**
     * Snapshot compared by isAnswerChanged and checked again by start through needUpload.
     */
    private List<UserAnswer> mUserAnswers;

    public AnswerImageUploadTask(QuestionInfoV2 question, List<UserAnswer> userAnswers, String subjectCode) {
        mQuestion = question;
        mUserAnswers = UserAnswerUtils.cloneUserAnswers(userAnswers);
        mSubjectCode = subjectCode;
        // Uploaders are built from the list passed in, not from mUserAnswers, so the uploaded
        // address is written into those items.
        initUploaders(userAnswers);
    }


    /**
     * Uploaders not yet settled. It stays null when the answer list was empty.
     */
    List<SubAnswerImageUploader> mRunningUploaders;

    // 上传失败的子任务，可以通过retryFailTasks 重新上传
    List<SubAnswerImageUploader> mFailUploaders;


    /**
     * One uploader per matching item, so two empty URL items in one answer give two separate
     * uploads.
     */
    private void initUploaders(List<UserAnswer> answers) {
        if (ListUtils2.isEmpty(answers)) {
            return;
        }
        mRunningUploaders = new ArrayList<>();
        for (UserAnswer answer : answers) {
            List<SubAnswerItem> items = answer.mSubAnswerItems;
            if (items == null) {
                continue;
            }
            for (SubAnswerItem item : items) {
                // 如果答案项类型为1，且content 为空。那么就需要上传图片拿回一个地址
                if (item.mType == SubAnswerItemType.URL && TextUtils.isEmpty(item.mContent)) {
                    SubAnswerImageUploader uploader = new SubAnswerImageUploader(item);
                    mRunningUploaders.add(uploader);
                }
            }
        }
    }

    /**
     * True as soon as any answer holds a URL-type item with empty content; both loops stop at the
     * first one. Answers whose item list is null are skipped, and a list made only of such answers
     * gives false.
     */
    public static boolean needUpload(QuestionInfoV2 question, List<UserAnswer> answers, String subjectCode) {
        // 特别的，如果没有用户作答，那么这个题目是不需要上传作答信息的
        if (ListUtils2.isEmpty(answers)) {
            return false;
        }
        boolean invaildError = false;
        for (UserAnswer answer : answers) {
            List<SubAnswerItem> items = answer.mSubAnswerItems;
            if (items == null) {
                continue;
            }
            for (SubAnswerItem item : items) {
                if (item.mType == SubAnswerItemType.URL && TextUtils.isEmpty(item.mContent)) {
                    invaildError = true;
                    break;
                }
            }
            if (invaildError) {
                break;
            }
        }
        // 如果不存在需要上传的图片， 那么不用继续新建任务
        if (!invaildError) {
           return false;
        }
        return true;
    }

    /**
     * 查看这个任务对应的答案是否发生了变化
     */
    public boolean isAnswerChanged(List<UserAnswer> answers) {
        return !UserAnswerUtils.equals(mUserAnswers, answers);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Returns false and starts nothing when the snapshot no longer needs an upload or no uploader
     * was built. Calling it again does not start a second upload for an uploader that already
     * holds a task.
     */
    public boolean start() {
        if (!needUpload(mQuestion, mUserAnswers, mSubjectCode)) {
            return false;
        }
        if (ListUtils2.isEmpty(mRunningUploaders)) {
            return false;
        }
        Logger2.log(TAG, "really start download");
        for (SubAnswerImageUploader uploader : mRunningUploaders) {
            uploader.start();;
        }
        return true;
    }

    /**
     * Each uploader drops its handle, so late callbacks are ignored. Both lists are emptied, so
     * checkIsFinish is not reached and the listener hears nothing.
     */
    public void cancel() {
        if (mRunningUploaders == null) {
            return;
        }
        for (SubAnswerImageUploader uploader : mRunningUploaders) {
            uploader.cancel();
        }
        mRunningUploaders.clear();
        if (mFailUploaders != null) {
            mFailUploaders.clear();
        }
    }

    /**
     * Example: of 3 uploaders, 2 succeeded and 1 failed, leaving running empty and fail holding
     * that one. Retry puts it back in running, restarts it and clears fail, so the next finish
     * reports 0 or 1.
     */
    public void retryFailTasks() {
        if (ListUtils2.isEmpty(mFailUploaders)) {
            return;
        }
        mRunningUploaders.addAll(mFailUploaders);

        List<SubAnswerImageUploader> list = new ArrayList(mFailUploaders);
        for (SubAnswerImageUploader uploader : list) {
            uploader.start();
        }
        mFailUploaders.clear();
    }

    /**
     * Uploads one answer item's image. mUploadTask guards against duplicate starts and marks
     * cancelled uploads, whose callbacks are then ignored.
     */
    public class SubAnswerImageUploader {

        SubAnswerItem mAnswerItem;
        public SubAnswerImageUploader(SubAnswerItem item) {
            mAnswerItem = item;
        }
        ImageUploadTask mUploadTask;

        public void start() {
            if (mUploadTask != null) {
                // 已经在上传了，禁止再重复上传
                return;
            }
            // The trace id joins the question id and a random UUID, so each attempt, retries
            // included, gets its own id.
            String traceId = mQuestion.getId() + "_" + UUID.randomUUID().toString();
            mUploadTask = ImageUploadManager.getInstance().upload(mAnswerItem.mImagePath, traceId, new ImageUploadTaskListener(){

                @Override
                public void onUploadSuccess(String s) {
                    s = ProcessUrlUtils.processImageUrl(s);
                    Logger2.log(TAG, "onUploadSuccess url = " + s);
                    SubAnswerImageUploader.this.onUploadSuccess(s);
                }

                @Override
                public void onUploadFailed(String s) {
                    Logger2.log(TAG, "onUploadFailed");
                    SubAnswerImageUploader.this.onUploadFail(s);
                }
            });
        }

         /**
          * Moves this uploader from running to failed and clears the handle so a retry can start
          * it again. checkIsFinish then reports if nothing else is running.
          */
         final void onUploadFail(String reason) {
            if (mUploadTask == null) {
                // 可能已经被取消了
                return;
            }
            mRunningUploaders.remove(this);
            if (mFailUploaders == null) {
                mFailUploaders = new ArrayList<>();
            }
            mFailUploaders.add(this);
            mUploadTask = null;
            checkIsFinish();
        }

         final void onUploadSuccess(String url) {
            if (mUploadTask == null) {
                // 可能已经被取消了
                return;
            }
            if (mAnswerItem.mType == SubAnswerItemType.TEXT) {
                //对于上传成功的, 保留本地路径并缓存showImageUrl
                mAnswerItem.mShowImageUrl = url;
            } else {
                //对于上传成功的, 设置url到服务器地址
                mAnswerItem.mContent = url;
            }
            // Unlike the failure path, the handle is kept, so start will not upload this item
            // again.
            mRunningUploaders.remove(this);
            checkIsFinish();
        }

        /**
         * Asks the upload manager to drop the request and clears the handle. The uploader stays in
         * whichever list holds it; the task's cancel empties both lists.
         */
        public void cancel() {
            if (mUploadTask == null) {
               return;
            }
            ImageUploadManager.getInstance().cancelTask(mUploadTask);
            mUploadTask = null;
        }
    }

    /**
     * Example: of 3 uploaders, 2 succeed and 1 fails. After the last callback running is empty and
     * the listener receives ListUtils2.size(mFailUploaders), which is 1.
     */
    final void checkIsFinish() {
        if (mRunningUploaders.size() > 0) {
            return;
        }
        if (mListener != null) {
            mListener.onUploadFinish(ListUtils2.size(mFailUploaders));
        }
    }
}
