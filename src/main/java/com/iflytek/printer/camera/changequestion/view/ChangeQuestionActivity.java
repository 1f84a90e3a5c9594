/*
 * Shows a pager of alternative questions with a horizontal strip of question numbers kept in step
 * with it. onCreate reads the list from a Bundle nested in the extras and closes the screen when
 * the list is missing or empty. initViews then builds the presenter, the strip and the fragments.
 * currentIndex, starting at 0, is the shared cursor: swipes and number taps move it, and the join,
 * cancel, print and analysis actions all target the question or fragment at that index. Joining
 * goes through a separate screen whose result returns to the current fragment; cancelling goes
 * through the presenter and ends in setJoinState.
 */
package com.iflytek.printer.camera.changequestion.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.changequestion.model.WrongNoteDeleteModel;
import com.iflytek.printer.camera.changequestion.presenter.ChangeQuestionContract;
import com.iflytek.printer.camera.changequestion.presenter.ChangeQuestionPresenter;
import com.iflytek.printer.camera.joinerrorbook.view.JoinErrorBookActivity;
import com.iflytek.printer.camera.searchquestion.view.NumberSelectListener;
import com.iflytek.printer.camera.searchquestion.view.NumberTitleAdapter;
import com.iflytek.printer.camera.searchquestion.view.ResultListener;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.QuestionDetailItem;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 换一题activity界面
 */
public class ChangeQuestionActivity extends BaseStatusBarActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, ChangeQuestionView, ResultListener, NumberSelectListener {
    /**
     * Created once in initViews with the question count and index 0 selected; when it is already
     * non-null, the strip setup is skipped.
     */
    public NumberTitleAdapter numberTitleAdapter;

    /**
     * 题号列表显示
     */
    public RecyclerView numberTitleView;

    /**
     * 当前选中的题目序号
     */
    public int currentIndex;

    /**
     * 题目搜索结果
     */
    public List<QuestionInfoV2> questions;

    /**
     * 切换题目用的
     */
    public ViewPager contentPager;

    /**
     * 返回按钮
     */
    public ImageView ivBackIcon;

    /**
     * Created in initViews and given to every fragment, so all pages send their cancel requests
     * through one presenter.
     */
    public ChangeQuestionContract questionContentPresenter;

    /**
     * 题目内容fragment列表
     */
    public List<QuestionContentFragment> fragments;

    /**
     * Built together with fragments; when it is non-null, the pager has already been set up.
     */
    public QuestionPagerAdapter pagerAdapter;

    public ChangeQuestionHandler deleteModelPresenter;

    /**
     * Created in initViews and disposed in onDestroy; it stays null when the screen finished
     * before building views.
     */
    public io.reactivex.disposables.CompositeDisposable lifecycleHolder;

    /**
     * At most one dialog is kept: showMessage cancels the previous one, and hideLoading cancels it
     * and clears the field.
     */
    public LoadingDialog loadingDialog;

