/*
 * Primary-theme handwriting toolbar that supplies the primary clear and eraser drawables. It also
 * picks the tool button backgrounds from which of the pen, finger and keyboard views are visible.
 * Only the finger background varies; the pen and keyboard always get the same primary drawables.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.view.View;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class PrimaryHandwriteToolViewHolder extends HandwriteToolViewHolder {

    public PrimaryHandwriteToolViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    protected void setupThemeResource() {
        mInitClearImageResourceId = R.drawable.ai_qview_bg_delete_primary;
        mInitEraserImageResourceId = R.drawable.ai_qview_bg_eraser_primary;
    }

    @Override
    protected void updateRadioGroup() {
        // Keyboard hidden with pen and finger shown gives the oval finger background. Keyboard and
        // finger shown with pen hidden gives the x1 variant. Every other combination falls back to
        // the plain finger background.
        if (mIvKeyboard.getVisibility() != View.VISIBLE && mPenView.getVisibility() == View.VISIBLE && mFingerView.getVisibility() == View.VISIBLE) {
            mPenView.setBackgroundResource(R.drawable.ai_qview_bg_pen_primary);
            mFingerView.setBackgroundResource(R.drawable.ai_qview_bg_finger_primary_oval);
            mIvKeyboard.setBackgroundResource(R.drawable.ai_qview_bg_keyboard_primary);
        } else if (mIvKeyboard.getVisibility() == View.VISIBLE && mPenView.getVisibility() != View.VISIBLE && mFingerView.getVisibility() == View.VISIBLE) {
            mPenView.setBackgroundResource(R.drawable.ai_qview_bg_pen_primary);
            mFingerView.setBackgroundResource(R.drawable.ai_qview_bg_finger_primary_x1);
            mIvKeyboard.setBackgroundResource(R.drawable.ai_qview_bg_keyboard_primary);
        } else {
            mPenView.setBackgroundResource(R.drawable.ai_qview_bg_pen_primary);
            mFingerView.setBackgroundResource(R.drawable.ai_qview_bg_finger_primary);
            mIvKeyboard.setBackgroundResource(R.drawable.ai_qview_bg_keyboard_primary);
        }
    }
}
