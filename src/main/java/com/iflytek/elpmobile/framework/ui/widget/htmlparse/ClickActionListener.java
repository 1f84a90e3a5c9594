/*
 * Receives the results of span click actions: an image span's drawable, source and selection flag,
 * a tapped fill blank, or a batch of image requests to retry.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.NodeWrapper;

import java.util.List;

public interface ClickActionListener {
    void onCheckSpan(Drawable drawable, String source, boolean isSelected);

    void onCheckFillBlankSpan(EditBlankSpan editBlankSpan);

    void onRetryDownload(List<NodeWrapper> imageRequests);

}
