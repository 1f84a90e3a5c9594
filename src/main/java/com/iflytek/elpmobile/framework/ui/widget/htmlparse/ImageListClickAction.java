/*
 * Handles a tap on a container image span in one of two ways. While the span holds child image
 * requests, they are sent for retry and removed from the span. Otherwise the span's drawable,
 * source and selected flag are reported through onCheckSpan.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ContainerImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.NodeWrapper;

import java.util.ArrayList;
import java.util.List;

public class ImageListClickAction extends LinkClickAction {

    protected ImageListClickAction(HtmlTextView view, ResourceImageSpan span) {
        super(view, span);
    }

    @Override
    public void execute() {
        ContainerImageSpan containerSpan = (ContainerImageSpan) span;
        List<NodeWrapper> childList = containerSpan.getChildren();
        if (childList != null && childList.size() > 0) {
            // Copied before clearChildren, so the retry batch keeps the requests after the span
            // drops them.
            ArrayList<NodeWrapper> imageRequest = new ArrayList<NodeWrapper>(containerSpan.getChildren());
            containerSpan.clearChildren();
            if (callback != null) {
                callback.onRetryDownload(imageRequest);
            }
        } else {
            if (callback != null) {
                callback.onCheckSpan(containerSpan.getDrawable2(), span.getSource(), containerSpan.isSelected());
            }
        }
    }
}
