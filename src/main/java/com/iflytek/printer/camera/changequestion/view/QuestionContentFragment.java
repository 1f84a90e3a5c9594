/*
 * Shows one question page. It draws the question body lazily, offers a button that reveals the
 * knowledge point, analysis and answer, and tracks whether this question is in the wrong-question
 * notebook. Clicks are debounced and forwarded to the activity through ResultListener, except a
 * cancel, which goes straight to the presenter with the stored notebook ID. The activity reports
 * outcomes back through onJoinResult and onCancelJoinResult, which update joined, errorBookId and
 * the button. Two flags make each drawing step run at most once per fragment instance.
 */
package com.iflytek.printer.camera.changequestion.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.ebg.aistudy.qmodel.KnowledgeBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.camera.changequestion.presenter.ChangeQuestionContract;
import com.iflytek.printer.camera.searchquestion.view.ResultListener;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.questionresolve.QuestionDrawView;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;

import java.util.List;

public class QuestionContentFragment extends LazyLoadFragment implements View.OnClickListener{

    private DefaultPageView errorPageView;

    private RelativeLayout knowledgePart;

    private RelativeLayout analyPart;

    private RelativeLayout answerPart;

    private RelativeLayout printLayout;

    private RelativeLayout joinErrorBookLayout;

    private ImageView joinErrorBookIcon;

    private TextView joinErrorBookText;

    private View loadingView;

    private View contentScrollView;

    private View bottomLayout;

    private QuestionDrawView questionContentView; //题目内容展示view

    private QuestionDrawView knowledgeContent; //知识点

    private QuestionDrawView analyContent; //解析

    private QuestionDrawView answerContent; //答案

    private TextView checkAnalysisView;

    private ChangeQuestionContract presenter;

    private Context context;

    /**
     * Looked up by the same ID as errorPageView, so both fields refer to one view.
     */
    private DefaultPageView errorPageAction;

    /**
     * True only after a successful join result; together with a non-zero errorBookId, it turns the
     * next tap into a cancel.
     */
    private boolean joined;

    /**
     * Notebook ID from the join result; 0 means none, and a cancel is sent only when it is
     * non-zero.
     */
    private long errorBookId;

    /**
     * Set once the extra parts have been revealed; after that, tryLazyLoad no longer shows the
     * analysis button again.
     */
    private boolean checkpointFilled;

    /**
     * Set after the question body is drawn, so later page selections do not redraw it.
     */
    private boolean analysisFilled;

    /**
     * Package-visible so RetryClickListener can reach it; it must be set before any click arrives.
     */
    ResultListener activityListener; //监听Activity相关的事件

    private QuestionInfoV2 questionInfo;

    /**
     * Built by fillDrawViews and null until then; showKnowledgeAndAnalysis does nothing while it
     * is null.
     */
    private ErrorQuestionDetail questionDetail;

    /**
     * Time of the last accepted join tap; it starts at 0, so the first tap always passes the
     * debounce.
     */
    private long lastJoinClickTime;

    /**
     * Time of the last accepted print tap, checked against a 1000 ms gap.
     */
    private long lastPrintClickTime;


    /**
     * 设置activity的监听器
     * @param listener
     */
    public void setActivityListener(ResultListener listener){
        activityListener = listener;
    }

    /**
     * 设置上下文
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置presenter
     * @param presenter
     */
    public void setPresenter(ChangeQuestionContract presenter){
        this.presenter = presenter;
    }

