/*
 * Runnable that applies a finished parse to the view. If the parse id is still current, the
 * optional post-processor edits the builder, the view takes the content, fill-blank focus is
 * confirmed, and the render queue is resumed.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.text.SpannableStringBuilder;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;

class ParseFinishTask implements Runnable{
    final HtmlTextView view;
    final UniqueId parseTask;
    final SpannableStringBuilder builder;

    ParseFinishTask(HtmlTextView view, UniqueId parseTask, SpannableStringBuilder builder) {
        this.view = view;
        this.parseTask = parseTask;
        this.builder = builder;
    }

    @Override
    public void run() {
        // A result for an outdated parse id returns here, before post-processing and before the
        // queue resume.
        if(!view.isParseTaskIdMatch(parseTask)){
            return ;
        }

        if(view.mContentPostProcessor != null){
            view.mContentPostProcessor.onPostProcess(builder);
        }
        view.innerHanlderWhenContentPrepared(builder);

        view.confirmFillBlankFocus();

        /**
         * After all the content prepared, release the html task queue
         */
        if(view.mRenderTaskQueue != null){
            view.mRenderTaskQueue.resume();
        }
    }
}
