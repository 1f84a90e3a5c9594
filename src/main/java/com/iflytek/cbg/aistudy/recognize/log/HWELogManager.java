/*
 * Receives handwriting-recognition log events from two recognition managers and uploads each one
 * as a request to the HTTP service, one request at a time. setup registers the singleton as a
 * listener and stores user fields, while setLogContext and clearLogContext set the book and unit
 * copied into each request. Every success or failure event becomes a LogRequestBean that combines
 * user, context and event data. It is then handed to UploadQueue, which sends one request, waits
 * REQUEST_TIME_SPACE after it finishes and then sends the oldest waiting request.
 */
package com.iflytek.cbg.aistudy.recognize.log;

import com.base.log.Logger2;
import com.google.gson.annotations.SerializedName;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.framelib.utils.UIUtils;
import com.iflytek.hwe.recognize.RecognitionManager;
import com.iflytek.hwe.recognize.log.BaseLogBean;
import com.iflytek.hwe.recognize.log.FailLogBean;
import com.iflytek.hwe.recognize.log.LogListener;
import com.iflytek.hwe.recognize.log.SuccessLogBean;
import com.iflytek.hwr.recognize.RecognizeManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 手写识别日志上传，逐条排队上传
 */
public class HWELogManager implements LogListener {
    private static final String TAG = "HWELogManager";
    private static volatile HWELogManager sInstance;

