/*
 * Supplies a ViewPager with one report question page per question in the report model. Each page
 * is built lazily and cached by position so later updates can reach it. A page is created from the
 * model's question, answer state, useful status and view config. Each page gets its own listener
 * objects: clicks are forwarded to the listeners set on the adapter, or handled here by opening
 * the wrong-reason dialog, submitting a reason, or starting the video or photo preview screens.
 * The adapter also implements the analysis, question-component and picture callbacks directly,
 * with the same forwarding. The subject code, touch config and feedback-view listener are read
 * only when a page is first built, so their setters must run before pages are instantiated.
 */
package com.iflytek.cbg.aistudy.bizq.report.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.base.CommonQuestionActivity;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.ICorrectFeedbackListener;
import com.iflytek.cbg.aistudy.biz.IOnClickAnalysisUsefulListener;
import com.iflytek.cbg.aistudy.biz.IOnClickSimilarListener;
import com.iflytek.cbg.aistudy.biz.IOnClickStudyListener;
import com.iflytek.cbg.aistudy.biz.OnShowCorrectFeedbackViewListener;
import com.iflytek.cbg.aistudy.biz.QuestionFeedbackHelper;
import com.iflytek.cbg.aistudy.biz.SubmitWrongReasonHelper;
import com.iflytek.cbg.aistudy.biz.WrongReasonDialog;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.QuestionAnalysisVideoStudyActivity;
import com.iflytek.cbg.aistudy.bizq.report.model.BaseAiReportModel;
import com.iflytek.cbg.aistudy.bizq.wrongreason.WrongReasonHelper;
import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.AIAnalysisView;
import com.iflytek.cbg.aistudy.qview.AIQuesView;
import com.iflytek.cbg.aistudy.qview.AddPicView;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.AIReportQuestionView;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.biz.pic.images.PreviewPhotoActivity;

import java.util.List;

public class AiPracticeAnalysisAdapter extends PagerAdapter implements AIAnalysisView.IQuestionAnalysisListener, AIQuesView.IQComListener, AddPicView.OnPicDisplayer {
    private static final String TAG = "AiPracticeAnalysisAdapter";
    /**
     * Page views keyed by pager position. Entries are added on first instantiation and never
     * removed, so destroyItem only detaches a view, and a later instantiateItem re-adds the same
     * object with its state.
     */
    private final SparseArray<AIQuestionView> mViewList = new SparseArray<>();
    final CommonQuestionActivity mActivity;
    final BaseAiReportModel mPracticeModel;
    final IOnClickStudyListener mStudyListener;
    IOnClickAnalysisUsefulListener mAnalysisUsefulListener;
    ICorrectFeedbackListener mCorrectFeedbackListener;
    AIQuesView.IQComListener mIQComListener;
    private String mSubjectCode;
    private IHandWriteTouchModeConfig mTouchModeConfig;
    private OnShowCorrectFeedbackViewListener mOnShowCorrectFeedbackViewListener;
    IOnClickSimilarListener mClickSimilarListener;
    /**
     * Stays true until the first correct-feedback update on a page that supports it, so the guide
     * animation is requested at most once per adapter.
     */
    private boolean mNeedPlayGuideAnimation = true;

    /**
     * A null activity or model is rejected with IllegalArgumentException. The study listener may
     * be null, because every use of it checks first.
     */
    public AiPracticeAnalysisAdapter(CommonQuestionActivity activity, BaseAiReportModel reportModel, IOnClickStudyListener listener) {
        if (null == reportModel || null == activity) {
            throw new IllegalArgumentException("null == model || null == activity");
        }
        mActivity = activity;
        mPracticeModel = reportModel;
        mStudyListener = listener;
        //清空本地的图片路径
        resetLocalImagePath();
    }

