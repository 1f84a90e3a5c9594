/*
 * Opens the print preview for the character the activity shows. It passes the stored entity in
 * PrintPreviewParams, along with a bundle of fixed printType and source values, and asks
 * PrintPreviewActivity to draw the chinese_print_preview layout as a view.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.printer.R;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.PrintPreviewParams;

class PrintClickListener implements View.OnClickListener {
    final ChineseDetailActivity activity;
    PrintClickListener(ChineseDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // entity is set by showData, which also reveals the print button.
        PrintPreviewParams params = new PrintPreviewParams(activity.entity, null);
        Bundle bundle = new Bundle();
        bundle.putInt("printType", 1);
        bundle.putInt("source", 12);
        PrintPreviewActivity.launch(activity, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW,
                R.layout.chinese_print_preview, bundle, params);
    }
}
