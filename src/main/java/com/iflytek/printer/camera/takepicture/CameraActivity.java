/*
 * Runs the photo-capture screen for question search: it opens the camera on resume and releases it
 * on pause, picks matching preview and picture sizes from the device's supported lists, and sends
 * either the captured JPEG path or a gallery image URI to FullPageOcrSearchActivity. A ViewPager
 * and a tab strip share tabTitles, and the selected page decides isMathPractice, which shows the
 * help button and sets the shown_type extra on both image routes. The camera, the orientation
 * flags, rotateButtons, updateTitleVisibility, startPreview and startOcrSearch are
 * package-private, so the callback objects built with this activity can reach them. Other screens
 * launch it through the static startCamera, which checks permissions and login first.
 */
package com.iflytek.printer.camera.takepicture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.common.lib.util.AlbumUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.display.PermissionUtil;
import com.iflytek.common.display.StorageUtil;
import com.iflytek.libdynamicpermission.external.PermissionDialogHelper;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.takepicture.view.FullPageOcrSearchActivity;
import com.iflytek.printer.commonui.RoundCornerImageView;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseStatusBarActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TabScrollListener {

    /**
     * Asset path of the animated guide that is loaded into guideImage on the first launch only;
     * File.separator joins the segments.
     */
    private static final String CAMERA_GUIDE_GIF_URL = "file:///android_asset" + java.io.File.separator +
            "camerasearch" + java.io.File.separator + "camera_search.gif";

    private ImageView takePhotoButton; //拍照按钮
    private ImageView openGalleryButton; //打开相册
    private ImageView cancelButton; //关闭相机
    private ImageView flashSwitch; //闪光灯控制
    private boolean isFlashOn; //   表示闪光灯当前是否是打开的
    private TextView helpButton; // 纠错帮助按钮
    /**
     * Changed only by updateMathPracticeState; it picks the shown_type extra for both camera and
     * gallery images.
     */
    private boolean isMathPractice; //当前页面是否是数学加练判题

    SurfaceView cameraSurface;
    private SurfaceHolder surfaceHolder;
    Camera camera;
    /**
     * Built once with this activity as its link back, and passed to every takePicture call.
     */
    private Camera.PictureCallback pictureCallback = new PictureSaveCallback(this);

    /**
     * All of its pending callbacks and messages are removed in onDestroy.
     */
    CameraMessageHandler handler;

    private TextView portraitTitleTipOne, portraitTitleTipTwo, leftLandTitleTipOne,
            leftLandTitleTipTwo, rightLandTitleTipOne, rightLandTitleTipTwo; //标题文字
    private TabContainerView tabContainer;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Tab labels in page order: index 0 is always the question-search tab, and index 1, when
     * present, is the math-practice tab. updateMathPracticeState recognises math practice by
     * comparing the label, not the index.
     */
    private List<String> tabTitles;
    private TabAdapter tabAdapter;
    private ViewPager contentPager;
    private RelativeLayout guideLayout;
    private RoundCornerImageView guideImage;
    private TextView guideText;
    private TextView iKnowButton;

    //orientation
    boolean isPortrait = true;
    /**
     * Copied into isLandscapeCapture when a shot is taken; together with isRightLandscape and
     * isPortrait it decides which title pair updateTitleVisibility shows.
     */
    boolean isLeftLandscape;
    private boolean isRightLandscape;
    /**
     * When true, updateTitleVisibility shows the portrait titles whatever the other orientation
     * flags say.
     */
    private boolean forcePortrait;
    /**
     * Snapshot of isLeftLandscape taken at the moment takePicture is called, so a rotation while
     * the picture is being saved does not change the key_landscape extra that startOcrSearch
     * sends.
     */
    private boolean isLandscapeCapture;
    int unusedIntA;
    int unusedIntB;
    /**
     * Long side divided by short side of the screen, so it is never below 1; set in
     * configureCamera.
     */
    float aspectRatio;
    // Size of the camera preview surface, set once it is laid out.
    int previewWidth;
    int previewHeight;
    /**
     * Screen size in pixels (x is the width, y the height), recorded in configureCamera.
     */
    private Point screenSize;
    /**
     * Preview size chosen by chooseCaptureResolution and applied with setPreviewSize.
     */
    private Point cameraResolution;
    /**
     * Enabled in initViews, then disabled and dropped in onDestroy.
     */
    private OrientationEventListener orientationListener;
    int unusedIntC;

    View bottomLayout;
    int unusedIntD;
    /**
     * Blocks a second takePicture while one is still in flight.
     */
    private boolean isTakingPicture = false;
    /**
     * Static, so all callers share it; it holds the time of the last startCamera call that got
     * past the time check.
     */
    static long lastLaunchTime = 0L;


    /**
     * Builds tabTitles before initViews, because the pager adapter, the tab adapter and the
     * saved-tab restore all read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_layout);
        handler = new CameraMessageHandler(this);
        tabTitles = new ArrayList<>();
        String shotQuestTip = getResources().getString(R.string.search_shot_question);
        tabTitles.add(shotQuestTip);
        // The math-practice tab exists only when the global config enables it, so tabTitles holds
        // one or two entries.
        if (GlobalConfigHelper.INSTANCE.isShowAnswerCorrect()) {
            tabTitles.add(getResources().getString(R.string.math_practice_corrent));
        }
        initViews();
    }


    /**
     * Binds the views and wires the pager and tab strip back to this activity. It shows the
     * first-run guide, registers the layout, surface and orientation callbacks, and ends by
     * restoring the last selected tab.
     */
    private void initViews() {
        contentPager = findViewById(R.id.camera_module_contents);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOnPageChangeListener(this);
        portraitTitleTipOne = findViewById(R.id.portrait_title_tip_one);
        portraitTitleTipTwo = findViewById(R.id.portrait_title_tip_two);
        leftLandTitleTipOne = findViewById(R.id.left_land_title_tip_one);
        leftLandTitleTipTwo = findViewById(R.id.left_land_title_tip_two);
        rightLandTitleTipOne = findViewById(R.id.right_land_title_tip_one);
        rightLandTitleTipTwo = findViewById(R.id.right_land_title_tip_two);
        cameraSurface = findViewById(R.id.camera_surface);
        takePhotoButton = findViewById(R.id.camera_takephoto);
        takePhotoButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.camera_cancel);
        cancelButton.setOnClickListener(this);
        helpButton = findViewById(R.id.help_button);
        helpButton.setVisibility(View.GONE);
        helpButton.setOnClickListener(this);
        flashSwitch = findViewById(R.id.camera_flash_switch);
        flashSwitch.setOnClickListener(this);
        openGalleryButton = findViewById(R.id.camera_open_gallery);
        openGalleryButton.setOnClickListener(this);
        tabContainer = findViewById(R.id.camera_module_tabs);
        if (tabAdapter == null) {
            tabAdapter = new TabAdapter(this, tabTitles);
        }
        tabContainer.setAdapter(tabAdapter);
        tabContainer.setOnSelectChangedListener(this);
        bottomLayout = findViewById(R.id.bottom_layuout);
        // The guide appears only once: the flag is written right after the guide is built, so the
        // next launch skips this block even if the confirm button is never tapped.
        boolean showedCameraGuide = RunConfig.getBoolean("key_showed_camera_guide", false);
        if (!showedCameraGuide) {
            portraitTitleTipOne.setVisibility(View.VISIBLE);
            portraitTitleTipTwo.setVisibility(View.VISIBLE);
            leftLandTitleTipOne.setVisibility(View.GONE);
            leftLandTitleTipTwo.setVisibility(View.GONE);
            guideLayout = findViewById(R.id.guide_layout);
            guideLayout.setVisibility(View.VISIBLE);
            guideImage = findViewById(R.id.guide_iv);
            // Corner radius is 20 dp, converted to pixels for this screen.
            guideImage.setCornerRadiusAndMode(DensityUtil.dp2px(this, 20.0F), 2);
            Glide.with(this).load(CAMERA_GUIDE_GIF_URL).into(guideImage);
            guideText = findViewById(R.id.guide_text);
            iKnowButton = findViewById(R.id.i_know_bt);
            iKnowButton.setOnClickListener(this);
            // 引导文字高亮蓝色
            SpannableString spannableString = new SpannableString(getString(R.string.guide_tip_2));
            // The blue span covers the whole appended string, so exactly the guide_tip_2 text is
            // highlighted after the text already in guideText.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#479af8")),
                    0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            guideText.append(spannableString);
            RunConfig.putBoolean("key_showed_camera_guide", true);
        }
        // Registered only after every view field is bound, because these callbacks receive this
        // activity and can reach its package-private fields.
        cameraSurface.getViewTreeObserver().addOnGlobalLayoutListener(
                new CameraPreviewLayoutListener(this));
        surfaceHolder = cameraSurface.getHolder();
        surfaceHolder.addCallback(new CameraSurfaceCallback(this));
        orientationListener = new CameraOrientationListener(this, this);
        orientationListener.enable();
        Intent receivedIntent = getIntent();
        // A launch from the question book (startCamera with a positive request code) always opens
        // on the first tab instead of the saved one.
        boolean fromQuestionBook = TextUtils.equals(receivedIntent.getStringExtra("launch_from"),
                "questionBook");
        if (!fromQuestionBook) {
            int lastTabIndex = RunConfig.getInt("camera_tab_index", 0);
            // Index 0 is already the pager's start page. A saved index that no longer exists, such
            // as 1 after the config has removed the math-practice tab, is dropped by the range
            // check in onPageSelected.
            if (lastTabIndex != 0) {
                onPageSelected(lastTabIndex);
            }
        }
    }

    /**
     * Releases any camera still held before opening, because Camera.open fails on a camera that is
     * in use. Camera.open returns the first back-facing camera, or null when there is none; null
     * skips configuration, and the take-photo and flash buttons then do nothing. Any failure
     * during open or configure releases the camera, so a half-configured one is not kept.
     */
    private void openCamera() {
        LogUtils.debug("CameraActivity", "initCamera +++");
        if (camera != null) {
            LogUtils.debug("CameraActivity", "initCamera mCamera is NOT null");
            releaseCamera();
        }
        try {
            LogUtils.debug("CameraActivity", "initCamera camera open start");
            camera = Camera.open();
            LogUtils.debug("CameraActivity", "initCamera camera open end");
            if (camera != null) {
                LogUtils.debug("CameraActivity", "initCamera setCameraParams start");
                configureCamera();
                LogUtils.debug("CameraActivity", "initCamera setCameraParams end");
            }
        } catch (Exception e) {
            LogUtils.error("CameraActivity", "initCamera Exception: " + e.toString());
            releaseCamera();
        }
    }

    /**
     * Dispatches every clickable control by view id; the guide and help ids reach here only while
     * those views are shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.camera_takephoto:
                //  拍照
                if (isTakingPicture) {
                    break;
                }
                if (camera != null) {
                    try {
                        isLandscapeCapture = isLeftLandscape;
                        // Set before the call so that a quick second tap returns at the top; if
                        // takePicture throws, the flag is cleared so the button works again, and
                        // onResume clears it as well.
                        isTakingPicture = true;
                        camera.takePicture(null, null, pictureCallback);
                    } catch (Exception e) {
                        // 照相出错
                        isTakingPicture = false;
                        LogUtils.error("CameraActivity", "takePicture Exception: " + e.toString());
                    }
                }
                break;
            case R.id.camera_flash_switch:
                // 控制闪光灯
                if (camera != null) {
                    try {
                        // Torch mode keeps the light on during the preview, not only at the moment
                        // of capture.
                        Camera.Parameters parameters = camera.getParameters();
                        if (!isFlashOn) {
                            // 增加闪光灯开指令
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        } else {
                            // 增加闪光灯关指令
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        }
                        camera.setParameters(parameters);
                        // The state and the icon flip only after setParameters succeeds; on an
                        // exception both keep their old values, so the icon stays in step with the
                        // hardware.
                        isFlashOn = !isFlashOn;
                        flashSwitch.setBackgroundResource(
                                isFlashOn ? R.drawable.camera_splash_on : R.drawable.camera_splash_off);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.camera_cancel:
                // 关闭相机
                finish();
                break;
            case R.id.camera_open_gallery:
                // 打开相册
                boolean selectImage = AlbumUtils.selectImage(this, 1);
                if (!selectImage) {
                    ToastUtil2.showToast(this, R.string.cannot_open_systemAlbum, false);
                }
                break;
            case R.id.help_button:
                openCorrectHelp();
                break;
            case R.id.i_know_bt:
                // Reachable only after the first-run guide was shown, since guideLayout and this
                // button's listener are set up only then.
                guideLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The help screen loads a web page, so it opens only when a network is available; otherwise a
     * toast is shown.
     */
    private void openCorrectHelp() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent();
            intent.setClass(this, CorrectHelpActivity.class);
            startActivity(intent);
        } else {
            ToastUtil2.showToast(this, R.string.network_disconnect, false);
        }
    }


    /**
     * Shows exactly one of the three title pairs. When the screen is neither portrait nor forced
     * portrait and neither landscape flag is set, nothing changes and the previous pair stays
     * visible.
     */
    final void updateTitleVisibility() {
        // 竖屏或强制竖屏时显示竖屏标题，否则按横屏方向显示对应标题
        if (!isPortrait && !forcePortrait) {
            if (isLeftLandscape) {
                portraitTitleTipOne.setVisibility(View.GONE);
                portraitTitleTipTwo.setVisibility(View.GONE);
                leftLandTitleTipOne.setVisibility(View.VISIBLE);
                leftLandTitleTipTwo.setVisibility(View.VISIBLE);
                rightLandTitleTipOne.setVisibility(View.GONE);
                rightLandTitleTipTwo.setVisibility(View.GONE);
            } else if (isRightLandscape) {
                portraitTitleTipOne.setVisibility(View.GONE);
                portraitTitleTipTwo.setVisibility(View.GONE);
                leftLandTitleTipOne.setVisibility(View.GONE);
                leftLandTitleTipTwo.setVisibility(View.GONE);
                rightLandTitleTipOne.setVisibility(View.VISIBLE);
                rightLandTitleTipTwo.setVisibility(View.VISIBLE);
            }
        } else {
            portraitTitleTipOne.setVisibility(View.VISIBLE);
            portraitTitleTipTwo.setVisibility(View.VISIBLE);
            leftLandTitleTipOne.setVisibility(View.GONE);
            leftLandTitleTipTwo.setVisibility(View.GONE);
            rightLandTitleTipOne.setVisibility(View.GONE);
            rightLandTitleTipTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates the three bottom buttons together between two angles in degrees, each around its own
     * centre, over 380 ms; for example, (0, 90) turns them a quarter turn clockwise. Fill-after
     * holds each button at the end angle, since the view itself is not rotated. Width and height
     * are read at call time, so before layout the pivot is the top-left corner.
     */
    final void rotateButtons(int fromRotation, int toRotation) {
        Animation flashRotation = new RotateAnimation(fromRotation, toRotation, flashSwitch.getWidth() / 2, flashSwitch.getHeight() / 2);
        flashRotation.setDuration(380);
        flashRotation.setFillEnabled(true);
        flashRotation.setFillAfter(true);
        flashSwitch.setAnimation(flashRotation);
        Animation galleryRotation = new RotateAnimation(fromRotation, toRotation, openGalleryButton.getWidth() / 2, openGalleryButton.getHeight() / 2);
        galleryRotation.setDuration(380);
        galleryRotation.setFillEnabled(true);
        galleryRotation.setFillAfter(true);
        openGalleryButton.setAnimation(galleryRotation);
        Animation cameraRotation = new RotateAnimation(fromRotation, toRotation, takePhotoButton.getWidth() / 2, takePhotoButton.getHeight() / 2);
        cameraRotation.setDuration(380);
        cameraRotation.setFillEnabled(true);
        cameraRotation.setFillAfter(true);
        takePhotoButton.setAnimation(cameraRotation);
        flashSwitch.startAnimation(flashRotation);
        openGalleryButton.startAnimation(galleryRotation);
        takePhotoButton.startAnimation(cameraRotation);
    }


    /**
     * Called by the tab strip when a tab is chosen. It jumps the pager without a scroll animation,
     * and the pager's page-change callback then runs onPageSelected to update the state.
     */
    @Override
    public void highlightTabs(int startPos, int range) {
        if (contentPager != null) {
            contentPager.setCurrentItem(startPos, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The one place where a page change takes effect. It is reached from the pager, from
     * highlightTabs through the pager, and directly from initViews. Out-of-range positions are
     * ignored, so a stale saved index never reaches tabTitles.get, and the saved index makes the
     * next ordinary launch reopen on the same tab.
     */
    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < tabTitles.size()) {
            tabContainer.setSelectedTab(position);
            updateMathPracticeState(position);
            RunConfig.putInt("camera_tab_index", position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Acts only when the state changes: entering math practice shows the help button and logs one
     * event, and leaving hides it. For example, selecting pages 0, 1, 1 logs once and changes
     * visibility once.
     */
    private void updateMathPracticeState(int position) {
        boolean isMathPractice = TextUtils.equals(tabTitles.get(position),
                getString(R.string.math_practice_corrent));
        if (isMathPractice != this.isMathPractice) {
            if (isMathPractice) {
                helpButton.setVisibility(View.VISIBLE);
                OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT10005").build());
            } else {
                helpButton.setVisibility(View.GONE);
            }
            this.isMathPractice = isMathPractice;
        }
    }

    /**
     * Hands a captured image path to the OCR screen, with img_is_from_camera true and the
     * landscape snapshot. Unlike the gallery route in onActivityResult, it is started without
     * asking for a result.
     */
    void startOcrSearch(String imagePath) {
        Intent fileIntent = new Intent(CameraActivity.this, FullPageOcrSearchActivity.class);
        fileIntent.putExtra("img_path", imagePath);
        fileIntent.putExtra("key_landscape", isLandscapeCapture);
        fileIntent.putExtra("img_is_from_camera", true);
        if (isMathPractice) {
            fileIntent.putExtra("shown_type", "shown_type_math_practice");
        } else {
            fileIntent.putExtra("shown_type", "shown_type_full_page");
        }
        startActivity(fileIntent);
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03004").put("d_entrance", "1").build());
    }


    /**
     * Binds the preview to the surface holder and starts it; when the camera failed to open it
     * only logs. Exceptions are logged and swallowed, so the screen stays without a preview
     * instead of crashing.
     */
    final void startPreview() {
        LogUtils.debug("CameraActivity", "startPreview +++");
        try {
            if (null != camera && surfaceHolder != null) {
                LogUtils.debug("CameraActivity", "startPreview mCamera and mSurfaceHolder is ok");
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                LogUtils.debug("CameraActivity", "startPreview ---");
            } else {
                LogUtils.debug("CameraActivity", "startPreview mCamera and mSurfaceHolder is NOT ok");
            }
        } catch (Exception e) {
            LogUtils.error("CameraActivity", "startPreview Exception: " + e.toString());
        }
    }

    /**
     * Clears the preview callback and stops the preview before release. The camera field is set to
     * null on both success and failure, so openCamera and the click handlers never use a released
     * object.
     */
    final void releaseCamera() {
        LogUtils.debug("CameraActivity", "stopCamera +++");
        if (null != camera) {
            try {
                camera.setPreviewCallback(null);
                LogUtils.debug("CameraActivity", "stopCamera setPreviewCallback done");
                camera.stopPreview();
                LogUtils.debug("CameraActivity", "stopCamera stopPreview done");
                camera.release();
                LogUtils.debug("CameraActivity", "stopCamera release done");
                camera = null;
            } catch (Exception e) {
                LogUtils.error("CameraActivity", "stopCamera Exception: " + e.toString());
                camera = null;
            }
        }
    }

    /**
     * Opens, configures and previews the camera each time the screen returns to the front. The
     * take-photo guard is cleared so that a shot taken before leaving the screen cannot lock the
     * button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isTakingPicture = false;
        // The reopened camera starts with the flash off.
        isFlashOn = false;
        flashSwitch.setBackgroundResource(R.drawable.camera_splash_off);
        openCamera();
        startPreview();
    }

    /**
     * The camera is held only between onResume and onPause, so it is free while this screen is in
     * the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != camera) {
            releaseCamera();
        }
    }


    /**
     * Sets orientation, preview and picture sizes, JPEG quality and focus. The picture takes the
     * size found with the preview, of the same shape, or else the one found for the screen width.
     */
    private void configureCamera() {
        if (null == camera) {
            return;
        }
        camera.cancelAutoFocus();
        // The same rotation turns both the on-screen preview and, through setRotation below, the
        // saved JPEG, so the picture matches what was shown.
        int displayRotation = getDisplayRotation();
        camera.setDisplayOrientation(displayRotation);
        Camera.Parameters cameraParameters = camera.getParameters();
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int screenHeight = DisplayUtils.getScreenHeight(this);
        // Long side over short side, whichever way the screen is held; for example, 1080 x 2340
        // gives 2340 / 1080, about 2.1667.
        if (screenWidth > screenHeight) {
            aspectRatio = ((float) screenWidth) / screenHeight;
        } else {
            aspectRatio = ((float) screenHeight) / screenWidth;
        }
        screenSize = new Point(screenWidth, screenHeight);
        // Either null or a pair: index 0 is the preview size and index 1 is the picture size of
        // the same shape.
        List<Camera.Size> previewSizes = findPreviewSizes(cameraParameters.getSupportedPreviewSizes(),
                cameraParameters.getSupportedPictureSizes(), screenSize);
        cameraResolution = chooseCaptureResolution(cameraParameters, screenSize, previewSizes);
        Camera.Size pictureSize = previewSizes != null ? previewSizes.get(1)
                : findPictureSize(cameraParameters.getSupportedPictureSizes(), screenSize.x);
        if (LogUtils.isDebugMode()) {
            LogUtils.debug("CameraActivity", "mCameraResolution.x = " + cameraResolution.x + ", mCameraResolution.y = " + cameraResolution.y);
        }
        cameraParameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        cameraParameters.setRotation(displayRotation);
        // 100 is the highest JPEG quality the API accepts.
        cameraParameters.setJpegQuality(100);
        List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the device lists it; otherwise the current
        // focus mode stays.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        cameraParameters.set("orientation", "portrait");
        camera.setParameters(cameraParameters);
    }

    /**
     * Picks the preview size. It first takes the preview half of the matched pair. Otherwise it
     * runs findPictureSize over the supported preview sizes, which gives the lowest non-square
     * size at least as tall as the screen width, or the first size listed. Only when that list is
     * null or empty does it use the screen size rounded down to multiples of 8: 1080 x 2340 gives
     * 1080 x 2336.
     */
    private Point chooseCaptureResolution(Camera.Parameters cameraParams, Point screenResolution, List<Camera.Size> previewSizes) {
        Point result = null;
        if (previewSizes != null && !previewSizes.isEmpty()) {
            result = new Point(previewSizes.get(0).width, previewSizes.get(0).height);
        } else {
            List<Camera.Size> supportedPreviewSizeList = cameraParams.getSupportedPreviewSizes();
            Camera.Size pictureSize = findPictureSize(supportedPreviewSizeList, screenResolution.x);
            if (pictureSize != null) {
                result = new Point(pictureSize.width, pictureSize.height);
            }
        }
        if (result == null) {
            result = new Point((screenResolution.x >> 3) << 3, (screenResolution.y >> 3) << 3);
        }
        return result;
    }


    /**
     * Looks for a preview size and a picture size with exactly the same width/height ratio. A
     * preview qualifies when it is not square and its height is at least referenceWidth, and the
     * lowest such height wins. It is paired with the first picture, in list order, that is taller
     * than referenceWidth, no taller than the picture already chosen, has the same ratio and, when
     * targetRatio is above 0, equals targetRatio. With targetRatio 0 that last test is dropped.
     * Returns null when no pair is found.
     */
    private static List<Camera.Size> findMatchingSizes(List<Camera.Size> previewSizes, List<Camera.Size> pictureSizes, int referenceWidth, float targetRatio) {
        int previewSize = previewSizes.size();
        Camera.Size largestSize = null;
        Camera.Size optimalPreviewSize = null;
        // Height of the chosen preview, with 0 meaning none has been chosen yet; a later preview
        // must be strictly lower to replace it.
        int smallestHeightDiff = 0;
        for (int i = 0; i < previewSize; i++) {
            Camera.Size tmpSize = previewSizes.get(i);
            if (tmpSize.height >= referenceWidth && (smallestHeightDiff == 0 || tmpSize.height < smallestHeightDiff) && tmpSize.width != tmpSize.height) {
                if (null == optimalPreviewSize || optimalPreviewSize.height >= tmpSize.height) {
                    int pictureSizeLength = pictureSizes.size();
                    for (int m = 0; m < pictureSizeLength; m++) {
                        Camera.Size size = pictureSizes.get(m);
                        if (null == largestSize || largestSize.height >= size.height) {
                            float previewRate = tmpSize.width * 1.0f / tmpSize.height;
                            float pictureRate = size.width * 1.0f / size.height;
                            // Example with referenceWidth 1080 and targetRatio 1920/1080: preview
                            // 1920 x 1080 passes (1080 is at least 1080 and the size is not
                            // square), and picture 3840 x 2160 has the same ratio with 2160 above
                            // 1080, so the pair is taken. A later 1280 x 720 preview then fails
                            // the height test.
                            if (previewRate == pictureRate && size.height > referenceWidth && (targetRatio > 0.0f && previewRate == targetRatio || targetRatio == 0.0f)) {
                                // Once a preview is chosen, its height equals smallestHeightDiff,
                                // so later pictures for the same preview fail here and the first
                                // matching picture is kept.
                                if (smallestHeightDiff == 0 || smallestHeightDiff > tmpSize.height) {
                                    smallestHeightDiff = tmpSize.height;
                                    optimalPreviewSize = tmpSize;
                                    largestSize = size;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (optimalPreviewSize == null || largestSize == null) {
            return null;
        }
        List<Camera.Size> result = new ArrayList<>();
        result.add(optimalPreviewSize);
        result.add(largestSize);
        return result;
    }

    /**
     * Tries the screen's own shape first, then any shape that a preview and a picture share
     * (targetRatio 0); the screen width point.x is the minimum height in both passes.
     */
    private List<Camera.Size> findPreviewSizes(List<Camera.Size> previewSizes, List<Camera.Size> pictureSizes, Point point) {
        float currentRatio = getAspectRatio(point);
        List<Camera.Size> fixedRatioResult = findMatchingSizes(previewSizes, pictureSizes, point.x, currentRatio);
        if (fixedRatioResult == null) {
            return findMatchingSizes(previewSizes, pictureSizes, point.x, 0.0f);
        }
        return fixedRatioResult;
    }

    /**
     * Gives the same value in portrait and landscape: 1080 x 1920 and 1920 x 1080 both yield 1920
     * / 1080.
     */
    private static float getAspectRatio(Point point) {
        int a = point.x;
        int b = point.y;
        if (a > b) {
            return a * 1.0F / b;
        }
        return b * 1.0F / a;
    }

    /**
     * Returns the non-square size with the lowest height that still reaches referenceWidth. For
     * example, with 4000 x 3000, 1920 x 1080 and 1280 x 720 and a reference of 1080, it returns
     * 1920 x 1080. If none qualifies it returns the first entry, and null only for a null or empty
     * list.
     */
    private Camera.Size findPictureSize(List<Camera.Size> pictureSizes, int referenceWidth) {
        Camera.Size calBestSize = null;
        if (pictureSizes != null) {
            int smallestHeightDiff = 0;
            for (Camera.Size elem : pictureSizes) {
                if (elem != null && elem.height >= referenceWidth && (smallestHeightDiff == 0 || elem.height < smallestHeightDiff) && elem.width != elem.height) {
                    smallestHeightDiff = elem.height;
                    calBestSize = elem;
                }
            }
            if (calBestSize == null && !pictureSizes.isEmpty()) {
                calBestSize = pictureSizes.get(0);
            }
        }
        return calBestSize;
    }

    /**
     * Converts the display rotation to degrees and subtracts it from the mounting angle of camera
     * id 0, adding 360 before the modulo to keep the result within 0–359. For example, a sensor at
     * 90 gives 90 at ROTATION_0 and (90 − 270 + 360) % 360 = 180 at ROTATION_270.
     */
    private int getDisplayRotation() {
        int rotationDegree = 0;
        WindowManager wm = getWindowManager();
        int rotation = wm.getDefaultDisplay().getOrientation();
        switch (rotation) {
            case Surface.ROTATION_0:
                rotationDegree = 0;
                break;
            case Surface.ROTATION_90:
                rotationDegree = 90;
                break;
            case Surface.ROTATION_180:
                rotationDegree = 180;
                break;
            case Surface.ROTATION_270:
                rotationDegree = 270;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, cameraInfo);
        return (cameraInfo.orientation - rotationDegree + 360) % 360;
    }

    /**
     * Creates the directory when it is absent; the path string is returned in every case.
     */
    public static String getCameraCacheDir() {
        String cachePath = StorageUtil.getExternalStorageDir();
        String path = cachePath + "/print/cameraCache";
        java.io.File file = new java.io.File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * The file name is fixed, so each capture replaces the previous one at the same path.
     */
    public static String getCaptureFilePath() {
        return getCameraCacheDir() + java.io.File.separator + getCaptureFileName();
    }

    public static String getCaptureFileName() {
        return "capture_temp.jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the gallery pick started in onClick; a cancelled pick, or a
        // result without a URI, does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03004").put("d_entrance", "2").build());
                // Gallery images are passed as a URI string in img_path, with img_is_from_camera
                // false and no key_landscape extra, and the screen is started for a result with
                // code 2.
                Intent fileIntent = new Intent(CameraActivity.this, FullPageOcrSearchActivity.class);
                fileIntent.putExtra("img_path", imageUri.toString());
                fileIntent.putExtra("img_is_from_camera", false);
                if (isMathPractice) {
                    fileIntent.putExtra("shown_type", "shown_type_math_practice");
                } else {
                    fileIntent.putExtra("shown_type", "shown_type_full_page");
                }
                startActivityForResult(fileIntent, 2);
            }
        }
    }

    /**
     * Clearing the handler keeps queued messages from reaching this activity after it is gone; the
     * orientation listener is disabled so it stops receiving sensor events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * Ignores calls made within 1000 ms of the last one; Math.abs also catches a clock that was
     * set back. If camera or storage permission is missing, it shows a permission dialog with
     * request code 1111. Signed-out users are sent to login. Otherwise it refreshes the
     * wrong-question cache and opens this screen: a positive requestCode marks the launch as from
     * the question book and waits for a result, while 0 or less starts it plainly.
     */
    public static void startCamera(Activity context, int requestCode) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < 1000) {
            return;
        }
        // The time is stored before the permission and login checks, so a denied or redirected
        // attempt also starts the 1000 ms window.
        lastLaunchTime = System.currentTimeMillis();
        boolean hasCameraPermission = PermissionUtil.hasPermission(context, Manifest.permission.CAMERA);
        boolean hasWriteStoragePermission = PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasCameraPermission || !hasWriteStoragePermission) {
            PermissionDialogHelper.showPermissionDialog(context, context.getResources().getString(R.string.camera_search_permissions_title),
                    context.getResources().getString(R.string.camera_search_permissions_content,
                            GlobalConfigHelper.INSTANCE.getSearchQuestionTitle()),
                    context.getResources().getString(R.string.i_know),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1111);
        } else {
            boolean isLogin = AccountManagerImpl.getInstance().isLogin();
            if (!isLogin) {
                Intent startMobileLogin = new Intent(context, MobileLoginActivity.class);
                context.startActivity(startMobileLogin);
                return;
            }
            WrongTopicCacheManager.getInstance().refreshFromServer();
            Intent cameraIntent = new Intent(context, CameraActivity.class);
            if (requestCode > 0) {
                OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03001").put("d_entrance", "3").build());
                cameraIntent.putExtra("launch_from", "questionBook");
                context.startActivityForResult(cameraIntent, requestCode);
            } else {
                context.startActivity(cameraIntent);
            }
        }
    }
}
