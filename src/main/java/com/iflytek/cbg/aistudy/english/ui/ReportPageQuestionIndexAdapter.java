/*
 * Binds a list of ReportPageQuestionIndexBean items to a RecyclerView of numbered question
 * markers. Each marker shows its number and a correct or wrong icon, and the one selected item
 * gets a highlighted style. The caller supplies the list with setModelList and a click listener
 * with setItemListener. Taps on unselected items go to the listener, while selection itself
 * changes only through updateBeanSelected, which flips the selected flags on the shared beans and
 * redraws the whole list. The beans belong to the caller, so whoever holds the list sees those
 * flag changes.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.english.model.ReportPageQuestionIndexBean;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

/**
 * 单页报告题号适配器
 *
 */
public class ReportPageQuestionIndexAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; setModelList does not refresh the view, so a notify call is
     * needed after replacing the list.
     */
    private List<ReportPageQuestionIndexBean> mModelList;
    private Context mContext;

    IQuestionIndexItemListener mItemListener;

    /**
     * The context is used only to get the LayoutInflater for item views.
     */
    public ReportPageQuestionIndexAdapter(Context context) {
        mContext = context;
    }

    public void setModelList(List<ReportPageQuestionIndexBean> modelList) {
        mModelList = modelList;
    }

    public void setItemListener(IQuestionIndexItemListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Moves the selection to the given index by clearing the first currently selected bean and
     * then marking the bean at that index. An out-of-range index, such as 5 in a five-item list,
     * changes no flags, but the list is still redrawn.
     */
    public void updateBeanSelected(int selectBeanIndex) {

        if (selectBeanIndex >= 0 && selectBeanIndex < ListUtils2.size(mModelList)) {

            ReportPageQuestionIndexBean selectedBean = getSelectedQuestionIndexBean();

            if (selectedBean != null) {
                selectedBean.selected = false;
            }

            ReportPageQuestionIndexBean newSelectedBean = ListUtils2.getItemAt(mModelList, selectBeanIndex);
            if (newSelectedBean != null) {
                newSelectedBean.selected = true;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the first bean whose selected flag is set, or null when none is.
     */
    public ReportPageQuestionIndexBean getSelectedQuestionIndexBean() {

        for (ReportPageQuestionIndexBean model : mModelList) {
            if (model.selected) {
                return model;
            }
        }

        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_report_page_question_index, viewGroup, false);
        return new QuestionIndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof QuestionIndexViewHolder) {
            QuestionIndexViewHolder questionIndexViewHolder =
                    (QuestionIndexViewHolder) viewHolder;

            // Position and bean are captured when the holder is bound, so a click reports the
            // values from this bind.
            final int position = i;
            final ReportPageQuestionIndexBean bean = ListUtils2.getItemAt(mModelList, i);
            if (bean != null) {
                // 整个视图的监听
                questionIndexViewHolder.mContainerLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击已经选中了的不处理
                                if (!bean.selected && mItemListener != null) {
                                    mItemListener.onQuestionIndexItemClicked(position, bean);
                                }
                            }
                        }
                );

                // The selected flag sets the view's selected state as well as the text colour and
                // weight. Both are set on every bind because holders are reused and would
                // otherwise keep the previous item's styling.
                questionIndexViewHolder.mIndexTextView.setSelected(bean.selected);
                if (bean.selected) {
                    questionIndexViewHolder.mIndexTextView.setTextColor(Color.parseColor("#44D7B6"));
                    questionIndexViewHolder.mIndexTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    questionIndexViewHolder.mIndexTextView.setTextColor(Color.parseColor("#666666"));
                    questionIndexViewHolder.mIndexTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Bean indices are zero-based, so index 0 is shown as "1".
                questionIndexViewHolder.mIndexTextView.setText(String.valueOf(bean.index + 1));
                if (bean.right) {
                    //正确，显示正确icon
                    questionIndexViewHolder.mAnswerStateImageView.setImageResource(
                            R.drawable.icon_report_page_question_index_check_new);

                } else {
                    //错题，显示关闭icon
                    questionIndexViewHolder.mAnswerStateImageView.setImageResource(
                            R.drawable.icon_report_page_question_index_crosss_new);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return ListUtils2.size(mModelList);
    }


    /**
     * 项监听
     */
    public interface IQuestionIndexItemListener {
        // 点击某项
        void onQuestionIndexItemClicked(int position, ReportPageQuestionIndexBean item);
    }


    /**
     * Looks up the container, number text and state icon once per holder, so binding avoids
     * repeated findViewById calls.
     */
    class QuestionIndexViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout mContainerLayout;//整个container布局
        TextView mIndexTextView;//题号显示的文本控件
        ImageView mAnswerStateImageView;//题目作答状态的图像

        QuestionIndexViewHolder(@NonNull View itemView) {
            super(itemView);

            mContainerLayout = itemView.findViewById(R.id.cl_question_index_container);
            mIndexTextView = itemView.findViewById(R.id.tv_question_index);
            mAnswerStateImageView = itemView.findViewById(R.id.iv_answer_state);
        }
    }

}
