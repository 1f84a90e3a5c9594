/*
 * Full-screen camera screen built around a Camera2TextureView preview. It reads the output path
 * and a CameraActivityProperties from the launching intent, then creates the camera engine and
 * receives its picture, sensor and error callbacks. Captured bytes are decoded on a background
 * pool and handed back to the main thread. There the picture is either shown on the confirm layout
 * or saved straight to the output path, depending on the properties. The caller gets RESULT_OK
 * after a file is written, RESULT_FAILED when saving fails, or RESULT_OK with picked image Uris
 * under KEY_RESULT_URIS. Subclasses hook in through addCustomLayout, createCustomProperties,
 * createImageSelectListener, onBitmapFromCamera and handleSensorChanged, and the static
 * takePicture helpers turn the activity result into ITakePictureListener calls.
 */
package com.iflytek.ebg.biz.pic.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.biz.mirror.AiStudyMirrorHelper;
import com.iflytek.cbg.common.activityresult.ActivityLauncher;
import com.iflytek.cbg.common.event.EventReceiver;
import com.iflytek.cbg.common.task.ThreadPools;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.biz.pic.images.ImageSelector;
import com.iflytek.ebg.lib_biz_pic.R;
import com.iflytek.ebg.views.camera.Camera2TextureView;
import com.iflytek.ebg.views.camera.FocusView;
import com.iflytek.ebg.views.camera.ICameraEngine;
import com.iflytek.ebg.views.camera.ICameraPictureTakenListener;
import com.iflytek.ebg.views.camera.OnCameraListener;
import com.iflytek.framelib.base.CommonActivity;
import com.iflytek.framelib.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照界面
 * 对Camera2TextureView的封装
 * 封装所有对相机操作
 */
public class CameraActivity extends CommonActivity implements View.OnClickListener, ICameraPictureTakenListener, OnCameraListener {
    private static final String TAG = "CameraActivity";
    /** 输出文件路径 */
    protected static final String KEY_FILE_NAME = "key_file_name";
    /** 属性参数 */
    protected static final String KEY_PROPERTIES = "key_properties";

    /**
     * Extra holding the list of picked image Uris; a non-empty list here is how takePicture tells
     * a picker result from a camera capture.
     */
    protected static final String KEY_RESULT_URIS = "key_uris";

    /**
     * Result code set when the captured bitmap could not be written; it is distinct from RESULT_OK
     * (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_FAILED = 3;

    /**
     * Root of the content layout, handed once to addCustomLayout so subclasses can inject their
     * own views.
     */
    protected FrameLayout mRootLayout;
    /**
     * Container shown by showCameraPreview and hidden by hideCameraPreview; hiding it always goes
     * together with closing the camera.
     */
    protected RelativeLayout mCameraLayout;
    protected LinearLayout mTakePicUILayout;
    protected View mImgCameraView;
    protected View mSelectImgView;
    protected View mSwitchCameraView;
    /**
     * Preview view that switches cameras and takes pictures; whether it is shown decides if volume
     * keys act as a shutter.
     */
    protected Camera2TextureView mCameraPreview;
    protected FocusView mFocusView;

    /** 以下是拍照后确认图片界面 */
    protected View mConfirmLayout;
    protected LinearLayout mConfirmPictureUILayout;
    protected ImageView mBitmapView;
    protected View mOkView;
    protected View mCancelView;
    protected View mReTakeView;
    protected ImageView mCameraClose;
    // 保存的图片对象
    protected Bitmap mBitmap;
    // 相机朝向
    protected int mBitmapRotation;
    
    /**
     * Output path from KEY_FILE_NAME; saveImage returns false when it is null or empty.
     */
    protected String mSaveFilePath;
    /**
     * Never null after initData, which tries the intent extra, then createCustomProperties, then
     * DEFAULT.
     */
    protected CameraActivityProperties mProperties;

    /**
     * Created in initView and null before that, which is why the lifecycle and open/close methods
     * check it.
     */
    private ICameraEngine mCameraEngine;
    /** 是否已经调用过addCustomLayout */
    private boolean mHasAddCustomView = false;

    // ======================  START: 小镜子相关字段  ======================= //

    /** 接收小镜子事件广播的对象 */
    private EventReceiver mMirrorReceiver;

    // ======================  END: 小镜子相关字段  ======================= //