    /**
     * Uses double-checked locking: the second null check inside the lock stops two threads from
     * both creating an instance, and volatile makes the finished instance visible to all threads.
     */
    public static HWELogManager getInstance() {
        if (sInstance == null) {
            synchronized (HWELogManager.class) {
                if (sInstance == null) {
                    sInstance = new HWELogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     *
     * @param userInfo 用户信息
     * @param source   来源
     */
    public static void setup(UserAccInfo userInfo, String source) {
        HWELogManager instance = getInstance();
        // With null userInfo the user fields keep their earlier values, which are null if setup
        // was never given a user.
        if (userInfo != null) {
            instance.mUserId = userInfo.mUserId;
            instance.mGradeCode = userInfo.mGradeCode;
            instance.mPhaseCode = userInfo.mPhaseCode;
        }

        instance.mSource = source;

        // Registration with both managers means events from either engine reach onLogFail and
        // onLogResult.
        RecognitionManager.addLogListener(instance);
        RecognizeManager.addLogListener(instance);
    }

    public static void setLogContext(String bookId, String unitCode) {
        HWELogManager instance = getInstance();
        instance.mLogContext.clear();
        instance.mLogContext.mBookId = bookId;
        instance.mLogContext.mUnitCode = unitCode;
    }

    public static void clearLogContext() {
        getInstance().mLogContext.clear();
    }

    @Override
    public void onLogFail(FailLogBean failLogBean) {
        upload(createLogRequestBean(failLogBean));
    }

    @Override
    public void onLogResult(SuccessLogBean successLogBean) {
        upload(createLogRequestBean(successLogBean));
    }

    private String mUserId;
    private String mGradeCode;
    private String mPhaseCode;
    private String mSource;

    /**
     * The book and unit fields are null until the first set or clear; after clear they hold empty
     * strings.
     */
    private LogContext mLogContext = new LogContext();



    private LogRequestBean createCommonRequestBean() {
        LogRequestBean bean = new LogRequestBean();

        bean.userId = mUserId;
        bean.gradeCode = mGradeCode;
        bean.phaseCode = mPhaseCode;
        bean.bookId = mLogContext.mBookId;
        bean.unitId = mLogContext.mUnitCode;
        bean.source = mSource;

        return bean;
    }

    private LogRequestBean createLogRequestBean(FailLogBean failLogBean) {
        LogRequestBean bean = createCommonRequestBean();

        bean.text = failLogBean.targetWord;
        // The numeric result is turned into a string; for example, -3 becomes "-3".
        bean.retCode = "" + failLogBean.retValue;
        bean.extend = createLogExtern(failLogBean);

        return bean;
    }

    private LogRequestBean createLogRequestBean(SuccessLogBean successLogBean) {
        LogRequestBean bean = createCommonRequestBean();

        bean.text = successLogBean.targetWord;
        // Only success events carry the engine JSON, so failure requests leave ihweJson null.
        bean.ihweJson = successLogBean.json;
        bean.retCode = "" + successLogBean.retValue;
        bean.extend = createLogExtern(successLogBean);

        return bean;
    }

    /**
     * Packs the type, width and height into a JSON string under the keys log_type, width and
     * height; for example, {"log_type":1,"width":320,"height":240}.
     */
    private String createLogExtern(BaseLogBean failLogBean) {
        LogExtern externBean = new LogExtern();

        externBean.mLogType = failLogBean.type;
        externBean.mWidth = failLogBean.width;
        externBean.mHeight = failLogBean.height;

        return GsonUtil.toJson(externBean);
    }


    private void upload(LogRequestBean bean) {
        mUploadQueue.upload(bean);
    }

    /**
     * Milliseconds to wait after each upload finishes, whether it succeeded or failed, before the
     * next queued one starts.
     */
    private static final long REQUEST_TIME_SPACE = 2000;

    public static class LogContext {
        public String mBookId;
        public String mUnitCode;

        void clear() {
            mBookId = "";
            mUnitCode = "";
        }
    }

    public static class LogExtern {
        @SerializedName("log_type")
        public int mLogType;

        @SerializedName("width")
        public int mWidth;

        @SerializedName("height")
        public int mHeight;
    }

    /**
     * A non-null mCurrentRequestBean means a request is in flight or in the delay after it; new
     * beans wait in mWaitRequestBeans in arrival order.
     */
    class UploadQueue {
        List<LogRequestBean> mWaitRequestBeans;
        LogRequestBean mCurrentRequestBean;

        UploadQueue() {
            mWaitRequestBeans = new ArrayList<>(0);
        }

        void upload(LogRequestBean bean) {
            // Null beans are dropped and never occupy the queue.
            if (bean == null) {
                return;
            }

            if (mCurrentRequestBean == null) {
                mCurrentRequestBean = bean;

                innerUpload();
            } else {
                Logger2.debug(TAG, "wait for upload");
                mWaitRequestBeans.add(bean);
            }
        }

        void innerUpload() {
            CompositeDisposable disposable = new CompositeDisposable();

            // Sends mCurrentRequestBean, so that field must be set before this is called.
            QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                    .uploadHandWriteRecord(mCurrentRequestBean)
                    .compose(new BaseSchedulerTransformer())
                    .subscribe(new BaseSubscriber<BaseResponse>(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                        @Override
                        public void beforeRequest() {

                        }

                        @Override
                        public void requestSuccess(BaseResponse baseResponse) {
                            Logger2.debug(TAG, "requestSuccess");

                            // Both outcomes advance the queue, so a failed request is not resent
                            // and does not stall the requests behind it.
                            delayStartNextTask();
                        }

                        @Override
                        public void requestError(String message) {
                            Logger2.debug(TAG, "requestError = " + message);

                            delayStartNextTask();
                        }

                        @Override
                        public void requestCompleted() {

                        }
                    }, disposable));
        }

        void delayStartNextTask() {
            // The next step runs on the main handler after the delay, not on the thread that
            // received the response.
            TaskRunner.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    innerStartNextTask();
                }
            }, REQUEST_TIME_SPACE);
        }

        void innerStartNextTask() {
            if (ListUtils2.isEmpty(mWaitRequestBeans)) {
                // Clearing the current bean marks the queue idle, so the next upload call sends at
                // once.
                mCurrentRequestBean = null;
                Logger2.debug(TAG, "finish upload");
                return;
            }

            Logger2.debug(TAG, "innerStartNextTask");

            // Takes the oldest waiting bean first, which keeps uploads in arrival order.
            mCurrentRequestBean = mWaitRequestBeans.get(0);
            mWaitRequestBeans.remove(0);
            innerUpload();
        }
    }

    private UploadQueue mUploadQueue = new UploadQueue();
}
