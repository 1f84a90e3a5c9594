/*
 * Dialog showing a fixed hint for a frozen question. An optional correction section is shown only
 * when the constructor is given true. Clicking the correction button only notifies the listener,
 * while the confirm button notifies it and dismisses the dialog. The listener can be set at any
 * time before a click, because both click handlers read mListener when they run.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.DialogKnowledgeFrozenBinding;

public class FrozenDialog extends AbsBaseTspDialog<DialogKnowledgeFrozenBinding> {

    public interface ClickListener {
        void clickBtnCorrectError();

        void clickOkBtn();
    }

    private boolean mShowCorrectView = false;   // 是否显示纠错view
    private ClickListener mListener;

    public FrozenDialog(Context context) {
        this(context, false);
    }

    public FrozenDialog(Context context, boolean showCorrectView) {
        super(context);
        mShowCorrectView = showCorrectView;
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_knowledge_frozen;
    }

    @Override
    protected void initView() {
        // Unlike the confirm button, this handler leaves the dialog open; if the listener wants
        // the dialog closed, it has to dismiss it.
        mBinding.tvCorrectError.setOnClickListener(view -> {
            if (mListener != null)
                mListener.clickBtnCorrectError();
        });

        // Visibility comes from the constructor flag, so it is fixed for the life of this dialog.
        mBinding.viewGroupCorrectError.setVisibility(mShowCorrectView ? View.VISIBLE : View.GONE);

        mBinding.tvTip.setText(R.string.question_frozen_hint_tip);
        // This button notifies the optional listener and dismisses the dialog.
        mBinding.tvISee.setOnClickListener(v -> {
            if (mListener != null)
                mListener.clickOkBtn();
            dismiss();
        });
    }
}
