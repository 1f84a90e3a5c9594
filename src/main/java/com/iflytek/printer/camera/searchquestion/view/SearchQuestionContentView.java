/*
 * Shows one search result page in one of three states: loading, an error page, or the result. The
 * result is either the captured photo (camera flow) or the rendered question with optional
 * knowledge, analysis and answer sections. setup must run first, since initViews and showError
 * read the stored context and onClick uses the listener and presenter. Results arrive through
 * showResult, optionally preceded by setResponse and setChangeQuestionKey, which feed the
 * change-question check. Error-book taps go out through the listener or presenter. Their outcomes
 * come back through onJoinErrorBookResult and onCancelErrorBookResult, which keep the joined flag
 * and topic id in step with the bottom bar.
 */
package com.iflytek.printer.camera.searchquestion.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.camera.searchquestion.presenter.ISearchQuestionPresenter;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.RoundCornerImageView;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.commonui.questionresolve.QuestionDrawView;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.utils.DisplayUtils;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

/**
 * Fragment for one search result page. Bottom-bar taps are forwarded to ResultListener: onAnalysisClick
 * for analysis, onComplete for print, onError for joining the error book, onResult for changing
 * the question, and onCancel for retry.
 */
public class SearchQuestionContentView extends LazyLoadFragment implements
        View.OnClickListener {
    
    /**
     * Latest non-null data passed to showResult; while it is set, saveFullQuestionToErrorBook
     * leaves the title view alone.
     */
    public ResultBean.DataBean questionData;
    private QuestionDrawView drawView;

    private View loadingView;
    private View contentScrollView;
    

    private TextView checkAnalysisView;

    private DefaultPageView errorView;

    private RoundCornerImageView originalImageView;
    private ScrollView originalImageScrollView;

    private Context context;
    
    private RelativeLayout knowledgePart;
    private QuestionDrawView knowledgeContent;
    private RelativeLayout analysisPart;
    private QuestionDrawView analysisContent;
    private RelativeLayout answerPart;
    private QuestionDrawView answerContent;

    /**
     * Set after saveSearchResultToErrorBook has run, so later showResult calls with an answer do
     * not redraw the title.
     */
    private boolean searchResultAdded;
    /**
     * Set once saveFullQuestionToErrorBook has run through saveAnswerToErrorBookOnce; later calls
     * skip it.
     */
    private boolean errorBookSaved;
    
    private RelativeLayout printLayout;
    private RelativeLayout joinErrorBookLayout;
    private RelativeLayout changeQuestionLayout;
    ResultListener listener;

    private ImageView joinErrorBookIcon;
    private TextView joinErrorBookText;
    /**
     * True after a successful join and decides whether the join button joins or cancels.
     * errorBookTopicId holds the id from that join, is reset to 0 on cancel, and a value of 0
     * blocks the cancel request.
     */
    private boolean inErrorBook = false;
    private long errorBookTopicId;

    /**
     * Times of the last accepted taps, used by the debounce in onClick: 500 ms for join, 1000 ms
     * for print.
     */
    private long lastJoinClickTime;
    private long lastPrintClickTime;
    /**
     * Must be non-empty for the change-question button to be shown.
     */
    private String changeQuestionKey;
    private View bottomLayout;

    /**
     * Set in setup; when true, showResult shows the captured photo instead of the question
     * content.
     */
    private boolean fromCamera;
    private String sourceTag;
    private String imagePath;

    /**
     * Last response given by setResponse or showResult. It feeds the full question sections and
     * the subject lookup, and it is passed to onResult on change-question taps.
     */
    private XXJNetResultBean<ResultBean.DataBean> latestResponse;

    /**
     * Filled once by updateChangeQuestionVisibility; while it stays null, the check runs again on
     * each showResult. phaseCode is read in initViews from the current user.
     */
    private String subject;
    private String phaseCode;



    private ISearchQuestionPresenter presenter;

    /**
     * Stores the collaborators. The context is read in initViews and showError, so this has to be
     * called before either of them.
     */
    public void setup(ISearchQuestionPresenter presenter, Context context, ResultListener listener,
                      boolean fromCamera){
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
        this.fromCamera = fromCamera;
    }

    public void setSourceTag(String tag){
        sourceTag = tag;
    }

    public void setImagePath(String path){
        imagePath = path;
    }

    @Override public void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_question_content;
    }

    /**
     * Binds the views from fragment_search_question_content and wires the click handlers. The
     * analysis link starts hidden, and only updateChangeQuestionVisibility ever makes the
     * change-question button visible.
     */
    @Override public void initViews(View view) {
        drawView = (QuestionDrawView) view.findViewById(R.id.search_question_content);

        loadingView = view.findViewById(R.id.search_info_loading);
        contentScrollView = view.findViewById(R.id.content_scroll_view);
        errorView = (DefaultPageView) view.findViewById(R.id.search_error);

        errorView.setActionListener(new RetryClickListener(this));

        originalImageScrollView = (ScrollView) view.findViewById(R.id.original_img_scroll_view);
        originalImageView = (RoundCornerImageView) view.findViewById(R.id.original_image_view);
        // The original image may be at most one screen wide and five screens tall; on a 1080 px
        // wide screen, for example, the caps are 1080 by 5400 px.
        int width = DisplayUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = originalImageView.getLayoutParams();
        originalImageView.setLayoutParams(layoutParams);
        originalImageView.setMaxWidth(width);
        originalImageView.setMaxHeight(width*5);

        checkAnalysisView = (TextView) view.findViewById(R.id.check_analysis);
        checkAnalysisView.setVisibility(View.GONE);
        checkAnalysisView.setOnClickListener(this);
        
        knowledgePart = (RelativeLayout) view.findViewById(R.id.knowledge_part);
        knowledgeContent = (QuestionDrawView) view.findViewById(R.id.knowledge_content);
        analysisPart = (RelativeLayout) view.findViewById(R.id.analy_part);
        analysisContent = (QuestionDrawView) view.findViewById(R.id.analy_content);
        answerPart = (RelativeLayout) view.findViewById(R.id.answer_part);
        answerContent = (QuestionDrawView) view.findViewById(R.id.answer_content);

        bottomLayout = view.findViewById(R.id.search_activity_bottom_layout);

        joinErrorBookLayout = (RelativeLayout) view.findViewById(R.id.join_in_error_book_layout);
        joinErrorBookLayout.setOnClickListener(this);
        joinErrorBookIcon = (ImageView) view.findViewById(R.id.join_in_error_book_iv);
        joinErrorBookText = (TextView) view.findViewById(R.id.join_in_error_book_tv);

        printLayout = (RelativeLayout) view.findViewById(R.id.print_layout);
        printLayout.setOnClickListener(this);

        changeQuestionLayout = (RelativeLayout) view.findViewById(R.id.change_question_layout);
        // Read once here; updateChangeQuestionVisibility compares it with its two accepted codes.
        this.phaseCode = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
        changeQuestionLayout.setOnClickListener(this);
    }
    
    /**
     * True when the name equals one of three fixed subject strings; a null name never matches
     * because TextUtils.equals only pairs null with null.
     */
    private boolean isScienceSubject(String name){
        return TextUtils.equals("\u6570\u5b66", name)
                || TextUtils.equals("\u7269\u7406", name)
                || TextUtils.equals("\u5316\u5b66", name);
    }

    /**
     * True only for the two fixed phase codes; a null code returns false.
     */
    private boolean isHighSchoolPhase(String phaseCode){
        return TextUtils.equals("04", phaseCode) || TextUtils.equals(
               "05", phaseCode);
    }
    
    /**
     * Switches to the loading state: of the four panels, only the loading view stays visible, and
     * the bottom bar is left as it is.
     */
    public void tryLazyLoad() {
        this.errorView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.contentScrollView.setVisibility(View.GONE);
        this.originalImageScrollView.setVisibility(View.GONE);
    }

    /**
     * Picks an image by comparing the message with three strings from resources; any other message
     * keeps the error page's current image. An empty message also keeps the current text. The
     * bottom bar is hidden along with the content panels.
     */
    public void showError(String error) {
        if(TextUtils.equals(error, context.getResources().getString(R.string.str_common_network_error_hint))) {
            errorView.setImage(context.getResources().getDrawable(R.drawable.ic_no_network));
        } else if(TextUtils.equals(error, context.getResources().getString(R.string.error_question_no_content))) {
            errorView.setImage(context.getResources().getDrawable(R.drawable.ic_nothing));
        } else if (TextUtils.equals(error, context.getResources().getString(R.string.net_err_timeout))){
            errorView.setImage(context.getResources().getDrawable(R.drawable.default_network_timeout));
        }
        errorView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(error)) {
            errorView.setText(error);
        }
        this.contentScrollView.setVisibility(View.GONE);
        this.originalImageScrollView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);

        bottomLayout.setVisibility(View.GONE);
    }

    

    /**
     * Null data or a null result keeps the earlier value, so a call with only one of them keeps
     * the other. In the camera flow only the photo is shown. Otherwise the question content is
     * shown: with hasAnswer the title is drawn from questionData, and without it the full sections
     * are drawn once from latestResponse. The bottom bar is shown in both cases.
     */
    public void showResult(ResultBean.DataBean data, XXJNetResultBean<ResultBean.DataBean> result, boolean hasAnswer) {
        if(data != null){
            this.questionData = data;
        }
        if(result != null){
            latestResponse = result;
        }
        // Runs after the new data is stored, so the subject lookup can use it.
        updateChangeQuestionVisibility();
        errorView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        if(fromCamera) {
            // An explicit image path takes priority over the camera's capture file path.
            String path = null;
            if(!TextUtils.isEmpty(imagePath)){
                path = imagePath;
            }else {
                path = CameraActivity.getCaptureFilePath();
            }
            if (HtmlLogger.isEnabled()){
                HtmlLogger.debug("devtest","imagePath: "+path);
            }
            // Memory and disk caches are skipped, so a path reused for a new capture is read from
            // the file each time.
            Glide.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(originalImageView);
            // Corner radius is 12 dp converted to pixels for the current density.
            originalImageView.setCornerRadiusAndMode(DensityUtil.dip2px(context, 12.0f), 1);
            this.originalImageScrollView.setVisibility(View.VISIBLE);
            this.contentScrollView.setVisibility(View.GONE);
        }else {
            this.originalImageScrollView.setVisibility(View.GONE);
            this.contentScrollView.setVisibility(View.VISIBLE);
            if(hasAnswer) {
                updateCheckAnalysisVisibility();
                // The flag is set only when questionData is non-null, so a call before any data
                // arrives still leaves the title to a later call.
                if(this.questionData != null && !searchResultAdded) {
                    saveSearchResultToErrorBook();
                    searchResultAdded = true;
                }
            } else {
                // Without an answer, the full question is drawn from latestResponse instead, at
                // most once.
                saveAnswerToErrorBookOnce();
            }
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Shows the analysis link only when the global config allows answers to be shown.
     */
    private void updateCheckAnalysisVisibility(){

        if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
            checkAnalysisView.setVisibility(View.VISIBLE);
        } else {
            checkAnalysisView.setVisibility(View.GONE);
        }
    }

    /**
     * On success, marks the question as joined, keeps the topic id for a later cancel, switches
     * the button to its selected look and clears ErrorQuestionProvider's cache. On failure only a
     * toast is shown, and the state is unchanged.
     */
    public void onJoinErrorBookResult(boolean success, long topicId) {
        if (success) {
            inErrorBook = true;
            errorBookTopicId = topicId;
            joinErrorBookIcon.setImageDrawable(getResources().getDrawable(R.drawable.wrong_topic_tab_icon_select));
            joinErrorBookText.setText(getResources().getString(R.string.already_join_in_error_book));  
            ErrorQuestionProvider.getInstance().clearAll();
            ToastUtil2.show(context, getResources().getString(R.string.join_in_error_book_success), false);
        } else {
            ToastUtil2.show(context, getResources().getString(R.string.join_in_error_book_failed), false);
        }


    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.check_analysis:
            listener.onAnalysisClick();
            break;
        case R.id.print_layout:
            // ignore repeated taps within one second
            if(Math.abs(System.currentTimeMillis() - lastPrintClickTime) < 1000){
                return;
            }
            lastPrintClickTime = System.currentTimeMillis();
            listener.onComplete();
            break;
        case R.id.join_in_error_book_layout:
            // Joining and cancelling both need the network; with no connection only a toast is
            // shown, and the debounce time is not updated.
            if(!NetworkUtils.isNetworkConnected(context)) {
                ToastUtil2
                        .show(context, context.getResources().getString(R.string.network_disconnect),
                                false);
                return;
            }
            // Taps within 500 ms of the last accepted one are dropped. For example, after a tap
            // accepted at 1000 ms, a tap at 1200 ms is ignored and one at 1600 ms goes through.
            if(Math.abs(System.currentTimeMillis() - lastJoinClickTime) < 500) {
                return;
            }
            lastJoinClickTime = System.currentTimeMillis();
            // If the question is not yet joined, the op code is logged and the listener is asked
            // to join. If it is already joined, the cancel goes through the presenter, but only
            // when a topic id was stored.
            if(!inErrorBook) {
                OpLogReporter.logOp(LogParamsFactory.<String, String>newParams().put("opcode", "FT03006").build());
                listener.onError();
            } else {
                if(errorBookTopicId != 0) {
                    presenter.cancelJoinErrorBook(errorBookTopicId);
                }
            }
            break;
            case R.id.change_question_layout:
                // Change question needs the network and passes latestResponse to the listener;
                // that value is null if no response was ever stored.
                if(!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtil2
                            .show(context, context.getResources().getString(R.string.network_disconnect),
                                    false);
                    return;
                }
                listener.onResult(latestResponse);
                break;
        default:
            break;
        }
    }

    /**
     * Reverses onJoinErrorBookResult on success: it clears the joined flag and topic id, restores
     * the button and clears the provider cache. On failure only a toast is shown.
     */
    public void onCancelErrorBookResult(boolean success) {
        if (success) {
            inErrorBook = false;
            errorBookTopicId = 0;
            joinErrorBookIcon.setImageDrawable(getResources().getDrawable(R.drawable.wrong_topic_tab_icon));
            joinErrorBookText.setText(getResources().getString(R.string.join_in_error_book));
            ErrorQuestionProvider.getInstance().clearAll();
            ToastUtil2.show(context, getResources().getString(R.string.cancel_join_in_error_book_success), false);
        } else {
            ToastUtil2.show(context, getResources().getString(R.string.cancel_join_in_error_book_failed), false);
        }
    }

    /**
     * Builds an offline-type detail from questionData's recognised content and the search result's
     * answer HTML, then draws only its title part, skipping the draw when the content is null; the
     * detail is not kept afterwards.
     */
    private void saveSearchResultToErrorBook() {
        ErrorQuestionDetail detail = new ErrorQuestionDetail();
        detail.setQuestionType(QuestionType.QUESTION_TYPE_OFFLINE);
        detail.setQuestionContent(questionData.getAftResult().content);
        HaveSearchResult result = new HaveSearchResult();
        result.setAftTopicAnalysis(questionData.getSearch_result().getAnswer_html_content());
        detail.setSearchResult(result);
        if(questionData.getAftResult().content != null){
            drawView.showQuestion(detail, QuestionPart.QUESTION_PART_TITLE);
        }
    }
    
    /**
     * Runs saveFullQuestionToErrorBook at most once, and only after a response is present. A call
     * made before any response leaves the flag clear, so a later call can still run it.
     */
    public void saveAnswerToErrorBookOnce(){
        if(!errorBookSaved && latestResponse != null) {
            saveFullQuestionToErrorBook();
            errorBookSaved = true;
        }
    }


    /**
     * Fills a detail with the content, answer, analysis and knowledge from latestResponse. The
     * title is drawn only if showResult never stored questionData, so a title drawn from that data
     * is not overwritten. The sections and the analysis link appear only when the global config
     * allows answers, and each section only when its part is non-null.
     */
    private void saveFullQuestionToErrorBook() {
        if(latestResponse == null) {
            return;
        }
        ErrorQuestionDetail detail = new ErrorQuestionDetail();
        detail.setQuestionType(QuestionType.QUESTION_TYPE_OFFLINE);
        detail.setQuestionContent(latestResponse.getData().getAftResult().content);
        detail.setAnswer(latestResponse.getData().getAftResult().answer);
        detail.setAnalysis(latestResponse.getData().getAftResult().analysis);
        detail.setKnowledge(latestResponse.getData().getAftResult().knowledge);
        HaveSearchResult result = new HaveSearchResult();
        result.setAftTopicAnalysis(latestResponse.getData().getSearch_result().getAnswer_html_content());
        detail.setSearchResult(result);
   
        if(latestResponse.getData().getAftResult().content != null && questionData == null) {
            drawView.showQuestion(detail, QuestionPart.QUESTION_PART_TITLE);
        }
        if (GlobalConfigHelper.INSTANCE.isShowQuestionAnswer()) {
            if(latestResponse.getData().getAftResult().knowledge != null) {
                knowledgePart.setVisibility(View.VISIBLE);
                knowledgeContent.showQuestion(detail, QuestionPart.QUESTION_PART_CHECKPOINT);
            }
            // Presence of the analysis is read back from the detail by part rather than from the
            // raw field.
            if(detail.getPartContent(QuestionPart.QUESTION_PART_ANALYZE) != null) {
                analysisPart.setVisibility(View.VISIBLE);
                analysisContent.showQuestion(detail, QuestionPart.QUESTION_PART_ANALYZE);
            }
            if(latestResponse.getData().getAftResult().answer != null) {
                answerPart.setVisibility(View.VISIBLE);
                answerContent.showQuestion(detail, QuestionPart.QUESTION_PART_ANSWER);
            }
            checkAnalysisView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the response without redrawing; showResult and saveAnswerToErrorBookOnce use it
     * later.
     */
    public void setResponse(XXJNetResultBean<ResultBean.DataBean> result){
        latestResponse = result;
    }

    public void setChangeQuestionKey(String key){
        this.changeQuestionKey = key;
    }

    /**
     * Works out the subject once, preferring latestResponse over questionData. It then shows the
     * change-question button only when a change key is set, the phase code is accepted and the
     * subject is one of the three accepted names. Once the subject is non-null, the whole check is
     * skipped, so later key or data changes have no effect; the button is never hidden here.
     */
    private void updateChangeQuestionVisibility(){
        if(subject == null) {
            if (latestResponse != null){
                subject = latestResponse.getData().getSearch_result().getSubject();
            }else if (questionData != null){
                subject = questionData.getSearch_result().getSubject();
            }
            if (HtmlLogger.isEnabled()){
                HtmlLogger.debug("devtest","SearchQuestionContentView. mSubjectString = "+subject+", mPhaseCode = "+phaseCode);
            }

            if (!TextUtils.isEmpty(changeQuestionKey) && isHighSchoolPhase(phaseCode) && isScienceSubject(subject)){
                if (HtmlLogger.isEnabled()){
                    HtmlLogger.debug("devtest","SearchQuestionContentView. meet changeQuestion condition");
                }
                changeQuestionLayout.setVisibility(View.VISIBLE);
            }else{
                if (HtmlLogger.isEnabled()){
                    HtmlLogger.debug("devtest","SearchQuestionContentView. not meet changeQuestion condition");
                }
            }
        }
    }
    
}
