/*
 * Forwards source text reported for an image inside a table cell to its task's text queue, tagged
 * with the InnerTable display type and that cell's position.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.DisplayType;

class InnerTableCallback implements ImageSourceListener {
	final ImageTagHandler outer;
	final CellPosition table;

	InnerTableCallback(ImageTagHandler handler, CellPosition table) {
		outer = handler;
		this.table = table;
	}

	@Override
	public void onSource(String text) {
		outer.task.enqueueText(text, DisplayType.InnerTable, table);
	}
}
