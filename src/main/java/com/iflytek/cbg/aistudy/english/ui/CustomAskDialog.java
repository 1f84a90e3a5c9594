/*
 * Two-button confirmation dialog. The title and content are hidden when empty, and empty button
 * labels fall back to string resources. Either button notifies the optional listener and then
 * dismisses the dialog. The nested builder only collects these values and passes them to the
 * constructor, so anything not set arrives as null and is treated as empty.
 */
package com.iflytek.cbg.aistudy.english.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.DialogCustomAskLayoutBinding;

public class CustomAskDialog extends AbsBaseTspDialog<DialogCustomAskLayoutBinding> implements View.OnClickListener{
    private OnCustomAskDialogClickListener mListener;

    private String mTitle;
    private String mContent;
    private String mNegativeStr;
    private String mPositiveStr;

    /**
     * Only stores the texts and the listener; they are applied to the views later, in initView.
     */
    public CustomAskDialog(Context context, String title, String content,
                           String negativeStr, String positiveStr,
                           OnCustomAskDialogClickListener listener) {
        super(context, R.style.transparent_dialog);
        mTitle = title;
        mContent = content;
        mNegativeStr = negativeStr;
        mPositiveStr = positiveStr;
        mListener = listener;
    }

    @Override
    protected void initView() {
        // A null or empty title removes the title view from the layout (GONE) rather than leaving
        // a blank line; content is treated the same way.
        if(!TextUtils.isEmpty(mTitle)){
            mBinding.tvDialogTitle.setText(mTitle);
            mBinding.tvDialogTitle.setVisibility(View.VISIBLE);
        }else {
            mBinding.tvDialogTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mContent)){
            mBinding.tvDialogContent.setVisibility(View.VISIBLE);
            mBinding.tvDialogContent.setText(mContent);
        }else {
            mBinding.tvDialogContent.setVisibility(View.GONE);
        }

        // Empty or null labels fall back to the think_more and exit string resources, so both
        // buttons always show text.
        if(!TextUtils.isEmpty(mNegativeStr)){
            mBinding.tvCancel.setText(mNegativeStr);
        }else {
            mBinding.tvCancel.setText(R.string.think_more);
        }

        if(!TextUtils.isEmpty(mPositiveStr)){
            mBinding.tvOk.setText(mPositiveStr);
        }else {
            mBinding.tvOk.setText(R.string.exit);
        }

        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_custom_ask_layout;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the two bound buttons. The listener runs
        // before dismiss, so it can still read state tied to the dialog.
        if (v == mBinding.tvCancel) {
            if (null != mListener) {
                mListener.onClickNegativeBtn();
            }
            dismiss();
        } else if (v == mBinding.tvOk) {
            if(null != mListener){
                mListener.onClickPositiveBtn();
            }
            dismiss();
        }
    }

    public interface OnCustomAskDialogClickListener {
        void onClickNegativeBtn();

        void onClickPositiveBtn();
    }

    /**
     * Fluent setters return the same builder so calls can be chained; build can be called more
     * than once and creates a new dialog with the current values each time.
     */
    public static class CustomAskDialogBuilder {
        private String mTitle;
        private String mContent;
        private String mNegativeStr;
        private String mPositiveStr;
        private OnCustomAskDialogClickListener mListener;

        public CustomAskDialogBuilder title(String title){
            mTitle = title;
            return this;
        }

        public CustomAskDialogBuilder content(String content){
            mContent = content;
            return this;
        }

        public CustomAskDialogBuilder negativeStr(String negativeStr){
            mNegativeStr = negativeStr;
            return this;
        }


        public CustomAskDialogBuilder postiveStr(String positiveStr){
            mPositiveStr = positiveStr;
            return this;
        }

        public CustomAskDialogBuilder onDialogClickListener(OnCustomAskDialogClickListener listener){
            mListener = listener;
            return this;
        }

        public CustomAskDialog build(Context context){
            return new CustomAskDialog(context, mTitle, mContent, mNegativeStr, mPositiveStr, mListener);
        }
    }
}