    /**
     * Every later view method relies on these fields, so initViews must have run before
     * tryLazyLoad or any result callback.
     */
    @Override
    public void initViews(View view) {
        questionContentView = view.findViewById(R.id.search_question_content);
        loadingView = view.findViewById(R.id.search_info_loading);
        contentScrollView = view.findViewById(R.id.content_scroll_view);
        errorPageView = view.findViewById(R.id.search_error);
        checkAnalysisView = view.findViewById(R.id.check_analysis);
        knowledgePart = (RelativeLayout) view.findViewById(R.id.knowledge_part);
        knowledgeContent = (QuestionDrawView) view.findViewById(R.id.knowledge_content);
        analyPart = (RelativeLayout) view.findViewById(R.id.analy_part);
        analyContent = (QuestionDrawView) view.findViewById(R.id.analy_content);
        answerPart = (RelativeLayout) view.findViewById(R.id.answer_part);
        answerContent = (QuestionDrawView) view.findViewById(R.id.answer_content);

        bottomLayout = view.findViewById(R.id.search_activity_bottom_layout);
        joinErrorBookLayout = (RelativeLayout) view.findViewById(R.id.join_in_error_book_layout);
        joinErrorBookLayout.setOnClickListener(this);
        joinErrorBookIcon = (ImageView) view.findViewById(R.id.join_in_error_book_iv);
        joinErrorBookText = (TextView) view.findViewById(R.id.join_in_error_book_tv);
        printLayout = (RelativeLayout) view.findViewById(R.id.print_layout);
        printLayout.setOnClickListener(this);
        errorPageAction = (DefaultPageView) view.findViewById(R.id.search_error);
        // Retry taps on the error page are forwarded to the activity's onCancel.
        errorPageAction.setActionListener(new RetryClickListener(this));
    }

    /**
     * Hook from the lazy-load base class. The activity also calls tryLazyLoad when the page is
     * selected, so the work can be requested more than once, and the flags keep it from repeating.
     */
    @Override
    public void lazyLoad() {
        tryLazyLoad();
    }

    /**
     * The button's click goes through the activity back to joinErrorBook on the current page.
     */
    private void showAnalysisError(){
        if(GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()){
            checkAnalysisView.setVisibility(View.VISIBLE);
            checkAnalysisView.setOnClickListener(this);
        }else{
            checkAnalysisView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_question_content;
    }

    /**
     * try to load content when needed
     */
    public void tryLazyLoad() {
        // Hides the error and loading views and shows the content every time; nothing is fetched
        // here, since the question already comes from the activity.
        errorPageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);
        // Once the parts are revealed this is skipped, because calling showAnalysisError would
        // make the hidden button visible again.
        if(!checkpointFilled){
            showAnalysisError();
        }
        // The body is drawn only once; on later calls only the visibility is reset.
        if(!analysisFilled){
            fillDrawViews();
            analysisFilled = true;
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * On success it stores the ID from the join screen, switches the button to the joined look and
     * clears ErrorQuestionProvider's cached entries; on failure it only shows a toast and leaves
     * the state unchanged.
     */
    public void onJoinResult(boolean joinResult, long id){
        if(joinResult){
            joined = true;
            errorBookId = id;
            joinErrorBookIcon.setImageDrawable(getResources().getDrawable(R.drawable.wrong_topic_tab_icon_select));
            joinErrorBookText.setText(getResources().getString(R.string.already_join_in_error_book));
            ErrorQuestionProvider.getInstance().clearAll();
            ToastUtil2.show(context, getResources().getString(R.string.join_in_error_book_success), false);
        }else{
            ToastUtil2.show(context, getResources().getString(R.string.join_in_error_book_failed), false);
        }
    }

    //防止快速点击间隔设置为500ms
    private static final int CLICK_DELAY_INTERVAL = 500;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.join_in_error_book_layout:
                // Math.abs also drops taps when the clock moved back by less than 500 ms. A tap at
                // 10,300 ms after one accepted at 10,000 ms is dropped, and one at 10,600 ms
                // passes.
                if(Math.abs(System.currentTimeMillis() - lastJoinClickTime) < CLICK_DELAY_INTERVAL){
                    return;
                }
                lastJoinClickTime = System.currentTimeMillis();
                // When not joined, the activity opens the join screen. When joined, a cancel goes
                // to the presenter only with a real ID, so after a join that returned ID 0 this
                // tap does nothing.
                if(!joined){
                    activityListener.onError();
                }else{
                    if(errorBookId != 0){
                        presenter.cancelJoinErrorBook(errorBookId);
                    }
                }
                break;
            case R.id.print_layout:
                // 打印按钮防止快速点击间隔为1000ms
                if(Math.abs(System.currentTimeMillis() - lastPrintClickTime) < 1000L){
                    return;
                }
                lastPrintClickTime = System.currentTimeMillis();
                activityListener.onComplete();
                break;
            case R.id.check_analysis:
                // The activity calls joinErrorBook on its current page, which is this page when it
                // is tapped.
                activityListener.onAnalysisClick();
                break;
        }
    }

