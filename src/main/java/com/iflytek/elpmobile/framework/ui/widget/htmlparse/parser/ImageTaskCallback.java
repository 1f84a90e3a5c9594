/*
 * Adapts an image task and an optional source listener to the image host. The bitmap and paint
 * come from the task's view, and source text is forwarded only when a listener exists.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;
import android.text.TextPaint;

class ImageTaskCallback implements ImageHost {
	final ImageTask task;
	final ImageSourceListener callback;

	ImageTaskCallback(ImageTask task, ImageSourceListener callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public Bitmap getBitmap() {
		return task.getDefaultBitmap();
	}

	@Override
	public TextPaint getTextPaint() {
		return task.getPaint();
	}

	@Override
	public void onSource(String text) {
		if (callback != null) {
			callback.onSource(text);
		}
	}
}
