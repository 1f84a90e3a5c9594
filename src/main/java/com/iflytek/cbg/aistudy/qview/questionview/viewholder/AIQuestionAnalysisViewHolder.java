/*
 * Shows a question's analysis: the analysis HTML, the knowledge text, an optional video thumbnail,
 * and a pair of useful/useless views that act as a single choice. The constructor inflates the
 * layout and wires every click handler; initQuestion then fills the views from one question and
 * stores it in mQuestion. Each handler forwards that stored question to the optional
 * IQuestionAnalysisListener, so initQuestion is expected to run before the user can tap.
 * setUsefulStatus and setQViewConfig adjust the filled views afterwards without calling the
 * listener.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.QViewConfig;
import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis.AbstraceAnalysisViewHolder;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.cbg.aistudy.widget.RoundImageView;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

public class AIQuestionAnalysisViewHolder extends AbstraceAnalysisViewHolder {

    private View mRootView;
    private HtmlTextView mHtvAnalysisAnswer;
    private TextView mTvKnowledge;

    private View mAnalysisVideoView;

    private View mAnalysisUsefulView;
    private View mAnalysisUselessView;
    private TextView mTvStudyView;
    /**
     * The question last passed to initQuestion, read by every click handler when it calls the
     * listener.
     */
    private QuestionInfoV2 mQuestion;
    private IQuestionAnalysisListener mAnalysisListener;

    private RoundImageView mAnalysisVideoThumbnailsView;
    private View mQVideoView;

    public AIQuestionAnalysisViewHolder(Context context) {
        // Inflated with no parent, so the caller attaches the view it gets from getRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_question_analysis, null);
        mHtvAnalysisAnswer = mRootView.findViewById(R.id.htv_analysis_answer);
        // This starting width is replaced on every initQuestion by the theme's maximum width for
        // the analysis view.
        mHtvAnalysisAnswer.setViewWidth(950);
        mTvKnowledge = mRootView.findViewById(R.id.tv_knowledge);
        // This entry calls onClickedAnalysisVideo without checking hasVideo; it is only ever made
        // visible by setQViewConfig.
        mQVideoView = mRootView.findViewById(R.id.iv_analysis_video_view);
        mQVideoView.setOnClickListener(view -> {
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedAnalysisVideo(mQuestion);
            }
        });
        // 视频缩略图 使用图片显示功能
        mAnalysisVideoThumbnailsView = mRootView.findViewById(R.id.analysis_video_thumbnails);
        mAnalysisVideoView = mRootView.findViewById(R.id.analysis_video_view);
        // Reads mQuestion directly, so it relies on initQuestion having run; taps are ignored when
        // the question has no video.
        mAnalysisVideoView.setOnClickListener(view -> {
            if (!mQuestion.hasVideo()) {
                return;
            }
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedQuestionAnalysisVideo(mQuestion);
            }
        });
        mTvStudyView = mRootView.findViewById(R.id.tv_study);

        mAnalysisUsefulView = mRootView.findViewById(R.id.iv_analysis_useful);
        mAnalysisUselessView = mRootView.findViewById(R.id.iv_analysis_useless);
        // The two rating views stay mutually exclusive, and tapping the one already selected
        // returns early, so the listener hears only about changes. For example, with useful
        // selected, tapping useless deselects useful, selects useless and reports false.
        mAnalysisUsefulView.setOnClickListener(view -> {
            if (mAnalysisUsefulView.isSelected()) {
                return;
            }
            mAnalysisUsefulView.setSelected(true);
            mAnalysisUselessView.setSelected(false);
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedAnalysisUseful(mQuestion, true);
            }
        });
        mAnalysisUselessView.setOnClickListener(view -> {
            if (mAnalysisUselessView.isSelected()) {
                return;
            }
            mAnalysisUsefulView.setSelected(false);
            mAnalysisUselessView.setSelected(true);
            if (mAnalysisListener != null) {
                mAnalysisListener.onClickedAnalysisUseful(mQuestion, false);
            }
        });
    }

    @Override
    public void setAnalysisListener(IQuestionAnalysisListener listener) {
        mAnalysisListener = listener;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Both rating views are cleared and the study view is hidden, so a caller restoring a saved
     * rating must call setUsefulStatus after this.
     */
    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState questionState,
                             int themeColor, int type) {
        mQuestion = question;
        String analysisTxt = mQuestion.getAnalysis();
        //解析查看详情
        mHtvAnalysisAnswer.setViewWidth(AIQuestionThemeConfig.getInstance().getRightAnalysisViewMaxWidth());
        mHtvAnalysisAnswer.setHtmlText(analysisTxt);
        String knowledge = QuestionContentHelper.getKnowledge(mQuestion);
        mTvKnowledge.setText(knowledge);
        // With no image URL the default drawable is set directly; otherwise Glide loads the URL
        // and shows that same drawable while loading and on error.
        if (mQuestion.hasVideo()) {
            mAnalysisVideoView.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(mQuestion.getVideoBean().getImageUrl())) {
                mAnalysisVideoThumbnailsView.setImageResource(R.drawable.ai_qview_analysis_defult_video);
            } else {
                Glide.with(mAnalysisVideoView.getContext()).load(mQuestion.getVideoBean().getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ai_qview_analysis_defult_video)
                                .error(R.drawable.ai_qview_analysis_defult_video)).into(
                                mAnalysisVideoThumbnailsView);
            }
        } else {
            mAnalysisVideoView.setVisibility(View.GONE);
        }

        // The study view is hidden every time a question is bound; nothing in this class shows it
        // again.
        setStudyViewVisibility(View.GONE);

        mAnalysisUsefulView.setSelected(false);
        mAnalysisUselessView.setSelected(false);
    }

    private void setStudyViewVisibility(int visibility) {
        mTvStudyView.setVisibility(visibility);
    }

    /**
     * Restores a rating without notifying the listener: 1 selects useful, 2 selects useless, and
     * any other value, such as 0, clears both.
     */
    @Override
    public void setUsefulStatus(int useful) {
        if (useful == 1) {
            mAnalysisUsefulView.setSelected(true);
            mAnalysisUselessView.setSelected(false);
        } else if (useful == 2) {
            mAnalysisUsefulView.setSelected(false);
            mAnalysisUselessView.setSelected(true);
        } else {
            mAnalysisUsefulView.setSelected(false);
            mAnalysisUselessView.setSelected(false);
        }
    }

    @Override
    public void setQViewConfig(QViewConfig qViewConfig) {
        // This only ever sets the view to VISIBLE; a null config or a false flag leaves its
        // current visibility as it is.
        if (qViewConfig != null && qViewConfig.mShowAnalysisVideoView) {
            if (mQVideoView != null) {
                mQVideoView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callbacks for the three clickable areas, each receiving the bound question.
     */
    public interface IQuestionAnalysisListener {
        // 老师讲解视频
        void onClickedAnalysisVideo(QuestionInfoV2 question);

        // 解析视频
        void onClickedQuestionAnalysisVideo(QuestionInfoV2 question);

        // 是否有帮助
        void onClickedAnalysisUseful(QuestionInfoV2 question, boolean isUseful);

    }
}
