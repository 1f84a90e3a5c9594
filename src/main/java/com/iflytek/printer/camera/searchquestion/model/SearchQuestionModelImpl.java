/*
 * Performs the network calls for question search. uploadImage stores a local image in Ceph using
 * settings from ConfigManager. SearchQuestionUploadListener then passes the resulting url, or null
 * on failure, to the presenter's searchByKeyword. Each of the other requests builds its input,
 * applies BaseSchedulerTransformer and subscribes an XXJBaseSubscriber that forwards the result to
 * the caller's callback. Every subscriber is given the CompositeDisposable passed to the
 * constructor.
 */
package com.iflytek.printer.camera.searchquestion.model;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.cbg.aistudy.biz.ceph.CephConfig;
import com.iflytek.cbg.aistudy.biz.ceph.CephFileUploader;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.framelib.utils.UIUtils;
import com.iflytek.printer.camera.searchquestion.presenter.SearchQuestionPresenter;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.manager.ConfigManager;
import com.iflytek.xxjhttp.search.GetQuestionByIDInput;
import com.iflytek.xxjhttp.search.OcrQuestionOutput;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.search.SearchQuesInput;
import com.iflytek.xxjhttp.wrongnote.DeleteWrongNoteByIDInput;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 搜题数据层实现：图片先上传到Ceph，上传结果回调给presenter，其余接口通过HttpHelper请求服务器
 */
public class SearchQuestionModelImpl implements SearchQuestionModel {
    private Context context;
    private CompositeDisposable loadingIndicator;
    /**
     * Package-visible so that SearchQuestionUploadListener can call back into it.
     */
    SearchQuestionPresenter presenter;

    public SearchQuestionModelImpl(Context context, CompositeDisposable loadingIndicator, SearchQuestionPresenter presenter) {
        this.context = context;
        this.loadingIndicator = loadingIndicator;
        this.presenter = presenter;
    }

    @Override
    public void uploadImage(String url) {
        uploadToCeph(url);
    }

    @Override
    public void getQuestionById(String topicId, String subjectCode, XXJHttpCallback<XXJNetResultBean<ResultBean.DataBean>> callback) {
        GetQuestionByIDInput input = new GetQuestionByIDInput();
        input.setSubjectCode(subjectCode);
        input.setTopicId(topicId);
        // The same product-origin value is set on every request input built in this class.
        input.setProductOrigin("4");
        XXJBaseSubscriber baseSubscriber = new XXJBaseSubscriber(context, callback, loadingIndicator);
        HttpHelper.getHttpService().getQuestionById(input)
                .compose(new BaseSchedulerTransformer())
                .subscribe(baseSubscriber);

    }

    @Override
    public void deleteWrongNote(long id, XXJHttpCallback<XXJNetResultBean> callback) {
        DeleteWrongNoteByIDInput input = new DeleteWrongNoteByIDInput();
        input.setId(id);
        // The type is fixed at 0 for every deletion made through this method.
        input.setType(0);
        input.setProductOrigin("4");
        XXJBaseSubscriber baseSubscriber = new XXJBaseSubscriber(context, callback, loadingIndicator);
        HttpHelper.getHttpService().deleteWrongTopic(input)
                .compose(new BaseSchedulerTransformer())
                .subscribe(baseSubscriber);
    }

    /**
     * Builds a Ceph uploader from ConfigManager settings, names the file after the device's
     * Android id and the local time, and starts the upload. Success or failure is reported only
     * through the listener set below.
     */
    private void uploadToCeph(String url) {
        CephConfig config = new CephConfig.Builder()
                .setOssUrl(ConfigManager.getInstance().getOssUrl())
                .setOssAppId(ConfigManager.getInstance().getOssAppId())
                .setPoolName(ConfigManager.getInstance().getOssPool())
                .setAccessKeyId(ConfigManager.getInstance().getAccessKeyId())
                .setSecretKey(ConfigManager.getInstance().getAccessKeySecret())
                .setHostReplacement(UIUtils.getContext())
                .build();
        LogUtils.debug("SearchQuestionModelImpl", "url: " + ConfigManager.getInstance().getOssUrl());
        LogUtils.debug("SearchQuestionModelImpl", "OssAppId: " + ConfigManager.getInstance().getOssAppId());
        LogUtils.debug("SearchQuestionModelImpl", "OssPool: " + ConfigManager.getInstance().getOssPool());
        LogUtils.debug("SearchQuestionModelImpl", "AccessKeyId: " + ConfigManager.getInstance().getAccessKeyId());
        CephFileUploader uploader = new CephFileUploader(config);
        // The listener is attached before startUpload is called.
        uploader.setListener(new SearchQuestionUploadListener(this));
        String androidId = AppConfig.readWifiMac(this.context).getAndroidId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long curTime = System.currentTimeMillis();
        String timeFormat = sdf.format(new Date(curTime));
        // For example, an id "abc" gives "abc_" plus the yyyyMMddHHmmss timestamp plus ".png", and
        // an empty id drops the prefix and underscore. Two uploads from one device within the same
        // second produce the same name.
        String fileName = TextUtils.isEmpty(androidId) ? timeFormat + ".png"
                : androidId + "_" + timeFormat + ".png";
        if (LogUtils.isDebug()) {
            LogUtils.debug("SearchQuestionModelImpl", fileName);
        }
        uploader.startUpload(url, fileName);
    }

    @Override
    public void searchByImage(String cephImageUrl, XXJHttpCallback<XXJNetResultBean<OcrQuestionOutput>> callback) {
        SearchQuesInput input = new SearchQuesInput();

        String phaseCode = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
        if (LogUtils.isDebug()) {
            LogUtils.debug("SearchQuestionModelImpl", "getUserInfo().getPhasecode() = " + phaseCode);
        }
        // A null or empty phase code on the user info falls back to "03".
        if (TextUtils.isEmpty(phaseCode)) {
            input.setPhaseCode("03");
        } else {
            input.setPhaseCode(phaseCode);
        }

        input.setImagePath(cephImageUrl);
        input.setProductOrigin("4");
        XXJBaseSubscriber baseSubscriber = new XXJBaseSubscriber(context, callback, loadingIndicator);
        HttpHelper.getHttpService().getQuestionByImage(input)
                .compose(new BaseSchedulerTransformer())
                .subscribe(baseSubscriber);
    }

    @Override
    public void getSameQuestion(String topicId, XXJHttpCallback<GetQuestionListResponse> callback) {
        XXJBaseSubscriber baseSubscriber = new XXJBaseSubscriber(context, callback, loadingIndicator);
        // Unlike the other requests, this one sends only the topic id and sets no product origin.
        HttpHelper.getHttpService().getSameQuestion(topicId)
                .compose(new BaseSchedulerTransformer())
                .subscribe(baseSubscriber);
    }
}