    //清空本地的图片路径。
    private void resetLocalImagePath() {
        // Walks every question state, then each of its user answers, then each sub answer item,
        // setting the item's image path to null. Missing states and empty lists are skipped. This
        // runs from the constructor, before any page is built, so every page view sees the cleared
        // paths.
        if (null == mPracticeModel) {
            return;
        }
        int count = mPracticeModel.getQuestionCount();
        if (0 == count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IAiQuestionState qState = mPracticeModel.getQuestionState(i);
            if (null == qState) {
                continue;
            }
            List<UserAnswer> list = qState.getAnswers();
            if (ListUtils2.isEmpty(list)) {
                continue;
            }
            for (UserAnswer dd : list) {
                List<SubAnswerItem> aitemList = dd.mSubAnswerItems;
                //清空本地的
                if (ListUtils2.isEmpty(aitemList)) {
                    continue;
                }
                for (SubAnswerItem s : aitemList) {
                    s.mImagePath = null;
                }
            }
        }
    }

    public void setSubjectCode(String subjectCode) {
        mSubjectCode = subjectCode;
    }

    public void setIQComListener(AIQuesView.IQComListener comListener) {
        mIQComListener = comListener;
    }

    public void setTouchModeConfig(IHandWriteTouchModeConfig touchModeConfig) {
        mTouchModeConfig = touchModeConfig;
    }

    public void setAnalysisUsefulListener(IOnClickAnalysisUsefulListener analysisUsefulListener) {
        mAnalysisUsefulListener = analysisUsefulListener;
    }

    @Override
    public int getCount() {
        // One page per question in the model; the pager reads this count directly from the model
        // each time.
        return mPracticeModel.getQuestionCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager; the cached instance in mViewList is kept for
        // reuse.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // On first request for a position, the view is built, configured and cached. On later
        // requests the cached view is only re-added and refreshed.
        AIQuestionView questionView = mViewList.get(position);
        if (null == questionView) {
            questionView = createQuestionView(container.getContext(), position);
            questionView.setCollected(mPracticeModel.isCollected(position));
            setupQuestionViewAnalysisListener(questionView, position);
            setupQuestionViewQComListener(questionView, position);
            questionView.setPracticeTimer(mPracticeModel.getAnswerTimeStr());
            questionView.setTouchModeConfig(mTouchModeConfig);
            mViewList.put(position, questionView);

            // Called once per position, when that page is first created, so the host learns the
            // page now exists.
            if (mOnShowCorrectFeedbackViewListener != null) {
                mOnShowCorrectFeedbackViewListener.showFeedbackCorrectView(position);
            }
        }
        // Reached for both new and cached views, so refreshView runs every time the page is
        // attached.
        container.addView(questionView);
        questionView.refreshView();
        return questionView;
    }

