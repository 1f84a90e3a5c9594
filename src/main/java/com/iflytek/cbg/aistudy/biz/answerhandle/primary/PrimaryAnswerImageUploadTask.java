/*
 * Uploads the local images of one question's answer, using one SubAnswerImageUploader per
 * sub-answer item whose showimageurl is non-empty and not an http image url. The task keeps a
 * clone of the answer for change detection, while uploaders write the returned remote urls
 * directly into the live answer's items. Uploaders leave the running list on success or move to
 * the failed list, and each then calls checkIsFinish, which reports a result box to the listener
 * once the running list is empty. The box's isSuccess decides whether every image was really
 * replaced.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.primary;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.answerhandle.LogTag;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ImageUploadManager;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ImageUploadTask;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ImageUploadTaskListener;
import com.iflytek.cbg.aistudy.biz.answerhandle.imageupload.ProcessUrlUtils;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.JsSubmitAnswer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 单题上传图片任务
 */
public class PrimaryAnswerImageUploadTask {
    static String TAG = LogTag.tag("_task");

    String mQuestionId;

    private JsSubmitAnswer mOriginAnswer;
    private JsSubmitAnswer mAnswer;
    /**
     * Uploaders not yet finished; the task counts as finished when this list is empty.
     */
    List<SubAnswerImageUploader> mRunningUploaders;
    /**
     * Created by the first failing uploader and emptied by retryFailTasks or cancel.
     */
    List<SubAnswerImageUploader> mFailUploaders;

    private Listener mListener;

