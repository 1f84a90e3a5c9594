/*
 * Holds two mutable public strings together as one pair, without any checks.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * 字符串对象
 */
class StringPair {
	public String first;
	public String second;

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}
}
