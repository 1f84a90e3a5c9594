/*
 * Shows a prompt listing question numbers, with a re-answer button and a skip button. The layout
 * comes from a view binding whose horizontal RecyclerView is fed by an inner adapter that reads
 * the shared mIndexList, which setIndexList replaces and refreshes. Clicks are passed to the
 * Listener. The dialog never dismisses itself on a click, and back presses and outside touches are
 * disabled, so closing it is left to the listener or caller.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewDialogInvalidAnswerBinding;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

public class InvalidAnswerDialog extends Dialog implements View.OnClickListener {

    private AiQviewDialogInvalidAnswerBinding mBinding;
    private Listener mListener;
    IndexAdapter mIndexAdapter;
    List<Integer> mIndexList;

    public InvalidAnswerDialog(Context context) {
        super(context);
        initViews(context);
    }

    public InvalidAnswerDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    protected InvalidAnswerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews(context);
    }


    /**
     * Runs from every constructor, so the binding and adapter exist before any setter is called.
     * The transparent window background removes the default dialog window background, so only the
     * inflated layout's drawing is visible.
     */
    private void initViews(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mBinding = AiQviewDialogInvalidAnswerBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());

        initRecycleView();

        mBinding.tvAnswer.setOnClickListener(this);
        mBinding.tvSkip.setOnClickListener(this);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvQuestionNum.setLayoutManager(layoutManager);
        mIndexAdapter = new IndexAdapter();
        mBinding.rvQuestionNum.setAdapter(mIndexAdapter);
        // Adds 50 pixels to the right of every number except the last. For example, with three
        // items, positions 0 and 1 get 50 and position 2 gets 0, so no trailing gap appears at the
        // end of the row.
        mBinding.rvQuestionNum.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 除最后一项外，每项右侧留出间距
                boolean isLastOne = parent.getChildAdapterPosition(view) == mIndexAdapter.getItemCount() - 1;
                outRect.right = isLastOne ? 0 : 50;
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Keeps the given list itself as the adapter's data, so later changes to it show up on the
     * next rebind. The null check only matters before initViews has run, and every constructor
     * calls initViews first.
     */
    public void setIndexList(List<Integer> indexList) {
        mIndexList = indexList;
        if (mIndexAdapter != null) {
            mIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvSkip) {
            if (mListener != null)
                mListener.onSkipAnswer();
        } else if (v == mBinding.tvAnswer) {
            if (mListener != null)
                mListener.onReAnswer();
        }
    }

    class IndexAdapter extends RecyclerView.Adapter<IndexViewHolder> {

        @Override
        public IndexViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ai_qview_simple_index_number, parent, false);
            return new IndexViewHolder(v);
        }

        @Override
        public void onBindViewHolder(IndexViewHolder holder, int position) {
            holder.setIndex(mIndexList.get(position));
        }

        @Override
        public int getItemCount() {
            return ListUtils2.size(mIndexList);
        }
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        TextView mTvIndex;

        IndexViewHolder(View itemView) {
            super(itemView);
            mTvIndex = itemView.findViewById(R.id.tv_index);
        }

        /**
         * Indices are zero-based and the display adds one, so index 0 shows as 1 and index 4 shows
         * as 5.
         */
        void setIndex(int index) {
            mTvIndex.setText(String.format("%d", index + 1));
        }
    }

    public interface Listener {
        void onSkipAnswer();

        void onReAnswer();
    }
}
