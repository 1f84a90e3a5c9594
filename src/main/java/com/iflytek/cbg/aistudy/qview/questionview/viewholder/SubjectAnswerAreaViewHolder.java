/*
 * Runs the answer area for a subjective question, where the student either writes on a handwriting
 * plate inside a scroll view or replaces that with a captured photo. A non-null
 * mTakePhotoAnswerItem puts the holder in photo mode. showHandWriteMode clears it again, and
 * generatorSnapshot picks its source from that state. Stroke updates, undo, redo and clear each
 * reset the answer snapshot so it is rebuilt from the current content. Toolbar actions arrive
 * through onInvokeAction and are handed to HandToolHelper. A photo travels onTakePhoto →
 * TakePictureListenerImp → onTakePhotoFinish → onInputAnswer. In analysis mode both input areas
 * are hidden and the saved first answer item is shown as an image.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.base.log.Logger2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubjectiveAnswerBinding;
import com.iflytek.cbg.aistudy.photo.takepicture.TakePictureHelper;
import com.iflytek.cbg.aistudy.photo.takepicture.TakePictuerListener;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerInputConvertor;
import com.iflytek.cbg.aistudy.qview.questionview.QuestionHandWritePlate;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.LogUtils;
import com.iflytek.easytrans.config.LauncherConfig;
import com.iflytek.ebg.aistudy.handwrite.view.plate.HandWritePlate;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.HandWriteScrollView;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.biz.pic.images.PreviewPhotoActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteDrawableAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TakePhotoAnswerInput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 主观题答题区viewholder
 * 支持手写和拍照作答
 */
public class SubjectAnswerAreaViewHolder extends AbstractAnswerAreaViewHolder implements HandwriteToolViewHolder.Listener {
    private static final String TAG = "SubjectAnswerAreaViewHolder";

    /**
     * Preference key for the two-finger guide; showTwoFingerGuide returns it when the stored flag
     * is true.
     */
    private static final String KEY_SHOW_GUIDE_SUBJECT_ANSWER_AREA = "key_show_guide_subject_answer_area";

    /**
     * 图片显示区域最大高度
     */
    private static final int SUBJECT_IMAGE_MAX_HEIGHT = 360;

    /**
     * Package-private so HandToolHelper can drive the plate directly through the holder.
     */
    AiQviewSubjectiveAnswerBinding mBinding;
    /**
     * Answer item for the current photo or restored image; non-null means photo mode, null means
     * handwriting mode.
     */
    private SubAnswerItem mTakePhotoAnswerItem;

    private TouchMode mCurrTouchMode;

    /**
     * Receives the toolbar action codes dispatched from onInvokeAction.
     */
    private HandToolHelper mHandToolHelper;
    private Context mContext;

    /**
     * Inflates the layout without a parent, so the caller attaches getRootView() itself. It
     * configures the pen and wires the plate listeners, then hides either the answer tip or the
     * pen icon depending on the theme.
     */
    public SubjectAnswerAreaViewHolder(Context context) {
        super();
        mContext = context;
        mBinding = AiQviewSubjectiveAnswerBinding.inflate(LayoutInflater.from(context));

        mBinding.htvRightAnswer.setViewWidth(AIQuestionThemeConfig.getInstance().getRightAnalysisViewMaxWidth());

        mHandToolHelper = new HandToolHelper(this);

        mBinding.hwvHandwrite.setPenRawSize(6);
        mBinding.hwvHandwrite.showLine(HandWritePlate.LINE_TYPE_NORMAL);
        mBinding.hwvHandwrite.setListener(new QuestionHandWritePlate.Listener() {
            @Override
            public void onHandwriteBitmapUpated() {
                resetAnswerSnapshot();
                mQuestionStateModel.clearSkipStatus();
                TaskRunner.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        checkHandWriteStatus();
                    }
                });
            }

            @Override
            public void onTouchEnd() {

            }

            @Override
            public void onTouchBeginMove() {

            }

