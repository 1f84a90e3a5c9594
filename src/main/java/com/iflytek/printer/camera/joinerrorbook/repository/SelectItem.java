/*
 * Mutable model of one picker: a title that callers match by string, a list of option labels, and
 * the chosen index into that list, set to -1 by callers when nothing is chosen.
 */
package com.iflytek.printer.camera.joinerrorbook.repository;

import java.util.List;

public class SelectItem {
	private String title;
	private int index;
	private List<String> values;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public List<String> getValues() {
		return values;
	}
	public void setValues(List<String> values) {
		this.values = values;
	}
}
