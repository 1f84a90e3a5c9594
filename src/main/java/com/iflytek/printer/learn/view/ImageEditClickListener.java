/*
 * Grid tab handler that opens the image editor and logs event FT11001; unlike the other grid tabs,
 * it needs no login.
 */
package com.iflytek.printer.learn.view;

import android.content.Context;
import android.content.Intent;

import com.iflytek.printer.commonui.grideview.TabClickListener;
import com.iflytek.printer.discovery.editor.view.CommonImageEditActivity;
import com.iflytek.printer.log.EventLogger;

class ImageEditClickListener implements TabClickListener {
    final LearnFragment fragment;

    ImageEditClickListener(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // Uses the fragment's context, which Android returns as null when the fragment is not
        // attached.
        Context context = fragment.getContext();
        Intent editImageIntent = new Intent(context, CommonImageEditActivity.class);
        context.startActivity(editImageIntent);
        EventLogger.logEvent("FT11001", (String[][]) null);
    }
}
