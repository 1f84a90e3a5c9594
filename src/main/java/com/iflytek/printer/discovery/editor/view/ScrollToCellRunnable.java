/*
 * Scrolls the edit scroll view so the current cell sits at least a reserved height above the text
 * control. It compares the two views' screen y positions and, if the gap is too small, scrolls
 * down by the shortfall. Only the px_45 term is multiplied by the font scale; the other two are
 * added as they are.
 */
package com.iflytek.printer.discovery.editor.view;

import com.iflytek.printer.R;

class ScrollToCellRunnable implements Runnable {
    final ShowTextEditRunnable outer;

    ScrollToCellRunnable(ShowTextEditRunnable showTextEditRunnable) {
        this.outer = showTextEditRunnable;
    }

    public void run() {
        int[] cellLocation = new int[2];
        outer.host.activity.currentCell.getLocationOnScreen(cellLocation);
        // room the cell needs above the text controls, growing with its font scale
        int reservedHeight = (int) (outer.host.activity.getResources().getDimensionPixelSize(R.dimen.px_120)
                + outer.host.activity.getResources().getDimensionPixelSize(R.dimen.px_30)
                + outer.host.activity.getResources().getDimensionPixelSize(R.dimen.px_45)
                * outer.host.activity.currentCell.getTextFontScale());
        int[] controlLocation = new int[2];
        outer.host.activity.textControl.getLocationOnScreen(controlLocation);
        // For example, with the control at y 1500, the cell at 1300 and 300 reserved, the offset
        // is -100, so scrollY grows by 100 and the cell moves up 100.
        int heightOffset = controlLocation[1] - cellLocation[1] - reservedHeight;
        if (heightOffset < 0) {
            int scrollY = outer.host.activity.editScrollView.getScrollY() - heightOffset;
            outer.host.activity.editScrollView.scrollTo(0, scrollY);
        }
    }
}
