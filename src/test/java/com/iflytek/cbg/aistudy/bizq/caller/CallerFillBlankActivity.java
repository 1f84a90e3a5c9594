/*
 * Opens the library's English answer screen for a caller. The questions go through a shared view
 * model rather than the intent: start() wraps each QuestionInfoV2, stores the list, a title and a
 * Submitter in that view model, and only then launches the activity. When answering ends, the
 * screen's submitter posts the records with the paper id and cost to the practice service. It
 * reports the outcome to whatever listener the screen has set.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.english.model.AnsRecords;
import com.iflytek.cbg.aistudy.english.model.EngRTSPViewModelStoreManager;
import com.iflytek.cbg.aistudy.english.model.QuestionViewModel;
import com.iflytek.cbg.aistudy.english.model.ReportPageQuestionContentImpl;
import com.iflytek.cbg.aistudy.english.presente.IAnswerRecordSubmitter;
import com.iflytek.cbg.aistudy.english.ui.AnswerQuestionActivity;
import com.iflytek.cbg.aistudy.english.ui.IAnswerRecordSubmitListener;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A caller's English answer screen (a subclass of AnswerQuestionActivity): the caller hands the
 * questions over in the shared view model and sends the answer records to its practice service.
 */
public class CallerFillBlankActivity extends AnswerQuestionActivity {

    /** Hands the questions to the screen and opens it. */
    static void start(Activity from, String paperId, List<QuestionInfoV2> questions) {
        // The view model comes from the store that EngRTSPViewModelStoreManager keeps, under the
        // key question_view_model. The questions, title and submitter are passed through it,
        // because the intent below carries no extras.
        QuestionViewModel viewModel = new ViewModelProvider(EngRTSPViewModelStoreManager.getInstance().getViewModelStore(from),
                ViewModelProvider.AndroidViewModelFactory.getInstance(from.getApplication()))
                .get("question_view_model", QuestionViewModel.class);
        List<AppEngQuestion> list = new ArrayList<>();
        List<ReportPageQuestionContentImpl> models = new ArrayList<>();
        // Each QuestionInfoV2 is wrapped once, and its report content is built from that same
        // wrapper. Both lists therefore have equal size and order: three questions give three
        // AppEngQuestion entries and three report models at indexes 0 to 2.
        for (QuestionInfoV2 q : questions) {
            AppEngQuestion question = new AppEngQuestion();
            question.questionV2 = q;
            list.add(question);
            models.add(new ReportPageQuestionContentImpl(question));
        }
        viewModel.setQuestions(list, models);
        viewModel.setAnswerQuestionTitle("英语填空练习");
        // The submitter keeps the paper id, so the records it sends later belong to this paper
        // even though the screen never sees the id.
        viewModel.setAnswerRecordSubmitter(new Submitter(paperId));
        // Launched only after the view model is filled. The activity reads the questions from
        // there, so this order matters.
        from.startActivity(new Intent(from, CallerFillBlankActivity.class));
    }

    @Override
    protected UserAccInfo getUserInfo() {
        // The same fixed user that every caller screen gets from CallerPracticeActivity.user().
        return CallerPracticeActivity.user();
    }

    /** Sends the records to the practice service. */
    static class Submitter implements IAnswerRecordSubmitter {
        private final String mPaperId;
        /**
         * Handed to each request's BaseSubscriber together with the callback.
         */
        private final CompositeDisposable mLoader = new CompositeDisposable();
        /**
         * Stays null until the screen calls setSubmitRecordListener. Each callback below checks
         * it, so an unset listener just means results go unreported.
         */
        private IAnswerRecordSubmitListener mListener;

        Submitter(String paperId) {
            mPaperId = paperId;
        }

        @Override
        public void submitAnsRecords(List<AnsRecords> records, boolean isAsync, int costSeconds) {
            // The records travel in one batch, together with the paper id and the seconds spent.
            // The request then runs through BaseSchedulerTransformer, and its lifecycle is mapped
            // onto the listener.
            PracticeService.EnglishRecords body = new PracticeService.EnglishRecords();
            body.paperId = mPaperId;
            body.records = records;
            body.costSeconds = costSeconds;
            CallerPracticeModel.service().submitEnglishRecords(body).compose(new BaseSchedulerTransformer())
                    .subscribe(new BaseSubscriber<>(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                        @Override
                        public void beforeRequest() {
                            // The listener hears onSubmitBegin before the request goes out.
                            if (mListener != null) {
                                mListener.onSubmitBegin();
                            }
                        }

                        @Override
                        public void requestError(String msg) {
                            // A failed request is reported as an unsuccessful submit. The error
                            // message is not passed on.
                            if (mListener != null) {
                                mListener.onSubmitCompleted(false);
                            }
                        }

                        @Override
                        public void requestSuccess(BaseResponse response) {
                            if (mListener != null) {
                                // A response that arrives is not enough. checkServiceSuccess
                                // decides whether the service accepted the records, and that
                                // result is what the listener gets.
                                mListener.onSubmitCompleted(response.checkServiceSuccess());
                            }
                        }

                        @Override
                        public void requestCompleted() {
                        }
                    }, mLoader));
        }

        @Override
        public void setSubmitRecordListener(IAnswerRecordSubmitListener listener) {
            mListener = listener;
        }

        /**
         * Per-question events carry nothing here: records reach the service only through
         * submitAnsRecords.
         */
        @Override
        public void onAnsweredQuestion(AppEngQuestion question, int index) {
        }

        @Override
        public void onSkippedQuestion(AppEngQuestion question, int index) {
        }
    }
}
