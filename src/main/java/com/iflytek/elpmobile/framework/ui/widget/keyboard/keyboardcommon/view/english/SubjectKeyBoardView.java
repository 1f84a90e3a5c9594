/*
 * Extends the stock KeyboardView to paint a gray background and a custom icon over the delete,
 * shift, mode-change and enter keys, after the normal key drawing. The icons follow key state: the
 * shift key's modifier picks locked or unlocked caps, and the action field picks done or next for
 * the enter key. setMode and onModeChanged let the action listener skip a full redraw when a press
 * and its release report the same code.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;

public class SubjectKeyBoardView extends KeyboardView {
	private int mode;
	private Context context;
	private Bitmap cachedBitmap = null;
	private float density;
	/**
	 * Defaults to next until setAction is called, for example from
	 * LazyEnglishKeyboardPanel.setSelectedIndex.
	 */
	private KeyAction action = KeyAction.next;

	public SubjectKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public SubjectKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContext(context);
	}

	public void setContext(Context context) {
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int resId;

		// Only the four special codes get a background, and for those getIconResId always returns
		// a real icon, so no -1 reaches drawKeyIcon.
		for (Keyboard.Key key : this.getKeyboard().getKeys()) {
			resId = getBackgroundResId(key.codes[0]);

			if (resId != -1) {
				drawKeyBackground(resId, canvas, key);

				resId = getIconResId(key.codes[0], key);
				drawKeyIcon(resId, canvas, key);
			}
		}
	}

	private void drawKeyIcon(int iconResId, Canvas canvas, Keyboard.Key key) {
		Drawable drawable = this.context.getResources().getDrawable(iconResId);
		int[] state = key.getCurrentDrawableState();

		// Key state is applied only for non-zero codes, so a state-list drawable can show the
		// pressed look.
		if (key.codes[0] != 0) {
			drawable.setState(state);
		}

		// Centers the icon at its intrinsic size: key x 10 and width 100 with a 40-pixel icon
		// gives left 10 + 30 = 40.
		int left = key.x + (key.width - drawable.getIntrinsicWidth()) / 2;
		int top = key.y + (key.height - drawable.getIntrinsicHeight()) / 2;

		drawable.setBounds(left, top, left + drawable.getIntrinsicWidth(), top + drawable.getIntrinsicHeight());
		drawable.draw(canvas);
	}

	private int getIconResId(int code, Keyboard.Key key) {
		int iconResId;

		if (code == Keyboard.KEYCODE_DELETE) {
			iconResId = DrawableRes.kb_icon_backspace;
		} else {
			if (code == Keyboard.KEYCODE_SHIFT) {
				if (key.modifier) {
					iconResId = DrawableRes.kb_icon_cap_locked;
				} else {
					iconResId = DrawableRes.kb_icon_cap_lock;
				}
			} else if (code == Keyboard.KEYCODE_MODE_CHANGE) {
				if (key.modifier) {
					iconResId = DrawableRes.kb_icon_eng;
				} else {
					iconResId = DrawableRes.kb_icon_num;
				}
			}
			else if (code == 10) {
				if(KeyAction.enter.equals(action)){
					iconResId = DrawableRes.hp_ic_en_key_done;
				}
				else {
					iconResId = DrawableRes.hp_ic_en_key_next;
				}
			}
			else {
				iconResId = -1;
			}
		}

		return iconResId;
	}

	private int getBackgroundResId(int code) {
		int backgroundResId;

		if (code != Keyboard.KEYCODE_DELETE && code != Keyboard.KEYCODE_SHIFT && code != Keyboard.KEYCODE_MODE_CHANGE) {
			if (code == 10) {
				backgroundResId = DrawableRes.bg_keyboard_key_gray;
			} else {
				backgroundResId = -1;
			}
		} else {
			backgroundResId = DrawableRes.bg_keyboard_key_gray;
		}

		return backgroundResId;
	}

	private void drawKeyBackground(int backgroundResId, Canvas canvas, Keyboard.Key key) {
		Drawable drawable = this.context.getResources().getDrawable(backgroundResId);
		int[] state = key.getCurrentDrawableState();

		if (key.codes[0] != 0) {
			drawable.setState(state);
		}

		// The background fills the whole key rectangle, unlike the centered icon.
		drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
		drawable.draw(canvas);
	}

	public void refreshKeys() {
		this.invalidateAllKeys();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void onModeChanged(int mode) {
		// Redraws all keys only when the released code differs from the pressed one.
		if (this.mode != mode) {
			this.invalidateAllKeys();
		}
	}

	public void setAction(KeyAction action) {
		this.action = action;
	}

	public KeyAction getAction() {
		return this.action;
	}
}
