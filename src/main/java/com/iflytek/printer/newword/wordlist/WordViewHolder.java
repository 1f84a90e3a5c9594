/*
 * Holds the views of one word row, looked up by id once when the row is created, so binding only
 * sets text, visibility and listeners. UK and US each have a container, a text and a speaker icon.
 * The containers take the play clicks, and the icons show the loading animation.
 */
package com.iflytek.printer.newword.wordlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.FlowLayout;

class WordViewHolder extends RecyclerView.ViewHolder {
    final WordListAdapter adapter;
    public RelativeLayout rowLayout;
    public TextView wordText;
    public FlowLayout pronunciationContainer;
    public LinearLayout ukContainer, usContainer;
    public TextView ukText, usText;
    public ImageView ukIcon, usIcon;
    public TextView translationText;
    public CheckBox checkBox;

    /**
     * Each cast expects item_word_list to give that id the matching view type; a different type
     * throws ClassCastException here.
     */
    public WordViewHolder(final WordListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_word_item);
        wordText = (TextView)itemView.findViewById(R.id.tv_word);
        pronunciationContainer = (FlowLayout)itemView.findViewById(R.id.pronunciation_container);
        ukContainer = (LinearLayout)itemView.findViewById(R.id.ll_pronunciation_uk);
        usContainer = (LinearLayout)itemView.findViewById(R.id.ll_pronunciation);
        ukText = (TextView)itemView.findViewById(R.id.tv_pronunciation_uk);
        usText = (TextView)itemView.findViewById(R.id.tv_pronunciation);
        ukIcon = (ImageView)itemView.findViewById(R.id.iv_pronunciation_uk);
        usIcon = (ImageView)itemView.findViewById(R.id.iv_pronunciation);
        translationText = (TextView)itemView.findViewById(R.id.tv_trans);
        checkBox = (CheckBox)itemView.findViewById(R.id.checkbox);
    }

}
