package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

/**
 * Span结果回调
 */
public interface ResultCallback {
	/**
	 * 获取当前所有文本
	 * 
	 * @return 文本
	 */
	CharSequence getText();

	/**
	 * 处理纯文本类型
	 * 
	 * @param text
	 *            文本
	 * @param tag
	 *            标签id
	 */
	void onTextResult(CharSequence text, UniqueId tag);

	/**
	 * 处理其他类型
	 * 
	 * @param span
	 *            Span
	 * @param cell 表格数据
	 * @param tag
	 *            标签id
	 */
	void onSpannedResult(CharSequence span, CellPosition cell, UniqueId tag);
}