    /**
     * Mirror of onJoinResult: success clears joined and resets the ID to 0, so the next tap starts
     * a new join; it also restores the button and clears the cache. The activity passes only true.
     */
    public void onCancelJoinResult(boolean result){
        if(result){
            joined = false;
            errorBookId = 0;
            joinErrorBookIcon.setImageDrawable(getResources().getDrawable(R.drawable.wrong_topic_tab_icon));
            joinErrorBookText.setText(getResources().getString(R.string.join_in_error_book));
            ToastUtil2.show(context, getResources().getString(R.string.cancel_join_in_error_book_success), false);
            ErrorQuestionProvider.getInstance().clearAll();
        }else{
            ToastUtil2.show(context, getResources().getString(R.string.cancel_join_in_error_book_failed), false);
        }
    }

    /**
     * Requires questionInfo to be set. Content and analysis are always copied here, unlike the
     * print path, which checks the global config. Only the title part is drawn now; the other
     * parts wait for showKnowledgeAndAnalysis.
     */
    private void fillDrawViews(){
        questionDetail = new ErrorQuestionDetail();
        questionDetail.setQuestionType(QuestionType.QUESTION_TYPE_ONLINE);
        questionDetail.setQuestionInfo(questionInfo);
        questionDetail.setAnalysis(questionInfo.getAnalysis());
        questionDetail.setQuestionContent(questionInfo.getContent());
        List<KnowledgeBean> knowledgeBeans = questionInfo.getKnowledge();
        if(!CollectionUtils.isEmpty(knowledgeBeans)){
            KnowledgeBean knowledgeBean = knowledgeBeans.get(knowledgeBeans.size()-1); //最后一层是具体的知识点
            questionDetail.setKnowledge(knowledgeBean.getKnowledgeName());
        }
        // Without content, no title is drawn and the page body stays empty.
        if(questionInfo.getContent() != null){
            questionContentView.showQuestion(questionDetail, QuestionPart.QUESTION_PART_TITLE);
        }
    }

    /**
     * The reveal runs at most once; later calls return without doing anything.
     */
    public void joinErrorBook(){
        if(!checkpointFilled){
            showKnowledgeAndAnalysis();
            checkpointFilled = true;
        }
    }

    /**
     * Each section becomes visible only when the detail has content for that part, and the
     * analysis button is hidden even when no part had content. Before fillDrawViews has run,
     * nothing changes.
     */
    private void showKnowledgeAndAnalysis(){
        if(questionDetail != null){
            if(questionDetail.getPartContent(QuestionPart.QUESTION_PART_CHECKPOINT) != null){
                knowledgePart.setVisibility(View.VISIBLE);
                knowledgeContent.showQuestion(questionDetail, QuestionPart.QUESTION_PART_CHECKPOINT);
            }
            if(questionDetail.getPartContent(QuestionPart.QUESTION_PART_ANALYZE) != null){
                analyPart.setVisibility(View.VISIBLE);
                analyContent.showQuestion(questionDetail, QuestionPart.QUESTION_PART_ANALYZE);
            }

            if(questionDetail.getPartContent(QuestionPart.QUESTION_PART_ANSWER) != null){
                answerPart.setVisibility(View.VISIBLE);
                answerContent.showQuestion(questionDetail, QuestionPart.QUESTION_PART_ANSWER);
            }
            checkAnalysisView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the page is first shown, because fillDrawViews reads it without a null
     * check.
     */
    public void setQuestionInfo(QuestionInfoV2 questionInfo) {
        this.questionInfo = questionInfo;
    }

}
