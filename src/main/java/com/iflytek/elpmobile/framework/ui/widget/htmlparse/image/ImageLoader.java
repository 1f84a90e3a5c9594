/*
 * Starts an image load for one tag node. load does nothing for a null node or an empty source;
 * otherwise it posts a LoadImageTask to the main looper. The callbacks read this loader's weakly
 * held view and its listener at the time results arrive, so the listener must be set before then.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;

import java.lang.ref.WeakReference;

public class ImageLoader {

    /**
     * Held weakly so that a pending load does not keep the view alive.
     */
    WeakReference<HtmlTextView> viewRef;
    ImageCallback listener;
    TagNode node;

    public ImageLoader(HtmlTextView view, TagNode node) {
        this.viewRef = new WeakReference<>(view);
        this.node = node;
    }

    public void load() {
        if (node ==null || TextUtils.isEmpty(node.getSource())){
            return;
        }
        postToMainThread(new LoadImageTask(this));
    }

    public void setListener(ImageCallback listener) {
        this.listener = listener;
    }

    private void postToMainThread(Runnable runnable) {

        if (runnable == null){
            return;
        }
        Handler mainExecutor = new Handler(Looper.getMainLooper());
        mainExecutor.post(runnable);

    }
}
