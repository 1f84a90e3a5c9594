/*
 * Wraps a tag node so that equality follows TagNode.equals; a wrapper around a null node equals
 * nothing, not even itself.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

public class NodeWrapper {
    public TagNode node;

    public NodeWrapper(TagNode n) {
        this.node = n;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof NodeWrapper) {
            if (node == null) {
                return false;
            }
            return node.equals(((NodeWrapper) obj).node);
        }
        return false;
    }
}
