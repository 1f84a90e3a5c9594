/*
 * Handles a parsed tag, then appends its span under an id.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.SpannableStringBuilder;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

public interface SpanHandler {
    void handleTag(TagNode tag);
    void appendSpan(SpannableStringBuilder spannable, UniqueId id);
}
