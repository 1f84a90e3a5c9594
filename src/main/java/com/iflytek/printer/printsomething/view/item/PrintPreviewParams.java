/*
 * Print item for one recommended Chinese character, drawn by a ChineseDetailDrawView with stroke
 * display on, fixed text sizes and the preview scale as its font scale. Its part titles are the
 * view's default tags, and it reports itself as selectable.
 */
package com.iflytek.printer.printsomething.view.item;

import android.view.View;

import com.iflytek.printer.R;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailDrawView;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;

import java.io.Serializable;
import java.util.List;

public class PrintPreviewParams extends BasePrintItem {
    public PrintPreviewParams(Serializable data, Serializable title) {
        super(data, title);
    }

    @Override
    public void bindView(View view, int position, float scale) {
        ChineseDetailDrawView chineseDetailDrawView = (ChineseDetailDrawView) view.findViewById(R.id.detail_view);
        chineseDetailDrawView.setShowChineseStrokeStroke(true);
        // The position argument is passed through as the selected content.
        chineseDetailDrawView.setSelectContent(position);
        chineseDetailDrawView.setTextSizes(20.0F, 20.0F, 24.0F);
        chineseDetailDrawView.setData((RecommendCharacter) data);
        chineseDetailDrawView.setFontScale(scale);
    }

    @Override
    public List<String> getTitles() {
        return ChineseDetailDrawView.getDefaultTags();
    }

    // Drops the third part's bit (meanings) when the character has none
    @Override
    public int getPartFlags() {
        int partFlags = super.getPartFlags();
        // The data must be a RecommendCharacter whose getData().getMeanings() is non-null.
        if (((RecommendCharacter) data).getData().getMeanings().size() != 0) {
            return partFlags;
        } else if (partFlags > 0) {
            // Example: flags 7 with no meanings become 3; flags 0 stay 0.
            return partFlags - 4;
        }
        return partFlags;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
