/*
 * Base practice fragment that links the current question to the draft feature through
 * DraftStartManager. setDraftInfo registers an IDraftCompleteHandler as the top draft handler, or
 * clears it when given -1, and onDestroy always clears it. The handler builds its
 * DraftQuestionInfo lazily whenever the draft asks for it. It combines the question position
 * captured at registration with the sub-question index read from getCurrentQuestionPosition at
 * that moment, so later sub-question changes are picked up without registering again.
 */
package com.iflytek.cbg.aistudy.bizq.base;

import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.aistudy.bizq.draft.QuestionDraftGenerator;
import com.iflytek.cbg.aistudy.bizq.keyboardfocus.QuestionFocusManager;
import com.iflytek.ebg.aistudy.handwritedraft.DraftQuestionInfo;
import com.iflytek.ebg.aistudy.handwritedraft.DraftStartManager;
import com.iflytek.ebg.aistudy.handwritedraft.IDraftCompleteHandler;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyBoardHelper;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;
import com.iflytek.framelib.base.CommonFragment;

public abstract class BasePracticeFragment extends CommonFragment {
    private static final String TAG = "BasePracticeFragment";
    protected QuestionFocusManager mQuestionFocusManager;
    protected MainKeyboardView mKeyboardView;
    protected KeyBoardHelper mKeyBoardHelper;

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setDraftInfo(-1);
    }

    protected abstract QuestionInfoV2 getQuestionForDraftAtPosition(int position);

    protected abstract IntPair getCurrentQuestionPosition();

    protected abstract String getSubjectCode();

    protected void setDraftInfo(int position) {
        if (position == -1) {
            // -1 removes the top handler instead of registering one, which is how onDestroy
            // detaches this fragment.
            DraftStartManager.getInstance().setTopDraftHandler(null);
        } else {
            DraftStartManager.getInstance().setTopDraftHandler(new IDraftCompleteHandler() {
                @Override
                public DraftQuestionInfo getQuestionInfo() {
                    QuestionInfoV2 questionInfo = getQuestionForDraftAtPosition(position);
                    IntPair smallQuestionPosition = getCurrentQuestionPosition();
                    // The sub-question index falls back to 0 when the subclass reports no current
                    // position.
                    return QuestionDraftGenerator.generatorDraftInfo(questionInfo, smallQuestionPosition != null ? smallQuestionPosition.mSecond : 0);
                }

                @Override
                public boolean isShowHistory() {
                    return true;
                }
            });
        }
    }
}
