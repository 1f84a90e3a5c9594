/*
 * Shows a list of wrong-cause rows in a RecyclerView, each row being an icon chosen from the
 * entry's status plus its text. The list is held by reference and replaced through setData, which
 * redraws every row.
 */
package com.iflytek.cbg.aistudy.primary.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_question.R;

import java.util.List;

public class WrongCauseAdapter extends RecyclerView.Adapter {
    private static final String TAG = "WrongCauseAdapter";

    private Context mContext;
    private List<WrongCauseBean> mDatas;

    /**
     * These values match the ones stored in WrongCauseBean; onBindViewHolder shows the wrong icon
     * for STATUS_WRONG and for any value other than correct or invalid, including an unset 0.
     */
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_WRONG =  2;
    public static final int STATUS_INVALID = 3;//错应已设置 失效项

    public WrongCauseAdapter(Context context, List<WrongCauseBean> list) {
        mContext = context;
        mDatas = list;
    }

    /**
     * 重新设置数据源，刷新页面
     */
    public void setData(List<WrongCauseBean> mList) {
        // Keeps the given list itself, not a copy, so later changes the caller makes to it show up
        // on the next redraw.
        mDatas = mList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for rows of a missing list.
        int count = mDatas == null ? 0 : mDatas.size();
        Logger2.log(TAG, "getItemCount() | = " + count);
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_wrong_cause, parent, false);
        return new WrongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WrongViewHolder h = (WrongViewHolder) holder;

        String content = mDatas.get(position).getWrongCauseText();
        int status = mDatas.get(position).getWrongCauseStatus();

        Logger2.log(TAG, "onBindViewHolder position = " + position + " content = " + content + " status = " + status);
        h.mTvWrongCause.setText(content);

        if (status == STATUS_CORRECT) {
            h.mIvWrongCause.setBackgroundResource(R.drawable.ic_answer_correct);
        } else if (status == STATUS_INVALID) {
            h.mIvWrongCause.setBackgroundResource(R.drawable.ic_wc_invalid);
        } else {
            h.mIvWrongCause.setBackgroundResource(R.drawable.ic_answer_wrong);
        }
    }

    //错因列表项，ViewHolder对象
    class WrongViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvWrongCause;
        TextView mTvWrongCause;

        WrongViewHolder(View itemView) {
            super(itemView);

            mIvWrongCause = (ImageView) itemView.findViewById(R.id.iv_status);
            mTvWrongCause = (TextView) itemView.findViewById(R.id.tv_wrong_cause);
        }
    }

}
