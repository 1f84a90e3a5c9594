/*
 * Relays hovered text from the expandable list's adapter to ExpandableData.callback as chosen
 * text. With no callback set, it does nothing.
 */
package com.iflytek.printer.depend.dialog;

class TextCallbackAdapter implements HoverTextListener {
    private final DialogBuilder builder;
    private final ExpandableData data;

    TextCallbackAdapter(DialogBuilder builder, ExpandableData data) {
        this.builder = builder;
        this.data = data;
    }

    @Override
    public void onItemHovered(String content) {
        if (data.callback != null) {
            data.callback.onTextChosen(content);
        }

    }
}
