/*
 * Carries one finished span result, its table cell and its tag to the main thread. There, run
 * passes them, together with the task that produced them, to the owning queue's onSpannedResult.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

class DeliverSpannedRunnable implements Runnable {
	final CharSequence result;
	final CellPosition spanned;
	final UniqueId tag;
	final QueueCallback wrapper;

	DeliverSpannedRunnable(QueueCallback wrapper, CharSequence result, CellPosition spanned, UniqueId tag) {
		this.wrapper = wrapper;
		this.result = result;
		this.spanned = spanned;
		this.tag = tag;
	}

	@Override
	public void run() {
		wrapper.owner.onSpannedResult(result, spanned, tag, wrapper.task);
	}
}