    /**
     * ID of the question being replaced, forwarded to the join screen when the user joins.
     */
    public String sourceTopicId;
    // 1 时打印来源记为 6，否则记为 3
    public int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_question_activity_layout);
        // The handler is given this activity twice but keeps it only behind a weak reference.
        deleteModelPresenter = new ChangeQuestionHandler(this, this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The question data sits in a Bundle stored under the key "bundle" inside the extras,
            // not directly in the extras.
            Bundle _bundle = (Bundle) bundle.get("bundle");
            GetQuestionListResponse response = (GetQuestionListResponse) _bundle.getSerializable("CHANGE_QUESTION_DATA");
            if (response != null) {
                questions = response.getData();
            }
            // questions stays null when the response is missing, so this check closes the screen
            // both for a missing list and for an empty one.
            if (!CollectionUtils.isEmpty(questions)) {
                initViews();
            } else {
                finish();
            }
        } else {
            finish();
        }
        // finish does not end onCreate, so these extras are read on every path, after the views
        // are built.
        sourceTopicId = getIntent().getStringExtra("sourceTopicId"); //原题的ID
        source = getIntent().getIntExtra("source", 0);
    }

    /**
     * The holder is disposed before super.onDestroy so that subscriptions registered in it are
     * released, and any open dialog is dismissed with the window.
     */
    @Override
    protected void onDestroy() {
        if (lifecycleHolder != null) {
            lifecycleHolder.dispose();
        }
        hideLoading();
        super.onDestroy();
    }

    /**
     * Must run only when questions has at least one item, because its size sets both the number
     * strip and the fragment count.
     */
    public void initViews() {
        lifecycleHolder = new io.reactivex.disposables.CompositeDisposable();
        questionContentPresenter = new ChangeQuestionPresenter(this, lifecycleHolder);
        // The view is attached before any fragment exists, so view is already set when a page
        // sends its first cancel.
        questionContentPresenter.attachView(this);
        ivBackIcon = findViewById(R.id.back_icon);
        ivBackIcon.setOnClickListener(this);
        numberTitleView = findViewById(R.id.change_activity_num_title);

        if (numberTitleAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            numberTitleView.setLayoutManager(linearLayoutManager);
            numberTitleAdapter = new NumberTitleAdapter(questions.size(), 0, this);
            numberTitleView.setAdapter(numberTitleAdapter);
        }

        contentPager = findViewById(R.id.change_activity_content_view_page);
        if (pagerAdapter == null) {
            fragments = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                QuestionContentFragment fragment = new QuestionContentFragment();
                // Each fragment gets the activity as listener and context, the shared presenter
                // and its own question before it is added; fillDrawViews later reads that
                // question.
                fragment.setActivityListener(this);
                fragment.setContext(this);
                fragment.setPresenter(questionContentPresenter);
                fragment.setQuestionInfo(questions.get(i));
                fragments.add(fragment);
            }
            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            contentPager.setAdapter(pagerAdapter);
            // ViewPager keeps this many pages alive on each side of the current one, so for up to
            // 30 questions every fragment keeps its join state and drawn content while swiping.
            contentPager.setOffscreenPageLimit(30);
            contentPager.setCurrentItem(currentIndex);
            contentPager.addOnPageChangeListener(this);
        }
        contentPager.setVisibility(View.VISIBLE);
        // Clears any wait dialog still open from an earlier call.
        hideLoading();
    }

    /**
     * Only request code 1 is handled, which is the join screen started by openJoinErrorBook; a
     * result that is not OK or carries no data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    boolean joinResult = data.getBooleanExtra("JOIN_ERROR_BOOK_RESULT", false);
                    // Defaults to 0 when absent, and the fragment sends no cancel for ID 0.
                    long errorBookId = data.getLongExtra("JOIN_ERROR_BOOK_RESULT_ID", 0);
                    if (currentIndex >= 0 && currentIndex < fragments.size()) {
                        fragments.get(currentIndex).onJoinResult(joinResult, errorBookId);
                    }
                }
            }
        }
    }

    @Override
    public void showMessagePair(String msg, String code) {

    }

    /**
     * Replaces any open dialog with a new one that cannot be dismissed and shows msg; the
     * presenter uses this as its wait indicator.
     */
    @Override
    public void showMessage(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    /**
     * Can be called when no dialog exists; the field is set to null either way.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showData(WrongNoteDeleteModel data1) {
        //内容展示不在此处
    }

    @Override
    public void onResult(XXJNetResultBean<ResultBean.DataBean> result) {

    }

    /**
     * Called by the delete listeners: true after a successful delete, false after a failure. Both
     * close the dialog, but only true reaches the current fragment, so a failure shows no toast.
     */
    @Override
    public void setJoinState(boolean join) {
        hideLoading();
        if (join) {
            if (currentIndex >= 0 && currentIndex < fragments.size()) {
                fragments.get(currentIndex).onCancelJoinResult(join);
            }
        }
    }

    @Override
    public void showCode(int errCode) {

    }

    /**
     * Starts the join screen with request code 1, which onActivityResult matches; the question
     * travels in a nested Bundle under "data_result".
     */
    public void openJoinErrorBook(QuestionInfoV2 questionInfo, String sourceTopicId) {
        //打开添加到错题页面
        Intent intent = new Intent();
        intent.setClass(this, JoinErrorBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_result", questionInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("index", currentIndex);
        intent.putExtra("question_mode", "online");
        intent.putExtra("sourceTopicId", sourceTopicId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            // Jumps to the last page, fragments.size() - 1; with 5 questions that is index 4.
            case R.id.original_question_bt_layout:
                //查看原题
                contentPager.setCurrentItem(fragments.size() - 1);
                break;
        }
    }

    /**
     * Tapping the number that is already selected returns early. Otherwise the strip and the pager
     * move to match, and setCurrentItem then fires onPageSelected, which repeats the strip update
     * and asks the page to load.
     */
    @Override
    public void onNumberSelected(int selectedIndex) {
        if(selectedIndex == currentIndex)
            return;
        currentIndex = selectedIndex;
        numberTitleAdapter.setSelectedIndex(currentIndex);
        numberTitleView.scrollToPosition(currentIndex);
        contentPager.setVisibility(View.VISIBLE);
        contentPager.setCurrentItem(currentIndex);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentIndex and the number strip in step with swipes and asks the newly shown page to
     * fill its content; the page's flags stop the drawing from running twice.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        numberTitleAdapter.setSelectedIndex(currentIndex);
        numberTitleView.scrollToPosition(currentIndex);
        fragments.get(position).tryLazyLoad();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The fragment's joinErrorBook reveals its knowledge, analysis and answer parts once; no
     * notebook request is made on this path.
     */
    @Override
    public void onAnalysisClick() {
        //点击了解析答案
        fragments.get(currentIndex).joinErrorBook();
    }

    /**
     * Opens the join screen for the current question and logs a 1-based index, so currentIndex 2
     * is logged with d_index "3".
     */
    @Override
    public void onError() {
        //点击了加入错题本
        if (currentIndex >= 0 && currentIndex < questions.size()) {
            openJoinErrorBook(questions.get(currentIndex), sourceTopicId);
            //加入错题本日志打点
            OpLogReporter.logOp(LogParamsFactory.<String, String>newParams()
                    .put("opcode", "FT05002")
                    .put("d_index", String.valueOf((currentIndex + 1))).build());
        }
    }

    @Override
    public void onCancel() {
        //点击了重试
    }

    /**
     * The log entry is written after printQuestion returns, whether or not a preview was launched.
     */
    @Override
    public void onComplete() {
        //打印某一题
        printQuestion();
        OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT05004")
                .put("d_index", String.valueOf((currentIndex + 1))).build());
    }

    /**
     * Builds an online question detail for the current question. Content and analysis are added
     * only when the global config allows answers; otherwise the preview gets only the question
     * info.
     */
    public void printQuestion() {
        if (currentIndex >= 0 && currentIndex < questions.size()) {
            QuestionInfoV2 questionInfo = questions.get(currentIndex);
            ErrorQuestionDetail questionDetail = new ErrorQuestionDetail();
            questionDetail.setQuestionType(QuestionType.QUESTION_TYPE_ONLINE);
            questionDetail.setQuestionInfo(questionInfo);

            if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
                questionDetail.setQuestionContent(questionInfo.getContent());
                questionDetail.setAnalysis(questionInfo.getAnalysis());
            }

            QuestionDetailItem item = new QuestionDetailItem(questionDetail, null);
            Bundle bundle = new Bundle();
            bundle.putInt("source", source == 1 ? 6 : 3);
            PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW, R.layout.print_preview_question_view, bundle, item);
        }
    }

}
