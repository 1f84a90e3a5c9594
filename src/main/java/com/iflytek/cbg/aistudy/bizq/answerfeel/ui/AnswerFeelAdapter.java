package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

/**
 * 答案感受反馈 适配器
 */
public class AnswerFeelAdapter extends RecyclerView.Adapter<AnswerFeelAdapter$ViewHolder> {

    /**
     * Kept by reference, not copied; changes to it show only after a notify call.
     */
    private List<FeedbackBean> mFeedbackBeanList;
    Context mContext;
    AnswerFeelAdapter$OnSelectedOptionListener mListener ;

    public AnswerFeelAdapter(Context context, List<FeedbackBean> list) {
        mContext = context;
        mFeedbackBeanList = list;
    }

    /**
     * Each row reads this at click time, so setting it after rows are bound still works.
     */
    public void setListener(AnswerFeelAdapter$OnSelectedOptionListener listener) {
        mListener = listener;
    }

    @Override
    public AnswerFeelAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_answer_feedback_item, parent, false);
        return new AnswerFeelAdapter$ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(AnswerFeelAdapter$ViewHolder holder, int position) {
        // Each row is one question group: a title plus its own grid of options.
        holder.bindData(mFeedbackBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return ListUtils2.size(mFeedbackBeanList);
    }

}
