/*
 * Renders each EnglishWordInfo in the inherited data list as a word chip for the answer area,
 * styled by its isChecked flag, and reports that same flag as the selected state of a position.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class AnswerTagAdapter extends BaseTagAdapter {

    public AnswerTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused; with a null parent
        // the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_answer, null);
        TextView tv = view.findViewById(R.id.tv_choose_word);
        EnglishWordInfo itemSelectIndex = mDataList.get(position);
        // Checked words take the checked drawable with color_999999 text, others the unchecked
        // drawable with color_666666 text.
        if (itemSelectIndex.isChecked) {
            tv.setBackground(mContext.getDrawable(R.drawable.blue_rectangle_checked));
            tv.setTextColor(mContext.getColor(R.color.color_999999));
        } else {
            tv.setBackground(mContext.getDrawable(R.drawable.white_rectangel_unchecked));
            tv.setTextColor(mContext.getColor(R.color.color_666666));
        }
        tv.setText(itemSelectIndex.word);
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Reading the same isChecked flag that getView draws from keeps the reported selection in
        // step with what is shown.
        EnglishWordInfo itemSelectIndex = mDataList.get(position);
        return itemSelectIndex.isChecked;
    }

}
