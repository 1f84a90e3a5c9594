/*
 * Parses one HTML source, when run, into a trimmed span and hands it with the task key to the
 * listener. An ImageTagHandler turns the tags into image, table and blank spans. Images are built
 * through ImageHandler, whose callbacks take the default bitmap and the text paint from the view
 * and send source text back to the same listener as tag nodes. The view is held weakly, so every
 * view lookup may return null once the view is gone.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.config.ParserConfig;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.DisplayType;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.image.TagNode;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.SpanUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import org.xml.sax.Attributes;

/**
 * 图片加载任务类
 */
public class ImageTask implements Runnable {

	private ReentrantLock lock = null;

	private SpanHandler listener;

	final int width;
	private final int timeoutMs = 5000;
	private String source = null;
	private ParserConfig resolver;
	private HtmlExecutor loader = null;

	UniqueId key;

	int spanIndex;

	WeakReference<HtmlTextView> viewRef = null;

	public ImageTask(String source, UniqueId tag, HtmlTextView view, HtmlExecutor loader, ParserConfig resolver, boolean cached) {
		this.source = source;
		this.key = tag;
		// Example: a view 720 wide with padding 16 on each side gives a width of 688, which later
		// caps image widths.
		this.width = view.getViewWidth() - view.getPaddingLeft() - view.getPaddingRight();
		viewRef = new WeakReference<HtmlTextView>(view);
		this.loader = loader;
		this.resolver = resolver;
	}

	/**
	 * 添加文本
	 * 
	 * @param text
	 *            文本
	 * @param type
	 *            文字显示模式:默认显示或作为表格的内容展示,{@link DisplayType}
	 * @param cell 表格数据
	 */
	final void enqueueText(String text, DisplayType type, CellPosition cell) {
		// Empty text creates no node, and without a listener the node is dropped.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		TagNode tag = new TagNode(text, type, key, cell);
		if (listener != null) {
			listener.handleTag(tag);
		}

	}

	/**
	 * 创建图片
	 * 
	 * @param tag
	 *            图片标签数据
	 * @param task
	 *            回调
	 * @return 配置相关数据
	 */
	final ImageResult createDrawable(Attributes tag, ImageSourceListener task) {
		if (tag == null) {
			return null;
		}

		ImageHandler resource = ImageHandler.create(tag);
		if (resource == null) {
			return null;
		}

		// A width of 0 or less leaves the handler's own maximum width in place.
		if (width > 0) {
			resource.maxWidth = width;
		}

		// The wrapper also lets the handler fetch the default bitmap and the text paint from this
		// task.
		resource.setCallback(new ImageTaskCallback(this, task));
		return resource.build2(tag);
	}


	final Bitmap getDefaultBitmap() {
		// 设置默认图
		HtmlTextView view = getView();
		// Decodes the default image from resources on each call; returns null when the view is
		// gone.
		return view == null ? null : BitmapFactory.decodeResource(view.getResources(), DrawableRes.ic_default);
	}

	/**
	 * 加载图片并显示
	 */
	private void loadAndDeliver() {
		SpannableStringBuilder span = SpanUtils.trim(HtmlParser.parse(source, new ImageTagHandler(this), null));

		// The listener must be set before run, or the parsed span is discarded.
		if (listener != null) {
			listener.appendSpan(span, key);
		}
	}

	@Override
	public void run() {
		loadAndDeliver();
	}

	public void setListener(SpanHandler listener) {
		this.listener = listener;
	}

	final HtmlTextView getView() {
		if (viewRef == null || viewRef.get() == null) {
			return null;
		}
		return viewRef.get();
	}

	/**
	 * 获取画笔
	 * 
	 * @return 画笔
	 */
	public TextPaint getPaint() {
		HtmlTextView view = getView();
		return view == null ? null : view.getPaint();
	}

}
