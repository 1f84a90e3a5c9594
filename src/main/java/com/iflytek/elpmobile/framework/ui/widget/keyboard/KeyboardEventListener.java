/*
 * Maps the keyboard view's key callbacks to helper and manager actions. The body of each callback,
 * not its name, decides the effect. onSelect hides the keyboard, onShow sends action 5 and onHide
 * sends action 4. onDelete handles a card switch, onEnter clears input, onCancel runs the page
 * navigator, and onSizeChange stores the question index and sends action 8.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

class KeyboardEventListener implements ExtendedKeyListener {

    final KeyBoardHelper helper;

    KeyboardEventListener(KeyBoardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(Item item) {
        HtmlLogger.debug(KeyBoardHelper.TAG,"onEvent type = " + ((item != null) ? item.getType() : "unknown"));
        // Each click gets a new handler, which is also kept on the helper's eventHandler field.
        helper.eventHandler = new KeyboardEventHandler(helper);
        helper.eventHandler.dispatchEvent(item);
    }

    @Override
    public void onSelect(int index) {

        HtmlLogger.debug(KeyBoardHelper.TAG,"onCancel");
        helper.hide();
    }

    @Override
    public void onShow() {
        HtmlLogger.debug(KeyBoardHelper.TAG,"onPre");
        KeyboardManager.getInstance().onInvokeAction(5);
    }

    @Override
    public void onHide() {
        HtmlLogger.debug(KeyBoardHelper.TAG,"onNext");
        KeyboardManager.getInstance().onInvokeAction(4);
    }

    @Override
    public void onDelete() {
        HtmlLogger.debug(KeyBoardHelper.TAG,"onSwitchKeyboard");
        // The snapshot is refreshed before the manager and the state listener hear of the switch,
        // so they see the new card list and type.
        helper.refreshKeyboardState();
        KeyboardManager.getInstance().notifyCardSwitch();
        if(helper.stateListener != null) {
            helper.stateListener.onKeyboardCardSwitch();
        }

    }

    @Override
    public void onEnter() {
        KeyboardManager.getInstance().notifyClearInput();
    }

    @Override
    public void onCancel() {
        HtmlLogger.debug(KeyBoardHelper.TAG,"onPre");
        helper.pageNavigator.execute();
    }

    @Override
    public void onSizeChange(int questionIndex) {
        // Stored before action 8 fires, so the target can read it through the helper's
        // getQuestionIndex.
        helper.questionIndex=questionIndex;
        KeyboardManager.getInstance().onInvokeAction(8);
    }

}
