/*
 * Handles taps on the formula key grid by reading the string stored on the tapped cell under
 * ResourceIds.tag_second and passing it on when non-empty.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;

class FormulaItemClickListener implements AdapterView.OnItemClickListener {
    final MiddleFormulaKeyBoardView keyboardView;

    FormulaItemClickListener(MiddleFormulaKeyBoardView receiver) {
        this.keyboardView = receiver;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String tag = view.getTag(ResourceIds.tag_second).toString();
        if (!TextUtils.isEmpty(tag)) {
            // formulaListener is set through setInter; FormulaWebController gives it the
            // KeyWebViewInputter, so the tag text becomes a writeFormula call in the page.
            this.keyboardView.formulaListener.onInput(tag);
        }
    }
}