    public PrimaryAnswerImageUploadTask(JsSubmitAnswer answer) {
        mQuestionId = answer.topicId;
        // The clone is what isAnswerChanged compares against, while mAnswer has its urls rewritten
        // by the uploaders.
        mOriginAnswer = PrimaryAnswerUtils.clone(answer);

        mAnswer = answer;

        initUploaders(mAnswer);
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void retryFailTasks() {
        if (ListUtils2.isEmpty(mFailUploaders)) {
            return;
        }

        // Failed uploaders go back into the running list before they restart, so their callbacks
        // can remove themselves from it; the loop runs over a copy because onUploadFail appends to
        // mFailUploaders.
        mRunningUploaders.addAll(mFailUploaders);

        List<SubAnswerImageUploader> copy = new ArrayList<>(mFailUploaders);
        for (SubAnswerImageUploader uploader : copy) {
            uploader.start();
        }

        mFailUploaders.clear();
    }

    public boolean isAnswerChanged(JsSubmitAnswer answer) {
        return !PrimaryAnswerUtils.isAnswerSame(mOriginAnswer, answer);
    }

    public static boolean needUpload(JsSubmitAnswer answer) {
        List<JsSubmitAnswer.SubAnswerItem> saItems = PrimaryAnswerUtils.getSubAnswerItems(answer);
        if (saItems == null) {
            return false;
        }

        boolean ret = false;

        for (JsSubmitAnswer.SubAnswerItem saItem : saItems) {
            // For example, items with an empty url, an http image url and a third url that is
            // neither give true, because of the third one alone.
            boolean pass = TextUtils.isEmpty(saItem.showimageurl) || PrimaryAnswerUtils.isHttpImageUrl(saItem.showimageurl);
            if (!pass) {
                ret = true;
            }
        }

        return ret;
    }

    private void initUploaders(JsSubmitAnswer answer) {
        if (answer == null) {
            return;
        }

        // Created before the items are read, so an answer without items still leaves an empty,
        // non-null list for checkIsFinish.
        mRunningUploaders = new ArrayList<>();

        List<JsSubmitAnswer.SubAnswerItem> saItems = PrimaryAnswerUtils.getSubAnswerItems(answer);
        if (saItems == null) {
            return;
        }

        for (JsSubmitAnswer.SubAnswerItem saItem : saItems) {
            boolean pass = TextUtils.isEmpty(saItem.showimageurl) || PrimaryAnswerUtils.isHttpImageUrl(saItem.showimageurl);

            if (pass) {
                continue;
            }

            SubAnswerImageUploader uploader = new SubAnswerImageUploader(this, saItem);
            mRunningUploaders.add(uploader);
        }
    }

    public boolean start() {
        if (ListUtils2.isEmpty(mRunningUploaders)) {
            return false;
        }

        Logger2.log(TAG, "really start download");

        for (SubAnswerImageUploader uploader : mRunningUploaders) {
            uploader.start();
        }

        return true;
    }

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

    public UploadResultBox getResultBox() {
        UploadResultBox result = new UploadResultBox();
        result.mUpdatedUrlAnswer = mAnswer;
        result.mOriginAnswer = mOriginAnswer;
        return result;
    }

    final void checkIsFinish() {
        // Called after each uploader outcome; a result is reported only when no uploader is still
        // running, even if some failed.
        if (mRunningUploaders.size() > 0) {
            return;
        }

        UploadResultBox result = new UploadResultBox();
        result.mOriginAnswer = mOriginAnswer;
        result.mUpdatedUrlAnswer = mAnswer;

        if (mListener != null) {
            mListener.onUploadFinish(result);
        }
    }

    public interface Listener {
        void onUploadFinish(UploadResultBox result);
    }

    /**
     * 单张图片的上传管理
     */
    public static class SubAnswerImageUploader {
        JsSubmitAnswer.SubAnswerItem mAnswerItem;

        final PrimaryAnswerImageUploadTask task;

        ImageUploadTask mUploadTask;

        public SubAnswerImageUploader(PrimaryAnswerImageUploadTask task, JsSubmitAnswer.SubAnswerItem saItem) {
            this.task = task;
            mAnswerItem = saItem;
        }

        public void start() {
            // A non-null mUploadTask marks an upload in flight, so repeated start calls do
            // nothing.
            if (mUploadTask != null) {
                // 任务正在执行中
                return;
            }

            String fileurl = mAnswerItem.showimageurl;
            fileurl = PrimaryAnswerUtils.adjustFileUrl(fileurl);

            // A random suffix gives each upload attempt a distinct id under the question id.
            String id = task.mQuestionId + "_" + UUID.randomUUID().toString();

            mUploadTask = ImageUploadManager.getInstance().upload(fileurl, id, new ImageUploadTaskListener() {
                @Override
                public void onUploadFailed(String err) {
                    Logger2.log(PrimaryAnswerImageUploadTask.TAG, "onUploadFailed");
                    onUploadFail(err);
                }

                @Override
                public void onUploadSuccess(String remoteUrl) {
                    Logger2.log(PrimaryAnswerImageUploadTask.TAG, "onUploadSuccess");
                    SubAnswerImageUploader.this.onUploadSuccess(remoteUrl);
                }
            });
        }

        final void onUploadFail(String err) {
            // A null mUploadTask means cancel already ran or a result already arrived, so late
            // callbacks are ignored.
            if (mUploadTask == null) {
                // 任务已被取消或已结束
                return;
            }
            task.mRunningUploaders.remove(this);
            if (task.mFailUploaders == null) {
                task.mFailUploaders = new ArrayList<>();
            }
            task.mFailUploaders.add(this);

            // Clearing mUploadTask lets a later start retry this uploader.
            mUploadTask = null;

            task.checkIsFinish();
        }

        final void onUploadSuccess(String remoteUrl) {
            if (mUploadTask == null) {
                // 任务已被取消或已结束
                return;
            }

            // The remote url replaces the local one in the shared answer item, which is the value
            // isSuccess later checks.
            mAnswerItem.showimageurl = ProcessUrlUtils.processImageUrl(remoteUrl);

            task.mRunningUploaders.remove(this);
            task.checkIsFinish();
        }

        public void cancel() {
            if (mUploadTask == null) {
                return;
            }

            // Setting mUploadTask to null afterwards makes any callback that still arrives be
            // dropped.
            ImageUploadManager.getInstance().cancelTask(mUploadTask);

            mUploadTask = null;
        }
    }

    public static class UploadResultBox {
        public JsSubmitAnswer mOriginAnswer;
        public JsSubmitAnswer mUpdatedUrlAnswer;

        public boolean isSuccess() {
            // Fails for a missing or empty answers map or any empty item list; otherwise succeeds
            // only if every non-empty showimageurl is an http image url.
            if (mUpdatedUrlAnswer == null || mUpdatedUrlAnswer.answers == null || mUpdatedUrlAnswer.answers.size() == 0) {
                return false;
            }

            boolean pass = true;

            for (Map.Entry<String, List<JsSubmitAnswer.SubAnswerItem>> entry : mUpdatedUrlAnswer.answers.entrySet()) {
                if (ListUtils2.isEmpty(entry.getValue())) {
                    return false;
                }

                for (JsSubmitAnswer.SubAnswerItem item : entry.getValue()) {
                    if (!TextUtils.isEmpty(item.showimageurl) && !PrimaryAnswerUtils.isHttpImageUrl(item.showimageurl)) {
                        pass = false;
                        break;
                    }
                }

                if (!pass) {
                    break;
                }
            }

            return pass;
        }

        /**
         * A null latest answer counts as unchanged, so the cached result stays usable.
         */
        public boolean isAnswerChanged(JsSubmitAnswer latestAnswer) {
            if (latestAnswer == null) {
                return false;
            }

            return !PrimaryAnswerUtils.isAnswerSame(mOriginAnswer, latestAnswer);
        }
    }
}
