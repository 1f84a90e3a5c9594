/*
 * Report-mode version of the fill-blank answer area. Its cards are report cards whose text view
 * cannot be clicked, and it turns off the keyboard and the custom answer cursor. In analysis mode
 * each recorded sub-answer is shown in the card at the same index: image answers load through
 * Glide and open a preview on tap, and text answers go into the card's fraction text view.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.FillblankAnswerCardView;
import com.iflytek.cbg.aistudy.qview.questionview.FillblankAnswerReportCardView;
import com.iflytek.cbg.aistudy.qview.questionview.fraction.FractionView;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.biz.pic.images.PreviewPhotoActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

/**
 * 填空题报告模式下答案区域ViewHolder
 */
public class FillBlankInReportViewHolder extends FillBlankAnswerAreaViewHolder {

    private static final String TAG = "FillBlankInReportViewHolder";
    private Context mContext;

    public FillBlankInReportViewHolder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected FillblankAnswerCardView createAnswerCardView(Context context) {
        FillblankAnswerCardView answerCardView = new FillblankAnswerReportCardView(context);

        //设置分数显示模式，并禁用点击
        FractionView questionContentView = answerCardView.getTvFillblankText();
        questionContentView.setTextFragmentMode(0);
        // Both lines are needed so the text view neither reacts to taps nor keeps any listener set
        // earlier.
        questionContentView.setClickable(false);
        questionContentView.setOnClickListener(null);
        return answerCardView;
    }

    @Override
    protected boolean supportKeyboard() {
        // Report mode is read-only, so no answer keyboard is offered.
        return false;
    }

    @Override
    public boolean supportShowAnswerCustomCursor() {
        return false;
    }

    @Override
    public void showAnswerResultForAnalysis() {
        // Nothing is shown until the cards exist.
        if (mAnswerCardViews == null) {
            return;
        }
        if (isAnswerSame(mQuestionStateModel)) {
            return;
        }
        updateAnswerUniqueId();
        UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(0);

        // A missing answer or an empty item list switches the area to its unanswered state.
        if (userAnswer == null || ListUtils2.isNullOrEmpty(userAnswer.mSubAnswerItems)) {
            updateAnswerViewStatus(false);
            return;
        }
        updateAnswerViewStatus(true);
        // Cards and items are paired by index. With 3 cards and 2 items, card 2 is skipped and
        // left as it was; items beyond the card count are never read.
        for (int i = 0; i < mAnswerCardViews.size(); i++) {
            if (i >= userAnswer.mSubAnswerItems.size()) {
                continue;
            }
            FillblankAnswerCardView answerCardView = mAnswerCardViews.get(i);
            SubAnswerItem answer = userAnswer.mSubAnswerItems.get(i);

            // 1: 图片答案, 0: 文本答案
            if (answer.mType == SubAnswerItemType.URL) {
                // Items of any type other than URL or TEXT leave their card unchanged.
                loadImageContent(answerCardView, answer);
            } else if (answer.mType == SubAnswerItemType.TEXT) {
                loadTextContent(answerCardView, answer);
            }
        }
    }

    private void loadImageContent(FillblankAnswerCardView answerCardView, SubAnswerItem answer) {
        ImageView answerResultView = answerCardView.getImageAnswerResultView();
        // The placeholder appears both while loading and when loading fails, and the requested
        // size is overridden to the given dimensions.
        Glide.with(answerResultView.getContext())
                .load(answer.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ai_add_pic_placeholder)
                        .error(R.drawable.ai_add_pic_placeholder))
                .override(1920, 600)
                .into(answerResultView);
        answerResultView.setOnClickListener(v -> {
            // The URL is checked again at tap time, so tapping an answer with a blank URL does
            // nothing.
            if (!StringUtil.isBlank(answer.getImageUrl())) {
                PreviewPhotoActivity.start(mContext, answer.getImageUrl());
            }
        });
    }

    private void loadTextContent(FillblankAnswerCardView answerCardView, SubAnswerItem answer) {
        answerCardView.getTvFillblankText().setText(answer.mContent);
    }

    @Override
    protected void initFillblankCards(QuestionInfoV2 questionData) {
        // Marks every card built by the superclass as being on the report page; if the superclass
        // built no cards, the method stops here.
        super.initFillblankCards(questionData);
        if (this.mAnswerCardViews == null) {
            return;
        }
        for (FillblankAnswerCardView answerCardView : this.mAnswerCardViews) {
            answerCardView.setInReportPage(true);
        }
    }
}
