/*
 * Drags a cell in the Move state. While the finger moves, its raw screen movement is added to the
 * view's translation. On release, the translation is folded into the layout margins and reset to
 * zero, so the position survives the next layout pass. Every event is also fed to the cell's
 * gesture detector, so taps still change state while moving.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class CellMoveTouchListener implements View.OnTouchListener {
    final DiscoveryEditCell cell;

    CellMoveTouchListener(DiscoveryEditCell discoveryEditCell) {
        this.cell = discoveryEditCell;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Outside Move the touch is not consumed here; the detector's own result decides.
        if (this.cell.state == EditCellState.EditCellState_Move) {
            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.cell.touchStartX = x;
                this.cell.touchStartY = y;
                if (this.cell.stateListener != null) {
                    this.cell.stateListener.onCellDragChanged(true);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // -1 in both start fields marks that no drag is in progress; the move branch
                // checks for it before using them.
                this.cell.touchStartX = -1.0f;
                this.cell.touchStartY = -1.0f;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.cell.getLayoutParams();
                float tranX = this.cell.getTranslationX();
                float tranY = this.cell.getTranslationY();
                this.cell.setTranslationX(0.0f);
                this.cell.setTranslationY(0.0f);
                // Adding tranX to the left margin and subtracting it from the right keeps the
                // width unchanged; e.g. tranX 30 turns margins 10 and 50 into 40 and 20.
                layoutParams.leftMargin = (int) (layoutParams.leftMargin + tranX);
                layoutParams.rightMargin = (int) (layoutParams.rightMargin - tranX);
                layoutParams.topMargin = (int) (layoutParams.topMargin + tranY);
                this.cell.setLayoutParams(layoutParams);
                if (this.cell.stateListener != null) {
                    this.cell.stateListener.onCellDragChanged(false);
                }
                this.cell.updateConnector(-1);
            } else if (this.cell.touchStartX != -1.0f && this.cell.touchStartY != -1.0f) {
                // The start point is replaced on every move, so each step adds only the change
                // since the last event.
                float distanceX = x - this.cell.touchStartX;
                float distanceY = y - this.cell.touchStartY;
                this.cell.touchStartX = x;
                this.cell.touchStartY = y;
                float transX = this.cell.getTranslationX();
                float transY = this.cell.getTranslationY();
                this.cell.setTranslationX(transX + distanceX);
                this.cell.setTranslationY(transY + distanceY);
                if (this.cell.stateListener != null) {
                    this.cell.stateListener.onCellDragChanged(true);
                }
            }
            this.cell.gestureDetector.onTouchEvent(motionEvent);
            return true;
        }
        return this.cell.gestureDetector.onTouchEvent(motionEvent);
    }
}
