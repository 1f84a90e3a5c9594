/*
 * Holds the text views of one recommendation row and fills them from a RecommendCharacter in bind.
 * The bottom spacer is exposed so the adapter can toggle it for each position.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;

class RecommendViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same view that is passed to super, kept in a field that shares its name with the base
     * class's itemView.
     */
    View itemView;

    TextView previewText;
    TextView spellText;
    TextView strokeText;
    TextView structText;
    TextView radicalsText;

    View bottomSpace;

    RecommendViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        bottomSpace = itemView.findViewById(R.id.bottom_space);
        previewText = itemView.findViewById(R.id.chinese_preview);
        spellText = itemView.findViewById(R.id.chinese_spell);
        strokeText = itemView.findViewById(R.id.chinese_stroke);
        structText = itemView.findViewById(R.id.chinese_struct);
        radicalsText = itemView.findViewById(R.id.chinese_radicals);

    }

    public void bind(RecommendCharacter data) {

        // The label prefixes are the Chinese words for radical, stroke count and structure. The
        // int stroke count becomes text by string concatenation, and the pinyin line uses
        // getPinyinText's bracketed form.
        previewText.setText(data.getData().getCharacter());
        spellText.setText(data.getPinyinText());
        radicalsText.setText("部首：" + data.getData().getRadical());
        strokeText.setText("笔画：" + data.getData().getStrokeCount());
        structText.setText("结构：" + data.getData().getStructure());
    }
}
