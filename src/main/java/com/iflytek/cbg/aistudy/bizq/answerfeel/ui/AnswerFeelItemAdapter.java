/*
 * Single-choice list of the option strings of one FeedbackBean. mCheckedPosition is the selected
 * row, with -1 meaning none. Tapping a different row reports the bean's mType and the option text
 * to the listener, then redraws every row so that only the new choice is marked selected.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;

/**
 * 答案感受反馈 选项
 */
public class AnswerFeelItemAdapter extends RecyclerView.Adapter<AnswerFeelItemAdapter.ViewHolder> {

    private FeedbackBean mFeedbackBean ;
    private Context mContext ;

    /**
     * Starts at -1, so no option is selected until the first tap.
     */
    int mCheckedPosition = -1;
    OnClickOptionListener mListener ;

    public AnswerFeelItemAdapter(Context context , FeedbackBean beans){
        mContext = context;
        mFeedbackBean = beans;
    }

    public void setListener( OnClickOptionListener listener) {
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_answer_feedback_options_item, parent, false);
        return new ViewHolder(this,view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mFeedbackBean ,position);
    }

    @Override
    public int getItemCount() {
        // One row per option string in the bean.
        return ListUtils2.size(mFeedbackBean.mOptions);
    }

    /**
     * 答案感受反馈 选项 单击
     */
    public interface OnClickOptionListener {
        /**
         * 单击的选项
         */
        void onClickOption(int type , String option);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mOptionTv;

        final AnswerFeelItemAdapter adapter;

        public ViewHolder(AnswerFeelItemAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            mOptionTv = itemView.findViewById(R.id.option_tv);
        }

        public void bindData(FeedbackBean feedbackBean ,  int position){
            // The click lambda captures this bind-time position and text; they change when the
            // holder is bound again.
            String text = feedbackBean.mOptions.get(position );
            mOptionTv.setText(text);

            // Only the row whose position equals mCheckedPosition is marked selected; all others
            // are cleared on each bind.
            mOptionTv.setSelected(adapter.mCheckedPosition == position);
            mOptionTv.setOnClickListener(view -> {
                // Tapping the selected row again does nothing, so a choice can be changed but not
                // cleared.
                if(adapter.mCheckedPosition == position)return;
                if(adapter.mListener != null){
                    adapter.mListener.onClickOption(feedbackBean.mType ,text);
                }
                // The rebind runs in a later layout pass, after mCheckedPosition is updated on the
                // next line. For example, with 0 selected, tapping 2 reports option 2, sets
                // mCheckedPosition to 2, and the redraw marks row 2 and clears row 0.
                adapter.notifyDataSetChanged();
                adapter.mCheckedPosition = position;
            });
        }
    }
}
