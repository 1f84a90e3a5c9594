/*
 * Hook for editing the parsed SpannableStringBuilder in place before display.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse;

import android.text.SpannableStringBuilder;

/**
 * 内容后处理
 */
public interface ContentPostProcessor {
    void onPostProcess(SpannableStringBuilder builder);
}
