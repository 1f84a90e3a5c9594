/*
 * Runs a two-stage full-page search. First the image is uploaded through XXJCephFileUploader;
 * UploadListener reports the upload key, and UploadResultHandler passes that key to
 * searchFullPage. The search response then flows through SearchSuccessCallback or
 * SearchErrorCallback and SearchResultForwarder back to the original callback. The application
 * context captured in the constructor is used for the device id and the subscriber. dataSource is
 * passed to every search subscriber.
 */
package com.iflytek.printer.camera.takepicture.search;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.common.display.DisplayUtils2;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.ceph.XXJCephConfig;
import com.iflytek.xxjhttp.ceph.XXJCephFileUploader;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.manager.ConfigManager;
import com.iflytek.xxjhttp.search.FullPageSearchResponse;
import com.iflytek.xxjhttp.search.FullSearchResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FullPageSearchModelImpl implements FullPageSearchContract {

    public io.reactivex.disposables.CompositeDisposable dataSource = new io.reactivex.disposables.CompositeDisposable();
    public Context context;

    public FullPageSearchModelImpl() {
        this.context = PrinterApp.getAppContext();
    }

    @Override
    public void search(String filePath, Callback<FullPageSearchResponse> callback) {
        // A null or empty path fails at once with an empty code and message, and no upload is
        // started.
        if (TextUtils.isEmpty(filePath)) {
            callback.onError("", "");
            return;
        }
        // UploadResultHandler chains the upload result into the search step.
        uploadImageAndSearch(filePath, new UploadResultHandler(this, callback));

    }

    /**
     * Here filePath holds the upload key from UploadListener.onUploadSuccess, not a local file
     * path.
     */
    public void searchFullPage(String filePath, Callback<FullPageSearchResponse> callback) {
        XXJHttpCallback<FullSearchResponse> xxjHttpCallback = new XXJHttpCallback<>(
                new SearchSuccessCallback(this, callback),
                new SearchErrorCallback(this, callback),
                null,
                null);

        XXJBaseSubscriber<FullSearchResponse> searchSubscriber = new XXJBaseSubscriber<>(context, xxjHttpCallback, dataSource);

        String imageMd5 = DisplayUtils2.getDisplayInfo(context);

        // BaseSchedulerTransformer is applied before subscribing. The subscriber routes the
        // response to SearchSuccessCallback or SearchErrorCallback.
        HttpHelper
                .getHttpService()
                .fullPageSearch(imageMd5, filePath, "4")
                .compose(new BaseSchedulerTransformer())
                .subscribe(searchSubscriber);

    }

    public void uploadImageAndSearch(String filePath, Callback<String> callback) {
        // The configuration is rebuilt from ConfigManager on every call, so any setting changed
        // there takes effect on the next upload.
        XXJCephConfig cephConfig = new com.iflytek.xxjhttp.ceph.XXJCephConfig.Builder()
                .setOssUrl(ConfigManager.getInstance().getOssUrl())
                .setOssAppId(ConfigManager.getInstance().getOssAppId())
                .setPoolName(ConfigManager.getInstance().getOssPool())
                .setAccessKeyId(ConfigManager.getInstance().getAccessKeyId())
                .setSecretKey(ConfigManager.getInstance().getAccessKeySecret())
                .build();
        if (HtmlLogger.isEnabled()) {
            LogUtils.debug("FullPageOcrSearchModelImpl", "url: " + ConfigManager.getInstance().getOssUrl());
            LogUtils.debug("FullPageOcrSearchModelImpl", "OssAppId: " + ConfigManager.getInstance().getOssAppId());
            LogUtils.debug("FullPageOcrSearchModelImpl", "OssPool: " + ConfigManager.getInstance().getOssPool());
            LogUtils.debug("FullPageOcrSearchModelImpl", "AccessKeyId: " + ConfigManager.getInstance().getAccessKeyId());
        }
        XXJCephFileUploader uploader = new XXJCephFileUploader(cephConfig);

        // The listener must be set before startUpload so the asynchronous outcome reaches the
        // callback.
        uploader.setListener(new UploadListener(this, callback));
        String mac = AppConfig.readWifiMac(this.context).getAndroidId();
        Date currentDate = new Date(System.currentTimeMillis());
        // The format has one-second resolution in the default time zone, so two uploads from one
        // device in the same second get the same name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = simpleDateFormat.format(currentDate);

        String name;
        if (TextUtils.isEmpty(mac)) {
            name = dateString + ".jpg";//文件名格式为：yyyyMMddHHmmss.jpg
        } else {
            // The name looks like the device id, '_', 14 timestamp digits, then ".jpg". Without an
            // id, it is just the timestamp plus ".jpg".
            name = mac + '_' + dateString + ".jpg";
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("FullPageOcrSearchModelImpl", name);
        }
        uploader.startUpload(filePath, name);
    }
}
