/*
 * Describes one image tag: its source, whether it sits in ordinary text or in a table cell, a
 * style id and a cell position. Span tasks use equals to find the node's placeholder span, and
 * equals requires all four values to match.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

public class TagNode {
    private String source;
    private DisplayType displayType = DisplayType.Default;
    private UniqueId style;
    private CellPosition spanInfo;

    public TagNode(String source, DisplayType displayType, UniqueId style, CellPosition cellPosition) {
        this.source = source;
        this.displayType = displayType;
        this.style = style;
        this.spanInfo = cellPosition;
    }

    public CellPosition getSpanInfo() {
        return spanInfo;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public String getSource() {
        return source;
    }

    public UniqueId getStyle() {
        return style;
    }

    /**
     * Style is the only field that can change; changing it alters which spans compare equal to
     * this node.
     */
    public void setStyle(UniqueId style) {
        this.style = style;
    }

    /**
     * Two missing positions count as equal, so nodes outside tables can still match each other.
     */
    private boolean equalsSpan(CellPosition one, CellPosition two){
        if (one == null && two == null){
            return true;
        }
        if (one == null || two == null){
            return false;
        }
        return one.equals(two);

    }

    private boolean equalsStyle(UniqueId one,UniqueId two){

        // A missing style never matches, so a node with a null style is not equal even to itself.
        if (one == null || two == null){
            return false;
        }
        return one.equals(two);

    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof TagNode) {
            TagNode objNode = (TagNode) obj;
            if (equalsSpan(spanInfo,objNode.getSpanInfo()) &&
                    equalsStyle(style,objNode.getStyle()) &&
                    TextUtils.equals(source,objNode.source) &&
                    displayType == objNode.displayType){
                result = true;
            }
        }
        return result;

    }
}
