/*
 * Shows a classic question's stem in an HtmlTextView, with an optional head row for source and
 * difficulty, and links its fill-in blanks to the rest of the program. initQuestion builds the
 * HTML topic, optionally prefixes the sub-question number, and fills the blanks from the stored
 * user answer. Later calls such as selectBlankIndex, showLatex and showAnalysisMode update the
 * same HtmlTextView. Blank taps reach mListener as FillBlank objects, and each time the selected
 * blank's screen rect changes, the enclosing scroll view is moved so the blank stays in view.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.AutoRecoginzeManager;
import com.iflytek.cbg.aistudy.qview.questionview.autorecognize.RecognizeUtils;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.common.task.TaskRunner;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ContentPostProcessor;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.FillBlankRectListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.click.ClickListener;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.FillBlank;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.BlankSpanUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteLatextAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.LatexAnswerInput;

import java.util.ArrayList;
import java.util.List;

public class AIClassicQuestionContentViewHolder extends AbstractQuestionContentViewHolder {
    protected View mRootView;
    private ViewGroup mLlTopicHead; // 题型头部区域
    private HtmlTextView mHtvTopic; //题目显示主区域
    private TextView mTvTopicSource;
    private RatingBar mRbDifficulty;

    public AIClassicQuestionContentViewHolder(Context context) {
        // The layout comes from getLayoutResourceId, so a subclass override changes what is
        // inflated; the view ids looked up below must exist in that layout.
        mRootView = LayoutInflater.from(context).inflate(getLayoutResourceId(),null);
        mLlTopicHead = mRootView.findViewById(R.id.ll_topic_head);
        mHtvTopic = mRootView.findViewById(R.id.htv_topic);
        mTvTopicSource = mRootView.findViewById(R.id.tv_topic_source);
        mRbDifficulty = mRootView.findViewById(R.id.rb_difficulty);

        mHtvTopic.setViewWidth(AIQuestionThemeConfig.getInstance().getLeftTopicViewMaxWidth());

            mHtvTopic.setClickListener(new ClickListener() {
                @Override
                public void onFillBlankClick(EditBlankSpan blankSpan) {
                    TextView view = mHtvTopic;
                    if (mListener != null) {
                        // Packs the tapped blank's index, current content and on-screen bounds so
                        // the listener can place its input area next to it; nothing happens
                        // without a listener.
                        FillBlank fillBlank = new FillBlank();
                        //填空Span点击事件
                        fillBlank.setBlankIndex(blankSpan.getIndex());
                        fillBlank.setContent(blankSpan.getAnswerInput().getContent());
                        fillBlank.setRect(BlankSpanUtils.getBlankScreenBounds(view, blankSpan));
                        mListener.onClickFillBlank(fillBlank);
                    }
                }

                @Override
                public void onClickChar(CharSequence content, int offset, Rect selectRect, CharSequence selectWord) {

                }
            });

            mHtvTopic.setFillBlankRectListener(new FillBlankRectListener() {
                @Override
                public void onSelectedFillBlankRectUpdate(Rect currentRect) {
                    if (mFillBlankListener != null) {
                        //填空输入答案需要重新定位候选区域
                        mFillBlankListener.onChange(currentRect);
                        // The candidate listener is one-shot: it is cleared after its first rect
                        // update, so later updates only adjust the scroll position.
                        mFillBlankListener = null;
                    }
                    //确保当前选择的填空在屏幕内可见区域
                    confirmCurrentFillBlankSpanVisible(currentRect);
                }
            });
        }

    protected int getLayoutResourceId(){
        return R.layout.ai_qview_classic_question_content;
    }

    /**
     * 此方法，确保选中的填空区域对用户来说是可见的
     *
     * @param rect : 填空区域对应的矩形
     */
    final void confirmCurrentFillBlankSpanVisible(Rect rect) {
        // Nothing is scrolled when no content scroll view is found.
        final ScrollView view = findContentScrollView();
        if (view == null) {
            return;
        }

        boolean needMove = false;
        final int[] position = new int[2];
        view.getLocationOnScreen(position);
        int dis = 0;
        // Example: with the view's top at screen y 200 and a height of 800, a rect.bottom of 1100
        // gives dis = 1000 - 1100 - 100 = -200, so scrollY grows by 200. A rect.top of 150 instead
        // gives dis = 200 - 150 + 50 = 100, so scrollY shrinks by 100.
        if (rect.bottom > position[1] + view.getHeight()) {
            //底部在控件下面
            dis = position[1] + view.getHeight() - rect.bottom - 100;
            needMove = true;
        } else if (rect.top < position[1]) {
            //顶部在控件的上面
            dis = position[1] - rect.top + 50;
            needMove = true;
        }

        if (!needMove) {
            return;
        }

        final int scrollY = view.getScrollY();
        int moveY = scrollY - dis;
        // The target is clamped at 0 so an upward move never asks for a negative scroll.
        if (moveY < 0) {
            moveY = 0;
        }

        final int finalMoveY = moveY;
        // Posting with zero delay runs the scroll on the main thread after the current message
        // instead of inside the rect callback.
        TaskRunner.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.scrollTo(0, finalMoveY);
            }
        }, 0);
    }



    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initQuestion(QuestionInfoV2 questionInfo, IAiQuestionState questionState, int subQuestionIndex, String subjectcode) {
        super.initQuestion(questionInfo, questionState, subQuestionIndex, subjectcode);

        // Despite its name, true means the head row is shown whatever the subject; when it is
        // false, the subject decides.
        boolean isHideItemHead = AIQuestionThemeConfig.getInstance().supportTopicSourceAndDifficulty();
        mLlTopicHead.setVisibility(isHideItemHead ? View.VISIBLE : View.GONE);
        if (!isHideItemHead) {
            //根据具体的学科是否支持展示控制是否隐藏
            mLlTopicHead.setVisibility(supportSubject(subjectcode) ? View.VISIBLE : View.GONE);
        }

        //配置填空显示数字
        mHtvTopic.setSupportShowBlankIndex(supportShowBlankIndex(subjectcode));
        //来源
        String source = createQuestionSource(questionInfo, subQuestionIndex, subjectcode);
        mTvTopicSource.setText(source);
        //难度
        int difficulty = QuestionContentHelper.getDifficultyRank(questionInfo);
        mRbDifficulty.setRating(difficulty);
        String topic = QuestionContentHelper.getQuestionTopic(questionInfo);
        String materialTopic = getQuestionMateria(questionInfo);
        if (materialTopic != null) {
            materialTopic = materialTopic.trim();
        }

        if (!TextUtils.isEmpty(materialTopic)) {
            // Material text goes above the topic, separated by a line break; for example, material
            // "M" and topic "Q" give "M<br></br>Q".
            topic = String.format("%s<br></br>%s", materialTopic, topic);
        }
        // The number prefix is added only when the head row is hidden; for example, sub-question
        // index 0 gets "1.   " inserted at the start of the rendered text.
        if (mLlTopicHead.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(topic)) {
            //需要设置内容的前缀（数字+点）
            mHtvTopic.setContentPostProcessor(new ContentPostProcessor() {
                @Override
                public void onPostProcess(SpannableStringBuilder spannable) {
                    if (spannable == null) {
                        return;
                    }

                    spannable.insert(0, geneartorIndexString(subQuestionIndex + 1));
                }
            });
        }
        mHtvTopic.setHtmlText(topic);
        //赋值填空区域
        mHtvTopic.setSupportClickFillBlank(mQuestion.hasAddFillblankSuccess());
        setupFillBlankContent(questionInfo, questionState,subQuestionIndex);
    }

    /**
     * True when the theme enables blank numbers or the subject code is "03".
     */
    private boolean supportShowBlankIndex(String subjectcode) {
        return AIQuestionThemeConfig.getInstance().isSupportShowFillBlankIndex()
                ||TextUtils.equals(subjectcode, "03");
    }

    /**
     * 用于排版题目前缀数字（序号）e.g 1. ,提供给子类修改
     *
     * @param index 序号
     * @return 带样式的序号前缀
     */
    final SpannableStringBuilder geneartorIndexString(int index) {
        // Example: index 3 gives "3.   ". All three spans cover the whole prefix, and the size of
        // 30 is in pixels.
        SpannableStringBuilder prefix = new SpannableStringBuilder(String.format("%d.   ", index));
        //设置颜色
        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字号
        prefix.setSpan(new AbsoluteSizeSpan(30), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置粗体
        prefix.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return prefix;
    }
    /**
     * Returns the material shown above the topic, or null when the question or its sub-question
     * structure is missing.
     */
    private String getQuestionMateria(QuestionInfoV2 questionInfoV2) {
        if(questionInfoV2 != null && questionInfoV2.subQuesStruct!=null) {
            return questionInfoV2.subQuesStruct.getShowContent();
        }

        return null;
    }

    private void setupFillBlankContent(QuestionInfoV2 questionInfo, IAiQuestionState questionState,int subQuestionIndex) {
        // Blanks are filled only once. This stops when the question has no fill blanks, when the
        // first user answer has no items, or when the HtmlTextView already holds blank values, so
        // existing values are kept.
        if (!questionInfo.hasAddFillblankSuccess()) {
            return;
        }

        // Items of the first user answer map onto blanks by position, so item i fills blank i.
        List<SubAnswerItem> answerItems = questionState.getUserAnswer(0).mSubAnswerItems;

        if (ListUtils2.isEmpty(answerItems)) {
            return;
        }

        if(!ListUtils2.isEmpty(mHtvTopic.getFillBlankValues())) {
            return;
        }

        TextPaint paint = AutoRecoginzeManager.generatorTextPaint();
        int textColor = mRootView.getResources().getColor(R.color.ai_qview_fillblank_topic_text_color, null);
        LatexAnswerInput answerInput;
        List<AnswerInputItem> values = new ArrayList<>();
        for (int i=0;i<answerItems.size();i++) {
            //渲染Latex
            SubAnswerItem answerItem = answerItems.get(i);
            answerInput = new LatexAnswerInput();
            String content = getLatexContent(answerItem);
            // An empty answer falls back to the candidate word chosen for this blank, looked up by
            // question id and blank index.
            if(TextUtils.isEmpty(content) && mCandidateWordManger != null) {
                FillBlankCandidate fillBlankCandidate = mCandidateWordManger.queryCandidateWord(questionInfo.getId(), i);
                if(fillBlankCandidate != null) {
                    content = fillBlankCandidate.getSelectRecognizeShowContent();
                }
            }

            if(mCandidateWordManger != null) {
                // Blanks that have candidate words are drawn with a background.
                answerInput.mNeedBackground = mCandidateWordManger.isHasCandidateWord(questionInfo.getId(), i);
            }

            Bitmap bitmap = LatexBitmaps.renderLatexBitmap(content, paint, textColor);
            // Bounds are set to the bitmap's intrinsic size so the span can measure it. When
            // rendering fails, the input is still added without a drawable, which keeps list
            // positions aligned with blank indexes.
            if (bitmap != null) {
                answerInput.mDrawable = new BitmapDrawable(mRootView.getResources(), bitmap);
                answerInput.mDrawable.setBounds(0, 0, answerInput.mDrawable.getIntrinsicWidth(), answerInput.mDrawable.getIntrinsicHeight());
            }
            values.add(answerInput);

        }
        mHtvTopic.setFillBlankValues(values);
    }

    /**
     * TEXT items pass through RecognizeUtils before rendering, other types use their recognised
     * content, and a null item yields null.
     */
    private String getLatexContent(SubAnswerItem item) {
        if(item == null ) {
            return null;
        }

        if(item.mType == SubAnswerItemType.TEXT)
            return RecognizeUtils.processPrimaryUserAnswer(item.mContent);

        return item.mRecognizeContent;
    }


    @Override
    public void setQViewConfig(QViewConfig config) {
        super.setQViewConfig(config);
        // A config with mShowIdentifyView false hides the source line; nothing here makes it
        // visible again.
        if(config != null && !config.mShowIdentifyView) {
            mTvTopicSource.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectBlankIndex(int selectBlankIndex) {
        //只有支持显示且支持绘制用户答案（前端方式），且支持填空时，才需要绑定该数据
        if(!supportShowSelectBlankIndex()){
            return;
        }

        mHtvTopic.selectBlankIndex(selectBlankIndex);
    }

    /**
     * Requires both successfully added fill blanks and theme support for fill blanks.
     */
    private boolean supportShowSelectBlankIndex(){
        return  mQuestion.hasAddFillblankSuccess()&&
                AIQuestionThemeConfig.getInstance().canSupportFillblank();
    }


    @Override
    public void showAnalysisMode(boolean isAnalysisMode) {
        // Analysis mode clears the blank selection; answer mode selects the first blank when none
        // is selected and selection is supported.
        if(isAnalysisMode){
            //重置所有填空的选中状态
            mHtvTopic.resetFillBlankSelectStatus();
        }else{
            // 检测是否有选中的填空区域，若没有，则需要选择第一个填空
            if(mHtvTopic.getSelectBlankIndex()<0){
                if(supportShowSelectBlankIndex()){
                    mHtvTopic.selectBlankIndex(0);
                }
            }
        }
        // Blank clicks are off in analysis mode and otherwise follow whether fill blanks were
        // added.
        mHtvTopic.setSupportClickFillBlank(isAnalysisMode?false:(mQuestion.hasAddFillblankSuccess()?true:false));
    }


    // 是否有候选词汇
    private boolean hasCandidateWords(QuestionInfoV2 questionInfo, int blankIndex){
        // False for a null question or when no candidate word manager is set.
        boolean hasCandidateWords = false;
        if (questionInfo == null)
            return hasCandidateWords;

        if (mCandidateWordManger != null && mCandidateWordManger.isHasCandidateWord(questionInfo.getId(),blankIndex)){
            hasCandidateWords = true;
        }

        return hasCandidateWords;
    }

    @Override
    public void showLatex(QuestionInfoV2 questionInfo,int blankIndex, String screatches, Drawable drawable) {
        AnswerInputItem answerInput;
        // A null drawable clears the blank with an empty item. Otherwise the handwritten image and
        // its LaTeX text replace the blank's value, with a background when the blank has candidate
        // words.
        if(drawable == null) {
            answerInput = AnswerInputItem.createEmpty();
        } else {
            HandWriteLatextAnswerInput latexAnswerInput = new HandWriteLatextAnswerInput();
            latexAnswerInput.mNeedBackground = hasCandidateWords(questionInfo,blankIndex);
            latexAnswerInput.mDrawable = drawable;
            latexAnswerInput.mLatext = screatches;
            answerInput = latexAnswerInput;
        }
        mHtvTopic.showBlankValue(answerInput, blankIndex);
    }

}
