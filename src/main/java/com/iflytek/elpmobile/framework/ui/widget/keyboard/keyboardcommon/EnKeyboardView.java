/*
 * Hosts English input on top of MainKeyboardView, with the active card placed in its own holder.
 * inputType chooses the mode; 41 and 42 both map to card type 4, and other values are used as the
 * card type directly. Every switch re-places the card, sends it a mode code, refreshes the tool
 * icons and, when the card type changed, calls the listener's onDelete. KeyboardEnabledState picks
 * one of two button rows: one with pen, finger and keyboard buttons, or one with only finger and
 * keyboard buttons.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardEnabledState;

public class EnKeyboardView extends MainKeyboardView implements View.OnClickListener {
    /**
     * Holder that actually contains the current card. The inherited keyboardHolder is hidden here
     * and emptied on every switch.
     */
    private RelativeLayout keyboardHolder2;
    private ImageView hideButton;
    private ImageView penInputButton;
    private ImageView fingerInputButton;
    private ImageView keyboardInputButton;
    private ImageView fingerInputButtonX1;
    private ImageView keyboardInputButtonX1;
    private ImageView clearButton;
    private TextView lastSubjectView;
    private View splitView;
    private TextView nextView;
    private View backgroundView;
    private LinearLayout inputTypeLayout;
    private LinearLayout inputTypeLayoutX1;
    // 3: 键盘, 41: 手写, 42: 手指
    private int inputType = 3;

    public EnKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // keyboardHolder is used below but never assigned in this class, so the parent's setup has
        // to run first.
        super.initViews(context, attrs);
        View v = LayoutInflater.from(context).inflate(LayoutRes.hw_plugin_en_keyboard_view, this, true);
        keyboardHolder2 = (RelativeLayout) v.findViewById(ResourceIds.en_hold_keyboard_vew);
        hideButton = (ImageView) v.findViewById(ResourceIds.iv_hide);
        clearButton = (ImageView) v.findViewById(ResourceIds.iv_clear);
        lastSubjectView = (TextView) v.findViewById(ResourceIds.tv_last_subject);
        splitView = v.findViewById(ResourceIds.split_view);
        nextView = (TextView) v.findViewById(ResourceIds.tv_next);
        backgroundView = v.findViewById(ResourceIds.hw_bg);
        inputTypeLayout = (LinearLayout) v.findViewById(ResourceIds.ll_input_type);
        inputTypeLayoutX1 = (LinearLayout) v.findViewById(ResourceIds.ll_input_type_x1);

        penInputButton = (ImageView) v.findViewById(ResourceIds.iv_pen_input);
        fingerInputButton = (ImageView) v.findViewById(ResourceIds.iv_finger_input);
        keyboardInputButton = (ImageView) v.findViewById(ResourceIds.iv_keyboard_input);
        fingerInputButtonX1 = (ImageView) v.findViewById(ResourceIds.iv_finger_input_x1);
        keyboardInputButtonX1 = (ImageView) v.findViewById(ResourceIds.iv_keyboard_input_x1);


        // The background starts visible; refreshInputPanelViews hides it once inputType is 3.
        backgroundView.setVisibility(View.VISIBLE);
        // 第二排功能按钮
        updateKeyTypeListVisibility();
        keyboardHolder.setVisibility(View.GONE);
        // An enabled state shows the row with the pen button; otherwise the row without it.
        if (KeyboardEnabledState.getInstance().isEnabled()) {
            //x2
            inputTypeLayoutX1.setVisibility(View.GONE);
            inputTypeLayout.setVisibility(View.VISIBLE);
        } else {
            inputTypeLayoutX1.setVisibility(View.VISIBLE);
            inputTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this view as click listener for all nine buttons and leaves their visibility
     * alone.
     */
    private void updateKeyTypeListVisibility() {
        hideButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nextView.setOnClickListener(this);
        lastSubjectView.setOnClickListener(this);
        penInputButton.setOnClickListener(this);
        fingerInputButton.setOnClickListener(this);
        keyboardInputButton.setOnClickListener(this);
        fingerInputButtonX1.setOnClickListener(this);
        keyboardInputButtonX1.setOnClickListener(this);
    }

    /**
     * inputType has to be stored before the switch, because refreshInputPanelViews and
     * refreshToolViews read it. For example, 42 switches to card type 4 with the finger mode.
     */
    public void setInputType(int inputType) {
        Log.d("EnKeyboardView", "setInputType() | inputType =" + inputType);
        this.inputType = inputType;
        switchKeyboard(inputTypeTransKeyBoardType(inputType));
    }

    @Override
    public void switchKeyboard(int keyTypeId) {
        Log.d("EnKeyboardView", "switchKeyboardCard() | keyboardType = " + keyTypeId);
        // The previous type is read before super.switchKeyboard so it can be compared afterwards.
        int currentKeyType = getCurrentKeyboardType();
        super.switchKeyboard(keyTypeId);
        // Both refreshes run even when the card type is unchanged. So moving from 41 to 42 within
        // type 4 still updates the mode code and the icons.
        refreshInputPanelViews();
        refreshToolViews();
        // onDelete fires only on a real type change, for example 3 to 4, but not 41 to 42.
        if (keyboardListener != null && currentKeyType != keyTypeId) {
            keyboardListener.onDelete();
        }
    }

    private void refreshToolViews() {
        Log.d("EnKeyboardView", "refreshToolViews: ");
        // The clear button is visible only on card type 4.
        if (currentKeyboardType == 4) { // enhance
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        // All three icons are first reset to normal, then one is marked: keyboard for type 3. For
        // type 4, finger is marked for inputType 42, and pen for 41 or any other value.
        if (KeyboardEnabledState.getInstance().isEnabled()) {
            //x2
            penInputButton.setImageResource(DrawableRes.ic_en_pen_nor);
            fingerInputButton.setImageResource(DrawableRes.ic_en_finger_nor);
            keyboardInputButton.setImageResource(DrawableRes.img_en_key_nor);
            if (currentKeyboardType == 3) {
                keyboardInputButton.setImageResource(DrawableRes.img_en_key_sel);
            } else if (currentKeyboardType == 4) {
                if (inputType == 41) {//手写
                    penInputButton.setImageResource(DrawableRes.ic_en_pen_pre);
                } else if (inputType == 42) {//手指
                    fingerInputButton.setImageResource(DrawableRes.ic_en_finger_pre);
                } else {
                    penInputButton.setImageResource(DrawableRes.ic_en_pen_pre);
                }
            }
        } else {
            //x1
            keyboardInputButtonX1.setVisibility(View.VISIBLE);
            // Both row buttons are shown and reset. Then keyboard is marked for type 3 or finger
            // for type 4; no other type marks either.
            fingerInputButtonX1.setVisibility(View.VISIBLE);
            fingerInputButtonX1.setImageResource(DrawableRes.ic_fingert_nor_x1);
            keyboardInputButtonX1.setImageResource(DrawableRes.icon_keyboard_nor_x1);
            if (currentKeyboardType == 3) {
                keyboardInputButtonX1.setImageResource(DrawableRes.icon_keyboard_pre_x1);
            } else if (currentKeyboardType == 4) {
                fingerInputButtonX1.setImageResource(DrawableRes.ic_fingert_pre_x1);
            }
        }
    }

    private void refreshInputPanelViews() {
        Log.d("EnKeyboardView", "refreshInputPanelViews: ");
        // Both holders are emptied before adding, so the card never sits in two parents, which
        // Android rejects.
        keyboardHolder.removeAllViews();
        keyboardHolder2.removeAllViews();
        keyboardHolder2.addView(currentKeyboardView);
        // inputType 41 or 4 sends mode 19 and 42 sends 20, both with the background shown. 3 hides
        // the background without setting a mode, and any other value changes neither.
        if(inputType == 41 || inputType == 4){
            currentKeyboardView.setKeyboardMode(19);
            backgroundView.setVisibility(View.VISIBLE);
        } else if(inputType == 42){
            currentKeyboardView.setKeyboardMode(20);
            backgroundView.setVisibility(View.VISIBLE);
        } else if (inputType == 3) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * Only 41 and 42 are translated, both to 4; every other value passes through unchanged.
     */
    private int inputTypeTransKeyBoardType(int inputType) {
        Log.d("EnKeyboardView", "inputTypeTransKeyBoardType() | inputType = " + inputType);
        if (inputType == 41 || inputType == 42) {
            return 4;
        } else {
            return inputType;
        }
    }

    @Override
    public boolean hasMultipleKeyTypes() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Tool buttons forward a code to the current card: iv_hide 18, tv_last_subject 21, tv_next
        // 9, iv_clear 11. Input buttons set inputType and then switch, and each button in the row
        // without a pen button acts like its counterpart in the other row.
        int id = view.getId();
        if (id == ResourceIds.iv_hide) {
            currentKeyboardView.setKeyboardMode(18);
        } else if (id == ResourceIds.tv_last_subject) {
            currentKeyboardView.setKeyboardMode(21);
        } else if (id == ResourceIds.tv_next) {
            currentKeyboardView.setKeyboardMode(9);
        } else if (id == ResourceIds.iv_clear) {
            currentKeyboardView.setKeyboardMode(11);
        } else if (id == ResourceIds.iv_pen_input) {
            inputType = 41;
            switchKeyboard(inputTypeTransKeyBoardType(inputType));
        } else if (id == ResourceIds.iv_finger_input) {
            inputType = 42;
            switchKeyboard(inputTypeTransKeyBoardType(inputType));
        } else if (id == ResourceIds.iv_keyboard_input) {
            inputType = 3;
            switchKeyboard(inputTypeTransKeyBoardType(inputType));
        } else if (id == ResourceIds.iv_finger_input_x1) {
            inputType = 42;
            switchKeyboard(inputTypeTransKeyBoardType(inputType));
        } else if (id == ResourceIds.iv_keyboard_input_x1) {
            inputType = 3;
            switchKeyboard(inputTypeTransKeyBoardType(inputType));
        }
    }

    @Override
    public void setBlankIndex(int index, int blankType, boolean isChecked) {
        // resetAllKeyboards and showKeyboard then run, in that order, on every blank selection.
        super.setBlankIndex(index, blankType, isChecked);
        resetAllKeyboards();
        showKeyboard();
    }
}
