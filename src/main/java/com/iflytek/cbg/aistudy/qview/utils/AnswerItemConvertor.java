/*
 * Converts recorded sub-answer items into answer-input items for display. Each SubAnswerItem
 * becomes an image, LaTeX or text input according to its type code, and its content is copied into
 * the matching field.
 */
package com.iflytek.cbg.aistudy.qview.utils;

import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.CommonDrawableAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.LatexAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TextAnswerInput;

import java.util.ArrayList;
import java.util.List;

public class AnswerItemConvertor {

    public static List<AnswerInputItem> convert(List<SubAnswerItem> srcList) {
        // Null or empty input yields null rather than an empty list, so callers must check for
        // null.
        if(ListUtils2.isEmpty(srcList)) {
            return null;
        }

        List<AnswerInputItem> items = new ArrayList<>();
        for(SubAnswerItem item : srcList) {
            // A null element maps to a null entry, so the output keeps the input's size and order;
            // for example, [textItem, null] gives [TextAnswerInput, null].
            items.add(convert(item));
        }
        return items;
    }

    private static AnswerInputItem convert(SubAnswerItem item) {
        if(item == null) return null;

        AnswerInputItem answerInputItem;

        // 1: image, 2: latex, anything else: plain text
        switch (item.mType) {
            case 1: {
                CommonDrawableAnswerInput answerInput = new CommonDrawableAnswerInput();
                answerInput.setDrawableUrl(item.mContent);
                answerInputItem = answerInput;
            }
            break;
            case 2: {
                LatexAnswerInput answerInput = new LatexAnswerInput();
                answerInput.mLatex = item.mContent;
                answerInputItem = answerInput;
            }
            break;
            default: {
                TextAnswerInput answerInput = new TextAnswerInput();
                answerInput.mText = item.mContent;
                answerInputItem = answerInput;
            }
            break;
        }
        return answerInputItem;
    }
}
