/*
 * Turns tags met while parsing one image task's HTML into spans. Image tags become image spans,
 * either in running text or in a table cell; table data becomes a placeholder table span; blank
 * tags become fill-in spans. The image methods ask the task for a drawable config, wrap its bitmap
 * in a drawable sized against the view width or the cell width, and make the span clickable when
 * the config says so. Source text reported while building an image is routed through TextCallback
 * or InnerTableCallback into the task's text queue.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlParserManager;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.BlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.FixedBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.SimpleTagSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableData;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TagDrawableSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.DisplayType;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;

class ImageTagHandler implements TagHandlerFactory {
	final ImageTask task;

	ImageTagHandler(ImageTask task) {
		this.task = task;
	}

	@Override
	public ResourceImageSpan createTagHandler(SpannableStringBuilder span, Attributes tag) {
		ImageSize size = ImageAttributeParser.parseSize(tag);
		// TextCallback lets the image handler feed source text back to the task as default-display
		// text.
		ImageResult result = task.createDrawable(tag, new TextCallback(this));
		if (result == null) {
			return null;
		}
		// A config without a bitmap yields no span, the same as having no config at all.
		if (result.bitmap == null) {
			return null;
		}
		HtmlTextView view = task.getView();
		if (view == null) {// 控件已被回收
			return null;
		}
		BitmapDrawable drawable = new BitmapDrawable(view.getResources(), result.bitmap);

		// Auto-size passes no explicit size; otherwise the size parsed from the tag is passed with
		// the flag set. In both cases the task width is the reference width.
		if (result.autoSize) {
			HtmlParserManager.getInstance().setDrawableBounds(drawable, 0, 0, task.width, false);
		} else {
			HtmlParserManager.getInstance().setDrawableBounds(drawable, size.width, size.height, task.width, true);
		}

		String url = ImageAttributeParser.getSrc(tag);

		ResourceImageSpan tsp;
		if (result.clickable) { // 绑定事件
			// A clickable image carries a TagNode that holds the source URL, the Default display
			// type and the task key.
			tsp = new TagDrawableSpan(drawable, url, new TagNode(url, DisplayType.Default, task.key, null));
			if (size != null) {
				((TagDrawableSpan) tsp).rowIndex = size.width;
				((TagDrawableSpan) tsp).colIndex = size.height;
			}
		} else {
			tsp = new ResourceImageSpan(drawable, url);
		}
		// Only this path copies the selected flag from the config; the table path leaves it unset.
		tsp.setSelected(result.selected);

		return tsp;
	}

	@Override
	public ResourceImageSpan createTagHandlerFor(Attributes tag, CellPosition cell) { // 表格的处理
		ImageSize size = ImageAttributeParser.parseSize(tag);

		ImageResult result = task.createDrawable(tag, new InnerTableCallback(this, cell));
		if (result == null) {
			return null;
		}
		if (result.bitmap == null) {
			return null;
		}

		HtmlTextView view = task.getView();
		if (view == null) {// 控件已被回收
			return null;
		}
		BitmapDrawable drawable = new BitmapDrawable(view.getResources(), result.bitmap);
		int width = task.width;
		int span = 0;

		// 处理表格中图片的宽度
		if (cell.spanCount > 0) {
			span = cell.spanCount;
			width = HtmlParserManager.getInstance().scaleSize(span);
		}

		if (result.autoSize) {
			HtmlParserManager.getInstance().setDrawableBounds(drawable, 0, 0, width, false);
		} else {
			HtmlParserManager.getInstance().setDrawableBounds(drawable, size.width, size.height, width, true);
		}

		String url = ImageAttributeParser.getSrc(tag);

		ResourceImageSpan tsp;
		if (result.clickable) { // 绑定事件
			// Inside a table, the clickable span's node carries the InnerTable display type and
			// the cell position.
			tsp = new SimpleTagSpan(drawable, url, new TagNode(url, DisplayType.InnerTable, task.key, cell));
			if (size != null) {
				((TagDrawableSpan) tsp).rowIndex = size.width;
				((TagDrawableSpan) tsp).colIndex = size.height;
			}
		} else {
			tsp = new ResourceImageSpan(drawable, url);
		}

		return tsp;
	}

	@Override
	public ReplacementSpan createPlaceholderSpan(TableData data, int width) {
		HtmlTextView view = task.getView();
		if (view == null) {// 控件已被回收
			return null;
		}

		// The task's running spanIndex is passed to setSpanWidth and then advanced, so successive
		// tables in one parse get 0, then 1, and so on.
		TableSpan ret = new TableSpan(view.getContext(), data, task.width);
		ret.setSpanWidth(task.spanIndex);
		task.spanIndex++; // 下一个表格的序号
		return ret;
	}

	@Override
	public BlankSpan createFillBlank(Attributes attr) {
		return buildFillBlank(attr, null);
	}

	@Override
	public BlankSpan createFillBlankFor(Attributes attr, CellPosition cell) {
		return buildFillBlank(attr, cell);
	}

	BlankSpan buildFillBlank(Attributes attr, CellPosition cell) {
		BlankSpan span = null;
		// A class attribute containing "_blank_" followed by digits, such as "q _blank_3", gives
		// an editable blank. Anything else, including no class at all, gives a fixed blank.
		String styleClz = ImageAttributeParser.getAttribute(attr, "class");

		boolean isPatternMatched=false;
        if(!TextUtils.isEmpty(styleClz)){
        	Pattern blankStyleTest = Pattern.compile("_blank_[0-9]+");
        	Matcher isBlankSpan = blankStyleTest.matcher(styleClz);
        	
        	if(isBlankSpan != null){
        		isPatternMatched = isBlankSpan.find();
        	}
        }
		
		
		if (isPatternMatched) { // class中包含_blank_序号
			EditBlankSpan tmp = new EditBlankSpan(attr);
			// Inside a table, the editable blank records its cell as editor; outside a table,
			// editor is left as it is.
			if (cell != null) {
				tmp.editor = cell;
			}
			span = tmp;
		} else {
			span = new FixedBlankSpan(attr);
		}
		return span;
	}
}
