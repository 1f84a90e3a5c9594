/*
 * Shows the blanks of a connect-words question and tracks which blank receives the next word. Each
 * blank holds the placed word and the show index of the chip it came from. Words arrive from the
 * answer holder through showWord. Taps on blanks and every selection move go through
 * TagSelectHelper, which reads and writes this holder's package-private fields. In analysis mode
 * taps are ignored and no blank is selected.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItemType;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.english.FlowTagLayout;
import com.iflytek.cbg.aistudy.qview.english.OnTagClickListener;
import com.iflytek.cbg.aistudy.qview.english.QuestionTagAdapter;
import com.iflytek.cbg.aistudy.qview.questionview.answersnapshot.AnswerSnapshot;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.IndexWordInfo;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractAnswerAreaViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractQuestionContentViewHolder;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

public class AIConnectWordsQuesContentViewHolder extends AbstractQuestionContentViewHolder implements IConnectWordContentViewHolder {
    private static final String TAG = "AIConnectWordsQuesContentViewHolder";

    private View mRootView;
    private TextView mTvFlag;
    private FlowTagLayout mFtlWords;
    IConnectWordAnswerViewHolder mWordAnswerViewHolder;
    boolean mInAnalysisMode;
    List<IndexWordInfo> mWordInfos;
    QuestionTagAdapter mTagAdapter;
    /**
     * Index of the selected blank, or -1 for none. It starts at 0, so the first blank begins
     * selected; TagSelectHelper.updateCheckStatus turns it into the blanks' isChecked flags.
     */
    int mCurrentSelectPosition;
    /**
     * Built together with this holder and bound to it, so it shares the fields above.
     */
    TagSelectHelper mTagSelectHelper = new TagSelectHelper(this);

    public AIConnectWordsQuesContentViewHolder(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_connect_words_topic_layout, null, false);
        mTvFlag = mRootView.findViewById(R.id.cwt_tv_flag);
        mFtlWords = mRootView.findViewById(R.id.cwt_ftl_word);
        mTagAdapter = new QuestionTagAdapter(context);
        mFtlWords.setAdapter(mTagAdapter);
        setupTagViewListener();
    }

    private void setupTagViewListener() {
        mFtlWords.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                Logger2.log(TAG, "onItemClick = " + position);
                if (mInAnalysisMode) {
                    return;
                }
                mTagSelectHelper.onClickTag(position);
            }
        });
    }


    /**
     * Creates one empty blank per answer of the first sub-question only, checking the blank at
     * mCurrentSelectPosition. With no sub-questions or answers, mWordInfos is left unchanged.
     */
    private void initDataSource(QuestionInfoV2 questionInfoV2) {
        List<QuestionInfoV2.SubQues> subQuestions = questionInfoV2.getSubQuesStruct().getSubQuestions();
        if (ListUtils2.isEmpty(subQuestions)) {
            return;
        }
        QuestionInfoV2.SubQues subQues = subQuestions.get(0);
        List<QuestionInfoV2.SubAnswer> answers = subQues.getAnswers();
        if (ListUtils2.isEmpty(subQues.getAnswers())) {
            return;
        }
        mWordInfos = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            IndexWordInfo info = new IndexWordInfo();
            mWordInfos.add(info);
            info.isChecked = mCurrentSelectPosition == i;
        }
        mTagAdapter.setDataList(mWordInfos);
    }

    /**
     * Copies the saved answer into the blanks item by item, which needs exactly one saved item per
     * blank. Selection then moves to the first empty blank, or to -1 when all are filled: contents
     * [I, "", apples] select blank 1.
     */
    private void refreshUserAnswerToWordInfo() {
        if (mQuestionStateModel == null) {
            return;
        }
        UserAnswer userAnswer = mQuestionStateModel.getUserAnswer(0);
        if (userAnswer == null || ListUtils2.isEmpty(userAnswer.mSubAnswerItems) || ListUtils2.size(userAnswer.mSubAnswerItems) != ListUtils2.size(mWordInfos)) {
            return;
        }
        int emptyIndex = -1;
        for (int i = 0; i < mWordInfos.size(); i++) {
            IndexWordInfo indexWordInfo = mWordInfos.get(i);
            indexWordInfo.word = userAnswer.mSubAnswerItems.get(i).mContent;
            indexWordInfo.mShowIndex = userAnswer.mSubAnswerItems.get(i).mWordShowIndex;
            if (TextUtils.isEmpty(indexWordInfo.word)) {
                if (emptyIndex < 0) {
                    emptyIndex = i;
                }
            }
        }
        if (emptyIndex >= 0) {
            mCurrentSelectPosition = emptyIndex;
        } else {
            mCurrentSelectPosition = -1;
        }
        mTagSelectHelper.updateCheckStatus();
    }

    @Override
    public void initQuestion(QuestionInfoV2 questionInfoV2, IAiQuestionState questionState, int questionIndex, String category) {
        // Blanks must exist before recovery copies the saved answer into them. The flag shows the
        // zero-based questionIndex as a one-based number.
        super.initQuestion(questionInfoV2, questionState, questionIndex, category);
        initDataSource(questionInfoV2);
        String flag = String.format("%d. 连词成句", questionIndex + 1);
        mTvFlag.setText(flag);
        onRecoveryAnswer(questionState);
    }

    private void onRecoveryAnswer(IAiQuestionState questionState) {
        if (!questionState.isNeedRecovery()) {
            return;
        }
        refreshUserAnswerToWordInfo();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void showWord(IndexWordInfo indexWordInfo) {
        mTagSelectHelper.showWord(indexWordInfo);
    }

    @Override
    public void showAnalysisMode(boolean showAnalysis) {
        super.showAnalysisMode(showAnalysis);
        mInAnalysisMode = showAnalysis;
        if (showAnalysis) {
            //没有选中一个
            refreshUserAnswerToWordInfo();
            mCurrentSelectPosition = -1;
            mTagSelectHelper.updateCheckStatus();
        } else {
            if (mCurrentSelectPosition < 0) {
                mCurrentSelectPosition = 0;
                mTagSelectHelper.updateCheckStatus();
            }
        }
    }

    @Override
    public AnswerSnapshot generatorSnapshot() {
        List<SubAnswerItem> subAnswerItems = new ArrayList<>();
        for (int i = 0; i < ListUtils2.size(mWordInfos); i++) {
            IndexWordInfo indexWordInfo = mWordInfos.get(i);
            SubAnswerItem subAnswerItem = new SubAnswerItem(SubAnswerItemType.TEXT, indexWordInfo.word);
            subAnswerItem.mWordShowIndex = indexWordInfo.mShowIndex;
            subAnswerItems.add(subAnswerItem);
        }
        return new AnswerSnapshot(subAnswerItems);
    }

    @Override
    public void attachAnswerViewHolder(AbstractAnswerAreaViewHolder answerAreaViewHolder) {
        super.attachAnswerViewHolder(answerAreaViewHolder);
        if (answerAreaViewHolder instanceof IConnectWordAnswerViewHolder) {
            mWordAnswerViewHolder = (IConnectWordAnswerViewHolder) answerAreaViewHolder;
        }
    }
}
