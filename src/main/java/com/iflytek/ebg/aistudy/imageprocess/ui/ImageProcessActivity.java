/*
 * Lets the user choose between the original photo and a black-and-white version of it, erase parts
 * of either with a sized brush, and return the chosen picture's path to the caller. initView reads
 * the source file and runs it through the preprocess engine's denoise, enhance and binarize steps
 * to fill the second board, then wires the buttons to onClick. onClick routes each tap through
 * flags held in fields: mIsSeltedOragin picks which board gets erase, undo, redo and save, while
 * each tab keeps its own eraser on/off flag and size index. A save ends in setSaveResult, which
 * sets RESULT_OK with both paths and finishes, and the engine created in initView is destroyed in
 * onDestroy.
 */
package com.iflytek.ebg.aistudy.imageprocess.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.ebg.aistudy.imageprocess.R;
import com.iflytek.ebg.aistudy.imageprocess.biz.ImagePreprocessEngine;
import com.iflytek.ebg.aistudy.imageprocess.databinding.ActivityImageprocessBinding;
import com.iflytek.ebg.aistudy.imageprocess.widget.PaintBoarderView;
import com.iflytek.framelib.base.BaseActivity;
import com.iflytek.framelib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageProcessActivity extends BaseActivity<ActivityImageprocessBinding> implements View.OnClickListener {
    /**
     * Intent extra keys: PIC_PATH and PIC_SAVE_PATH are read in initView, and the KEY_ ones are
     * written by setSaveResult for the caller to read.
     */
    protected static final String PIC_PATH = "pic_path";
    protected static final String PIC_SAVE_PATH = "pic_save_path";
    public static final String KEY_PROCESSED_PATH = "key_processed_path";
    public static final String KEY_ORIGIN_PATH = "key_origin_path";

    /**
     * The four size views in the order 10, 15, 20, 25; the stored size indexes below point into
     * this list, so its order must match the buttons.
     */
    private List<View> mErraserSizeList = new ArrayList<>();
    /**
     * True when the original-image tab is active; false, the starting state matching tvWhite being
     * selected in initView, means the black-and-white board.
     */
    private boolean mIsSeltedOragin = false;
    private boolean mIsOriginEraserSeleted = false; // 未选中原图的橡皮选项
    private boolean mIsOriginWhiteEraserSeleted = false; //未选中黑白图所有的橡皮选项
    private AlertDialog mLoadingDlg;
    /**
     * Index into mErraserSizeList; 2 is the third entry, viewSize20, which initView marks
     * selected. Each tab keeps its own index, so switching tabs brings back that tab's size.
     */
    private int mOriginSeletedEraserSize = 2;  //默认选中橡皮20
    private int mWhiteSeletedEraserSize = 2;
    private byte[] mPicData;

    String mPicPath;
    String mSavedPath;


    /**
     * Both start overloads put the same two extras and start for a result, so the caller gets the
     * paths back under its requestCode.
     */
    public static void start(Activity activity, String picPath, int requestCode, String savedPath) {
        Intent intent = new Intent(activity, ImageProcessActivity.class);
        intent.putExtra(PIC_PATH, picPath);
        intent.putExtra(PIC_SAVE_PATH, savedPath);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, String picPath, int requestCode, String savedPath) {
        Intent intent = new Intent(fragment.getContext(), ImageProcessActivity.class);
        intent.putExtra(PIC_PATH, picPath);
        intent.putExtra(PIC_SAVE_PATH, savedPath);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // The engine is created before any engine call below and is paired with
        // destroyEngineInstance in onDestroy.
        ImagePreprocessEngine.getInstance().createEngineInstance();
        mPicPath = getIntent().getStringExtra(PIC_PATH);
        mSavedPath = getIntent().getStringExtra(PIC_SAVE_PATH);
        // Both paths are required, since the boards need a save path; return stops the rest of the
        // setup after finish.
        if (TextUtils.isEmpty(mPicPath) || TextUtils.isEmpty(mSavedPath)) {
            ToastUtils.showShortSafe("图片路径不能为空");
            finish();
            return;
        }
        mPicData = FileUtil.readBytes(new File(mPicPath));
        mBinding.paintBoarderOrigin.initOriginImage(mPicPath);
        // The black-and-white image is built in three steps, each taking the previous output:
        // denoise, enhance with strength 20, then binarize. The result is decoded into a Bitmap
        // for the second board, all inline during initView before any listener is set.
        byte[] detPic = ImagePreprocessEngine.getInstance().denoisePictureDefault(mPicData);
        byte[] enhancePic = ImagePreprocessEngine.getInstance().enhancePicture(detPic, 20);
        byte[] binPic = ImagePreprocessEngine.getInstance().binarizePictureDefault(enhancePic);
        mBinding.paintBoarderBlack.initOriginImage(BitmapFactory.decodeByteArray(binPic, 0, binPic.length));
        // The insert order fixes the indexes stored in mOriginSeletedEraserSize and
        // mWhiteSeletedEraserSize.
        mErraserSizeList.add(mBinding.viewSize10);
        mErraserSizeList.add(mBinding.viewSize15);
        mErraserSizeList.add(mBinding.viewSize20);
        mErraserSizeList.add(mBinding.viewSize25);
        for (View view : mErraserSizeList) {
            view.setOnClickListener(this);
        }

        mBinding.viewSize20.setSelected(true);
        mBinding.ivbtnBack.setOnClickListener(this);
        mBinding.ivbtnConfirm.setOnClickListener(this);
        mBinding.tvEraser.setOnClickListener(this);
        mBinding.tvOrigin.setOnClickListener(this);
        mBinding.tvWhite.setOnClickListener(this);
        mBinding.ivForward.setOnClickListener(this);
        mBinding.ivBackward.setOnClickListener(this);
        // Undo and redo start disabled; the board callbacks enable them through
        // changeUndoBtnStatus and changeRedoBtnStatus.
        mBinding.ivForward.setEnabled(false);
        mBinding.ivBackward.setEnabled(false);
        mBinding.tvWhite.setSelected(true);
        // Both boards save to the same path, so whichever tab is saved, the caller reads the
        // edited image from mSavedPath.
        mBinding.paintBoarderOrigin.setSavedPath(mSavedPath);
        mBinding.paintBoarderBlack.setSavedPath(mSavedPath);

        // Both boards get alike callbacks: success returns the original path plus mSavedPath,
        // failure dismisses the loading dialog and shows a toast, and undo/redo status toggles the
        // two shared arrow buttons, which swtichImageEffect refreshes for the visible board.
        mBinding.paintBoarderOrigin.setImageSaveCallback(new PaintBoarderView.IEventCallback() {
            @Override
            public void onsaveSuccess(String path) {
                hideLoading();
                setSaveResult(mPicPath, mSavedPath);
            }

            @Override
            public void onsaveFail(String errorMsg) {
                hideLoading();
                showToast("保存失败");
            }

            @Override
            public void changeUndoBtnStatus(boolean undoAble) {
                mBinding.ivBackward.setEnabled(undoAble);
            }

            @Override
            public void changeRedoBtnStatus(boolean redoAble) {
                mBinding.ivForward.setEnabled(redoAble);
            }
        });

        mBinding.paintBoarderBlack.setImageSaveCallback(new PaintBoarderView.IEventCallback() {
            @Override
            public void onsaveSuccess(String path) {
                hideLoading();
                setSaveResult(mPicPath, mSavedPath);
            }

            @Override
            public void onsaveFail(String errorMsg) {
                hideLoading();
                showToast("保存失败");
            }

            @Override
            public void changeUndoBtnStatus(boolean undoAble) {
                mBinding.ivBackward.setEnabled(undoAble);
            }

            @Override
            public void changeRedoBtnStatus(boolean redoAble) {
                mBinding.ivForward.setEnabled(redoAble);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding.paintBoarderBlack != null) {
            mBinding.paintBoarderBlack.destory();
        }
        if (mBinding.paintBoarderOrigin != null) {
            mBinding.paintBoarderOrigin.destory();
        }
        // The engine is released after both boards are torn down.
        ImagePreprocessEngine.getInstance().destroyEngineInstance();
    }

    @Override
    protected int getContentViewLayoutID() {
        // requestWindowFeature only works before content is added, so the full-screen, no-title
        // window setup sits in the method that supplies the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_imageprocess;
    }


    final void hideLoading() {
        if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
            mLoadingDlg.dismiss();
        }
    }

    /**
     * Any earlier dialog is dismissed first so only one shows. The custom layout is set after
     * show(), once the dialog window exists, and touches outside don't cancel it; it stays until a
     * save callback calls hideLoading.
     */
    private void showLoading() {
        hideLoading();
        mLoadingDlg = new AlertDialog.Builder(this).create();
        mLoadingDlg.show();
        mLoadingDlg.setContentView(R.layout.layout_lib_loading);
        mLoadingDlg.setCanceledOnTouchOutside(false);
    }

    final void showToast(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onClick(View view) {
        // Each branch does its work first and then calls a protected hook whose body is empty
        // here, for subclasses to override.
        if (view.getId() == R.id.ivbtn_back) {
            finish();
            onBackClick();
        } else if (view.getId() == R.id.tv_origin) {
            mBinding.tvOrigin.setSelected(true);
            mBinding.tvWhite.setSelected(false);
            mIsSeltedOragin = true;
            swtichImageEffect();
        } else if (view.getId() == R.id.tv_white) {
            mBinding.tvOrigin.setSelected(false);
            mBinding.tvWhite.setSelected(true);
            mIsSeltedOragin = false;
            swtichImageEffect();
        } else if (view.getId() == R.id.ivbtn_confirm) {
            saveImage();
            onSaveBtnClick(mIsSeltedOragin);
        } else if (view.getId() == R.id.tv_eraser) {
            // switchErraserVisibility flips the selection first, so onErraserClick receives the
            // new state.
            switchErraserVisibility();
            onErraserClick(mBinding.tvEraser.isSelected());
        } else if (view.getId() == R.id.view_size10) {
            updateErasserSeleteStatus(view);
            updateErraserSize(mBinding.viewSize10.getWidth());
        } else if (view.getId() == R.id.view_size15) {
            updateErasserSeleteStatus(view);
            updateErraserSize(mBinding.viewSize15.getWidth());
        } else if (view.getId() == R.id.view_size20) {
            updateErasserSeleteStatus(view);
            updateErraserSize(mBinding.viewSize20.getWidth());
        } else if (view.getId() == R.id.view_size25) {
            updateErasserSeleteStatus(view);
            updateErraserSize(mBinding.viewSize25.getWidth());
        } else if (view.getId() == R.id.iv_forward) {
            if (mIsSeltedOragin) {
                mBinding.paintBoarderOrigin.redo(mBinding.ivForward, mBinding.ivBackward);
            } else {
                mBinding.paintBoarderBlack.redo(mBinding.ivForward, mBinding.ivBackward);
            }
        } else if (view.getId() == R.id.iv_backward) {
            if (mIsSeltedOragin) {
                mBinding.paintBoarderOrigin.undo(mBinding.ivBackward, mBinding.ivForward);
            } else {
                mBinding.paintBoarderBlack.undo(mBinding.ivBackward, mBinding.ivForward);
            }
        }
    }

    /**
     * Only the active board gets the size; the other board keeps its last one.
     */
    private void updateErraserSize(int size) {
        if (mIsSeltedOragin) {
            mBinding.paintBoarderOrigin.updateBurshSize(size);
        } else {
            mBinding.paintBoarderBlack.updateBurshSize(size);
        }
    }

    /**
     * Toggles only the active tab's eraser flag, mirrors it onto tvEraser, then lets
     * updateEditUIStatus show or hide the controls from that selection.
     */
    private void switchErraserVisibility() {
        if (mIsSeltedOragin) {
            mIsOriginEraserSeleted = !mIsOriginEraserSeleted;
            mBinding.tvEraser.setSelected(mIsOriginEraserSeleted);
        } else {
            mIsOriginWhiteEraserSeleted = !mIsOriginWhiteEraserSeleted;
            mBinding.tvEraser.setSelected(mIsOriginWhiteEraserSeleted);
        }
        updateEditUIStatus();
    }

    /**
     * The selected state of tvEraser decides everything here. When on, undo/redo and the size row
     * show and the tab's stored index is applied again, e.g. on the white tab index 2 selects
     * viewSize20 and sends its width to the black board. When off, these controls go INVISIBLE,
     * keeping their layout space, and the brush is hidden.
     */
    private void updateEditUIStatus() {
        // 根据当前橡皮擦选项状态同步橡皮擦的UI状态
        if (mBinding.tvEraser.isSelected()) {
            mBinding.ivBackward.setVisibility(View.VISIBLE);
            mBinding.ivForward.setVisibility(View.VISIBLE);
            mBinding.llEraserSize.setVisibility(View.VISIBLE);
            if (mIsSeltedOragin) {
                mBinding.paintBoarderOrigin.showBrush();
                View source = mErraserSizeList.get(mOriginSeletedEraserSize);
                updateErasserSeleteStatus(source);
                updateErraserSize(source.getWidth());
            } else {
                mBinding.paintBoarderBlack.showBrush();
                View source = mErraserSizeList.get(mWhiteSeletedEraserSize);
                updateErasserSeleteStatus(source);
                updateErraserSize(source.getWidth());
            }
        } else {
            mBinding.ivBackward.setVisibility(View.INVISIBLE);
            mBinding.ivForward.setVisibility(View.INVISIBLE);
            mBinding.llEraserSize.setVisibility(View.INVISIBLE);
            if (mIsSeltedOragin) {
                mBinding.paintBoarderOrigin.hideBrush();
            } else {
                mBinding.paintBoarderBlack.hideBrush();
            }
        }
        // The words over undo and redo show and hide with them.
        findViewById(R.id.tv_backward_word).setVisibility(mBinding.ivBackward.getVisibility());
        findViewById(R.id.tv_forward_word).setVisibility(mBinding.ivForward.getVisibility());
    }

    /**
     * Called on a tab switch: copies the new tab's eraser flag onto tvEraser before the refresh,
     * so each tab remembers whether its eraser was on.
     */
    private void checkCurrentTabEditStatus() {
        if (mIsSeltedOragin) {
            mBinding.tvEraser.setSelected(mIsOriginEraserSeleted);
        } else {
            mBinding.tvEraser.setSelected(mIsOriginWhiteEraserSeleted);
        }
        updateEditUIStatus();
    }

    /**
     * On the original tab an unedited board skips saving: both result paths are the original path
     * and the activity finishes at once. The black board is saved every time, since its binarized
     * picture is never written to a file here; the result then arrives through onsaveSuccess.
     */
    private void saveImage() {
        if (mIsSeltedOragin) {
            if (mBinding.paintBoarderOrigin.isEdied()) {
                showLoading();
                mBinding.paintBoarderOrigin.saveImage();
            } else {
                setSaveResult(mPicPath, mPicPath);
            }
        } else {
            showLoading();
            mBinding.paintBoarderBlack.saveImage();
        }
    }

    /**
     * Only the active board is visible, and INVISIBLE keeps the hidden one's layout.
     * checkCurrentTabEditStatus updates the controls first, then updateBackBtnStatus sets the
     * arrows from the history of the board now shown.
     */
    private void swtichImageEffect() {
        if (mIsSeltedOragin) {
            mBinding.paintBoarderOrigin.setVisibility(View.VISIBLE);
            mBinding.paintBoarderBlack.setVisibility(View.INVISIBLE);
            checkCurrentTabEditStatus();
            mBinding.paintBoarderOrigin.updateBackBtnStatus(mBinding.ivForward, mBinding.ivBackward);
        } else {
            mBinding.paintBoarderOrigin.setVisibility(View.INVISIBLE);
            mBinding.paintBoarderBlack.setVisibility(View.VISIBLE);
            checkCurrentTabEditStatus();
            mBinding.paintBoarderBlack.updateBackBtnStatus(mBinding.ivForward, mBinding.ivBackward);
        }
        onTabSwich(mIsSeltedOragin);
    }

    /**
     * Selects only the view whose ID matches source and stores its index under the active tab; for
     * example, tapping viewSize15 on the original tab sets mOriginSeletedEraserSize to 1.
     */
    private void updateErasserSeleteStatus(View source) {
        for (int i = 0; i < mErraserSizeList.size(); i++) {
            View target = mErraserSizeList.get(i);
            target.setSelected(source.getId() == target.getId());
            if (target.isSelected()) {
                if (mIsSeltedOragin) {
                    mOriginSeletedEraserSize = i;
                } else {
                    mWhiteSeletedEraserSize = i;
                }
            }
        }
    }

    /**
     * Returns both paths to the caller with RESULT_OK and ends the activity, for both saved and
     * unedited results.
     */
    final void setSaveResult(String originPath, String processedPath) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ORIGIN_PATH, originPath);
        intent.putExtra(KEY_PROCESSED_PATH, processedPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Hooks with empty bodies, each called after its matching action in onClick or
     * swtichImageEffect; onSaveBtnClick and onTabSwich receive whether the original tab is active.
     */
    protected void onBackClick() {
    }

    protected void onErraserClick(boolean onErraserOpen) {
    }

    protected void onSaveBtnClick(boolean isOriginSelected) {
    }

    protected void onTabSwich(boolean isOriginSelected) {
    }
}
