/*
 * Renders a third-party offline question's analysis, right answer, explanation and knowledge
 * point, each as HTML in its own WebView; lock icons can cover the first three. initQuestion keeps
 * the bean and calls loadAnalysisContent. That method records the bean's lock flags, builds a base
 * document from the template, and for each section either hides it, shows it locked, or loads its
 * text once. refreshAnalysisView reruns this only when the bean's lock flags have changed, so a
 * section unlocked after display gets its content at that point.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.questionview.helper.HtmlUtils;
import com.iflytek.cbg.aistudy.qview.questionview.helper.WebViewUtils;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.ThirdOfflineQuestionBean;
import com.iflytek.framelib.utils.ToastUtils;

import org.jsoup.nodes.Document;

public class ThirdOfflineAnalysisViewHolder extends OfflineQuestionAnalysisViewHolder {

    private View mRootView;
    private ConstraintLayout mClAnalysis;
    private TextView mTvAnalysisFlag;
    private WebView mWvAnalysis;
    private ImageView mIvAnalysisLock;
    private ConstraintLayout mClAnswer;
    private TextView mTvAnswerFlag;
    private WebView mWvRightAnswer;
    private ImageView mIvAnswerLock;
    private ConstraintLayout mClExplanation;
    private TextView mTvExplanationFlag;
    private WebView mWvExplanation;
    private ImageView mIvExplanationLock;
    private TextView mTvKnowledgeFlag;
    private WebView mWvKnowledge;

    /**
     * Set once a section's HTML has been loaded into its WebView. Later runs skip that WebView, so
     * each section loads at most once per holder.
     */
    private boolean mHasLoadAnalysis = false;
    private boolean mHasLoadAnswer = false;
    private boolean mHasLoadExplanation = false;
    private boolean mHasLoadKnowledge = false;

    /**
     * 上次加载时是否锁住
     */
    private boolean mAnaysisLockStatus;
    /**
     * Together with mAnaysisLockStatus, this is the bean's lock state as read by the last
     * loadAnalysisContent; updateLockShowStatus compares both against the bean to decide whether
     * to reload.
     */
    private boolean mAnswerLockStatus;
    private ThirdOfflineQuestionBean mQuestionBean;

    public ThirdOfflineAnalysisViewHolder(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_offline_ques_third_analysis, null, false);

        mClAnalysis = (ConstraintLayout) mRootView.findViewById(R.id.cl_analysis);
        mTvAnalysisFlag = (TextView) mRootView.findViewById(R.id.tv_analysis_flag);
        mWvAnalysis = (WebView) mRootView.findViewById(R.id.wv_analysis);
        mIvAnalysisLock = (ImageView) mRootView.findViewById(R.id.iv_analysis_lock);
        WebViewUtils.setUpWebView(mWvAnalysis);

        mClAnswer = (ConstraintLayout) mRootView.findViewById(R.id.cl_answer);
        mTvAnswerFlag = (TextView) mRootView.findViewById(R.id.tv_answer_flag);
        mWvRightAnswer = (WebView) mRootView.findViewById(R.id.wv_right_answer);
        mIvAnswerLock = (ImageView) mRootView.findViewById(R.id.iv_answer_lock);
        WebViewUtils.setUpWebView(mWvRightAnswer);

        mClExplanation = (ConstraintLayout) mRootView.findViewById(R.id.cl_explanation);
        mTvExplanationFlag = (TextView) mRootView.findViewById(R.id.tv_explanation_flag);
        mWvExplanation = (WebView) mRootView.findViewById(R.id.wv_explanation);
        mIvExplanationLock = (ImageView) mRootView.findViewById(R.id.iv_explanation_lock);
        WebViewUtils.setUpWebView(mWvExplanation);

        mTvKnowledgeFlag = (TextView) mRootView.findViewById(R.id.tv_knowledge_flag);
        mWvKnowledge = (WebView) mRootView.findViewById(R.id.wv_knowledge);
        WebViewUtils.setUpWebView(mWvKnowledge);

        mIvAnalysisLock.setOnClickListener(getLockClickListener());
        mIvAnswerLock.setOnClickListener(getLockClickListener());
        mIvExplanationLock.setOnClickListener(getLockClickListener());
    }

    /**
     * Returns a new listener on each call, and each of the three lock icons gets one. A tap only
     * shows the same short toast and unlocks nothing.
     */
    private View.OnClickListener getLockClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("答案已锁，需在\"微信-家长管理\"中解锁");
            }
        };
    }


    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState state, int index, int count) {
        super.initQuestion(question, state, index, count);

        if (!(question instanceof ThirdOfflineQuestionBean)) {
            return;
        }
        mQuestionBean = (ThirdOfflineQuestionBean) question;
        loadAnalysisContent();
    }

    private void loadAnalysisContent() {
        // The flags are recorded before the empty-template check, so even when nothing is shown a
        // later refresh compares against the current lock state.
        mAnaysisLockStatus = mQuestionBean.mLockAnalysis;
        mAnswerLockStatus = mQuestionBean.mLockAnswer;

        // Without a template there is no document to insert into, so all four sections are hidden
        // and nothing is loaded.
        if (TextUtils.isEmpty(mQuestionBean.mTemplateHtml)) {
            setAnalysisViewVisibility(View.GONE);
            setAnswerViewVisibility(View.GONE);
            setExplainViewVisibility(View.GONE);
            setKnowladgeViewVisibility(View.GONE);
            return;
        }
        // Built once per run and cloned for each section, so inserting one section's text never
        // carries into another section's HTML.
        Document element = HtmlUtils.emptyElements(mQuestionBean.mTemplateHtml, ".questionResult");

        // 解析
        if (TextUtils.isEmpty(mQuestionBean.mAnalysisContent)) {
            setAnalysisViewVisibility(View.GONE);
        } else {
            // When locked, the section frame and lock icon show but the WebView stays hidden. The
            // loaded flag is left unchanged, so a later unlock loads the HTML then.
            if (mQuestionBean.mLockAnalysis) {
                lockAnalyis();
            } else {
                mIvAnalysisLock.setVisibility(View.GONE);
                setAnalysisViewVisibility(View.VISIBLE);
                if (!mHasLoadAnalysis) {
                    // HtmlUtils.insertFirst places the section text at the .questionResult
                    // selector in the cloned document and returns the HTML string loaded below.
                    String html = HtmlUtils.insertFirst(element.clone(), ".questionResult", mQuestionBean.mAnalysisContent);
                    WebViewUtils.loadHtml(mWvAnalysis, html);
                    mHasLoadAnalysis = true;
                }
            }
        }

        // 答案
        if (TextUtils.isEmpty(mQuestionBean.mRightAnswer)) {
            setAnswerViewVisibility(View.GONE);
        } else {
            if (mQuestionBean.mLockAnswer) {
                lockAnswer();
            } else {
                setAnswerViewVisibility(View.VISIBLE);
                mIvAnswerLock.setVisibility(View.GONE);
                if (!mHasLoadAnswer) {
                    String html = HtmlUtils.insertFirst(element.clone(), ".questionResult", mQuestionBean.mRightAnswer);
                    WebViewUtils.loadHtml(mWvRightAnswer, html);
                    mHasLoadAnswer = true;
                }
            }
        }

        // 解释讲解
        if (TextUtils.isEmpty(mQuestionBean.mAnswerStep)) {
            setExplainViewVisibility(View.GONE);
        } else {
            // The explanation is governed by the answer lock rather than a lock of its own, so it
            // locks and unlocks together with the answer.
            if (mQuestionBean.mLockAnswer) {
                lockExplanation();
            } else {
                setExplainViewVisibility(View.VISIBLE);
                mIvExplanationLock.setVisibility(View.GONE);
                if (!mHasLoadExplanation) {
                    String html = HtmlUtils.insertFirst(element.clone(), ".questionResult", mQuestionBean.mAnswerStep);
                    WebViewUtils.loadHtml(mWvExplanation, html);
                    mHasLoadExplanation = true;
                }
            }
        }

        // 知识点
        if (TextUtils.isEmpty(mQuestionBean.mKnowledge)) {
            setKnowladgeViewVisibility(View.GONE);
        } else {
            // Knowledge points have no lock, so only the one-time load guard applies here.
            if(!mHasLoadKnowledge) {
                String html = HtmlUtils.insertFirst(element.clone(), ".questionResult", mQuestionBean.mKnowledge);
                WebViewUtils.loadHtml(mWvKnowledge, html);
                mHasLoadKnowledge = true;
            }
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    private void updateLockShowStatus() {
        // Example: the bean is loaded with mLockAnswer true, so mAnswerLockStatus becomes true. If
        // the bean's flag is later false, then true != false and the load reruns, this time
        // loading the answer and explanation HTML. If the flags are equal, nothing happens.
        if (mAnswerLockStatus != mQuestionBean.mLockAnswer || mAnaysisLockStatus != mQuestionBean.mLockAnalysis) {
            loadAnalysisContent();
        }
    }

    @Override
    public void refreshAnalysisView() {
        updateLockShowStatus();
    }

    /**
     * 锁住解析
     */
    private void lockAnalyis() {
        // Only the WebView is hidden; the frame and icon are shown so the section keeps its place,
        // marked by the lock.
        mWvAnalysis.setVisibility(View.GONE);
        mClAnalysis.setVisibility(View.VISIBLE);
        mIvAnalysisLock.setVisibility(View.VISIBLE);
    }

    /**
     * 锁住答案
     */
    private void lockAnswer() {
        mClAnswer.setVisibility(View.VISIBLE);
        mIvAnswerLock.setVisibility(View.VISIBLE);
        mWvRightAnswer.setVisibility(View.GONE);
    }

    private void lockExplanation() {
        mClExplanation.setVisibility(View.VISIBLE);
        mWvExplanation.setVisibility(View.GONE);
        mIvExplanationLock.setVisibility(View.VISIBLE);

    }

    /**
     * Toggles the section frame and its WebView together; callers set the lock icon separately.
     */
    private void setAnalysisViewVisibility(int visibility) {
        mClAnalysis.setVisibility(visibility);
        mWvAnalysis.setVisibility(visibility);
    }

    private void setAnswerViewVisibility(int visibility) {
        mClAnswer.setVisibility(visibility);
        mWvRightAnswer.setVisibility(visibility);
    }

    private void setExplainViewVisibility(int visibility) {
        mClExplanation.setVisibility(visibility);
        mWvExplanation.setVisibility(visibility);
    }

    private void setKnowladgeViewVisibility(int visibility) {
        // The knowledge section has no frame field, so its flag label is toggled along with the
        // WebView instead.
        mTvKnowledgeFlag.setVisibility(visibility);
        mWvKnowledge.setVisibility(visibility);
    }
}
