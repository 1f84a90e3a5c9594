/*
 * Builds one handwriting answer input from an ImageItem. It copies the expected text, the enabled
 * and pinned flags and the per-cell recognition results, then joins the item's images into one
 * bitmap drawable and notifies the listener.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteExternAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b.CellRecognizeResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ImageItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写AnswerInput
 *
 */
public class AnswerInputBuilder extends AnswerBuilder {

    private ImageItem imageItem;

    protected AnswerInputBuilder(Item item) {
        super(item);
        // Only createBuilder's type code 7 reaches here; an item of another class fails this cast.
        this.imageItem = (ImageItem) item;
    }

    @Override
    public void renderInput(Context context) {
        HandWriteExternAnswerInput item = new HandWriteExternAnswerInput();
        item.extern = new AnswerInput.Extern();
        // The right answer is always the item's text, while content is filled only when the key is
        // enabled.
        item.extern.rightAnswer = imageItem.text;
        item.extern.invalidspecs = imageItem.isKeyPinned();
        if (imageItem.isKeyEnabled()) {
            item.content = imageItem.text;
        }

        // Adds one SingleWordInfo per recognition result, in list order; with no key or no status
        // list, wordInfos stays unset.
        if (imageItem.key != null && imageItem.key.status != null) {
            List<CellRecognizeResult> data = imageItem.key.status;
            item.extern.wordInfos = new ArrayList<>();
            AnswerInput.SingleWordInfo singleWordInfo;
            for (CellRecognizeResult cellRecognizeResult : data) {
                singleWordInfo = new AnswerInput.SingleWordInfo();
                singleWordInfo.checkStatus = cellRecognizeResult.status;
                singleWordInfo.index = cellRecognizeResult.index;
                singleWordInfo.recognizeWord = cellRecognizeResult.label;
                singleWordInfo.isvalid = cellRecognizeResult.selected;
                item.extern.wordInfos.add(singleWordInfo);
            }
        }
        item.enabled = imageItem.isKeyEnabled();
        // If concatenation yields null, the method returns without notifying, so the listener
        // hears nothing despite the fields already built.
        Bitmap bitmap = BitmapUtils.concat(imageItem.images);
        if (bitmap == null) {
            return;
        }
        Drawable textDrawable = new BitmapDrawable(context.getResources(), bitmap);
        // Bounds match the bitmap's pixel size so the drawable covers the whole joined image.
        textDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        item.mDrawable = textDrawable;
        item.setDrawableId(generateId());

        notifyAnswerInput(item);
    }
}
