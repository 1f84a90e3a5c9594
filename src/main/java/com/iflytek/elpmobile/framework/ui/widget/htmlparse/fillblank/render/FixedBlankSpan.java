/*
 * A blank span whose isLocked always returns true; otherwise it behaves as BlankSpan.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import org.xml.sax.Attributes;

/**
 * 固定填空
 * 
 */
public class FixedBlankSpan extends BlankSpan {

	public FixedBlankSpan() {
		this(null);
	}

	public FixedBlankSpan(Attributes attrs) {
		super(attrs);
	}

	@Override
	protected boolean isLocked() {
		return true;
	}
}
