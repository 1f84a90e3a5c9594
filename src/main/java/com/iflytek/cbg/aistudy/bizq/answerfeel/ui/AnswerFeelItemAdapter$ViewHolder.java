package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class AnswerFeelItemAdapter$ViewHolder extends RecyclerView.ViewHolder {

    private TextView mOptionTv;

    final AnswerFeelItemAdapter adapter;

    public AnswerFeelItemAdapter$ViewHolder(AnswerFeelItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mOptionTv = itemView.findViewById(R.id.option_tv);
    }

    public void bindData(FeedbackBean feedbackBean ,  int position){
        String text = feedbackBean.mOptions.get(position );
        mOptionTv.setText(text);

        mOptionTv.setSelected(adapter.mCheckedPosition == position);
        mOptionTv.setOnClickListener(view -> {
            // Clicking the highlighted option does nothing, so an answer can be changed but not
            // cleared.
            if(adapter.mCheckedPosition == position)return;
            if(adapter.mListener != null){
                adapter.mListener.onClickOption(feedbackBean.mType ,text);
            }
            // The rebind runs on a later layout pass, so setting mCheckedPosition after the notify
            // still shows the new highlight.
            adapter.notifyDataSetChanged();
            adapter.mCheckedPosition = position;
        });
    }
}
