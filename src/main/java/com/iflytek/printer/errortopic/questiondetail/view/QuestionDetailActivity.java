/*
 * Shows one saved error question and the actions on it. onCreate reads the question from the
 * intent, attaches a QuestionDetailPresenterImpl, logs an event and builds the views; the
 * presenter answers through the QuestionDetailView callbacks, and every callback except
 * showMessage hides the loading dialog first. onClick compares the clicked view and drives the
 * more popup, the check dialog, print preview, revealing answer sections, the image and tag
 * screens, deletion, and the change-question flow, which for offline questions passes through
 * SimilarQuestionActivity and onActivityResult before reaching the presenter.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.changequestion.view.ChangeQuestionActivity;
import com.iflytek.printer.camera.searchquestion.view.SimilarQuestionActivity;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.commonui.questionresolve.QuestionDrawView;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.printer.errortopic.questiondetail.presenter.QuestionDetailPresenter;
import com.iflytek.printer.errortopic.questiondetail.presenter.QuestionDetailPresenterImpl;
import com.iflytek.printer.errortopic.questiontagmanage.view.QuestionTagManagerActivity;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionResponse;

import java.util.List;

public class QuestionDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, QuestionDetailView {
    public ImageView backButton;
    public ImageView moreButton;
    /**
     * Created and attached in onCreate, and detached and destroyed in onDestroy; the check-dialog
     * listener classes call its save method directly.
     */
    public QuestionDetailPresenter presenter;
    /**
     * Deserialized from the "question" extra; onCreate and initViews dereference it without
     * checks, so the extra must be present.
     */
    public QuestionDetail question;
    public String subjectCode;
    /**
     * A new popup is created on each more-button click; the menu item branches dismiss the latest
     * one.
     */
    public PopupWindow morePopup;
    public TextView checkTag;
    public TextView printButton;

    public QuestionDrawView titleContent;
    public TextView titleText;
    public TextView checkAnswerButton;
    public QuestionDrawView checkPointContent;
    public QuestionDrawView analysisContent;
    public QuestionDrawView answerContent;
    public QuestionDrawView commentContent;
    /**
     * Cached in initViews; it decides whether a change is allowed and which change-question branch
     * onClick takes.
     */
    public QuestionType   questionType;
    public TextView changeQuestionButton;
    /**
     * At most one dialog is kept: showMessage cancels a showing one before replacing it, and
     * hideLoading cancels it and clears the field.
     */
    public LoadingDialog            loadingDialog;

    public View checkPointPart;
    public View analysisPart;
    public View answerPart;
    public View commentPart;
    public View titlePart;
    /**
     * Inflated on the first more click and reused afterwards, so its item listeners are wired only
     * once.
     */
    public View moreView;
    public View originImageContainer;
    public ImageView originImageView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        presenter = new QuestionDetailPresenterImpl();
        presenter.attachView(this);

        question = (QuestionDetail) getIntent().getSerializableExtra("question");
        subjectCode = getIntent().getStringExtra("subjectCode");
        presenter.setQuestion(question);
        // Looks up the cached entry by update time and content; the cast and the reads below need
        // the provider to return a non-null ErrorQuestionDetail.
        ErrorQuestionDetail d = (ErrorQuestionDetail) ErrorQuestionProvider.getInstance().findQuestion(question.getUpdateTime(), question.getContent());
        EventLogger.logEvent("FT04004",new String[][]{
                {"d_grade",d.getWrongReason()},
                {"d_subject",d.getContent()},
                {"d_stage", AccountManagerImpl.getInstance().getUserInfo().getPhaseCode()},
                {"d_cause", d.getTitle()}
        });

        // Runs last because it reads the question field, which must be set first.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuestionDetailPresenter p = presenter;
        // The null check covers an activity destroyed before onCreate reached the presenter
        // assignment.
        if (p != null) {
            p.detachView();
            p.destroy();
        }
    }

    @Override
    public void showMessage(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showData(QuestionDetail question) {
        hideLoading();
        checkTag.setSelected(this.question.isFavorite());
        if (this.question.isFavorite()) {
            checkTag.setText(R.string.error_question_tag_has_check);
        } else {
            checkTag.setText(R.string.error_question_tag_check);
        }
    }

    @Override
    public void showMessagePair(String message, String toastText) {
        hideLoading();
        ToastUtil2.showToast(this, toastText, false);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        ToastUtil2.showToast(this, message, false);
    }

    @Override
    public void showCode(int code) {
        hideLoading();
        ToastUtil2.showToast(this, code, false);
    }

    public void hideLoading() {
        // Works when no dialog exists; nulling the field makes the next showMessage build a fresh
        // dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    public void initViews() {
        // Binds views and listeners, then decides which parts are visible; it requires the
        // question field to be set.
        backButton = findViewById(R.id.navigationbar_back);
        moreButton = findViewById(R.id.navigationbar_more);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        questionType = question.getType();

        // The question's content value serves as the subject code for the eligibility checks
        // below.
        String subjectCode = question.getContent();
        String phaseCode = AccountManagerImpl.getInstance().getUserInfo()
                .getPhaseCode();
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("rzdutest", "question detail activity. subjectCode = " + subjectCode + ", phaseCode = " + phaseCode);
        }
        checkTag = findViewById(R.id.change_check);
        checkTag.setOnClickListener(this);

        changeQuestionButton = findViewById(R.id.change_question);
        changeQuestionButton.setOnClickListener(this);
        // A change needs a matching type and subject plus an allowed phase: an online question
        // with content "12" and phase "04" qualifies, while an offline one with "12" does not,
        // because the offline list ends at "06". Other types never qualify, and when the check
        // fails the button keeps the visibility set by the layout.
        boolean isChangeAllowed = ((questionType == QuestionType.QUESTION_TYPE_OFFLINE && isOfflineSubjectChangeable(subjectCode) ) ||
                (questionType == QuestionType.QUESTION_TYPE_ONLINE && isOnlineSubjectChangeable(subjectCode))) && isPhaseAllowingChange(phaseCode);
        if (isChangeAllowed) {
            changeQuestionButton.setVisibility(View.VISIBLE);
            if (HtmlLogger.isEnabled()) HtmlLogger.debug("rzdutest", "question detail activity. meet changeQuestion condition");
        } else {
            if (HtmlLogger.isEnabled()) HtmlLogger.debug("rzdutest", "question detail activity. not meet changeQuestion condition");
        }

        // The selected state and label both follow isFavorite, the same rule showData applies
        // later.
        checkTag.setSelected(question.isFavorite());
        checkTag.setSelected(question.isFavorite());
        if (question.isFavorite()) {
            checkTag.setText(R.string.error_question_tag_has_check);
        } else {
            checkTag.setText(R.string.error_question_tag_check);
        }

        printButton = findViewById(R.id.printer_question);
        printButton.setOnClickListener(this);

        titlePart = findViewById(R.id.title_part);
        titleText = (TextView) findViewById(R.id.question_title);
        titleContent = (QuestionDrawView) findViewById(R.id.title_content);

        checkAnswerButton = (TextView) findViewById(R.id.check_answer);

        checkPointPart = findViewById(R.id.check_point_part);
        checkPointContent = (QuestionDrawView) findViewById(R.id.check_point_content);

        analysisPart = findViewById(R.id.analy_part);
        answerPart = findViewById(R.id.answer_part);
        commentPart = findViewById(R.id.comment_part);

        analysisContent = (QuestionDrawView) findViewById(R.id.analy_content);
        answerContent = (QuestionDrawView) findViewById(R.id.answer_content);
        commentContent = (QuestionDrawView) findViewById(R.id.comment_content);

        originImageContainer = findViewById(R.id.origin_image_container);
        originImageView = (ImageView) findViewById(R.id.origin_image_view);

        // Image-only questions have no parsed parts: the title area and answer button are hidden
        // and the question's image is loaded instead.
        boolean noAnalyze = questionType == QuestionType.QUESTION_TYPE_ONLY_IMAGE;

        if (noAnalyze) {
            titlePart.setVisibility(View.GONE);
            checkAnswerButton.setVisibility(View.GONE);
            originImageContainer.setVisibility(View.VISIBLE);
            Glide.with(this).load(question.getImageUrl()).placeholder(R.mipmap.printer_default_log).into(originImageView);
        } else {
            // A null or empty analyze string hides the title text instead of showing an empty
            // line.
            if (question.getAnalyze() != null && question.getAnalyze().length() > 0) {
                titleText.setText(question.getAnalyze());
            } else {
                titleText.setVisibility(View.GONE);
            }

            titleContent.showQuestion(question, QuestionPart.QUESTION_PART_TITLE);
            // The global config decides whether the check-answer button appears at all.
            updateCheckPointVisibility();
            originImageContainer.setVisibility(View.GONE);
        }

        // All four answer sections start hidden for every type; the check-answer click reveals the
        // sections that have content.
        checkPointPart.setVisibility(View.GONE);
        answerPart.setVisibility(View.GONE);
        analysisPart.setVisibility(View.GONE);
        commentPart.setVisibility(View.GONE);
    }

    public void updateCheckPointVisibility() {
        // The click listener is attached only when the button is shown.
        if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
            checkAnswerButton.setVisibility(View.VISIBLE);
            checkAnswerButton.setOnClickListener(this);
        } else {
            checkAnswerButton.setVisibility(View.GONE);
        }
    }
    /**
     * Exact match against two phase codes; null or any other value gives false, since
     * TextUtils.equals accepts null.
     */
    public boolean isPhaseAllowingChange(String phaseCode) {
        return TextUtils.equals("04", phaseCode) ||
                TextUtils.equals("05", phaseCode);
    }

    /**
     * Online questions accept five subject codes, which include the three accepted for offline
     * questions below.
     */
    public boolean isOnlineSubjectChangeable(String subjectCode) {
        return TextUtils.equals("02", subjectCode) ||
                TextUtils.equals("05", subjectCode) ||
                TextUtils.equals("06", subjectCode) ||
                TextUtils.equals("12", subjectCode) ||
                TextUtils.equals("14", subjectCode);
    }
    public boolean isOfflineSubjectChangeable(String subjectCode) {
        return TextUtils.equals("02", subjectCode) ||
                TextUtils.equals("05", subjectCode) ||
                TextUtils.equals("06", subjectCode);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            presenter.detachView();
            finish();
        } else if (v == moreButton) {
            if (moreView == null) {
                moreView = LayoutInflater.from(this).inflate(R.layout.error_book_question_detail_more_operation, null);
                moreView.findViewById(R.id.show_image).setOnClickListener(this);
                moreView.findViewById(R.id.change_tag).setOnClickListener(this);
                moreView.findViewById(R.id.wrongtopic_delete).setOnClickListener(this);
            }

            // The show-image item is hidden for image-only questions, whose image is already on
            // the page, and when there is no URL; because moreView is reused, once hidden it stays
            // hidden.
            if (question.getType() == QuestionType.QUESTION_TYPE_ONLY_IMAGE ||
                    question.getImageUrl() == null || question.getImageUrl().length() == 0) {
                moreView.findViewById(R.id.show_image).setVisibility(View.GONE);
            }

            // A fresh PopupWindow wraps the same moreView on each click.
            morePopup = new PopupWindow(moreView);
            morePopup.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
            morePopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            morePopup.setOutsideTouchable(true);
            morePopup.setClippingEnabled(false);
            // The popup is shifted left by the sum of two dimension resources; if they resolve to
            // 260 and 50 pixels, the x offset is -310.
            int width = getResources().getDimensionPixelSize(R.dimen.px_260) +
                    getResources().getDimensionPixelSize(R.dimen.px_50);
            morePopup.showAsDropDown(v, -width, 0, Gravity.BOTTOM | Gravity.RIGHT);
        }
        else if (v == checkTag) {
            showCheckDialog();
        }
        else if (v == printButton) {
           EventLogger.logEvent("FT04008",(String[][])null);
            presenter.preview();
        }
        else if (v == checkAnswerButton) {
            // The button hides itself, and each of the four sections is shown only when the
            // question has content for that part, so sections without content stay hidden.
            checkAnswerButton.setVisibility(View.GONE);
            if (question.getPartContent(QuestionPart.QUESTION_PART_CHECKPOINT) != null) {
                checkPointPart.setVisibility(View.VISIBLE);
                checkPointContent.showQuestion(question, QuestionPart.QUESTION_PART_CHECKPOINT);
            }

            if (question.getPartContent(QuestionPart.QUESTION_PART_ANALYZE) != null) {
                analysisPart.setVisibility(View.VISIBLE);
                analysisContent.showQuestion(question, QuestionPart.QUESTION_PART_ANALYZE);
            }

            if (question.getPartContent(QuestionPart.QUESTION_PART_ANSWER) != null) {
                answerPart.setVisibility(View.VISIBLE);
                answerContent.showQuestion(question, QuestionPart.QUESTION_PART_ANSWER);
            }

            if (question.getPartContent(QuestionPart.QUESTION_PART_COMMENT) != null) {
                commentPart.setVisibility(View.VISIBLE);
                commentContent.showQuestion(question, QuestionPart.QUESTION_PART_COMMENT);
            }
        }
        else if (v == originImageContainer) {
            originImageContainer.setVisibility(View.GONE);
        }
        else if (v.getId() == R.id.show_image) {
            // morePopup is set whenever these items can be clicked, since they live inside it.
            morePopup.dismiss();
            QuestionOriginImageActivity.start(this, question.getImageUrl());
        }
        else if (v.getId() == R.id.change_tag) {
            morePopup.dismiss();
            // The tag screen gets the full question, its content as subjectCode when non-null, and
            // its update time as question_id.
            Intent intent = new Intent(this, QuestionTagManagerActivity.class);
            intent.putExtra("isAdd", false);
            intent.putExtra("question", this.question);
            String subjectCode = question.getContent();
            if (subjectCode != null) {
                intent.putExtra("subjectCode", subjectCode);
            }
            intent.putExtra("question_id", question.getUpdateTime());
            startActivity(intent);
        }
        else if(v.getId() == R.id.wrongtopic_delete){
            HtmlLogger.debug("QuestionDetailActivity", "show delete wrongtopic dailog");
            // Nothing is deleted here; only the confirm listener sends the request, and its
            // success callback leaves this screen.
            DialogHelper.createTwoButtonDialog(
                    this,
                    "删除错题",
                    "是否删除错题？",
                    "确认",
                    new DeleteConfirmListener(this),
                    "取消",
                    new DeleteCancelListener(this)).show();
        }
        else if(v.getId() == R.id.change_question){
            // Without a network connection it shows a toast and returns before any loading dialog
            // appears.
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected(this);
            if (!isNetworkConnected) {
                ToastUtil2.showToast(this,
                        getResources().getString(R.string.network_disconnect), false);
                return;
            }

            // The loading dialog stays up until the presenter's change-question callback or
            // onActivityResult hides it.
            showMessage(getString(R.string.wait_a_momment));


            if (questionType == QuestionType.QUESTION_TYPE_OFFLINE) { //离线题目
                goToSimilarQuestion();

            } else if (questionType == QuestionType.QUESTION_TYPE_ONLINE) { //在线题目
                // Online questions search by their title; offline ones first need a topic id from
                // SimilarQuestionActivity.
                presenter.loadSameQuestion(question.getTitle());
            }

        }
    }

    public void goToSimilarQuestion(){

        showMessage( getString(R.string.wait_a_momment));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result_bean",question.getSearchResult().getResultBean());
        intent.putExtra("data", bundle);
        intent.putExtra("subject",question.getContent());
        intent.setClass(QuestionDetailActivity.this, SimilarQuestionActivity.class);
        startActivityForResult(intent, 2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. Any other result code just hides the loading dialog;
        // otherwise it is hidden in the branches below or by the presenter's later callback.
        if (requestCode == 2 && resultCode == 57400) {
            // On the expected result code, the bundle's success_message holds the similar-question
            // response.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                SimilarQuestionResponse responseBean = (SimilarQuestionResponse)bundle.getSerializable("success_message");
                if (responseBean != null && responseBean.getData().getIds() != null &&
                        responseBean.getData().getIds().size() > 0) {
                    // Only the first id is used: ids ["a", "b"] make the presenter load "a", and
                    // the dialog stays up until its callback.
                    String topicId = responseBean.getData().getIds().get(0);
                    presenter.loadSameQuestion(topicId);
                } else {
                    hideLoading();
                    ToastUtil2.showToast(this, getResources().getString(R.string.no_change_question), false);
                }
            } else {
                hideLoading();
                ToastUtil2.showToast(this, getResources().getString(R.string.no_change_question), false);
            }
        } else if (requestCode == 2) {
            hideLoading();
        }
    }


    public void showCheckDialog() {
        // Builds a non-cancelable dialog whose two buttons each dismiss it and save the wrong or
        // correct state through the presenter.
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        View check_view = getLayoutInflater().inflate(R.layout.question_check_dialog, null, false);
        dialogbuilder.setView(check_view);
        dialogbuilder.setCancelable(false);
        AlertDialog mAlertDialog = dialogbuilder.create();
        mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_tip_bg);
        // show() comes before reading the window attributes and setAttributes comes after, so the
        // width change is applied to the displayed window.
        mAlertDialog.show();
        WindowManager.LayoutParams attributes = mAlertDialog.getWindow().getAttributes();//lp赋值
        TextView answer_wrong = (TextView) check_view.findViewById(R.id.answer_wrong);
        // Scales the button's layout width by 266.67/108.33; for example, a 325 px button gives
        // round(325 / 108.33 * 266.67) = 800.
        attributes.width = (int) Math.round(answer_wrong.getLayoutParams().width / 108.33 * 266.67);
        //dialog 赋值lp,修改生效
        mAlertDialog.getWindow().setAttributes(attributes);
        answer_wrong.setOnClickListener(new WrongCheckClickListener(this,mAlertDialog));
        TextView answer_right = (TextView) check_view.findViewById(R.id.answer_right);
        answer_right.setOnClickListener(new CorrectCheckClickListener(this,mAlertDialog));
    }

    @Override
    public void showChangeQuestionError(String errorMsg) {
        hideLoading();
        ToastUtil2.showToast(QuestionDetailActivity.this, errorMsg, false);
    }

    @Override
    public void showChangeQuestion(String topicId, GetQuestionListResponse changeQuestionResponse) {
        // Opens ChangeQuestionActivity only when the response holds at least one question; a null
        // or empty list just shows a toast.
        hideLoading();
        List<?> changedQuestions = changeQuestionResponse.getData();

        if (changedQuestions == null || changedQuestions.size() == 0) {
            ToastUtil2.showToast(this,
                    getResources().getString(R.string.no_change_question), false);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CHANGE_QUESTION_DATA", changeQuestionResponse);
            intent.putExtra("bundle", bundle);
            // 是哪道题的变一变结果
            intent.putExtra("sourceTopicId", topicId);
            intent.putExtra("source", 1);
            intent.setClass(this, ChangeQuestionActivity.class);
            startActivity(intent);
            // 打log
            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                    .put("opcode", "FT05001")
                    .put("d_entrance", "2")
                    .build());
        }
    }


}
