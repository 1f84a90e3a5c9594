package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;

/**
 * 答案感受反馈 选项
 */
public class AnswerFeelItemAdapter extends RecyclerView.Adapter<AnswerFeelItemAdapter$ViewHolder> {

    private FeedbackBean mFeedbackBean ;
    private Context mContext ;

    /**
     * -1 means no option is highlighted; the state lives in this adapter, so it is lost when the
     * row is rebound.
     */
    int mCheckedPosition = -1;
    AnswerFeelItemAdapter$OnClickOptionListener mListener ;

    public AnswerFeelItemAdapter(Context context , FeedbackBean beans){
        mContext = context;
        mFeedbackBean = beans;
    }

    /**
     * The listener receives the bean's mType, not the clicked index.
     */
    public void setListener( AnswerFeelItemAdapter$OnClickOptionListener listener) {
        mListener = listener;
    }


    @Override
    public AnswerFeelItemAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_answer_feedback_options_item, parent, false);
        return new AnswerFeelItemAdapter$ViewHolder(this,view);
    }

    @Override
    public void onBindViewHolder(AnswerFeelItemAdapter$ViewHolder holder, int position) {
        holder.bindData(mFeedbackBean ,position);
    }

    @Override
    public int getItemCount() {
        // One cell per entry in this bean's mOptions.
        return ListUtils2.size(mFeedbackBean.mOptions);
    }

}
