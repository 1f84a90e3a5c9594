/*
 * Turns a BitmapListItem into a list of handwriting inputs by pairing each image with the
 * recognition result at the same index. The listener always gets exactly one list, which may be
 * empty.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteSimpleAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.CellRecognizeResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.BitmapListItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 多笔记答案
 *
 */
public class MultiImageBuilder extends AnswerBuilder {

    private BitmapListItem bitmapListItem;

    protected MultiImageBuilder(Item item) {
        super(item);
        bitmapListItem = (BitmapListItem) item;
    }

    @Override
    public void renderInput(Context context) {
        List<AnswerInputItem> answerInputs = new ArrayList<>();

        // Without a key or status list the loop is skipped and an empty list is sent.
        if (bitmapListItem.key != null && bitmapListItem.key.status != null) {
            if (ListUtils2.isNullOrEmpty(bitmapListItem.images)) {
                notifyAnswerInputs(answerInputs);
                return;
            }

            // Images and results must line up one to one; a count mismatch sends an empty list
            // rather than a partial one.
            if (bitmapListItem.images.size() != bitmapListItem.key.status.size()) {
                notifyAnswerInputs(answerInputs);
                return;
            }

            List<CellRecognizeResult> results = bitmapListItem.key.status;
            Bitmap bitmap;
            HandWriteSimpleAnswerInput item;
            Drawable textDrawable;
            for (int i = 0; i < results.size(); i++) {
                item = new HandWriteSimpleAnswerInput();
                CellRecognizeResult result = results.get(i);
                // The result's label becomes the content of the input at index i.
                item.content = result.label;
                bitmap = bitmapListItem.images.get(i);
                // Null images are skipped, so the output can be shorter than the input. For
                // example, three images with the middle one null yield two inputs, for indexes 0
                // and 2.
                if (bitmap == null) {
                    continue;
                }
                textDrawable = new BitmapDrawable(context.getResources(), bitmap);
                textDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                item.mDrawable = textDrawable;
                item.setDrawableId(generateId());
                answerInputs.add(item);
            }
        }
        notifyAnswerInputs(answerInputs);
    }
}
