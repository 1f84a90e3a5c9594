/*
 * Shows wrong-reason names through BaseQuickAdapter with the item_question_wrong_reason_new layout
 * and tracks one selected row by position. setWrongReason finds the row whose code matches,
 * setCheckedPosition remembers it and asks for both the new and the previous row to rebind, and
 * convert sets the selected flag on the name view of the matching row.
 */
package com.iflytek.cbg.aistudy.qview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.List;

public class WrongReasonAdapterNew extends BaseQuickAdapter<WrongReason, BaseViewHolder> {
	/**
	 * Starts at -1, meaning nothing is selected.
	 */
	private int mCheckedPosition = -1;

	public WrongReasonAdapterNew(List<WrongReason> data) {
	super(R.layout.item_question_wrong_reason_new, data);
	}

	/**
	 * 设置选中的错误原因
	 */
	public void setCheckedPosition(int position) {
		// Same position is ignored; for a negative position only the previously selected row is
		// redrawn.
		if (position == mCheckedPosition) {
            return;
        }
		final int lastPosition = mCheckedPosition;
		mCheckedPosition = position;
		if (mCheckedPosition >= 0) {
            notifyItemChanged(mCheckedPosition);
        }
		if (lastPosition >= 0) {
            notifyItemChanged(lastPosition);
        }
	}

	@Override
	protected void convert(BaseViewHolder helper, WrongReason wrongReason) {
		helper.setText(R.id.tv_wrong_reason, wrongReason.getName());
		// Selection is written on each bind, both true and false, so reused views lose an old
		// highlight.
		helper.getView(R.id.tv_wrong_reason)
				.setSelected(mCheckedPosition == helper.getLayoutPosition());
	}

	/**
	 * 设置选中的错误原因
	 */
	public void setWrongReason(int code) {
		// Searches from the top and stops at the first equal code; for example no match gives -1,
		// which unselects everything.
		int count = mData.size();
		int position = -1;
		for (int i = 0; i < count; i++) {
            if (code == mData.get(i).getCode()) {
                position = i;
                break;
            }
        }
		setCheckedPosition(position);
	}
}
