/*
 * Image span that may hold child node wrappers; subclasses build it with no drawable or source.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.NodeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 具有容器的 span
 */
public class ContainerImageSpan extends ResourceImageSpan {

    private ArrayList<NodeWrapper> children;

    /**
     * 获取 span中的子节点
     *
     * @return
     */
    public List<NodeWrapper> getChildren() {
        // Returns the list itself, which may be null.
        return children;
    }

    public void clearChildren() {
        // With no child list there is nothing to clear.
        if (null == children)
            return;
        children.clear();
    }

    protected ContainerImageSpan() {
        super(null, null);
    }
}
