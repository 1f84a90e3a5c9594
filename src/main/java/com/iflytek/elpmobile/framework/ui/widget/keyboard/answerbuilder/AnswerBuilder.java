/*
 * Turns a keyboard Item into answer-input objects. createBuilder picks a subclass by the item's
 * type code, and the caller then sets a listener and, for the LaTeX builders, a TextPaint before
 * calling renderInput. Each shown subclass builds its result and hands it back through the
 * listener within that same call. Results are dropped silently when no listener is set.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.text.TextPaint;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

import java.util.List;
import java.util.UUID;

/**
 * 创建答案流水线核心机制
 * 
 */
public abstract class AnswerBuilder {

    /**
     * Optional receiver of results; when null, renderInput still runs but its output is discarded.
     */
    protected AnswerBuilderListener listener;

    protected Item data;

    /**
     * Only the LaTeX builders read this, so it must be set before renderInput for them to draw a
     * bitmap.
     */
    protected TextPaint textPaint;

    /**
     * Returns null for null data and for any type code outside 0 to 8. Each subclass casts data in
     * its constructor, so an item whose class does not match its code throws ClassCastException.
     */
    public static AnswerBuilder createBuilder(Item data) {
        if (data == null) {
            return null;
        }
        AnswerBuilder builder = null;
        switch (data.getType()) {
            case 0:
                builder = new TextBuilder(data);
                break;
            case 1:
                builder = new LatexBuilder(data);
                break;
            case 2:
                builder = new HandWriteDrawableBuilder(data);
                break;
            case 3:
                builder = new HandWriteLatexBuilder(data);
                break;
            case 4:
                builder = new HandWriteTextBuilder(data);
                break;
            case 5:
                builder = new TakePhotoBuilder(data);
                break;
            case 6:
                builder = new ExternAnswerBuilder(data);
                break;
            case 7:
                builder = new AnswerInputBuilder(data);
                break;
            case 8:
                builder = new MultiImageBuilder(data);
                break;
        }
        return builder;
    }

    protected AnswerBuilder(Item data) {
        this.data = data;
    }

    public void setListener(AnswerBuilderListener listener) {
        this.listener = listener;
    }

    public void notifyAnswerInput(AnswerInputItem item) {
        if (listener != null) {
            listener.onAnswerInputReady(item);
        }
    }

    public void notifyAnswerInputs(List<AnswerInputItem> items) {
        if (listener != null) {
            listener.onAnswerInputsReady(items);
        }
    }

    public abstract void renderInput(Context context);

    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

    /**
     * Returns a fresh random UUID on each call, so each drawable built in a render gets its own
     * id.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
