/*
 * Input filter that rejects an edit when the resulting text would be taller than the content area.
 * It lays out the candidate text in a hidden view at the content width minus padding on both
 * sides, then compares the measured height with the content height minus the same padding.
 */
package com.iflytek.printer.discovery.editor;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.iflytek.common.util.toast.ToastUtil2;

class LineLimitInputFilter implements InputFilter {

    final StickyNoteEditActivity activity;
    final int padding;

    LineLimitInputFilter(StickyNoteEditActivity activity, int padding) {
        this.activity = activity;
        this.padding = padding;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = dest.toString();
        // The candidate text is the old text with the range dstart to dend replaced by the whole
        // source.
        String temp = text.substring(0, dstart) + source.toString() + text.substring(dend, dest.length());
        activity.hiddenInputView.setText(temp);
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(activity.contentSize.getWidth() - padding * 2, View.MeasureSpec.EXACTLY);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        activity.hiddenInputView.measure(measureSpecWidth, measureSpecHeight);
        if (activity.hiddenInputView.getMeasuredHeight() > activity.contentSize.getHeight() - padding * 2) {
            ToastUtil2.show(activity, "超出最大行数", false);
            // Returning an empty string drops the input; returning null accepts it unchanged.
            return "";
        }
        return null;
    }
}
