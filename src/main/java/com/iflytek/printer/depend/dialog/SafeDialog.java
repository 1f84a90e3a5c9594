/*
 * A Dialog that swallows any Throwable from show and dismiss while safeWindowOps is true, as it is
 * from construction. It can also turn an Enter key-up into a click on the positive button.
 * DialogBuilder fills the view fields after creating it.
 */
package com.iflytek.printer.depend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SafeDialog extends Dialog {
	private boolean safeWindowOps = true;

	public SafeDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	TextView titleView;
	TextView messageView;
	View customView;
	Button positiveButton;
	Button negativeButton;
	
	private boolean confirmOnEnter;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// With confirmOnEnter on and a positive button present, Enter is consumed on both key-down
		// and key-up. Only key-up clicks, so one press gives one click. Other keys pass through.
		if(confirmOnEnter && positiveButton != null){
			if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
				if(event.getAction() == KeyEvent.ACTION_UP){
					positiveButton.performClick();
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void show() {
		if (safeWindowOps) {
			try {
				super.show();
			} catch (Throwable t) {
				// do nothing.
			}
		} else {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		if (safeWindowOps) {
			try {
				super.dismiss();
			} catch (Throwable t) {
				// do nothing.
			}
		} else {
			super.dismiss();
		}
	}
}
