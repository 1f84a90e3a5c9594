/*
 * Renders each EnglishWordInfo in the inherited data list as a candidate word with an underline
 * whose color shows whether the word is checked.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * 待选词语Adapter
 */

public class QuestionTagAdapter extends BaseTagAdapter {

    public QuestionTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call without reusing convertView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_question, null);
        TextView tv = view.findViewById(R.id.tv_choose_word);
        View viewBottomLine = view.findViewById(R.id.bottom_line);
        EnglishWordInfo itemSelectIndex = mDataList.get(position);
        // Checked words get the color_368FFF underline, others color_D8D8D8; the word text is
        // styled the same either way.
        if (itemSelectIndex.isChecked) {
            viewBottomLine.setBackgroundColor(mContext.getColor(R.color.color_368FFF));
        } else {
            viewBottomLine.setBackgroundColor(mContext.getColor(R.color.color_D8D8D8));
        }
        tv.setText(itemSelectIndex.word);
        return view;
    }

}
