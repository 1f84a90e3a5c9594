package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * 字符串对象
 */
class StringHolder {
	/**
	 * 字符串
	 */
	public String text;

	/**
	 * 字符串对象
	 * 
	 * @param text
	 *            字符串
	 */
	public StringHolder(String text) {
		// A mutable string box. The public text field may be replaced after construction.
		this.text = text;
	}
}
