/*
 * Wraps one mutable int so it can be shared and changed by reference.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

/**
 * 整数对象
 */
class IntHolder {
	public int value;

	public IntHolder(int value) {
		this.value = value;
	}
}
