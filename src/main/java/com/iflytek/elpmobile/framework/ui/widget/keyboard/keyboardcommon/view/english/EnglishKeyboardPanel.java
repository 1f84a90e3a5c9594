/*
 * Hosts an English on-screen keyboard with a qwerty layout and a numeric layout, and turns each
 * key code into an item dispatched to the panel's listeners. The constructor inflates the layout
 * and builds both layouts. EnglishKeyActionListener then routes codes into handleKey, which
 * toggles shift or layout, or emits delete, close, enter and character items. numMode and shiftOn
 * are the shared state: numMode picks which layout is shown, and shiftOn records the case the
 * qwerty keys currently carry.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.KeyboardResIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.CharItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ScreenUtil2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.KeyboardFactory;

import java.util.List;

public class EnglishKeyboardPanel extends BaseKeyboardView {

	protected Keyboard numKeyboard;
	protected Keyboard qwertyKeyboard;
	protected SubjectKeyBoardView keyboardView;
	protected boolean numMode = false;
	protected boolean shiftOn = false;
	/**
	 * Field initializers run right after super() returns, so this listener exists before initView
	 * attaches it.
	 */
	protected KeyboardView.OnKeyboardActionListener actionListener  = new EnglishKeyActionListener(this);

	public EnglishKeyboardPanel(Context context) {
		super(context);

		initView(context);
	}

	protected void initView(Context context) {
		LayoutInflater.from(context).inflate(LayoutRes.layout_keyboard_card_english, this, true);
		keyboardView = (SubjectKeyBoardView) findViewById(ResourceIds.keyboard);
		// Must follow the findViewById call, since setupKeyBoard sets a layout on keyboardView.
		setupKeyBoard(context);

		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setFocusable(true);
		keyboardView.setOnKeyboardActionListener(actionListener);
	}

	protected void setupKeyBoard(Context context) {
		// Both layouts share this width: the screen width less the value from
		// KeyboardFactory.getKeyboardType().
		int i = ScreenUtil2.getScreenWidth(context) - KeyboardFactory.getKeyboardType();
		numKeyboard = new Keyboard(context, KeyboardResIds.keyboard_num, 0, i, 0);
		qwertyKeyboard = new Keyboard(context, KeyboardResIds.keyboard_qwerty, 0, i, 0);

		if (numMode) {
			keyboardView.setKeyboard(numKeyboard);
		} else {
			keyboardView.setKeyboard(qwertyKeyboard);
		}
	}

	/**
	 * Flips shiftOn and rewrites the qwerty keys in place. Letter keys get their label case
	 * changed and their code moved by 32, the ASCII gap between cases, so 'a' 97 becomes 'A' 65.
	 * The shift key's modifier mirrors shiftOn, which is how SubjectKeyBoardView picks the locked
	 * icon.
	 */
	protected void toggleShift() {
		List<Keyboard.Key> keys = qwertyKeyboard.getKeys();

		if (shiftOn) {
			shiftOn = false;

			for (Keyboard.Key key : keys) {
				if (key.label != null && isAlphabetic(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					key.codes[0] = (key.codes[0] + 32);
				} else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					key.modifier = shiftOn;
				}

			}
		} else {
			shiftOn = true;

			for (Keyboard.Key key : keys) {
				if (key.label != null && isAlphabetic(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = (key.codes[0] - 32);
				} else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
					key.modifier = shiftOn;
				}
			}
		}
	}

	/**
	 * A label matches when its lower-case form occurs in the alphabet string, so single letters
	 * pass and symbols such as '.' do not.
	 */
	protected boolean isAlphabetic(String s) {
		return "abcdefghijklmnopqrstuvwxyz".contains(s.toLowerCase());
	}

	public void handleKey(int keyCode) {
		switch (keyCode) {
			case Keyboard.KEYCODE_SHIFT:
				toggleShift();
				// Setting the qwerty layout again makes the view redraw the rewritten labels.
				keyboardView.setKeyboard(qwertyKeyboard);
				break;
			case Keyboard.KEYCODE_MODE_CHANGE:
				toggleNumMode();
				break;
			case Keyboard.KEYCODE_DELETE:
				emitDelete();
				break;
			case Keyboard.KEYCODE_CANCEL:
				keyboardView.setFocusable(true);
				keyboardView.setFocusableInTouchMode(true);
				emitCloseAction();
				break;
			// Code 10 is ASCII line feed; the enter key is routed to emitEnterAction so subclasses
			// can choose the item sent.
			case 10://回车下一题
				emitEnterAction();
				break;
			default:
				// Any other code is taken as a character code, already case-shifted by
				// toggleShift.
				commitChar(keyCode);
				break;
		}
	}

	private void commitChar(int keyCode) {
		// The cast keeps only the low 16 bits, so each code yields one UTF-16 unit.
		char _char = (char) keyCode;
		String res = _char + "";
		dispatchKeyboardEvent(new CharItem(this.getKeyboardType(), res));
	}

	private void emitDelete(){
		ValueItem keyboardValueItem = new ValueItem(this.getKeyboardType());
		keyboardValueItem.setValue(1);
		dispatchKeyboardEvent(keyboardValueItem);
	}

	/**
	 * Only swaps which prepared layout is shown; shift state on the qwerty keys is kept across
	 * switches.
	 */
	private void toggleNumMode(){
		if (numMode) {
			numMode = false;
			keyboardView.setKeyboard(qwertyKeyboard);
		} else {
			numMode = true;
			keyboardView.setKeyboard(numKeyboard);
		}
	}

	private void emitCloseAction(){
		dispatchKeyboardEvent(new ValueItem(this.getKeyboardType(), 3));
	}

	protected void emitEnterAction(){
		dispatchKeyboardEvent(new ValueItem(this.getKeyboardType(), 4));
	}

	@Override
	public void init(Context context) {
		// Builds the three menu entries in a fixed order, clearing the list first so repeated
		// calls do not add duplicates.
		int size = 18;
		int padding = 3;
		KeyboardConfig enPreviewParam = new KeyboardConfig(10, DrawableRes.ic_keyboard_left, context.getResources().getString(StringIds.pre_space), padding);
		KeyboardConfig enNextParam = new KeyboardConfig(9, DrawableRes.ic_keyboard_right, context.getResources().getString(StringIds.next_space), padding);
		KeyboardConfig enItemParam = new KeyboardConfig(3, size, DrawableRes.hide_keyboard, context.getResources().getString(StringIds.formula_hide), false, true, false);
		keyboardMenuList.clear();
		keyboardMenuList.add(enPreviewParam);
		keyboardMenuList.add(enNextParam);
		keyboardMenuList.add(enItemParam);
	}

	@Override
	public void setKeyboardMode(int index) {
		// Maps a menu index to a listener callback; unknown indexes, or a null listener, do
		// nothing.
		switch (index) {
			case 10:
				if(keyboardListener != null){
					keyboardListener.onShow();
				}
				break;
			case 9:
				if(keyboardListener != null){
					keyboardListener.onHide();
				}
				break;
			case  18:
				if (keyboardListener != null) {
					keyboardListener.onSelect(3);
				}
				break;
			case  21:
				if (keyboardListener != null) {
					keyboardListener.onCancel();
				}
			default:
				break;
		}
	}

	@Override
	public int getKeyboardType() {
		return 3;
	}
}
