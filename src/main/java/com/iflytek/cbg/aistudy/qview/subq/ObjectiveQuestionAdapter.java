/*
 * Backs a ViewPager with one AISubQuestionView page per sub-question of a single objective
 * question. Shared page settings (view config, question state, wrong reasons, wrong code, useful
 * status and study-view visibility) are kept in fields, so instantiateItem can apply them to pages
 * built later. Each setter also pushes the new value to every page already built, so setters may
 * be called before or after the pager creates pages. Pages report their clicks back to this
 * adapter, which forwards them to the outer listeners and, for a wrong-reason click, copies the
 * choice to the sibling pages.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView.IBaseQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView.IQuestionAnalysisListener;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveQuestionAdapter extends PagerAdapter implements IQuestionAnalysisListener {

    /**
     * One instance owned by the adapter and handed to every new page; setViewConfig copies values
     * into it rather than replacing it.
     */
    private  final QViewConfig mViewConfig = new QViewConfig();
    private IAiQuestionState mQuestionState;
    private IQuestionAnalysisListener mAnalysisListener;
    private IBaseQuestionAnalysisListener mBaseQuestionAnalysisListener;
    /**
     * Keyed by pager position, so a page can be matched to the subIndex reported in its callbacks.
     */
    private SparseArray<AISubQuestionView> mViews;

    private int mStudyViewVisibility = View.GONE;

    private final Context mContext;
    private final AIObjectiveQuestionView mParentView;
    private final int mQuestionIndex;
    private final QuestionInfoV2 mQuestion;
    private final String mSubjectCode;

    /**
     * Starts at 0, so setWrongCode(0) on a fresh adapter returns early; new pages still receive 0
     * through instantiateItem.
     */
    private int mWrongCode;
    /**
     * Starts at -1, so calling setUsefulStatus(-1) on a fresh adapter changes nothing.
     */
    private int mUsefulStatus = -1;
    private List<WrongReason> mWrongReasons;

    public ObjectiveQuestionAdapter(AIObjectiveQuestionView parentView, int questionIndex,
                                    QuestionInfoV2 info, String subjectCode) {
        mViews = new SparseArray<>();
        mParentView = parentView;
        mQuestionIndex = questionIndex;
        mQuestion = info;
        mSubjectCode = subjectCode;

        // Taken once from the parent view and used to build every page.
        mContext = mParentView.getContext();
    }

    @Override
    public int getCount() {
        // The page count equals the question's sub-question count, so mQuestion must be non-null
        // before the pager asks for it.
        return mQuestion.getSubQuestionCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; its entry stays in mViews, so the loops below also reach pages
        // the pager has already removed.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new page is built on every call, and it replaces any earlier entry stored under the
        // same position.
        AISubQuestionView v = new AISubQuestionView(mContext);
        mViews.put(position, v);

        v.setViewConfig(mViewConfig);

        // Question state is set before the question itself, and all settings are applied before
        // refreshView.
        v.initQState(mQuestionState);
        v.initQuestion(mQuestionIndex, mQuestion, position);
        v.setWrongReasons(mWrongReasons);
        v.setAnalysisListener(this);
        v.setStudyViewVisibility(mStudyViewVisibility);
        v.setWrongReason(mWrongCode);
        v.setUsefulStatus(mUsefulStatus);


        // Drawn only after every setting above is applied, so the first render reflects the
        // adapter's current state.
        v.refreshView();

        container.addView(v);

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page views themselves are the key objects returned by instantiateItem.
        return view == object;
    }

    public void setQuestionState(IAiQuestionState state) {
        // The comparison is by identity, so passing the same state object again pushes nothing to
        // the pages.
        if (state == mQuestionState) {
            return;
        }

        mQuestionState = state;

        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            AISubQuestionView v = mViews.valueAt(i);
            v.initQState(mQuestionState);
            // Visibility and the listener are set again after the new state, in case initQState
            // resets them.
            v.setStudyViewVisibility(mStudyViewVisibility);
            v.setAnalysisListener(this);
        }
    }

    /**
     * This value is not stored, so pages created after this call do not receive it.
     */
    public void setAnswerable(boolean answerable) {
        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            AISubQuestionView view = mViews.valueAt(i);
            view.setAnswerable(answerable);
        }
    }

    public void refreshView() {
        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            AISubQuestionView view = mViews.valueAt(i);
            view.refreshView();
        }
    }

    public void setStudyViewVisibility(int visibility) {
        mStudyViewVisibility = visibility;

        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            AISubQuestionView v = mViews.valueAt(i);
            v.setStudyViewVisibility(visibility);
        }
    }

    public void setWrongReasons(List<WrongReason> wrgReasons) {
        // A copy is stored only when a different list object arrives. New pages get the copy,
        // while the existing pages get the list that was passed in.
        if (wrgReasons != mWrongReasons) {
            mWrongReasons = new ArrayList<>(wrgReasons);
        }

        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            AISubQuestionView view = mViews.valueAt(i);
            view.setWrongReasons(wrgReasons);
        }
    }

    public void setAnalysisListener(IQuestionAnalysisListener analysisListener) {
        mAnalysisListener = analysisListener;
    }

    public void setBaseQuestionAnalysisListener(IBaseQuestionAnalysisListener listener) {
        mBaseQuestionAnalysisListener = listener;
    }

    @Override
    public void onClickedWrongReason(AIAnalysisView v, int questionIndex, int subIndex,
                                     QuestionInfoV2 question, int wrongReason) {
        // The click is forwarded to the outer listener first, and only then synced to the other
        // pages.
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedWrongReason(v, questionIndex, subIndex, question, wrongReason);
        }

        // The chosen reason is copied to every other page. The clicked page is found by its
        // position key, not by its SparseArray index.
        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            if (mViews.keyAt(i) == subIndex) {
                continue;
            }

            AISubQuestionView view = mViews.valueAt(i);
            view.setWrongReason(wrongReason);
        }
    }

    @Override
    public void onClickedFeadback(AIAnalysisView v, int questionIndex, int subIndex, QuestionInfoV2 question) {
        // Feedback, study and question-video clicks are passed on unchanged, and are dropped when
        // no listener is set.
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedFeadback(v, questionIndex, subIndex, question);
        }
    }

    @Override
    public void onClickedStudy(AIAnalysisView v, int questionIndex, int subIndex, QuestionInfoV2 question) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedStudy(v, questionIndex, subIndex, question);
        }
    }

    @Override
    public void onClickedAnalysisUseful(AIAnalysisView v, int questionIndex, int subIndex,
                                        QuestionInfoV2 info, boolean isUseful) {
        // Usefulness votes go to the base listener, not to mAnalysisListener, so
        // setBaseQuestionAnalysisListener must be called for them to be delivered.
        if (mBaseQuestionAnalysisListener != null) {
            mBaseQuestionAnalysisListener.onClickedAnalysisUseful(v, questionIndex, subIndex,
                    info, isUseful);
        }
    }

    @Override
    public void onClickedAnalysisVideo(AIAnalysisView v, int questionIndex, int subIndex, QuestionInfoV2 info) {

    }
    @Override
    public void onClickedQuestionAnalysisVideo(AIAnalysisView v, int questionIndex, int subIndex, QuestionInfoV2 info) {
        if (mAnalysisListener != null) {
            mAnalysisListener.onClickedQuestionAnalysisVideo(v, questionIndex, subIndex, info);
        }
    }

    public void setViewConfig(QViewConfig viewConfig) {
        // The pages are touched only when set reports that the stored config actually changed.
        if (mViewConfig.set(viewConfig)) {
            final int count = mViews.size();
            for (int i = 0; i < count; ++i) {
                mViews.valueAt(i).setViewConfig(viewConfig);
            }
        }
    }

    public void setWrongCode(int wrongCode) {
        // Repeated values are ignored, so the pages are not updated again for the same code.
        if (mWrongCode == wrongCode) {
            return;
        }
        mWrongCode = wrongCode;

        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            mViews.valueAt(i).setWrongReason(wrongCode);
        }
    }

    public void setUsefulStatus(int usefulStatus) {
        if (mUsefulStatus == usefulStatus) {
            return;
        }
        mUsefulStatus = usefulStatus;

        final int count = mViews.size();
        for (int i = 0; i < count; ++i) {
            mViews.valueAt(i).setUsefulStatus(usefulStatus);
        }
    }
}
