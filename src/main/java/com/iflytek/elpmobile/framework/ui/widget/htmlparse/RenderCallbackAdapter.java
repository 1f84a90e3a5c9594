/*
 * Delivers render results to a weakly held HtmlTextView. Whole-text results go to
 * onRenderContentPrepareFinish, and table cell results with their CellPosition go to
 * onRenderTableViewPrepareFinish; both carry the render task id. getText gives the renderer the
 * view's parsed content. Once the view is collected, results are dropped and getText returns null.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.ResultCallback;

import java.lang.ref.WeakReference;

class RenderCallbackAdapter implements ResultCallback {
    private WeakReference<HtmlTextView> viewRef;

    RenderCallbackAdapter(HtmlTextView view) {
        this.viewRef = new WeakReference<HtmlTextView>(view);
    }

    @Override
    public void onTextResult(CharSequence result, UniqueId renderTaskId) {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onRenderContentPrepareFinish(result, renderTaskId);
    }

    @Override
    public void onSpannedResult(CharSequence result, CellPosition position, UniqueId renderTaskId) {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        view.onRenderTableViewPrepareFinish(result, position, renderTaskId);
    }

    @Override
    public CharSequence getText() {
        HtmlTextView view = viewRef.get();
        if (view == null) {
            return null;
        }
        return view.mParsedContent;
    }
}
