/*
 * Adds photos to a subjective answer. An add click launches the camera with a target file. Each
 * returned URI is resolved through MediaStore to a file path, or the camera file is used when no
 * URIs come back, and the path is uploaded with the Ceph uploader. On success the rewritten URL is
 * appended to the question view; remove and image clicks go to the view and the preview page.
 * While an upload runs, the helper is registered for the activity's destroy event so that destroy
 * cancels it, and a new upload cancels the previous one.
 */
package com.iflytek.cbg.aistudy.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.base.ILifeCycleEvent;
import com.iflytek.cbg.aistudy.biz.ceph.CephConfig;
import com.iflytek.cbg.aistudy.biz.ceph.CephConfig.Builder;
import com.iflytek.cbg.aistudy.biz.ceph.CephFileUploader;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.AddPicView.OnPicDisplayer;
import com.iflytek.cbg.aistudy.qview.AddPicView.OnPicViewListener;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.easytrans.config.LauncherConfig;
import com.iflytek.easytrans.dependency.tracking.ErrorReporter;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.biz.pic.camera.CameraActivity;
import com.iflytek.ebg.biz.pic.camera.CameraActivityProperties;
import com.iflytek.ebg.biz.pic.images.PreviewPhotoActivity;
import com.iflytek.framelib.utils.ToastUtils;
import com.iflytek.framelib.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultQuestionPicHelper implements ILifeCycleEvent , AddPicView.OnPicDisplayer, AddPicView.OnPicViewListener {

    private static final String TAG = "DefaultQuestionPicHelper";

    /**
     * Extra key under which the camera page returns its list of picked URIs.
     */
    private static  final String KEY_RESULT_URIS ="key_uris";
    final       CommonQuestionActivity  mActivity;
    private final String                mUserId;
    final ISubjectiveViewInterface                 mQView;
    /**
     * Replaced for each upload; any previous uploader is cancelled first.
     */
    private CephFileUploader            mFileUploader;

    public DefaultQuestionPicHelper(String userId, CommonQuestionActivity activity, ISubjectiveViewInterface view) {
        mUserId = userId;
        mActivity = activity;
        mQView = view;
    }

    /**
     * Upload callbacks use this check to skip UI work once the page is finishing or destroyed.
     */
    final boolean checkActivity() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    /**
     * 删除照片
     *
     * @param addPicView
     * @param pos
     */
    @Override
    public void onClickedRemove(AddPicView addPicView, int pos) {
        mQView.removeImage(pos);
    }

    /**
     * 添加照片
     *
     * @param addPicView
     * @param pos
     */
    @Override
    public void onClickedAdd(AddPicView addPicView, int pos) {
        onTakePic();
    }

    /**
     * 获取摄影文件，默认SDcard目录Pictures/文件名.jpg
     *
     * @param picName
     */
    private static File getCameraFile(String picName) {
        // Returns <external storage>/Pictures/<name>.jpg, for example Pictures/camera.jpg for
        // "camera", or null if either directory can't be created; the same name is reused, so each
        // capture overwrites the last.
        File externalDir =new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!externalDir.exists() && !externalDir.mkdirs()) {
            return null;
        }
        File cameraFile =new File(externalDir.getPath(),"Pictures/");
        if (!cameraFile.exists() && !cameraFile.mkdirs()) {
            return null;
        }
        return new File(externalDir.getPath(), "Pictures/" + picName + ".jpg");
    }

    public static Uri getOutputMediaFileUri(Context context, File file) {
        // From Android N on, a content URI is built through FileProvider, and the authority must
        // match a provider the app declares; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.iflytek.wrongnotebook.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public void onTakePic() {
        final File cameraFile = getCameraFile("camera");
        if (cameraFile == null) {
            return;
        }
        //创建本地文件
        try {
            // createNewFile returns false without an error when the file already exists; a real
            // failure is reported and logged, but the camera is still launched.
            cameraFile.createNewFile();
        } catch (Throwable e) {
            CreateFileFailedException exception =new CreateFileFailedException(cameraFile, false, e);
            ErrorReporter.report(exception);
        Logger2.logError(TAG,"创建文件失败",exception);
        exception.printStackTrace();
        }
        //启动拍照页面
        CameraActivityProperties properties =new  CameraActivityProperties();
        // Requests a single image, with confirm and back views, and asks the camera page to close
        // once it has the image.
        properties.mSelectImageCount = 1;
        properties.mShowConfirmView = true;
        properties.mExitWhenGetImage = true;
        properties.mShowBackView = true;
        Intent intent = CameraActivity.buildIntent(mActivity, cameraFile.getAbsolutePath(), properties);
        intent.putExtra(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The callback is stored under request code 1024 and runs from the activity's
        // onActivityResult.
        mActivity.startActivityForResult(intent, 1024, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Uri> uris = null;
                try {
                    // A failed cast or read is logged and leaves uris null.
                    uris = (ArrayList<Uri>)data.getSerializableExtra(KEY_RESULT_URIS);
                } catch (Exception e) {
            Logger2.logError(TAG,"onTakePic 选择照片失败",e);
                }
                if (ListUtils2.isNotEmpty(uris)) {
                    for (Uri uri : uris) {
                        Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
                        if (cursor == null) {
                            // A null cursor exits the whole callback, skipping any remaining URIs,
                            // whereas a missing path below skips only that URI.
                            return;
                        }
                        String tempPath = null;
                        try {
                            // The DATA column holds the file path; a missing column or an empty
                            // cursor leaves tempPath null.
                            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (cursor.moveToFirst() && column >= 0) {
                                tempPath = cursor.getString(column);
                            }
                        } finally {
                            FileUtil.closeQuietly(cursor);
                        }
                        if (tempPath == null) {
                            continue;
                        }
                        // uploadImage cancels any running upload, so with several URIs each one
                        // replaces the previous upload.
                        uploadImage(tempPath);
                    }
                } else {
                    uploadImage(cameraFile.getAbsolutePath());
                }
            }
        });
    }
    /**
     * 上传图片
     *
     * @param imgFilePath
     */
    private void uploadImage(String imgFilePath) {
        // Only one upload is active at a time.
        if (mFileUploader != null) {
            mFileUploader.cancel();
        }
        // Lets an activity destroy cancel the upload through onEvent; the upload listener
        // unregisters when the upload ends.
        mActivity.registerLifeCycleEvent(CommonQuestionActivity.EVENT_ON_DESTROY, this);

        String ceph = QConfig.getCephUrl();
        String ossId = QConfig.getCephAppId();
        String accessKey = QConfig.getCephAppId();
        String secretKey = QConfig.getCpheKeySecret();
        QuestionInfoV2 question = mQView.getQuestion();
        String rawFileName = TspFileUtils.getFileName(imgFilePath);
        // Joins user id, question id, current millis and raw name with "-", then turns spaces into
        // "-"; for user "u1", question "q9" and raw name "a b.jpg" this gives
        // "u1-q9-<millis>-a-b.jpg".
        String fileName = TextUtils.join("-", new Object[]{this.mUserId, question.getId(), String.valueOf(System.currentTimeMillis()), rawFileName}).replace(" ", "-");
        CephConfig config = new CephConfig.Builder()
                .setOssUrl(ceph)
                .setOssAppId(ossId)
                .setPoolName("question_images")
                .setAccessKeyId(accessKey)
                .setSecretKey(secretKey)
                .setHostReplacement(mActivity)
                .build();
        mFileUploader = new CephFileUploader(config);
        mFileUploader.setListener(new UploadListener(this));
        // The dialog is hidden again by UploadListener on success or failure.
        this.mActivity.showLoadingProgressDialog();
        this.mFileUploader.startUpload(imgFilePath, fileName);
    }

    // 按配置的规则（原串->新串）替换图片地址
    final String processImageUrl(String oldUrl) {
        String newUrl;
        newUrl = oldUrl;
        String rule = LauncherConfig.getString(
                UIUtils.getContext(),
                "question_image_url_replacer",
                null,
                false);

        if (!TextUtils.isEmpty(rule)) {
            String[] pair = rule.split("->");
            if (pair.length == 2 && !TextUtils.isEmpty(pair[0])) {
                newUrl = oldUrl.replace(pair[0], pair[1]);
            }
        }
        return newUrl;
    }

    @Override
    public void onEvent(int i) {
        if (this.mFileUploader != null) {
            this.mFileUploader.cancel();
        }
    }


    @Override
    public void onClickedImage(int position, List<String> list) {
      //点击后大图展示查看图片
        PreviewPhotoActivity.start(mActivity,list,position);
    }

    /**
     * Static class reaching its helper through an explicit field; the helper stays reachable for
     * as long as the uploader holds this listener.
     */
    static class UploadListener implements CephFileUploader.IUploadListener {

        final DefaultQuestionPicHelper helper;

        UploadListener(DefaultQuestionPicHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onUploadFailed(String message) {
            // When the page is gone, the message, dialog and unregistration are all skipped.
            if (!helper.checkActivity()) {
                return;
            }
            ToastUtils.showLong(message);
            helper.mActivity.dismissLoadingProgressDialog();
            helper.mActivity.unRegisterLifeCycleEvent(CommonQuestionActivity.EVENT_ON_DESTROY, helper);
        }

        @Override
        public void onUploadSuccess(String url) {
            if (!helper.checkActivity()) {
                return;
            }
            // The URL is rewritten by the configured rule before it is added to the answer view.
            String imageUrl = helper.processImageUrl(url);
            helper.mQView.addImage(imageUrl);
            helper.mActivity.dismissLoadingProgressDialog();
            helper.mActivity.unRegisterLifeCycleEvent(CommonQuestionActivity.EVENT_ON_DESTROY, helper);
        }
    }
}
