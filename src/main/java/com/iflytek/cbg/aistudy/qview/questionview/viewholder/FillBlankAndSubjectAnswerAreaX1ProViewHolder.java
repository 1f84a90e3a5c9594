/*
 * Shows a mixed fill-blank and subjective answer area where the student answers by adding photos.
 * A photo taken through TakePictureHelper comes back through a weakly referenced listener. It is
 * decoded, encoded as PNG Base64 and converted to a SubAnswerItem, then appended both to
 * mTakePhotoAnswerItemList and to the add-picture view; a removal deletes the same index from
 * both. initQuestion renders the reference answer and, when the state model asks for recovery,
 * restores the saved items and snapshots them. In analysis mode the input frame is hidden and the
 * recorded answer images are listed, each opening a preview.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.config.QConfig;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewSubjectiveAnswerX1proBinding;
import com.iflytek.cbg.aistudy.photo.takepicture.TakePictureHelper;
import com.iflytek.cbg.aistudy.photo.takepicture.TakePictuerListener;
import com.iflytek.cbg.aistudy.qview.AIQuestionAddPicView;
import com.iflytek.cbg.aistudy.qview.AIQuestionAnswerPicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.AnswerInputConvertor;
import com.iflytek.cbg.aistudy.qview.questionview.TouchEventHandler;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.util.FileUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.LogUtils;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.biz.pic.images.PreviewPhotoActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TakePhotoAnswerInput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 填空和主观混合题目区域ViewHolder
 */
public class FillBlankAndSubjectAnswerAreaX1ProViewHolder extends AbstractAnswerAreaViewHolder {

    private static final String TAG = "SubjectAnswerAreaViewHolder";
    AiQviewSubjectiveAnswerX1proBinding mBinding;
    /**
     * Answer items in the order their images were added to qSubjectiveAnswer, so an index in the
     * view matches the same index here. The list is created lazily and stays null until the first
     * input.
     */
    List<SubAnswerItem> mTakePhotoAnswerItemList;
    Context mContext;


