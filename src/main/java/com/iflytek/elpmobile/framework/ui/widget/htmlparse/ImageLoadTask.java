/*
 * Runnable that starts loading one image request on its view when run, so a load can be posted
 * rather than called directly.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

class ImageLoadTask implements Runnable{
    final HtmlTextView view;
    final TagNode imageRequest;

    ImageLoadTask(HtmlTextView view, TagNode imageRequest) {
        this.view = view;
        this.imageRequest = imageRequest;
    }

    @Override
    public void run() {
        view.loadImage(imageRequest);
    }
}
