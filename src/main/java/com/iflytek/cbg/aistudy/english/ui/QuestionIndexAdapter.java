/*
 * Adapter for the question index strip. It shows one fixed-size numbered cell per question and
 * highlights the question currently being studied. The adapter keeps the caller's list reference
 * and remembers the highlighted index. Each holder receives the same click listener, so taps
 * report back to the caller with the position and question.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.english.presente.OnQuestionIndexClickListener;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

import java.util.List;

public class QuestionIndexAdapter extends RecyclerView.Adapter<QuestionIndexViewHolder> {

    /**
     * Side length of each cell, applied as layout params in pixels rather than dp.
     */
    public static final int ITEM_VIEW_SIZE = 80;

    private Context mContext;
    private OnQuestionIndexClickListener mListener;
    private List<AppEngQuestion> mQuestionList;
    /**
     * -1 matches no position, so no cell is highlighted until updateLearningIndex is called.
     */
    private int mLearningIndex = -1;

    public QuestionIndexAdapter(Context context , List<AppEngQuestion> questionList, OnQuestionIndexClickListener listener) {
      mContext = context;
      mQuestionList = questionList;
      mListener = listener;
    }

    public void updateLearningIndex(int questionIndex){
        // Skips the refresh when the index is unchanged. Otherwise every cell is rebound, because
        // both the old and the new highlighted cell need to change.
        if(mLearningIndex != questionIndex){
            mLearningIndex = questionIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public QuestionIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the root's layout attributes are dropped; the explicit 80
        // by 80 params below set the size instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_question_index_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ITEM_VIEW_SIZE, ITEM_VIEW_SIZE);
        view.setLayoutParams(layoutParams);

        return new QuestionIndexViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(QuestionIndexViewHolder holder, int position) {
        holder.refreshQuestionIndex(position, mLearningIndex, mQuestionList.get(position));
    }

    @Override
    public int getItemCount() {
        return ListUtils2.size(mQuestionList);
    }
}
