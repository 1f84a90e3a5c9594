/*
 * Forwards item customization to the owner's current customListener, ignoring the passed parent
 * and always reporting the owner instead.
 */
package com.iflytek.printer.commonui.TagLayout;

import android.view.View;

class TagCustomForwarder implements TagItemCustomizer{
    final TagLayout owner;
    TagCustomForwarder(TagLayout parent){
        owner = parent;
    }

    @Override
    public void customize(TagLayout parent, int index, View item, Object val) {
        if(owner.customListener != null){
            owner.customListener.customize(owner, index, item, val);
        }
    }
}
