/*
 * Outer list of the feedback dialog: each row is one question, with a title and a nested
 * three-column grid of its options. Every bind builds a fresh AnswerFeelItemAdapter for the row's
 * FeedbackBean. Each option click is relayed to the single OnSelectedOptionListener set on this
 * adapter. The value passed as position is the bean's mType, not the row index.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

/**
 * 答案感受反馈 适配器
 */
public class AnswerFeelAdapter extends RecyclerView.Adapter<AnswerFeelAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show up on the next bind.
     */
    private List<FeedbackBean> mFeedbackBeanList;
    Context mContext;
    OnSelectedOptionListener mListener ;

    public AnswerFeelAdapter(Context context, List<FeedbackBean> list) {
        mContext = context;
        mFeedbackBeanList = list;
    }

    public void setListener(OnSelectedOptionListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_answer_feedback_item, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mFeedbackBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        return ListUtils2.size(mFeedbackBeanList);
    }

    /**
     * 答案感受反馈 选择回调
     */
    public interface OnSelectedOptionListener {
        /**
         * 单击的选项
         */
        void onSelectedOption(int position ,String option);
    }

    /**
     * Static, so it keeps the owning adapter to reach its context and its current listener at
     * click time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private RecyclerView mRecyclerView ;

        final AnswerFeelAdapter adapter;

        public ViewHolder(AnswerFeelAdapter adapter , View itemView) {
            super(itemView);
            this.adapter = adapter;
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
        }

        public void bindData(FeedbackBean feedbackBean){
            mTitleTv.setText(feedbackBean.mTitle);

            // Scrolling is turned off in both directions so the grid lays out all options and does
            // not scroll inside the outer vertical list.
            mRecyclerView.setLayoutManager(new GridLayoutManager(adapter.mContext,3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            } );

            // A new option adapter on each bind starts with no option selected, so a row that is
            // recycled and bound again loses its highlight.
            AnswerFeelItemAdapter adapter1 = new AnswerFeelItemAdapter(adapter.mContext,feedbackBean);

            // The listener is read when the click happens, not at bind time, so a listener set
            // after binding still receives clicks.
            adapter1.setListener((type, option)-> {
                if(adapter.mListener != null){
                    adapter.mListener.onSelectedOption(type,option);
                }
            });

            mRecyclerView.setAdapter(adapter1);
        }
    }
}
