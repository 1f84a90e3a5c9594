/*
 * Shows a dialog with a three-column grid of wrong-reason choices and reports the one the user
 * taps. The caller sets the list, the preselected reason and a listener before the dialog is
 * created, because onCreate hands mWrongReasons and mWrongReason to the adapter once. A tap on a
 * grid item marks it checked, passes that reason's code to the listener and dismisses the dialog;
 * the close image just dismisses.
 */
package com.iflytek.cbg.aistudy.biz;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.AiQviewWrongReasonDialogBinding;
import com.iflytek.cbg.aistudy.qview.WrongReasonAdapterNew;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;
import com.iflytek.framelib.base.BaseDialog;
import com.iflytek.framelib.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WrongReasonDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private AiQviewWrongReasonDialogBinding mBinding;
    private WrongReasonAdapterNew mWrongReasonAdapter;
    private OnClickWrongReasonListener mListener;
    private List<WrongReason> mWrongReasons;
    private int mWrongReason;

    public WrongReasonDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background, so only the inflated layout's own shape is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = UIUtils.inflate(R.layout.ai_qview_wrong_reason_dialog);
        mBinding = DataBindingUtil.bind(view);
        setContentView(view);
        mBinding.closeDialogImage.setOnClickListener(this::onClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        mBinding.rvWrongReason.setLayoutManager(gridLayoutManager);
        mBinding.rvWrongReason.setHasFixedSize(true);
        // Falls back to an empty list when no non-empty list was set, so the adapter never
        // receives null and the grid is simply empty.
        if (mWrongReasons == null) {
            mWrongReasons = new ArrayList<>();
        }
        mWrongReasonAdapter = new WrongReasonAdapterNew(mWrongReasons);
        mBinding.rvWrongReason.setAdapter(mWrongReasonAdapter);
        mWrongReasonAdapter.setWrongReason(mWrongReason);
        mWrongReasonAdapter.setOnItemClickListener(this);
    }

    public void setListener(OnClickWrongReasonListener listener) {
        mListener = listener;
    }

    /**
     * Null or empty lists are ignored and any earlier list is kept, so an empty list cannot clear
     * a list set before.
     */
    public void setWrongReasonList(List<WrongReason> wrongReasons) {
        if (ListUtils2.isNotEmpty(wrongReasons)) {
            mWrongReasons = wrongReasons;
        }
    }

    /**
     * Read only in onCreate, where it becomes the adapter's preselected reason; a call after
     * onCreate does not change the grid already shown.
     */
    public void setWrongReason(int wrongReason) {
        mWrongReason = wrongReason;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_dialog_image) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored without a listener, since the listener call is the dialog's only
        // output.
        if (mListener == null || mWrongReasonAdapter == null) {
            return;
        }
        // The item is looked up in mWrongReasons by the tapped position; when it comes back null
        // the handler returns without checking, reporting or dismissing.
        WrongReason wrongReason = ListUtils2.getItemAt(mWrongReasons, position);
        if (wrongReason == null) {
            return;
        }
        mWrongReasonAdapter.setCheckedPosition(position);
        mListener.onClickWrongReason(wrongReason.getCode());
        dismiss();
    }

    public interface OnClickWrongReasonListener {
        void onClickWrongReason(int wrongReasonCode);
    }
}
