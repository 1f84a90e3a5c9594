package com.iflytek.cbg.aistudy.bizq.answerfeel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.bizq.answerfeel.model.FeedbackBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

public class AnswerFeelAdapter$ViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitleTv;
    private RecyclerView mRecyclerView ;

    final AnswerFeelAdapter adapter;

    public AnswerFeelAdapter$ViewHolder(AnswerFeelAdapter adapter , View itemView) {
        super(itemView);
        this.adapter = adapter;
        mTitleTv = itemView.findViewById(R.id.title_tv);
        mRecyclerView = itemView.findViewById(R.id.recyclerview);
    }

    public void bindData(FeedbackBean feedbackBean){
        mTitleTv.setText(feedbackBean.mTitle);

        // A new grid and item adapter are made on every bind, so a rebound row loses its
        // highlighted option; the dialog's stored answers are unaffected.
        mRecyclerView.setLayoutManager(new GridLayoutManager(adapter.mContext,3){
            // Scrolling is disabled in the three-column grid, leaving scrolling to the outer list.
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        } );

        AnswerFeelItemAdapter adapter1 = new AnswerFeelItemAdapter(adapter.mContext,feedbackBean);

        // The item adapter reports the group's mType, which is forwarded as the position argument.
        adapter1.setListener((type, option)-> {
            if(adapter.mListener != null){
                adapter.mListener.onSelectedOption(type,option);
            }
        });

        mRecyclerView.setAdapter(adapter1);
    }
}
