/*
 * Holder for one numbered question cell. It remembers the position and question it was last bound
 * to, so a tap reports those to the shared listener. Binding sets a 1-based label and chooses one
 * of three backgrounds.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.english.presente.OnQuestionIndexClickListener;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

public class QuestionIndexViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView mTvIndex;
    private OnQuestionIndexClickListener mListener;
    private int mPosition;
    private AppEngQuestion mQuestion;

    public QuestionIndexViewHolder(View itemView, OnQuestionIndexClickListener listener) {
        super(itemView);

        mTvIndex = itemView.findViewById(R.id.tv_question_index);
        mListener = listener;

        mTvIndex.setOnClickListener(this);
    }

    /**
     * Must be called before any click, because onClick reports the stored mPosition and mQuestion.
     * The label is 1-based, so position 0 shows "1".
     */
    public void refreshQuestionIndex(int position, int learningIndex, AppEngQuestion question){
        mPosition = position;
        mQuestion = question;
        mTvIndex.setText(String.valueOf(position + 1));

        // The current question takes priority over answered state. Position 2 with learningIndex 2
        // shows the learning background even if that question was answered this time.
        if(position == learningIndex){
            mTvIndex.setBackgroundResource(R.drawable.shape_index_learning);
        }else if(question.answeredThisTime){
            mTvIndex.setBackgroundResource(R.drawable.shape_index_learned);
        }else {
            mTvIndex.setBackgroundResource(R.drawable.shape_index_unlearn);
        }
    }

    @Override
    public void onClick(View v) {
        if(null != mListener){
            mListener.onClickQuestionIndex(mPosition, mQuestion);
        }
    }
}
