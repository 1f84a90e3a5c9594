package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.graphics.drawable.Drawable;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.NodeWrapper;

import java.util.List;

/**
 * Forwards each ClickActionListener call unchanged to the same-named method on the HtmlTextView it
 * was built with, so a click action reports to the view that was touched. HtmlLinkMovementMethod
 * creates a new one for each tap it handles with a span.
 */
class ClickCallbackAdapter implements ClickActionListener {
    final HtmlLinkMovementMethod movement;
    final HtmlTextView view;

    ClickCallbackAdapter(HtmlLinkMovementMethod movement, HtmlTextView view) {
        this.movement = movement;
        this.view = view;
    }

    @Override
    public void onCheckSpan(Drawable originDrawable, String originResource, boolean isCheck) {
        view.onCheckSpan(originDrawable, originResource, isCheck);
    }

    @Override
    public void onCheckFillBlankSpan(EditBlankSpan editBlankSpan) {
        view.onCheckFillBlankSpan(editBlankSpan);
    }

    @Override
    public void onRetryDownload(List<NodeWrapper> imageRequests) {
        view.onRetryDownload(imageRequests);
    }

}
