package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;

/**
 * Paints custom backgrounds and icons over the delete (-5), shift (-1), mode-change (-2) and enter
 * (10) keys, after the stock keyboard is drawn.
 */
public class SubjectKeyBoardView extends KeyboardView {
	private int mode;
	private Context context;
	private Bitmap cachedBitmap = null;
	private float density;
	private KeyAction action = KeyAction.next;

	public SubjectKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public SubjectKeyBoardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		setContext(paramContext);
	}

	public void setContext(Context context) {
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void onDraw(Canvas paramCanvas) {
		// The stock drawing runs first so the custom background and icon land on top of the
		// default key face.
		super.onDraw(paramCanvas);
		int i;

		for (Keyboard.Key key : this.getKeyboard().getKeys()) {
			i = getBackgroundResId(key.codes[0]);

			// -1 means a plain key that keeps the default look. Every code with a background also
			// has an icon, so drawKeyIcon never gets -1.
			if (i != -1) {
				drawKeyBackground(i, paramCanvas, key);

				i = getIconResId(key.codes[0], key);
				drawKeyIcon(i, paramCanvas, key);
			}
		}
	}

	private void drawKeyIcon(int iconResId, Canvas paramCanvas, Keyboard.Key key) {
		Drawable localDrawable = this.context.getResources().getDrawable(iconResId);
		int[] arrayOfInt = key.getCurrentDrawableState();

		// Keys with code 0 keep the drawable's default state instead of the pressed or checked
		// one.
		if (key.codes[0] != 0) {
			localDrawable.setState(arrayOfInt);
		}

		// Centres the icon at its intrinsic size, e.g. key x 200, width 100, icon 40 gives left
		// edge 230.
		int i1 = key.x + (key.width - localDrawable.getIntrinsicWidth()) / 2;
		int i2 = key.y + (key.height - localDrawable.getIntrinsicHeight()) / 2;

		localDrawable.setBounds(i1, i2, i1 + localDrawable.getIntrinsicWidth(), i2 + localDrawable.getIntrinsicHeight());
		localDrawable.draw(paramCanvas);
	}

	private int getIconResId(int code, Keyboard.Key key) {
		int i1;

		if (code == -5) {
			i1 = DrawableRes.kb_icon_backspace;
		} else {
			if (code == -1) {
				// toggleShift sets modifier on the shift key to mirror shiftOn, so the locked icon
				// shows while caps are on.
				if (key.modifier) {
					i1 = DrawableRes.kb_icon_cap_locked;
				} else {
					i1 = DrawableRes.kb_icon_cap_lock;
				}
			} else if (code == -2) {
				if (key.modifier) {
					i1 = DrawableRes.kb_icon_eng;
				} else {
					i1 = DrawableRes.kb_icon_num;
				}
			}
			else if (code == 10) {
				// The done icon shows only for KeyAction.enter; the default action next shows the
				// next icon.
				if(KeyAction.enter.equals(action)){
					i1 = DrawableRes.hp_ic_en_key_done;
				}
				else {
					i1 = DrawableRes.hp_ic_en_key_next;
				}
			}
			else {
				i1 = -1;
			}
		}

		return i1;
	}

	private int getBackgroundResId(int code) {
		int i1;

		if (code != -5 && code != -1 && code != -2) {
			if (code == 10) {
				i1 = DrawableRes.bg_keyboard_key_gray;
			} else {
				i1 = -1;
			}
		} else {
			i1 = DrawableRes.bg_keyboard_key_gray;
		}

		return i1;
	}

	private void drawKeyBackground(int backgroundResId, Canvas canvas, Keyboard.Key key) {
		Drawable localDrawable = this.context.getResources().getDrawable(backgroundResId);
		int[] arrayOfInt = key.getCurrentDrawableState();

		if (key.codes[0] != 0) {
			localDrawable.setState(arrayOfInt);
		}

		localDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
		localDrawable.draw(canvas);
	}

	public void refreshKeys() {
		this.invalidateAllKeys();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Redraws all keys only when the released code differs from the code recorded by setMode on
	 * press.
	 */
	public void onModeChanged(int mode) {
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
