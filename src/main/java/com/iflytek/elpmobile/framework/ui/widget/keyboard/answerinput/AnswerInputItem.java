/*
 * Common view of one answer input, such as typed text, a keyboard formula, handwriting or a photo.
 * Each implementation returns a numeric type code and whichever of image, text, strokes or
 * recognized content it carries.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;

public interface AnswerInputItem {

    public int getType();

    public boolean isDrawable();

    public boolean isHandWriteInput();

    public HandWriteRect getHandWriteRect();

    public String getDrawableUrl();

    public String getDrawableId();

    public Drawable getDrawable();

    public boolean isLatex();

    public String getContent();

    public String getRecognizeContent();

    public String getImageBase64Data();

    /**
     * Returns a text input holding an empty string, which isEmptyText treats as empty.
     */
    static AnswerInputItem createEmpty() {
        TextAnswerInput item = new TextAnswerInput();
        item.mText = "";
        return item;
    }

    static boolean isEmptyText(AnswerInputItem item) {
        // True only for text inputs whose content is null or empty. Image-based inputs never count
        // as empty, even with no content.
        if (item != null && item instanceof TextAnswerInput && TextUtils.isEmpty(item.getContent())) {
            return true;
        }
        return false;
    }
}
