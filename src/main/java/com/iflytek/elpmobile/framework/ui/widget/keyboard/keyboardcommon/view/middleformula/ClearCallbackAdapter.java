/*
 * Routes a clear from KeyWebViewInputter to FormulaWebController.clearFormula, which empties the
 * stored formula and reloads the input page.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

class ClearCallbackAdapter implements ClearCallback {
    final FormulaWebController controller;

    ClearCallbackAdapter(FormulaWebController formulaWebController) {
        this.controller = formulaWebController;
    }

    @Override
    public void onClear() {
        this.controller.clearFormula();
    }
}
