/*
 * Steps the current text cell's font scale up one entry in the activity's fontScales list and
 * updates the plus, minus and percentage views to match.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;

class FontScalePlusListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    FontScalePlusListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        float scale = activity.currentCell.getTextFontScale();
        // The float scale becomes a whole percentage for comparison with the list entries. For
        // example, 0.75 gives 75, which matches an entry of 75 at that entry's index.
        int scalePer = (int) (scale * 100);
        // when no entry matches, the percentage itself is used as the index
        int curIndex = scalePer;
        for (int i = 0; i < activity.fontScales.size(); i++) {
            if (scalePer == activity.fontScales.get(i)) {
                curIndex = i;
                break;
            }
        }
        curIndex++;
        activity.currentCell.setTextFontScale((float) activity.fontScales.get(curIndex) / 100f);
        // Plus stays enabled only while the new index is below the last one. Having just moved up,
        // minus is always re-enabled.
        v.setEnabled(curIndex < activity.fontScales.size() - 1);
        activity.textControl.findViewById(R.id.fontScale_min).setEnabled(true);
        TextView content = activity.textControl.findViewById(R.id.fontScale_content);
        content.setText(activity.fontScales.get(curIndex) + "%");
    }
}
