/*
 * Builds the tab models shown for questions: single-question practice gets one grouped tab,
 * practice lists get one tab per question chosen by question type, and createTab summarises a
 * state's answers into a check state. The overloads differ on empty input: an empty mutable list,
 * an immutable empty list, or null.
 */
package com.iflytek.cbg.aistudy.bizq;

import com.iflytek.cbg.aistudy.bizq.prac.model.BaseAiPracticeModel;
import com.iflytek.cbg.aistudy.bizq.prac.model.IndexQuestionBean;
import com.iflytek.cbg.aistudy.bizq.single.model.BaseSingleQuestionPracModel;
import com.iflytek.cbg.aistudy.qview.AIQuestionNumLayout;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.ITabInfo;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final public class TabInfoFactory
{

    private TabInfoFactory()
    {
    }

    public static List<ITabInfo> create(BaseSingleQuestionPracModel model)
    {
        QuestionInfoV2 question = model.getQuestion();
        IAiQuestionState state = model.getState();
        // Both question and state are needed; if either is null the result is an empty, mutable
        // list.
        if (question != null && state != null) {
            List<ITabInfo> ret = new ArrayList<>(1);
            ret.add(new MainSubQTabInfo(question, state));
            return ret;
        }
        return new ArrayList<>();
    }

    public static List<ITabInfo> createCorrectTabs(BaseAiPracticeModel rpo)
    {
        return createPracticeTabs(rpo);
    }

    public static ITabInfo createTabInfo(QuestionInfoV2 v, IAiQuestionState state)
    {
        int qType = BizQuestionDisplayer.getQuestionType(v);
        // Objective questions get a grouped tab with a child per sub-question; every other type is
        // one leaf tab reading sub-index 0.
        return qType == BizQuestionDisplayer.QTYPE_OBJECTIVE ? new MainSubQTabInfo(v, state) : new SingleQTabInfo(v, state, 0);
    }

    public static List<ITabInfo> createPracticeTabs(AiCommonModel model)
    {
        List<ITabInfo> tabs;

        int qSize = model.getQuestionCount();
        if (qSize <= 0) {
            // Collections.emptyList is immutable, so callers cannot add to the result in this
            // case.
            return Collections.emptyList();
        }

        tabs = new ArrayList<>(qSize);
        for (int i = 0; i < qSize; i++) {
            QuestionInfoV2 q = model.getQuestion(i);
            IAiQuestionState s = model.getQuestionState(i);
            ITabInfo tabInfo = createTabInfo(q, s);
            tabs.add(tabInfo);
        }
        return tabs;
    }

    public static List<ITabInfo> createPracticeTabs(List<IndexQuestionBean> items)
    {
        List<ITabInfo> tabs;

        // Empty input gives null, not an empty list, unlike the other overload.
        if (ListUtils2.isEmpty(items)) {
            return null;
        }

        tabs = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            IndexQuestionBean item = items.get(i);
            ITabInfo tabInfo = createTabInfo(item.mQuestion, item.mQuestionState);
            // Stores the one-based number, e.g. mIndex 0 becomes 1; tabs from the other factory
            // methods keep a null index value.
            tabInfo.setIndexValue(item.mIndex + 1);
            tabs.add(tabInfo);
        }
        return tabs;
    }

    public static AIQuestionNumLayout.TabInfo createTab(IAiQuestionState state)
    {
        final AIQuestionNumLayout.TabInfo tabInfo = new AIQuestionNumLayout.TabInfo();
        int checkState;
        {

            int rightCnt = 0;
            int errCnt = 0;
            int halfRightCnt = 0;
            // Each answer lands in exactly one count; an answer neither checked right nor checked
            // half-right counts as an error.
            for (UserAnswer answer : state.getAnswers()) {
                if (answer.isCheckedRight()) {
                    rightCnt++;
                    continue;
                }
                if (answer.isCheckedHalfRight()) {
                    halfRightCnt++;
                    continue;
                }
                errCnt++;
            }

            // 1: all right, 2: none right and some wrong, otherwise 3
            if (rightCnt > 0) {
                // Example: two right and one half-right give HALFRIGHT; no right, no errors and
                // two half-right also give HALFRIGHT, as does a state with no answers.
                if (errCnt <= 0 && halfRightCnt <= 0) {
                    checkState = AIQuestionNumLayout.TabInfo.CHECK_STATE_RIGHT;
                } else {
                    checkState = AIQuestionNumLayout.TabInfo.CHECK_STATE_HALFRIGHT;
                }
            } else {
                if (errCnt > 0) {
                    checkState = AIQuestionNumLayout.TabInfo.CHECK_STATE_ERROR;
                } else {
                    checkState = AIQuestionNumLayout.TabInfo.CHECK_STATE_HALFRIGHT;
                }
            }
        }
        // Only the check state is set on the new tab.
        tabInfo.setCheckState(checkState);

        return tabInfo;
    }
}