    public static Intent buildIntent(Context context, String fileName) {
        // Passes null properties, so initData falls back to createCustomProperties or DEFAULT.
        return buildIntent(context, fileName, null);
    }

    public static Intent buildIntent(Context context, String fileName, CameraActivityProperties properties) {
        return buildIntent(context, fileName, properties, CameraActivity.class);
    }

    /**
     * 获取打开拍照界面的intent
     * 在onActivityResult的回调方法中，会有两种情况返回
     * 1. 相机拍照，照片保存到这个方法的第二个参数指定的文件路径，result_code = -1
     * 2. 用户在拍照界面选择照片，返回文件Uri列表
     *
     * @param fileName 文件路径
     */
    public static Intent buildIntent(Context context, String fileName, CameraActivityProperties properties,
                                     Class<? extends CameraActivity> cls) {
        // cls lets a subclass of CameraActivity be launched with the same extras and result
        // handling.
        Intent it = new Intent(context, cls);
        it.putExtra(KEY_FILE_NAME, fileName);
        // When properties are null the extra is omitted and the activity picks its own defaults.
        if (properties != null) {
            it.putExtra(KEY_PROPERTIES, properties);
        }
        return it;
    }

    /**
     * 调用相机，省去原先onActivityResult回调的写法
     */
    public static void takePicture(FragmentActivity fragment,
                                   String fileName,
                                   CameraActivityProperties properties,
                                   Class<? extends CameraActivity> cls,
                                   ITakePictureListener listener) {
        Intent cameraIntent = buildIntent(fragment, fileName, properties, cls);
        // ActivityLauncher delivers the result to this lambda instead of onActivityResult;
        // fileName is captured so the camera case can hand back the File.
        ActivityLauncher.from(fragment).launch(cameraIntent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // Example: RESULT_OK with no Uri extra calls onTakedPicture(data, new File(fileName));
            // RESULT_OK with Uris calls onImageSelected; any other code, including RESULT_CANCELED
            // or RESULT_FAILED (3), goes to onNoImageSelected.
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> uris = null;
                if (data != null && data.hasExtra(KEY_RESULT_URIS)) {
                    uris = data.getParcelableArrayListExtra(KEY_RESULT_URIS);
                }
                if (ListUtils2.isNotEmpty(uris)) {
                    listener.onImageSelected(uris);
                } else {
                    File file = new File(fileName);
                    listener.onTakedPicture(data, file);
                }
            } else {
                listener.onNoImageSelected(resultCode);
            }
        });
    }

    public static void takePicture(FragmentActivity fragment,
                                   String fileName,
                                   CameraActivityProperties properties,
                                   ITakePictureListener listener) {
        takePicture(fragment, fileName, properties, CameraActivity.class, listener);
    }

    // ------------------ START: 生命周期方法 -------------------- //

    @Override
    protected int getContentViewLayoutID() {
        // requestWindowFeature only works before the content view is set, so showFullScreen must
        // run no later than this layout is applied.
        showFullScreen();
        return R.layout.libpic_activity_camera_land;
    }

    protected void showFullScreen() {
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏系统栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        // Order matters: initData fills mProperties before initUI reads its flags, and initUI
        // finds the views that applyTheme and appendRotatableView use.
        initData();

        initUI();

        applyTheme();

        appendRotatableView(mSwitchCameraView);
        appendRotatableView(mImgCameraView);
        appendRotatableView(mSelectImgView);
        appendRotatableView(mCameraClose);

        // The flag keeps subclass views from being added a second time if initView runs again.
        if (!mHasAddCustomView) {
            mHasAddCustomView = true;
            addCustomLayout(mRootLayout);
        }
        // Follows mInitCameraIdStrategy: 0 opens the back camera, 1 the front, anything else the
        // mirror check.
        boolean useFrontCamera = mProperties.useFrontCamera(this);
        mCameraEngine = mCameraPreview.initEngine(this, useFrontCamera, true, this, this);
        mCameraEngine.setPreviewSize(mProperties.mPreviewSizeForFrontCamera, mProperties.mPreviewSizeForBackCamera);
        mCameraPreview.setFocusView(mFocusView);

        // Registered here and unregistered in onDestroy; each broadcast is checked for whether the
        // mirror is present.
        mMirrorReceiver = EventReceiver.create(this);
        mMirrorReceiver.addAction("com.iflytek.action.HALL_SWITCH_CHANGED", (intent, action) -> {
            Logger2.debug(TAG, "检测到小镜子状态发生变化");
            onMirrorStateChanged(AiStudyMirrorHelper.checkBroadcastExtraForMirrorExists(intent));
        });
        mMirrorReceiver.register();

        // Maps the display's Surface rotation constant to degrees, e.g. ROTATION_90 becomes 90.
        int rotationNow = this.getWindowManager().getDefaultDisplay().getRotation();
        int displayRotation = 0;
        switch (rotationNow) {
            case Surface.ROTATION_0: {
                displayRotation = 0;
                break;
            }
            case Surface.ROTATION_90: {
                displayRotation = 90;
                break;
            }
            case Surface.ROTATION_180: {
                displayRotation = 180;
                break;
            }
            case Surface.ROTATION_270: {
                displayRotation = 270;
                break;
            }
            default:break;
        }
        // A display at 0 needs no initial call; otherwise views are laid out as if the sensor had
        // moved from 0 to the display rotation.
        if (displayRotation > 0) {
            onSensorChanged(0, displayRotation);
        }
    }

    /**
     * 小镜子状态发生变化时回调
     */
    protected void onMirrorStateChanged(boolean mirrorExists) {
        // Only switches from back to front, and only when the properties allow it; removing the
        // mirror never switches back.
        if (mirrorExists && !mCameraPreview.isFrontFacingCamera()) {
            // 自动开启前置摄像头
            if (mProperties.mSupportAutoSwitchCameraWhenReceiveMirrorBroadcast) {
                mCameraPreview.switchCamera();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The engine opens the camera once its preview surface is there
        if (mCameraEngine != null) {
            mCameraEngine.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraEngine != null) {
            mCameraEngine.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only when initView never ran.
        if (mMirrorReceiver != null) {
            mMirrorReceiver.unregister();
        }
    }

    protected void closeCamera() {
        if (mCameraEngine != null) {
            mCameraEngine.closeCamera();
        }
    }

    protected void openCamera() {
        // Closing first makes this usable as a reopen, as the retake path does through
        // showCameraPreview.
        closeCamera();
        if (mCameraEngine == null) {
            return;
        }
        int width = mCameraPreview.getWidth();
        int height = mCameraPreview.getHeight();
        // A preview not yet measured (0 width or height) is skipped rather than opened with zero
        // dimensions.
        if (width > 0 && height > 0) {
            mCameraEngine.openCamera(width, height);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.debug(TAG, "onKeyDown: " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys take a photo only while the preview is visible; otherwise
                // onVolumeKeyPressed returns false and the key is left unconsumed.
                return onVolumeKeyPressed(keyCode, event);
            default:break;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ------------------ END: 生命周期方法 -------------------- //

    /**
     * 用户显式点击拍照按钮，或者点击音量键拍照。
     * 1秒内的重复点击会被忽略。
     */
    protected void onClickedTakePicture(View view) {
        // Taps arriving within 1000 ms of the last are dropped; the volume key path goes through
        // the same check.
        if(UIUtils.isFastClick(1000L)){
            return;
        }
        mCameraPreview.takePicture();
    }

    /**
     * 用户摁下音量键
     * @return boolean 表示是否处理过这个响应事件，是则代表音量键事件无需继续向下传播
     */
    protected boolean onVolumeKeyPressed(int keyCode, KeyEvent keyEvent) {
        if (isShowingCameraLayout()) {
            Logger2.debug(TAG, "onVolumeKeyPressed： 触发拍照");
            onClickedTakePicture(null);
            return true;
        } else {
            Logger2.debug(TAG, "onVolumeKeyPressed： 当前预览界面被隐藏，不拍照");
            return false;
        }
    }

    protected boolean isShowingCameraLayout() {
        // isShown is false when the preview or any ancestor is not visible, so it turns false once
        // mCameraLayout is hidden after a capture.
        return this.mCameraPreview.isShown();
    }

    protected CameraActivityProperties createCustomProperties() {
        // Returning null lets initData fall through to DEFAULT; subclasses override it to supply
        // properties when the intent carries none.
        return null;
    }

    /**
     * 重要方法：
     * 业务层如果处理拍照界面的逻辑，需要重写这个方法，添加更多的自定义view到CameraActivity的布局当中，再去找到指定的对象
     *
     */
    protected void addCustomLayout(ViewGroup rootLayout) {
    }

    protected void applyTheme() {
        // Without a theme the layout's own images stay; setImageResource also skips any id left at
        // 0.
        if (mProperties != null && mProperties.mTheme != null) {
            CameraTheme.setImageResource(mCameraClose, mProperties.mTheme.mBackImageResId);
            CameraTheme.setImageResource(mSwitchCameraView, mProperties.mTheme.mSwitchCameraImageResId);
            CameraTheme.setImageResource(mImgCameraView, mProperties.mTheme.mTakePictureImageResId);
            CameraTheme.setImageResource(mSelectImgView, mProperties.mTheme.mSelectImageResId);
            CameraTheme.setImageResource(mReTakeView, mProperties.mTheme.mReCameraImageResId);
            CameraTheme.setImageResource(mOkView, mProperties.mTheme.mConfirmImageResId);
            CameraTheme.setImageResource(mCancelView, mProperties.mTheme.mCancelImageResId);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        mSaveFilePath = intent.getStringExtra(KEY_FILE_NAME);
        // Null when the caller passed no properties extra.
        mProperties = (CameraActivityProperties) intent.getSerializableExtra(KEY_PROPERTIES);
        if (mProperties == null) {
            mProperties = createCustomProperties();
        }
        if (mProperties == null) {
            mProperties = CameraActivityProperties.DEFAULT;
        }
    }

    private void initUI() {
        mRootLayout = findViewById(R.id.framelib_root_layout);
        mCameraLayout = findViewById(R.id.rl_camera);
        mTakePicUILayout = findViewById(R.id.ll_camera_takepic_layout);
        mCameraClose = findViewById(R.id.iv_camera_close);
        mCameraClose.setOnClickListener(this);
        if(mProperties.mShowBackView){
            mCameraClose.setVisibility(View.VISIBLE);
        }else{
            mCameraClose.setVisibility(View.GONE);
        }

        mFocusView = findViewById(R.id.view_focus);
        // 拍照按钮
        mImgCameraView = findViewById(R.id.iv_camera);
        mImgCameraView.setOnClickListener(this);
        // 图片选择按钮
        mSelectImgView = findViewById(R.id.iv_select_pic);
        Logger2.debug(TAG, "mSelectImageCount=" + mProperties.mSelectImageCount);
        // -1 hides the gallery button, while 0 and positive counts show it; onClickedSelectImage
        // also returns early for any negative value.
        if (mProperties.mSelectImageCount == -1) {
            mSelectImgView.setVisibility(View.GONE);
        } else {
            mSelectImgView.setVisibility(View.VISIBLE);
        }
        mSelectImgView.setOnClickListener(this);
        // 前后置摄像头切换按钮
        mSwitchCameraView = findViewById(R.id.iv_switch_camera);
        if(mProperties.mShowSwitchCameraView){
            mSwitchCameraView.setVisibility(View.VISIBLE);
        }else{
            mSwitchCameraView.setVisibility(View.GONE);
        }
        mSwitchCameraView.setOnClickListener(this);

        mCameraPreview = findViewById(R.id.camera_preview);
        mCameraPreview.setFocusView(mFocusView);

        // 拍照后的布局
        mConfirmLayout = findViewById(R.id.fl_confirm);
        mConfirmPictureUILayout = findViewById(R.id.ll_confirm_picture_layout_ui);

        // 图片view
        mBitmapView = findViewById(R.id.iv_confirm_image);
        // 确认按钮
        mOkView = findViewById(R.id.iv_ok);
        // 取消按钮
        mCancelView = findViewById(R.id.iv_cancel);
        // 重新拍摄按钮
        mReTakeView = findViewById(R.id.iv_re_take);
        // 默认不显示
        mConfirmLayout.setVisibility(View.GONE);
        // 取消
        mCancelView.setOnClickListener(view -> {
            // Cancel closes with RESULT_CANCELED without writing anything to mSaveFilePath.
            setResult(RESULT_CANCELED);
            finish();
        });
        // 保存
        mOkView.setOnClickListener(view -> {
            // Confirm writes mBitmap to mSaveFilePath; a null bitmap, an empty path or a failed
            // write gives RESULT_FAILED (3).
            if (saveImage(mBitmap)) {
                setSuccessResult();
            } else {
                setResult(RESULT_FAILED);
            }
            finish();
        });
        // 重新拍摄
        mReTakeView.setOnClickListener(view -> {
            // Retake recycles the shown capture first, then reopens the camera through
            // showCameraPreview before hiding the confirm layout.
            recycleCameraBitmap();
            showCameraPreview();
            mConfirmLayout.setVisibility(View.GONE);
        });
    }

    protected void showCameraPreview() {
        openCamera();
        mCameraLayout.setVisibility(View.VISIBLE);
    }

    protected void hideCameraPreview() {
        // Counterpart of showCameraPreview: the container is hidden, then the camera is closed.
        mCameraLayout.setVisibility(View.GONE);
        closeCamera();
    }

    protected void setSuccessResult() {
        // Both success paths, the confirm button and the no-confirm auto-exit, call this, so a
        // subclass can override it to attach extra result data.
        setResult(RESULT_OK);
    }

    public FrameLayout getRootLayout() {
        return mRootLayout;
    }

    protected void recycleCameraBitmap() {
        // The ImageView is cleared before recycle so it never draws a recycled bitmap, and the
        // field is nulled so repeated calls do nothing.
        if (mBitmap != null) {
            mBitmapView.setImageBitmap(null);
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the four buttons wired to this listener in initUI; cancel,
        // confirm and retake use their own lambdas.
        int id = v.getId();
        if (id == R.id.iv_camera_close) {
            finish();
        } else if (id == R.id.iv_camera) {
            onClickedTakePicture(v);
        } else if (id == R.id.iv_select_pic) {
            onClickedSelectImage();
        } else if (id == R.id.iv_switch_camera) {
            onClickSwitchCamera();
        }
    }
    
    /**
     * 切换前后置摄像头，1秒内的重复点击会被忽略
     */
    protected void onClickSwitchCamera() {
        if(UIUtils.isFastClick(1000L)){
            return;
        }
        mCameraPreview.switchCamera();
    }

    /**
     * 打开图片选择器
     */
    protected void onClickedSelectImage() {
        // Any negative count means selection is disabled, matching the hidden button.
        if (mProperties.mSelectImageCount < 0) {
            return;
        }
        // The held capture is recycled before leaving for the picker.
        recycleCameraBitmap(); //回收拍到的照片

        // Sdk内部处理图片选择回调的处理器对象
        // mExitWhenGetImage == true 时，选择的图片Uri列表通过Activity结果返回给调用方
        // mExitWhenGetImage == false 时，调用方实现createImageSelectListener，自行处理图片选择回调
        ImageSelector.IImageSelectListener listener;
        // When mExitWhenGetImage is true, picked Uris become the activity result; when it is false
        // a subclass listener is required, and a null one throws here before any picker starts.
        if (mProperties.mExitWhenGetImage) {
            listener = createDefaultSelectImageListener();
        } else {
            listener = createImageSelectListener();
            if (listener == null) {
                throw new NullPointerException("在能够选择系统相册图片的的场景下，需要重写createImageSelectListener方法，并且不能返回null");
            }
        }
        // 0 opens the system picker; a positive count opens a multi-select picker limited to that
        // many images, e.g. 3 allows up to three.
        if (mProperties.mSelectImageCount == 0) {
            // 启动系统默认的图片选择器
            ImageSelector.selectImageSystem(this, listener);
        } else {
            // 启动知乎Matisse图片选择器
            ImageSelector.selectImageMatisse(this, mProperties.mSelectImageCount, new com.zhihu.matisse.engine.impl.GlideEngine(), listener);
        }
    }

    private ImageSelector.IImageSelectListener createDefaultSelectImageListener() {
        return new ImageSelector.IImageSelectListener() {
            @Override
            public void onImageSelected(List<Uri> uris) {
                Intent intent = new Intent();
                // takePicture reads this list back and, when it is non-empty, calls
                // onImageSelected instead of onTakedPicture.
                intent.putExtra(KEY_RESULT_URIS, new ArrayList<>(uris));
                setResult(RESULT_OK, intent);
                finish();
            }

            // Leaving the picker without a choice keeps the camera screen open.
            @Override
            public void onNoImageSelected(int resultCode) {
            }
        };
    }

    /**
     * 业务层子类实现
     * 当mExitWhenGetImage为false且允许选择图片时，必须重写此方法，返回处理选择图片回调的监听器对象，
     * 否则会抛出NullPointerException
     *
     * @see #onBitmapFromCamera(Bitmap, boolean)
     */
    protected ImageSelector.IImageSelectListener createImageSelectListener() {
        return null;
    }

    // -------------------- START: 拍照回调 ------------------- //

    /**
     * 子类可重写的拍照返回方法
     * 在不显示确认界面、且获取到图片后不退出时回调
     * @param bitmap 拍照后的图片
     * @param isSaveSuc 保存照片到本地是否成功
     */
    protected void onBitmapFromCamera(Bitmap bitmap, boolean isSaveSuc) {
        // 调用方实现
    }

    protected boolean saveImage(Bitmap bitmap) {
        // Returns false without touching the disk when there is no bitmap or no target path.
        if (bitmap == null || TextUtils.isEmpty(mSaveFilePath)) {
            return false;
        }
        boolean success = false;
        FileOutputStream outputStream = null;
        try {
            File file = new File(mSaveFilePath);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                // 路径不存在需要创建
                parent.mkdirs();
            }
            // 打开输出流进行覆盖处理
            outputStream = new FileOutputStream(mSaveFilePath);
            // 按原始分辨率输出照片
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            // 打开流失败 是不应该的
            success = false;
        } finally {
            // Runs on every exit path, including when opening the stream or compressing fails.
            FileUtil.closeQuietly(outputStream);
        }
        // Also false when compress itself reports failure, which callers turn into RESULT_FAILED.
        return success;
    }

    @Override
    public final void onCameraPictureTaken(byte[] data, int rotation) {
        // Decoding the full picture runs on the default pool to keep it off the UI thread; the
        // result is posted to the main executor, so every view and mBitmap change happens there.
        ThreadPools.defaultExecutor.execute(() -> {
            Bitmap bitmap = onCreateBitmapFromBytes(data, rotation);
            // bitmap is null when decoding failed; it is still passed on, so the confirm view
            // shows nothing or saveImage returns false.
            if (bitmap != null) {
                Logger2.debug(TAG, "onCameraPictureTaken: bitmap size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }
            ThreadPools.mainExecutor.execute(() -> {
                // The previous capture is recycled only now, on the main thread, just before the
                // new one replaces it.
                recycleCameraBitmap();
                //保存拍到的图片
                mBitmapRotation = rotation;
                mBitmap = bitmap;
                onGotPicture(mBitmap);
            });
        });
    }

    /**
     * 获取到拍完照的图片时回调
     */
    private void onGotPicture(Bitmap bitmap) {
        // 是否显示拍完照片并且进行确认的界面
        if (mProperties.mShowConfirmView) {
            // Confirm mode shows the image and closes the camera until the user retakes, cancels
            // or confirms.
            mConfirmLayout.setVisibility(View.VISIBLE);
            mBitmapView.setImageBitmap(bitmap);
            hideCameraPreview();
        } else {
            // Without the confirm screen the picture is saved at once; the activity then either
            // finishes with a result or stays open and hands the bitmap and save outcome to
            // onBitmapFromCamera.
            boolean saveImage = saveImage(bitmap);
            if (mProperties.mExitWhenGetImage) {
                if (saveImage) {
                    setSuccessResult();
                } else {
                    setResult(RESULT_FAILED);
                }
                finish();
            } else {
                this.onBitmapFromCamera(bitmap, saveImage);
            }
        }
    }

    private IImageFactory createImageFactory() {
        // DEFAULT sets no factory class, so the plain decode path is used unless the caller
        // supplies one.
        if (mProperties == null || mProperties.mImageFactoryClass == null) {
            return null;
        }
        try {
            // A new factory is created for each capture; any instantiation failure is logged and
            // falls back to plain decoding.
            return mProperties.mImageFactoryClass.newInstance();
        } catch (Exception e) {
            Logger2.debug(TAG, "create image factory failed");
            return null;
        }
    }

    protected Bitmap onCreateBitmapFromBytes(byte[] data, int rotation) {
        // 返回拍照字节信息解码后的bitmap对象，然后做一些处理
        IImageFactory factory = createImageFactory();
        if (factory == null) {
            try {
                // Plain decoding ignores rotation; catching Throwable also covers
                // OutOfMemoryError, turning it into a null bitmap.
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable e) {
                // 内存不足等原因导致解码失败
            }
            return null;
        } else {
            // The factory gets the launching intent, raw bytes, rotation, camera facing and
            // current mirror state.
            return factory.createBitmapFromBytes(this.getIntent(), data, rotation, mCameraPreview.isFrontFacingCamera(), AiStudyMirrorHelper.checkMirror(this));
        }
    }

    // -------------------- END: 拍照回调 --------------------- //

    @Override
    public void onFlashSupport(boolean supported) {

    }

    @Override
    public final void onSensorChanged(int oldDegree, int newDegree) {
        Logger2.debug(TAG, "onSensorChanged: newDegrees=" + newDegree);
        // Rotating the views is optional, but handleSensorChanged is always called; because this
        // method is final, subclasses react through handleSensorChanged.
        if (mProperties.mIsSupportScreenOrientation) {
            rotateViews(oldDegree, newDegree);
        }
        handleSensorChanged(oldDegree, newDegree);
    }

    /**
     * 方向角度发生变化时，会回调子类的这个方法
     * 如果支持屏幕方向旋转，会先调用rotateViews旋转控件
     */
    protected void handleSensorChanged(int oldDegrees, int newDegrees) {}

    /**
     * 调用这个方法能够控制子布局文件中，需要旋转的控件保持水平。
     */
    protected void appendRotatableView(View view) {
        // Null and duplicate views are ignored, so registering the same view again is harmless.
        if (view != null && !mRotatableViewList.contains(view)) {
            mRotatableViewList.add(view);
        }
    }

    /**
     * Views that rotateViews keeps level, filled by initView and by subclasses.
     */
    private final List<View> mRotatableViewList = new ArrayList<>();
    /**
     * 旋转按钮
     * @param start 旧的角度
     * @param end 新的角度
     */
    protected void rotateViews(int start, int end) {
        // 收到的度数需要减去 90，才是正确的
        int degree1 = start - 90;
        // Worked example: sensor 90 to 180 becomes 0 to 90 after the shift, and a sensor 0 gives
        // -90, which wraps to 270.
        int degree2 = end - 90;
        if (degree1 < 0) {
            degree1 += 360;
        }
        if (degree2 < 0) {
            degree2 += 360;
        }
        Logger2.debug(TAG, "onSensorChanged: " + degree1 + " -> " + degree2);
        // Crossings between 0 and 270 go through 360 so the turn is 90 degrees, not 270: 0 to 270
        // becomes 360 to 270 (delta -90), and 270 to 0 becomes 270 to 360 (delta +90).
        if (degree1 == 0 && degree2 == 270) {
            degree1 = 360;
        } else if (degree1 == 270 && degree2 == 0) {
            degree2 = 360;
        }
        int delta = degree2 - degree1;
        for (View rotateView : mRotatableViewList) {
            // Visible views start at the old angle and animate by delta over 300 ms; hidden ones
            // jump straight to the new angle.
            if (rotateView.isShown()) {
                rotateView.setRotation(degree1);
                rotateView.animate().rotationBy(delta).setDuration(300);
            } else {
                rotateView.setRotation(degree2);
            }
        }

        // 关闭按钮位置调整
        ViewGroup.LayoutParams lp = mCameraClose.getLayoutParams();
        // The close button moves depending on whether the new angle is sideways (90 or 270); which
        // setting changes depends on the parent's layout params type.
        if (lp != null) {
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLp = (RelativeLayout.LayoutParams) lp;
                if (degree2 == 90 || degree2 == 270) {
                    // 横向 靠底
                    relativeLp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    relativeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    // 默认纵向 靠顶
                    relativeLp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
            } else if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLp = (LinearLayout.LayoutParams) lp;
                if (degree2 == 90 || degree2 == 270) {
                    // 横向 靠上
                    linearLp.gravity = Gravity.TOP | Gravity.LEFT;
                } else {
                    // 默认纵向 靠下
                    linearLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                }
            } else if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLp = (FrameLayout.LayoutParams) lp;
                if (degree2 == 90 || degree2 == 270) {
                    // 横向 靠上
                    frameLp.gravity = Gravity.TOP | Gravity.LEFT;
                } else {
                    // 默认纵向 靠下
                    frameLp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                }
            } else {
                Logger2.warn(TAG,"lp类型未适配：" + lp.getClass());
            }
        }
        // Setting the params again makes the changed rule or gravity take effect in the next
        // layout.
        mCameraClose.setLayoutParams(lp);
    }


    /**
     * Shows the engine's error message as a short toast and keeps the activity open.
     */
    @Override
    public void onError(Exception e) {
        // 提示用户相机错误信息
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
