/*
 * Forwards source text reported for an image in ordinary text to its task's text queue, with
 * Default display and no cell.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.DisplayType;

class TextCallback implements ImageSourceListener {
	final ImageTagHandler handler;

	TextCallback(ImageTagHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSource(String text) {
		handler.task.enqueueText(text, DisplayType.Default, null);
	}
}
