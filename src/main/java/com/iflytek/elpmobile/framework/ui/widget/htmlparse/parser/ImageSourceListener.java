/*
 * Listener told the source path of each image.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * <pre>
 * 描述:图片src事件监听器<br/>
 * </pre>
 */

public interface ImageSourceListener {
    void onSource(String sourcePath);
}