    /**
     * Affects only pages already built. An index whose page is not yet instantiated returns
     * without clearing the animation flag. Example: the first call for a supporting page at index
     * 2 passes true, and every later call for any page passes false.
     */
    public void updateCorrectFeedbackView(int index) {
        if (mViewList == null || index < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(index);
        if (questionView == null) {
            return;
        }
        if (questionView.isSupportCorrectFeedback()) {
            questionView.updateCorrectFeedbackView(mNeedPlayGuideAnimation);
            mNeedPlayGuideAnimation = false;
        }
    }

    public void moveToNextSubQuestion() {

    }

    public void setSubIndex(int searchIndex, int i) {

    }

    public int getSubIndex(int mSearchIndex) {
        return 0;
    }

    /**
     * Correction-feedback support is decided from the question and the subject code given to
     * setSubjectCode, not the model's subject code passed to initQuestion. A null subject code at
     * creation time is therefore what the check receives.
     */
    private AIQuestionView createQuestionView(Context context, int position) {
        AIQuestionView questionView = new AIReportQuestionView(context);
        QuestionInfoV2 question = mPracticeModel.getQuestion(position);
        questionView.initQuestion(question, mPracticeModel.getQuestionState(position), position, mPracticeModel.getSubjectCode());
        questionView.setUsefulStatus(mPracticeModel.getUsefulStatus(position));
        questionView.setQViewConfig(mPracticeModel.getQViewConfig(position));
        //是否支持批改反馈
        boolean supportCorrectFeedback = SubjectCorrectAbilityConfig.supportCorrection(question, mSubjectCode);
        questionView.setSupportCorrectFeedback(supportCorrectFeedback);
        return questionView;
    }

    /**
     * Each page gets its own listener, which captures the page's position. Video clicks are
     * forwarded with a null view and sub index 0; useful clicks are forwarded with the captured
     * position.
     */
    private void setupQuestionViewAnalysisListener(AIQuestionView v, int position) {
        v.setAnalysisViewListener(new AIQuestionAnalysisViewHolder.IQuestionAnalysisListener() {
            @Override
            public void onClickedAnalysisVideo(QuestionInfoV2 question) {
                if (mStudyListener != null) {
                    mStudyListener.onClickedAnalysisVideo(null, position, 0, question);
                }
            }

            @Override
            public void onClickedAnalysisUseful(QuestionInfoV2 question, boolean isUseful) {
                if (mAnalysisUsefulListener != null) {
                    mAnalysisUsefulListener.onClickedAnalysisUseful(position, question, isUseful);
                }
            }

            @Override
            public void onClickedQuestionAnalysisVideo(QuestionInfoV2 question) {
                // The video study screen opens only when the model has common params. Phase and
                // grade stay null when no user info is present.
                BizCommonParams commonParams = mPracticeModel.getBizCommonParams();
                if (null == commonParams) {
                    return;
                }
                UserAccInfo info = mPracticeModel.getUserAccInfo();
                String phase = null, grade = null;
                if (null != info) {
                    phase = info.mPhaseCode;
                    grade = info.mGradeCode;
                }

                QuestionAnalysisVideoStudyActivity.start(mActivity, question.getVideoBean(), commonParams, phase, grade);
            }
        });
    }

    /**
     * Feedback, collect, preview, similar and correct-result clicks are forwarded to the adapter's
     * listeners only when those are set; card expand is ignored.
     */
    private void setupQuestionViewQComListener(AIQuestionView v, int position) {
        v.setQComListener(new AIQuestionView.IQComListener() {
            @Override
            public void onClickFeedback(int index, QuestionInfoV2 question) {
                if (mIQComListener != null) {
                    mIQComListener.onClickFeedback(index, question);
                }
            }

            @Override
            public void onClickCollect(int index, QuestionInfoV2 question, boolean isCollected) {
                if (mIQComListener != null) {
                    mIQComListener.onClickCollect(index, question, isCollected);
                }
            }

            @Override
            public void onClickCardExpand(boolean isExpand, int index) {

            }

            @Override
            public void onClickWrongReason(int index, QuestionInfoV2 question) {
                // The dialog's preselected reason is read for this page's captured position. The
                // chosen code is stored and submitted under the callback's index, with sub index
                // 0.
                List list = mPracticeModel.getWrongReasonList();
                int selectReason = mPracticeModel.getSelectedWrongReasonCode(position);
                new WrongReasonHelper(mActivity).showWrongReasonDialog(list, selectReason, new WrongReasonDialog.OnClickWrongReasonListener() {
                    @Override
                    public void onClickWrongReason(int code) {
                        int source = mPracticeModel.getSource();
                        mPracticeModel.setWrongReasonCode(index, 0, code);
                        new SubmitWrongReasonHelper(mActivity, source, null).submitWrongReason(index, question, code);
                    }
                });
            }

            @Override
            public void onClickPreview(int index) {
                if (mStudyListener != null) {
                    mStudyListener.onClickedPreview(index);
                }
            }

            @Override
            public void onClickedSimilar(int index) {
                if (mClickSimilarListener != null) {
                    mClickSimilarListener.onClickedSimilar(index);
                }
            }

            @Override
            public void onClickCorrectResultFeedback(int index, QuestionInfoV2 question) {
                if (mCorrectFeedbackListener != null) {
                    mCorrectFeedbackListener.onFeedbackCorrectResult(question, index);
                }
            }
        });
    }


    public void setClickSimilarListener(IOnClickSimilarListener listener) {
        mClickSimilarListener = listener;
    }

    /**
     * 设置批改结果反馈监听器
     */
    public void setCorrectFeedbackListener(ICorrectFeedbackListener correctFeedbackListener) {
        mCorrectFeedbackListener = correctFeedbackListener;
    }

    public void setOnShowCorrectFeedbackViewListener(OnShowCorrectFeedbackViewListener onShowCorrectFeedbackViewListener) {
        mOnShowCorrectFeedbackViewListener = onShowCorrectFeedbackViewListener;
    }

    @Override
    public void onClickedWrongReason(AIAnalysisView v, int index, int subIndex, QuestionInfoV2 question, int wrongReasonCode) {
        int source = mPracticeModel.getSource();
        // The chosen reason is stored in the model before it is submitted with the model's source.
        mPracticeModel.setWrongReasonCode(index, subIndex, wrongReasonCode);
        new SubmitWrongReasonHelper(mActivity, source, null).submitWrongReason(index, question, wrongReasonCode);
    }

    @Override
    public void onClickedFeadback(AIAnalysisView v, int index, int subIndex, QuestionInfoV2 question) {
        // Feedback here goes through QuestionFeedbackHelper, unlike onClickFeedback, which
        // forwards to mIQComListener.
        int source = mPracticeModel.getSource();
        new QuestionFeedbackHelper(mActivity, source).feedback(index, question);
    }

    @Override
    public void onClickedStudy(AIAnalysisView v, int index, int subIndex, QuestionInfoV2 question) {
        if (mStudyListener != null) {
            mStudyListener.onClickedStudy(index, question);
        }
    }

    @Override
    public void onClickedAnalysisVideo(AIAnalysisView v, int index, int subIndex, QuestionInfoV2 question) {
        if (mStudyListener != null) {
            mStudyListener.onClickedAnalysisVideo(v, index, subIndex, question);
        }
    }

    @Override
    public void onClickedAnalysisUseful(AIAnalysisView v, int index, int subIndex, QuestionInfoV2 question, boolean isUseful) {
        if (mAnalysisUsefulListener != null) {
            mAnalysisUsefulListener.onClickedAnalysisUseful(index, question, isUseful);
        }
    }

    @Override
    public void onClickedQuestionAnalysisVideo(AIAnalysisView v, int logicIndex, int searchIndex, QuestionInfoV2 question) {
        Logger2.debug("dddddd", "onClickedQuestionAnalysisVideo AiPracticeAnalysisAdapter");
        // Same flow as the per-page listener: nothing starts when common params are missing, and
        // phase and grade are passed as null when user info is absent.
        BizCommonParams commonParams = mPracticeModel.getBizCommonParams();
        if (null == commonParams) {
            Logger2.debug("dddddd", "onClickedQuestionAnalysisVideo 缺少参数");
            return;
        }
        UserAccInfo info = mPracticeModel.getUserAccInfo();
        String phase = null, grade = null;
        if (null != info) {
            phase = info.mPhaseCode;
            grade = info.mGradeCode;
        }
        QuestionAnalysisVideoStudyActivity.start(mActivity, question.getVideoBean(), commonParams, phase, grade);
    }

    @Override
    public void onClickFeedback(int logicIndex, QuestionInfoV2 question) {
        if (mIQComListener != null) {
            mIQComListener.onClickFeedback(logicIndex, question);
        }
    }

    @Override
    public void onClickCollect(int logicIndex, QuestionInfoV2 question, boolean isCollected) {
        if (mIQComListener != null) {
            mIQComListener.onClickCollect(logicIndex, question, isCollected);
        }
    }

    @Override
    public void onClickedImage(int index, List<String> urls) {
        // Opens the photo preview at the tapped index within the given URL list.
        PreviewPhotoActivity.start(mActivity, urls, index);
    }


    public void updateQuestionCollectionStatus(int index, boolean iscollection) {
        // Updates only pages already built; negative or uncached indices are ignored. Because the
        // cached instance is reused, a page that is detached and re-added keeps the value set
        // here.
        if (mViewList == null || index < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(index);
        if (questionView == null) {
            return;
        }
        questionView.setCollected(iscollection);
    }

    public void updateCorrectFeedbackStatus(int index, boolean hasFeedback) {
        if (mViewList == null || index < 0) {
            return;
        }
        AIQuestionView questionView = mViewList.get(index);
        if (questionView == null) {
            return;
        }
        questionView.setHasCorrectFeedback(hasFeedback);
    }

    public boolean isInAnalysisMode(int index) {
        // Returns false for any index whose page has not been built yet, whatever the question's
        // state.
        if (mViewList == null || index < 0) {
            return false;
        }
        AIQuestionView questionView = mViewList.get(index);
        if (questionView == null) {
            return false;
        }
        return questionView.isInAnalysisMode();
    }
}
