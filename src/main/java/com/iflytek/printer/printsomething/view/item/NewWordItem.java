/*
 * Renders a list of vocabulary entries into a LinearLayout for a print preview, one inflated row
 * per word. The constructor keeps the data only when it is a WordPreviewList, so bindView draws
 * nothing for other payloads. bindView reads bit flags from level to decide which parts of each
 * row appear, and scales each row's text by scale. getTitles builds its labels lazily and caches
 * them in titles.
 */
package com.iflytek.printer.printsomething.view.item;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.FlowLayout;
import com.iflytek.printer.newword.bean.WordExample;
import com.iflytek.printer.newword.bean.WordPreviewItem;
import com.iflytek.printer.newword.bean.WordPreviewList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewWordItem extends BasePrintItem {

    /**
     * Null when the constructor received anything other than a WordPreviewList; bindView then
     * returns without touching the layout.
     */
    private WordPreviewList newWord;
    private List<String> titles;

    public NewWordItem(Serializable data, Serializable extra) {
        super(data, extra);
        if (data instanceof WordPreviewList) {
            this.newWord = (WordPreviewList) data;
        }
    }

    @Override
    public void bindView(View view, int level, float scale) {
        // The passed view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) view;
        if (newWord == null) {
            return;
        }
        List<WordPreviewItem> list = newWord.getEntries();
        if (list == null) {
            return;
        }
        // Each bit of level switches one part for every row: 1 word, 2 pronunciation group, 4
        // translation, 8 example. For level 5 (binary 0101) the word and translation show, while
        // pronunciations and examples are GONE.
        int wordVisibility = (level & 1) > 0 ? View.VISIBLE : View.GONE;
        int usaGroupVisibility = (level & 2) > 0 ? View.VISIBLE : View.GONE;
        int transVisibility = (level & 4) > 0 ? View.VISIBLE : View.GONE;
        int exampleVisibility = (level & 8) > 0 ? View.VISIBLE : View.GONE;

        // Clearing first makes repeated calls replace rows instead of stacking them; null entries
        // are skipped and leave no row.
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            WordPreviewItem word = list.get(i);
            if (word == null) {
                continue;
            }
            // visibility of this word's parts, starting from the selected level
            int wordExampleVisibility = exampleVisibility;
            int wordPronunciationVisibility = usaGroupVisibility;
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            // attachToRoot is false so the row gets params from the parent but is added only at
            // the end of the iteration.
            View initView = inflater.inflate(R.layout.item_preview_word, layout, false);
            TextView cbWord = initView.findViewById(R.id.tv_word);
            FlowLayout viewPronunciationsContainer = initView.findViewById(R.id.pronunciation_container);
            TextView viewUKPronunciation = initView.findViewById(R.id.tv_pronunciation_uk);
            TextView viewPronunciation = initView.findViewById(R.id.tv_pronunciation);
            TextView cbTrans = initView.findViewById(R.id.tv_trans);
            LinearLayout linearLayoutExamples = initView.findViewById(R.id.ll_example);
            TextView textViewEn = initView.findViewById(R.id.tv_sentence_en);
            TextView textViewCn = initView.findViewById(R.id.tv_sentence_cn);

            cbWord.setText(word.getWord());
            viewUKPronunciation.setText(view.getContext().getResources().getString(R.string.pronunciation_uk) + word.getPronunciationUk());
            viewPronunciation.setText(view.getContext().getResources().getString(R.string.pronunciation_us) + word.getPronunciation());
            cbTrans.setText(word.getTrans());


            // Only the first example is displayed, and a word without examples hides the example
            // block even when bit 8 is set.
            List<WordExample> exampleList = word.getExamples();
            if (exampleList != null && !exampleList.isEmpty()) {
                WordExample example = exampleList.get(0);
                if (example != null) {
                    textViewEn.setText(example.getEn());
                    textViewCn.setText(example.getCn());
                }
            } else {
                wordExampleVisibility = View.GONE;
            }
            viewUKPronunciation.setVisibility(TextUtils.isEmpty(word.getPronunciationUk())?View.GONE:View.VISIBLE);
            viewPronunciation.setVisibility(TextUtils.isEmpty(word.getPronunciation())?View.GONE:View.VISIBLE);
            // The container goes GONE only when both pronunciations are empty, so a lone UK or US
            // one still shows.
            if (TextUtils.isEmpty(word.getPronunciationUk()) && TextUtils.isEmpty(word.getPronunciation())) {
                wordPronunciationVisibility = View.GONE;
            }

            // getTextSize returns pixels, so each size becomes the layout default times scale: a
            // 16px word at scale 1.5 becomes 24px. Rows are freshly inflated on every call, so the
            // scale never compounds.
            cbWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, cbWord.getTextSize() * scale);
            viewUKPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewUKPronunciation.getTextSize() * scale);
            viewPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewPronunciation.getTextSize() * scale);
            cbTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, cbTrans.getTextSize() * scale);
            textViewEn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewEn.getTextSize() * scale);
            textViewCn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewCn.getTextSize() * scale);

            // The per-word overrides above can only turn a part GONE, so content checks hide parts
            // but never show ones the level excludes.
            cbWord.setVisibility(wordVisibility);

            cbTrans.setVisibility(transVisibility);
            linearLayoutExamples.setVisibility(wordExampleVisibility);
            viewPronunciationsContainer.setVisibility(wordPronunciationVisibility);

            layout.addView(initView);
        }
    }

    @Override
    public boolean hasTitles() {
        return true;
    }

    @Override
    public List<String> getTitles() {
        // Four labels, in the same order as the level bits 1, 2, 4 and 8 used by bindView.
        if (titles == null) {
            titles = new ArrayList<>();
            titles.add("单词");
            titles.add("音标");
            titles.add("词义");
            titles.add("例句");
        }
        return titles;
    }
}
