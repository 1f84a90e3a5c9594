/*
 * Maps taps on an edit cell to state changes. A single tap toggles a cell between Normal and Move.
 * A double tap sends a cell with no image into Input, and moves an image cell from Normal to Move.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CellGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DiscoveryEditCell cell;

    CellGestureListener(DiscoveryEditCell discoveryEditCell) {
        this.cell = discoveryEditCell;
    }

    /**
     * Returning false in the Input state leaves the down unclaimed, so the detector reports the
     * touch as unhandled and other handlers can take it.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return this.cell.state != EditCellState.EditCellState_Input;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.cell.state == EditCellState.EditCellState_Normal) {
            this.cell.onStateChanged(EditCellState.EditCellState_Move);
        } else if (this.cell.state == EditCellState.EditCellState_Move && this.cell.image == null) {
            this.cell.onStateChanged(EditCellState.EditCellState_Normal);
        }
        return true;
    }

    public boolean onDoubleTap(MotionEvent motionEvent) {
        if (this.cell.image == null) {
            if (this.cell.state != EditCellState.EditCellState_Input) {
                this.cell.onStateChanged(EditCellState.EditCellState_Input);
            }
        } else if (this.cell.state == EditCellState.EditCellState_Normal) {
            this.cell.onStateChanged(EditCellState.EditCellState_Move);
        }
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return super.onDoubleTapEvent(motionEvent);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
}