    public FillBlankAndSubjectAnswerAreaX1ProViewHolder(Context context) {
        mContext = context;

        mBinding = AiQviewSubjectiveAnswerX1proBinding.inflate(LayoutInflater.from(context));
        mBinding.htvRightAnswer.setViewWidth(AIQuestionThemeConfig.getInstance().getRightAnalysisViewMaxWidth());


        mBinding.qSubjectiveAnswer.init(4, true);
        mBinding.qSubjectiveAnswer.setPicViewListener(new AIQuestionAddPicView.OnPicViewListener() {
            @Override
            public void onClickedRemove(AIQuestionAddPicView view, int index, String imp) {
                // Removes the same index from the view and from the list, relying on both being
                // kept in the same order; the emptiness check avoids touching a null list.
                mBinding.qSubjectiveAnswer.removeImage(index);
                if (ListUtils2.isNotEmpty(mTakePhotoAnswerItemList)) {
                    mTakePhotoAnswerItemList.remove(index);

                }
            }

            @Override
            public void onClickedAdd(AIQuestionAddPicView view, int addSize) {
                // addSize is not used; each tap on add starts one photo capture.
                onTakePhoto();
            }
        });
        mBinding.qSubjectiveAnswer.setPicDisplay(new AIQuestionAddPicView.OnPicDisplay() {
            @Override
            public void onClickedImage(int index, List<String> images) {
                PreviewPhotoActivity.start(mContext, images, index);
            }
        });
    }

    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState questionStateModel, String subjectCode,
                             int index, int randSeed) {
        super.initQuestion(question, questionStateModel, subjectCode, index, randSeed);
        // The reference answer of the first sub-question is rendered as HTML, and mQuestion is
        // read only after the super call.
        String htmlContent = mQuestion.getSubQuestionAnswer(0);
        mBinding.htvRightAnswer.setHtmlText(htmlContent);
        onRecoveryAnswer(questionStateModel);
    }

    /**
     * Restores nothing unless the state model requests recovery and sub-answer 0 has a non-empty
     * item list. onInputAnswer resets the snapshot, so the snapshot of the restored items must be
     * created after it, not before.
     */
    private void onRecoveryAnswer(IAiQuestionState questionStateModel) {
        if (!questionStateModel.isNeedRecovery()) {
            return;
        }
        UserAnswer userAnswer = questionStateModel.getUserAnswer(0);
        if (userAnswer == null || ListUtils2.isEmpty(userAnswer.mSubAnswerItems)) {
            return;
        }
        onInputAnswer(userAnswer.mSubAnswerItems);
        if (ListUtils2.isEmpty(mTakePhotoAnswerItemList)) {
            return;
        }
        mAnswerSnapshot = new AnswerSnapshot(mTakePhotoAnswerItemList);

    }

    @Override
    public View getRootView() {
        return mBinding.getRoot();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clearAnswer() {
        //清空答案
        resetAnswerSnapshot();
    }

    @Override
    public void showAnswerResultForAnalysis() {
        // Skips re-rendering when isAnswerSame reports the shown answer is unchanged; otherwise it
        // records the new answer id first so the next call can compare against it.
        if (isAnswerSame(mQuestionStateModel)) {
            return;
        }
        updateAnswerUniqueId();
        UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(0);
        updateViewStatus(userAnswer);
    }

    private void updateViewStatus(UserAnswer userAnswer) {
        boolean answered;
        // An answer counts as given only when it exists and reports isAnswered; the unanswered tip
        // and the image frame are always toggled to opposite visibility.
        if (userAnswer == null || !userAnswer.isAnswered()) {
            answered = false;
        } else {
            answered = true;
        }

        mBinding.tvSubjectUnanswerTip.setVisibility(answered ? View.GONE : View.VISIBLE);
        mBinding.flSubjectImageParent.setVisibility(answered ? View.VISIBLE : View.GONE);
        if (answered) {
            loadAnswerItem(userAnswer.mSubAnswerItems);
        }
    }

    /**
     * Collects URLs in item order and builds one thumbnail per URL. A tap previews the whole list
     * from the tapped index; tapping the second of three images opens the preview at index 1.
     */
    private void loadAnswerItem(List<SubAnswerItem> subAnswerItems) {
        if (ListUtils2.isEmpty(subAnswerItems)) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (SubAnswerItem subAnswerItem : subAnswerItems) {
            urls.add(subAnswerItem.getImageUrl());
        }
        if (ListUtils2.isEmpty(urls)) {
            return;
        }
        // Clears earlier thumbnails so that repeated analysis renders do not append duplicates.
        mBinding.ivSubjectAnswerList.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            AIQuestionAnswerPicView pictureView = new AIQuestionAnswerPicView(mContext);
            pictureView.init(url, i);
            pictureView.setListener(new AIQuestionAnswerPicView.OnClickImageListener() {
                @Override
                public void onClickImage(String url, int index) {
                    PreviewPhotoActivity.start(mContext, urls, index);
                }
            });
            mBinding.ivSubjectAnswerList.addView(pictureView);
        }

    }


    @Override
    protected AnswerSnapshot generatorSnapshot() {
        // With no photos taken, an empty snapshot is returned instead of one wrapping a null or
        // empty list.
        if (ListUtils2.isEmpty(mTakePhotoAnswerItemList)) {
            return AnswerSnapshot.createEmptySnapshot();
        }
        return new AnswerSnapshot(mTakePhotoAnswerItemList);
    }

    @Override
    protected void notifyContainerViewHeight(int height) {

    }

    /*
     *设置事件处理器
     */
    @Override
    public void setTouchEventHandler(TouchEventHandler touchEventHandler) {
        super.setTouchEventHandler(touchEventHandler);

    }

    @Override
    public void showAnalysisMode(boolean isAnalysisMode) {
        if (isAnalysisMode) {
            // flContent is hidden in analysis mode and shown again when leaving it.
            mBinding.flContent.setVisibility(View.GONE);
        } else {
            mBinding.flContent.setVisibility(View.VISIBLE);
        }
        // The answer container's visibility is always the opposite of flContent's: it is shown
        // only in analysis mode.
        mBinding.llSubjectAnswerContainer.setVisibility(isAnalysisMode ? View.VISIBLE : View.GONE);
    }


    //填空题支持拍照
    final void onTakePhoto() {
        // The listener holds the holder only weakly, so a pending capture does not keep this
        // holder reachable.
        TakePictureHelper.onTakePhoto(mContext, new TakePictureListenerImp(this));
    }

    final void onTakePhotoFinish(String filePath) {
        // If the file cannot be decoded, nothing is added and the file is left in place.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return;
        }
        if (QConfig.isDebugMode()) {
            LogUtils.debug(TAG, "图片大小 length = " + FileUtil.formatSize(FileUtil.getSize(new File(filePath))));
        }
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), filePath);
        TakePhotoAnswerInput input = new TakePhotoAnswerInput();
        input.mDrawable = drawable;
        input.setDrawableId(UUID.randomUUID().toString());
        input.mImageBase64Data = bitmapToBase64(bitmap);
        input.setDrawableId(UUID.randomUUID().toString());
        // The temporary photo file is deleted only after the drawable and the Base64 data have
        // both been built from it and the answer has been added.
        onInputAnswer(input);
        FileUtil.deleteRecursively(filePath);
    }

    /**
     * Encodes as PNG, where the quality value of 100 has no effect because PNG is lossless.
     * NO_WRAP keeps the Base64 text on a single line with no line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }


    private void onInputAnswer(AnswerInputItem answerInputItem) {
        // Passes 0 for both index arguments, so every photo is converted against the question's
        // first position.
        onInputAnswer(AnswerInputConvertor.convert(answerInputItem,
                0,
                mQuestion,
                0, mSubjectCode));
    }

    /**
     * A null item is ignored. Otherwise the snapshot is reset because the answer changed, and the
     * item is appended to the list while one image is added to the view.
     */
    private void onInputAnswer(SubAnswerItem answerItem) {
        if (answerItem == null) {
            return;
        }
        resetAnswerSnapshot();
        if (mTakePhotoAnswerItemList == null) {
            mTakePhotoAnswerItemList = new ArrayList<>();
        }
        mTakePhotoAnswerItemList.add(answerItem);
        String iamgeUrl = answerItem.getImageUrl();
        mBinding.qSubjectiveAnswer.addImage(iamgeUrl);
    }

    /**
     * Appends each item to the existing list without clearing it, then hands the view only the
     * URLs of these items, in order.
     */
    private void onInputAnswer(List<SubAnswerItem> answerItems) {
        if (ListUtils2.isEmpty(answerItems)) {
            return;
        }
        resetAnswerSnapshot();
        List<String> iamgeUrls = new ArrayList<>();
        for (SubAnswerItem subAnswerItem : answerItems) {
            if (mTakePhotoAnswerItemList == null) {
                mTakePhotoAnswerItemList = new ArrayList<>();
            }
            mTakePhotoAnswerItemList.add(subAnswerItem);
            iamgeUrls.add(subAnswerItem.getImageUrl());
        }
        mBinding.qSubjectiveAnswer.setImages(iamgeUrls);
    }

    /**
     * Static nested class with a weak reference, so the capture callback does not hold the
     * enclosing holder strongly.
     */
    static class TakePictureListenerImp implements TakePictuerListener {
        private WeakReference<FillBlankAndSubjectAnswerAreaX1ProViewHolder> mReference;

        TakePictureListenerImp(FillBlankAndSubjectAnswerAreaX1ProViewHolder subjectAnswerAreaViewHolder) {
            mReference = new WeakReference<>(subjectAnswerAreaViewHolder);
        }

        @Override
        public void onFilePath(String path) {
            if (mReference == null) {
                return;
            }
            FillBlankAndSubjectAnswerAreaX1ProViewHolder container = mReference.get();
            // If the holder has already been collected, the captured file path is dropped.
            if (container == null) {
                return;
            }
            container.onTakePhotoFinish(path);
        }
    }


}
