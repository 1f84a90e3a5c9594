/*
 * A blank span carrying an optional CellPosition; isInTable returns true only while editor is
 * non-null.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

import org.xml.sax.Attributes;

/**
 * 填空
 * 
 */
public class EditBlankSpan extends BlankSpan {
	
	/**
	 * 定位器
	 */
	public CellPosition editor;

	public EditBlankSpan() {
		this(null);
	}

	public EditBlankSpan(Attributes attrs) {
		super(attrs);
	}

	public boolean isInTable() {
		return null != editor;
	}
}
