/*
 * Print item for an offline question whose data is the question text and whose title is a string.
 * bindView passes the text to an OfflineQuestionView through a HaveSearchResult and sizes the body
 * at 20 and the title at 24 times the preview scale. It also records whether the rendered question
 * contains an image.
 */
package com.iflytek.printer.printsomething.view.item;

import android.view.View;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.LastLineNoSpaceTextView;
import com.iflytek.printer.commonui.questionresolve.OfflineQuestionView;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

import java.io.Serializable;

public class OfflineQuestionItem extends BasePrintItem {
    /**
     * Set by bindView; false until the first bind.
     */
    private boolean imageFound;

    public OfflineQuestionItem(Serializable data, Serializable title) {
        super(data, title);
    }

    @Override
    public void bindView(View view, int position, float scale) {
        OfflineQuestionView questionView = (OfflineQuestionView) view.findViewById(R.id.content);
        questionView.setTextSize(20 * scale);
        HaveSearchResult searchResult = new HaveSearchResult();
        searchResult.setAftTopicAnalysis((String) data);
        questionView.loadResult(searchResult, (String) data);
        LastLineNoSpaceTextView title = (LastLineNoSpaceTextView) view.findViewById(R.id.title_text);
        title.setTextSize(24 * scale);
        title.setText((String) this.title);
        imageFound = questionView.hasImage();
    }

    public boolean isImageFound() {
        return imageFound;
    }
}