            @Override
            public void onTouchFocus() {

            }
        });

        // Redo/undo state is forwarded only when the base class has a listener set; otherwise the
        // change is dropped.
        mBinding.hwvHandwrite.setRedoStateChangeListener(state -> {
            if (mRedoOrUndoStateChangeListener != null) {
                mRedoOrUndoStateChangeListener.onRedoStateChange(state);
            }
        });

        mBinding.hwvHandwrite.setUndoStateChangeListener(state -> {
            if (mRedoOrUndoStateChangeListener != null) {
                mRedoOrUndoStateChangeListener.onUndoStateChange(state);
            }
        });


      // Tapping the remove area drops the photo answer and returns to the handwriting plate;
      // existing strokes are not cleared.
      mBinding.flRemoveLayout.setOnClickListener(v -> {
            showHandWriteMode();
        });

        if (AIQuestionThemeConfig.getInstance().isPrimaryTheme()) {
            hideAnswerTip();
        } else {
            hidePen();
        }
    }

    /**
     * Under the primary theme the tip is never shown, even when this is called directly, as
     * HandToolHelper.clear does.
     */
    final void showAnswerTip() {
        if (AIQuestionThemeConfig.getInstance().isPrimaryTheme()) {
            hideAnswerTip();
        } else {
            mBinding.ivAnswerTip.setVisibility(View.VISIBLE);
        }
    }


    private void hideAnswerTip() {
        if (mBinding.ivAnswerTip.getVisibility() == View.VISIBLE) {
            mBinding.ivAnswerTip.setVisibility(View.GONE);
        }
    }

    /**
     * Under the primary theme only the tip is hidden. Otherwise the pen icon is always hidden, and
     * the tip is shown exactly when the plate has no strokes.
     */
    final void checkHandWriteStatus() {
        if (AIQuestionThemeConfig.getInstance().isPrimaryTheme()) {
            hideAnswerTip();
        } else {
            hidePen();
            if (mBinding.hwvHandwrite != null && mBinding.hwvHandwrite.isEmpty()) {
                showAnswerTip();
            } else {
                hideAnswerTip();
            }
        }
    }

    private void hidePen() {
        if (mBinding.ivPen != null && mBinding.ivPen.getVisibility() == View.VISIBLE) {
            mBinding.ivPen.setVisibility(View.GONE);
        }
    }

    @Override
    public ScrollView getAnswerContainerScrollView() {
        return mBinding.handWriteScrollView;
    }

    @Override
    public boolean canRedo() {
        return mBinding.hwvHandwrite.canRedo();
    }

    @Override
    public boolean canUndo() {
        return mBinding.hwvHandwrite.canUndo();
    }

    @Override
    public void initQuestion(QuestionInfoV2 questionModel, IAiQuestionState stateModel, String subjectCode, int questionIdx, int totalQuestionCount) {
        super.initQuestion(questionModel, stateModel, subjectCode, questionIdx, totalQuestionCount);

        String subQuestionAnswer = mQuestion.getSubQuestionAnswer(0);
        mBinding.htvRightAnswer.setHtmlText(subQuestionAnswer);
        mBinding.tvRightAnswerFlag.setVisibility(TextUtils.isEmpty(subQuestionAnswer) ? View.GONE : View.VISIBLE);

        onRecoveryAnswer(stateModel);

        checkHandWriteStatus();
    }

    /**
     * Only the first item of the first user answer is restored. Track data wins over an image: an
     * item holding both is redrawn as strokes and stays in handwriting mode. An image counts when
     * it has a local image path or is URL-typed content; that path uses delay=true, so the view
     * switch is posted.
     */
    private void onRecoveryAnswer(IAiQuestionState stateModel) {
        if (!stateModel.isNeedRecovery()) {
            return;
        }
        UserAnswer userAnswer = stateModel.getUserAnswer(0);
        boolean hasAnswer = false;
        if (userAnswer != null && !ListUtils2.isEmpty(userAnswer.mSubAnswerItems)) {
            SubAnswerItem subAnswerItem = userAnswer.mSubAnswerItems.get(0);
            if (subAnswerItem.mTrackData != null) {
                mBinding.hwvHandwrite.drawHandWriteRect(subAnswerItem.mTrackData);
                hasAnswer = true;
            } else if (!TextUtils.isEmpty(subAnswerItem.mImagePath) || (!TextUtils.isEmpty(subAnswerItem.mContent) && subAnswerItem.mType == SubAnswerItemType.URL)) {
                onInputAnswer(subAnswerItem, true);
                hasAnswer = true;
            }
            // A snapshot is built here only when something was restored and the item has content;
            // otherwise it is left to generatorSnapshot.
            if (!TextUtils.isEmpty(subAnswerItem.mContent) && hasAnswer) {
                // 已复原且答案内容不为空时，直接用该答案生成快照
                mAnswerSnapshot = new AnswerSnapshot(subAnswerItem);
            }
        }
    }



    @Override
    public String showTwoFingerGuide() {
        // When the stored flag (defaulting to true) is set, this holder's key is returned;
        // otherwise the base class decides.
        boolean showed = LauncherConfig.getBoolean(mContext, KEY_SHOW_GUIDE_SUBJECT_ANSWER_AREA, true, true);
        return showed ? KEY_SHOW_GUIDE_SUBJECT_ANSWER_AREA : super.showTwoFingerGuide();
    }

    @Override
    protected void notifyContainerViewHeight(int height) {
        // Zero or negative heights, and a scroll view without layout params, leave the layout
        // unchanged.
        if (height <= 0) return;
        ViewGroup.LayoutParams layoutParams = mBinding.handWriteScrollView.getLayoutParams();
        if (layoutParams == null) return;

        layoutParams.height = height;
        mBinding.handWriteScrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void syncTouchEventHandlerMode() {
        // With no touch handler nothing is synced, not even the plate's mode from the config.
        if (mTouchEventHandler == null) return;

        // 按配置同步手写板的触摸模式
        if (mTouchModeConfig != null) {
            mBinding.hwvHandwrite.setTouchMode(mTouchModeConfig.getTouchMode());
            mCurrTouchMode = mTouchModeConfig.getTouchMode();
        }

        HandWritePlate handWritePlate = mBinding.hwvHandwrite;
        if (handWritePlate == null) return;

        mTouchEventHandler.setConfigWriteMode(handWritePlate.getTouchMode());
        mBinding.handWriteScrollView.setTouchMode(handWritePlate.getTouchMode());
    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public void clearAnswer() {
        // Unlike HandToolHelper.clear, this does not show the answer tip and does not leave photo
        // mode.
        mBinding.hwvHandwrite.clear();
        resetAnswerSnapshot();
    }

    @Override
    public void showAnswerResultForAnalysis() {
        // When the state model reports the same answer as before, the view is not refreshed;
        // otherwise the unique id is updated before rendering.
        if (isAnswerSame(mQuestionStateModel)) {
            return;
        }

        updateAnswerUniqueId();

        updateViewStatus(mQuestionStateModel.getUserAnswer(0));
    }

    private void updateViewStatus(UserAnswer userAnswer) {
        // The answer is treated as present only when it is non-null and isAnswered() is true; this
        // toggles the unanswered tip against the image container.
        boolean hasAnswer = userAnswer != null && userAnswer.isAnswered();
        mBinding.tvSubjectUnanswerTip.setVisibility(hasAnswer ? View.GONE : View.VISIBLE);
        mBinding.flSubjectImageParent.setVisibility(hasAnswer ? View.VISIBLE : View.GONE);
        if (hasAnswer) {
            // getItemAt may yield null for an empty list, which loadAnswerItem ignores.
            loadAnswerItem(ListUtils2.getItemAt(userAnswer.mSubAnswerItems, 0));
        }
    }

    /**
     * A missing or empty image URL clears any pending Glide load first, so a late result cannot
     * overwrite the empty-picture background. A URL is loaded at up to 1920 by 360 pixels, and a
     * tap opens it in the full-size preview.
     */
    void loadAnswerItem(SubAnswerItem answerItem) {
        if (answerItem == null) {
            return;
        }
        // 解析
        String imageUrl = answerItem.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(mBinding.ivSubjectAnswer.getContext()).clear(mBinding.ivSubjectAnswer);
            mBinding.ivSubjectAnswer.setImageResource(R.drawable.ai_empty_picture_bg);
        } else {
            Glide.with(mBinding.ivSubjectAnswer.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ai_add_pic_placeholder)
                            .error(R.drawable.ai_add_pic_placeholder))
                    .override(1920, SUBJECT_IMAGE_MAX_HEIGHT)
                    .into(mBinding.ivSubjectAnswer);
            mBinding.ivSubjectAnswer.setOnClickListener(v -> PreviewPhotoActivity.start(mContext, imageUrl));
        }
    }

    //获取手写区域图片
    private BitmapDrawable generatorHandWriteDrawable() {

        // No bitmap means nothing to convert, which generatorSnapshot turns into an empty
        // snapshot.
        Bitmap handWriteBitmap = mBinding.hwvHandwrite.getHandWriteBitmap();
        if (handWriteBitmap == null) {
            return null;
        }

        // 在这里转换为bitmapDrawable
        Resources resources = mBinding.hwvHandwrite.getResources();
        return new BitmapDrawable(resources, handWriteBitmap);
    }

    private boolean isInHandWriteMode() {
        // Mode depends only on the photo item, not on whether the plate has strokes.
        return mTakePhotoAnswerItem == null;
    }

    @Override
    protected AnswerSnapshot generatorSnapshot() {
        // In photo mode the snapshot wraps the photo item directly, so handwriting is ignored even
        // when strokes exist.
        if (!isInHandWriteMode()) {
            if (mTakePhotoAnswerItem == null) {
                return AnswerSnapshot.createEmptySnapshot();
            }
            return new AnswerSnapshot(mTakePhotoAnswerItem);
        }

        BitmapDrawable bitmapDrawable = generatorHandWriteDrawable();

        if (bitmapDrawable == null) {
            return AnswerSnapshot.createEmptySnapshot();
        }

        // Bounds are set to the bitmap's own size so the drawable renders at full size wherever
        // the snapshot is drawn.
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        HandWriteDrawableAnswerInput handWriteDrawableAnswerInput = new HandWriteDrawableAnswerInput();
        handWriteDrawableAnswerInput.mDrawable = bitmapDrawable;
        // A fresh random id is generated on every call, so two snapshots of the same strokes still
        // carry different drawable ids.
        handWriteDrawableAnswerInput.setDrawableId(UUID.randomUUID().toString());
        // The stroke data travels with the answer; onRecoveryAnswer later replays it through
        // drawHandWriteRect.
        handWriteDrawableAnswerInput.mTrackData = mBinding.hwvHandwrite.getHandWriteRect();

        // If the conversion yields null, the caller gets an empty snapshot instead of null.
        SubAnswerItem subAnswerItem = AnswerInputConvertor.convert(handWriteDrawableAnswerInput, 0, mQuestion, 0, mSubjectCode);
        if (subAnswerItem == null) return AnswerSnapshot.createEmptySnapshot();
        return new AnswerSnapshot(subAnswerItem);
    }

    @Override
    public boolean isEmpty() {
        // Only the handwriting plate is checked, so photo mode with an empty plate still reports
        // empty.
        return mBinding.hwvHandwrite.isEmpty();
    }

    @Override
    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        super.setTouchEventHandler(touchEventHandler);

        // The plate hands its raw touch events to the same handler the base class stores.
        mBinding.hwvHandwrite.setOnDispatchEventListener(touchEventHandler);
    }

    @Override
    public void showAnalysisMode(boolean isShowAnalysis) {
        // Analysis hides both input areas; otherwise exactly one of photo and handwriting is
        // visible, chosen by isInHandWriteMode. The saved-answer container is shown only in
        // analysis.
        if (isShowAnalysis) {
            mBinding.flPhotoContainer.setVisibility(View.GONE);
            mBinding.handWriteScrollView.setVisibility(View.GONE);
        } else if (isInHandWriteMode()) {
            mBinding.flPhotoContainer.setVisibility(View.GONE);
            mBinding.handWriteScrollView.setVisibility(View.VISIBLE);
        } else {
            mBinding.flPhotoContainer.setVisibility(View.VISIBLE);
            mBinding.handWriteScrollView.setVisibility(View.GONE);
        }

        if (isShowAnalysis) {
            mBinding.llSubjectAnswerContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.llSubjectAnswerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowTakePhoto() {
        return true;
    }


    @Override
    public boolean supportShowAnswerCustomCursor() {
        return true;
    }

    @Override
    public void onInvokeAction(int type) {
        // Codes: 1 photo, 2 pen, 3 finger, 4 clear, 5 undo, 6 redo; any other value is ignored.
        switch (type) {
            case 1:
                // 进入拍照
                mHandToolHelper.takePhoto();
                break;

            case 2:
                mHandToolHelper.swithPenMode();
                break;
            case 3:
                mHandToolHelper.switoHandMode();
                break;
            case 4: // 清空
                mHandToolHelper.clear();
                break;
            case 5: // 撤销
                mHandToolHelper.undo();
                break;
            case 6: // 恢复
                mHandToolHelper.redo();
                break;
        }
    }

    @Override
    public void onClickEraser(boolean isErraser) {
        mBinding.hwvHandwrite.setEraserMode(isErraser);
        mTouchEventHandler.setIsEaser(isErraser);
        mBinding.handWriteScrollView.setIsEaser(isErraser);
    }

    /**
     * Clearing the photo item makes generatorSnapshot and showAnalysisMode use the handwriting
     * plate again; the edit interface, if set, is told to remove the image.
     */
    final void showHandWriteMode() {
        Logger2.log(TAG, "showHandWriteMode: ");
        mTakePhotoAnswerItem = null;
        mBinding.handWriteScrollView.setVisibility(View.VISIBLE);
        mBinding.flPhotoContainer.setVisibility(View.GONE);
        if (mImageEditInterface != null) {
            mImageEditInterface.removeImage();
        }
    }

    @Override
    public void resetEraswrMode() {
        mBinding.hwvHandwrite.setEraserMode(false);
        mBinding.handWriteScrollView.setIsEaser(false);
        if (mTouchEventHandler != null) {
            mTouchEventHandler.setIsEaser(false);
        }
    }

    /**
     * Holds a strong reference to its holder; each action changes the plate, then fixes snapshot,
     * tip and mode on the holder.
     */
    static class HandToolHelper {

        final SubjectAnswerAreaViewHolder holder;

        HandToolHelper(SubjectAnswerAreaViewHolder collect) {
            this.holder = collect;
        }

        /**
         * Clearing strokes leaves the plate empty, so the tip is shown directly instead of through
         * checkHandWriteStatus.
         */
        void clear() {
            holder.mBinding.hwvHandwrite.clear();
            holder.resetAnswerSnapshot();
            holder.showAnswerTip();

        }

        /**
         * Picking a writing mode also leaves photo mode, so choosing pen or finger always brings
         * the plate back.
         */
        void swithPenMode() {
            holder.mBinding.hwvHandwrite.setTouchMode(TouchMode.PEN);
            holder.syncTouchEventHandlerMode();
            holder.showHandWriteMode();
        }


        void switoHandMode() {
            holder.mBinding.hwvHandwrite.setTouchMode(TouchMode.FINGER);
            holder.syncTouchEventHandlerMode();
            holder.showHandWriteMode();
        }

        void takePhoto() {
            holder.onTakePhoto();
        }

        /**
         * Undo changes the strokes, so the snapshot is reset and the tip re-evaluated; redo does
         * the same.
         */
        void undo() {
            holder.mBinding.hwvHandwrite.undo();
            holder.resetAnswerSnapshot();
            holder.checkHandWriteStatus();
        }

        void redo() {
            holder.mBinding.hwvHandwrite.redo();
            holder.resetAnswerSnapshot();
            holder.checkHandWriteStatus();
        }
    }


    /**
     * Keeps only a weak reference, so a pending capture does not keep the holder alive; a result
     * arriving after collection is dropped.
     */
    static class TakePictureListenerImp implements TakePictuerListener {

        private WeakReference<SubjectAnswerAreaViewHolder> mReference;

        TakePictureListenerImp(SubjectAnswerAreaViewHolder holder) {
            this.mReference = new WeakReference<>(holder);
        }

        @Override
        public void onFilePath(String filePath) {
            if (mReference == null) return;

            SubjectAnswerAreaViewHolder holder = mReference.get();
            if (holder == null) return;

            holder.onTakePhotoFinish(filePath);
        }

    }

    /**
     * Each capture gets a new listener bound to this holder.
     */
    final void onTakePhoto() {
        TakePictureHelper.onTakePhoto(mContext, new TakePictureListenerImp(this));
    }

    /**
     * 拍照完成
     */
    final void onTakePhotoFinish(String path) {
        // If the file cannot be decoded, no answer is recorded and the file is left in place.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;

        if (QConfig.isDebugMode()) {
            LogUtils.debug(TAG, "图片大小 length = " + FileUtil.formatSize(FileUtil.getSize(new File(path))));
        }

        // The displayed drawable is loaded from the path, separately from the decoded bitmap used
        // for the Base64 data.
        BitmapDrawable takePhotoDrawable = new BitmapDrawable(mContext.getResources(), path);

        TakePhotoAnswerInput takePhotoAnswerInput = new TakePhotoAnswerInput();
        takePhotoAnswerInput.mDrawable = takePhotoDrawable;
        takePhotoAnswerInput.setDrawableId(UUID.randomUUID().toString());
        // The image travels as Base64 PNG text, so even a compressed capture grows in size.
        takePhotoAnswerInput.mImageBase64Data = bitmapToBase64(bitmap);
        takePhotoAnswerInput.setDrawableId(UUID.randomUUID().toString());

        onInputAnswer(takePhotoAnswerInput);
        // The file is deleted only after onInputAnswer; by then the drawable and Base64 data are
        // held in memory.
        FileUtil.deleteRecursively(path);
    }

    /**
     * PNG is lossless, so the quality value of 100 does not affect it. NO_WRAP keeps the output on
     * one line; for example, a 3-byte input becomes a 4-character string with no line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    private void onInputAnswer(AnswerInputItem answerInputItem) {
        // Converts against sub-question 0 and shows the result at once (delay=false).
        SubAnswerItem subAnswerItem = AnswerInputConvertor.convert(answerInputItem, 0, mQuestion, 0, mSubjectCode);
        onInputAnswer(subAnswerItem, false);
    }

    /**
     * A null item is ignored. Otherwise the snapshot is reset and the item becomes the photo
     * answer before the view switches, so generatorSnapshot already sees photo mode.
     */
    private void onInputAnswer(SubAnswerItem subAnswerItem, boolean delay) {
        if (subAnswerItem == null) return;

        resetAnswerSnapshot();

        mTakePhotoAnswerItem = subAnswerItem;

        // Restoration passes delay=true, so the switch to photo view is posted to the main handler
        // instead of running during initQuestion.
        if (delay) {
            TaskRunner.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showPhotoViewMode();
                }
            });

        } else {
            showPhotoViewMode();
        }

        String imageUrl = subAnswerItem.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).clear(mBinding.ivSubjectTakephoto);
            mBinding.ivSubjectTakephoto.setImageResource(R.drawable.ai_empty_picture_bg);
        } else {
            // Any "http" prefix, including https, uses Glide's automatic disk cache. Local paths
            // skip both memory and disk caches, so a new file at a reused path is not served from
            // a stale cache entry.
            boolean isUrlSource = imageUrl.startsWith("http");
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ai_add_pic_placeholder)
                            .error(R.drawable.ai_add_pic_placeholder))
                    .override(1920, SUBJECT_IMAGE_MAX_HEIGHT)
                    .diskCacheStrategy(isUrlSource ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .skipMemoryCache(!isUrlSource)
                    .into(mBinding.ivSubjectTakephoto);
            mBinding.ivSubjectTakephoto.setOnClickListener(v -> PreviewPhotoActivity.start(mContext, imageUrl));
        }
    }

    /**
     * Notifies the edit interface, if set, before swapping the handwriting area for the photo
     * container.
     */
    final void showPhotoViewMode() {
        if (mImageEditInterface != null) {
            mImageEditInterface.addImageAnswer();
        }
        mBinding.handWriteScrollView.setVisibility(View.GONE);
        mBinding.flPhotoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHandWriteScrollLiener(HandWriteScrollView.IOnGuestureChangeLisener listner) {
        // The scroll view's gesture listener is replaced only when the view exists.
        if (mBinding.handWriteScrollView != null) {
            mBinding.handWriteScrollView.setGuestureLisener(listner);
        }
    }

    @Override
    public void setErraserMoveEndLisenter(HandWritePlate.OnEraserMoveLisener lisener) {
        if (mBinding.hwvHandwrite != null) {
            mBinding.hwvHandwrite.setOnEraserMoveLisener(lisener);
        }
    }

    @Override
    public HandwriteToolViewHolder.Listener getHandWriteToolListener() {
        return this;
    }
}
