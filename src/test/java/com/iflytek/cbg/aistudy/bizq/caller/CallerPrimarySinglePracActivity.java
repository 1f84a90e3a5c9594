/*
 * Runs one question of a paper in the library's primary single-practice page. The paper and
 * question ids come from the intent and drive the model's fetch and record calls. The practice
 * view is found lazily, because the base class asks for it before initLayoutViews. The page is
 * blank with no keyboard view, and showing the submit result only hides the loading view. The
 * presenter's requests are disposed on destroy.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.content.Context;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.primary.model.BasePrimarySinglePracModel;
import com.iflytek.cbg.aistudy.primary.presenter.BasePrimarySinglePracPresenter;
import com.iflytek.cbg.aistudy.primary.ui.BasePrimarySinglePracActivity;
import com.iflytek.cbg.aistudy.qview.primary.PracticeView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.MainKeyboardView;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A caller's single primary practice: one question of a paper (paper and question in the intent),
 * answered in the library's primary H5 page (which the host can't have: the caller gives an empty page).
 */
public class CallerPrimarySinglePracActivity extends BasePrimarySinglePracActivity<BasePrimarySinglePracPresenter, CallerPrimarySinglePracActivity.Model> {
    public static final String EXTRA_QUESTION_ID = "questionId";
    private final CompositeDisposable mLoader = new CompositeDisposable();
    /**
     * Filled by whichever comes first, getWebPracticeView or initLayoutViews. After that the same
     * view is reused.
     */
    private PracticeView mPracticeView;

    Model model() {
        return mPracticeModel;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the library's primary practice layout, which holds the web_view looked up below.
        return R.layout.activity_primary_practice;
    }

    @Override
    protected void initLayoutViews() {
        mPracticeView = findViewById(R.id.web_view);
    }

    /** Asked for before initLayoutViews (the loading view attaches to it), and kept: the loading view takes its place. */
    @Override
    protected PracticeView getWebPracticeView() {
        // Looked up on the first call only. Later calls return the same view even after the
        // loading view has taken its place in the layout.
        if (mPracticeView == null) {
            mPracticeView = findViewById(R.id.web_view);
        }
        return mPracticeView;
    }

    @Override
    protected MainKeyboardView getKeyBoardView() {
        // No keyboard view is given to the base class.
        return null;
    }

    @Override
    protected String getPrimaryUrl() {
        // A blank page stands in for the H5 practice page.
        return "about:blank";
    }

    @Override
    protected Map<String, String> getWebUserInfo() {
        return Collections.singletonMap("userId", getUserInfo().mUserId);
    }

    @Override
    protected UserAccInfo getUserInfo() {
        return CallerPracticeActivity.user();
    }

    @Override
    protected Model createModel(UserAccInfo user) {
        // Both ids come from the intent. Either is null when its extra is missing.
        return new Model(user, getIntent().getStringExtra(CallerPracticeActivity.EXTRA_PAPER_ID),
                getIntent().getStringExtra(EXTRA_QUESTION_ID));
    }

    @Override
    protected BasePrimarySinglePracPresenter createPresenter(Model model) {
        return new BasePrimarySinglePracPresenter(this, mLoader, model);
    }

    @Override
    public void showSubmitResult() {
        // Only the loading view is hidden. No result screen follows the submit.
        switchLoadingView(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoader.dispose();
    }

    /** The question as the practice service keeps it; an answer is recorded there. */
    static class Model extends BasePrimarySinglePracModel {
        private final String mPaperId;
        private final String mQuestionId;

        Model(UserAccInfo user, String paperId, String questionId) {
            super(user, "02");
            mPaperId = paperId;
            mQuestionId = questionId;
            // The same source, subject, phase and grade tags that CallerPracticeModel builds for
            // the full practice.
            setBizCommonParams(CallerPracticeModel.params(user));
        }

        @Override
        protected Observable<? extends QuestionResp> doQueryQuestion(Context context) {
            // Fetches the one question by paper id and question id, through the shared service.
            return CallerPracticeModel.service().getQuestion(mPaperId, mQuestionId);
        }

        @Override
        protected Observable<? extends BaseResponse> doInsertQuestionRecord(Context context, long timeCostMillis) {
            // The record body sent for the answer carries only the paper id and the question id.
            PracticeService.RecordBody body = new PracticeService.RecordBody();
            body.paperId = mPaperId;
            body.questionId = mQuestionId;
            return CallerPracticeModel.service().insertRecord(body);
        }
    }
}
