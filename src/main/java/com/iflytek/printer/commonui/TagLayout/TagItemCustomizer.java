/*
 * Hook called with each item's view and value after binding.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.view.View;

public interface TagItemCustomizer {
    void customize(TagLayout parent, int index, View item, Object val);
}
