/*
 * Shows the video thumbnail for an offline net-class question's analysis and reports taps on it.
 * The constructor inflates the layout and wires the thumbnail click. initQuestion stores the bean
 * and loads its thumbnail URL with Glide, and setAnalysisListener supplies the receiver of taps.
 * The click reads both fields only when it fires, so the listener and the bean can be set in
 * either order after construction.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder.IQuestionAnalysisListener;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.NetClassOfflineQuestionBean;

/**
 * 云课视频
 */
public class NetClassOfflineAnalysisViewHolder extends OfflineQuestionAnalysisViewHolder {

    private View mRootView;
    private ImageView mIvVideoThumbnail;

    NetClassOfflineQuestionBean mQuestionBean;
    IQuestionAnalysisListener mAnalysisListener;

    public NetClassOfflineAnalysisViewHolder(Context context) {

        mRootView = LayoutInflater.from(context).inflate(R.layout.ai_qview_offline_ques_netclass_analysis, null, false);
        mIvVideoThumbnail = (ImageView) mRootView.findViewById(R.id.iv_video_thumbnail);
        mIvVideoThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a listener is set is ignored, and a tap before initQuestion passes
                // a null bean.
                if (mAnalysisListener != null) {
                    mAnalysisListener.onClickedQuestionAnalysisVideo(mQuestionBean);
                }
            }
        });

    }

    @Override
    public void initQuestion(QuestionInfoV2 question, IAiQuestionState state, int index, int count) {
        super.initQuestion(question, state, index, count);
        // Any other question type leaves the previous bean and thumbnail as they were.
        if (!(question instanceof NetClassOfflineQuestionBean)) {
            return;
        }
        mQuestionBean = (NetClassOfflineQuestionBean) question;
        // The image loads asynchronously into the thumbnail, with the request tied to the root
        // view's context.
        Glide.with(mRootView.getContext()).load(mQuestionBean.mAnalysisVideoThumbnailUrl).into(mIvVideoThumbnail);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setAnalysisListener(IQuestionAnalysisListener mAnalysisListener) {
        this.mAnalysisListener = mAnalysisListener;
    }
}
