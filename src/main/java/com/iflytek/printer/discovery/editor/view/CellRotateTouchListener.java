/*
 * Rotates a cell around its centre while a finger drags its handle. On down it records the cell's
 * centre on screen, its padded content size and the angle of its diagonal. Each move sets the
 * rotation from the finger's angle about that centre. On release it works out how far the rotated
 * box reaches beyond half its height and passes that overhang to updateConnector.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.util.log.LogUtils;

class CellRotateTouchListener implements View.OnTouchListener {
    final DiscoveryEditCell cell;

    CellRotateTouchListener(DiscoveryEditCell discoveryEditCell) {
        this.cell = discoveryEditCell;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.cell.touchStartX = x;
            this.cell.touchStartY = y;
            if (this.cell.stateListener != null) {
                this.cell.stateListener.onCellDragChanged(true);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.cell.getLayoutParams();
            // Content width is what the two margins leave of maxContentWidth, plus the padding.
            int contentWidth = this.cell.maxContentWidth - layoutParams.leftMargin - layoutParams
                    .rightMargin + this.cell.paddingWidth;
            int contentHeight = this.cell.contentView.getHeight() + this.cell.paddingWidth;
            int[] location = new int[2];
            ((ViewGroup) this.cell.getParent()).getLocationOnScreen(location);
            // The centre on screen is the parent's screen origin, plus the cell's margins, plus
            // half the padded size.
            location[0] = location[0] + layoutParams.leftMargin + (contentWidth / 2);
            location[1] = location[1] + layoutParams.topMargin + (contentHeight / 2);
            this.cell.leftOffset = location[0];
            this.cell.topOffset = location[1];
            this.cell.contentWidth = contentWidth;
            this.cell.contentHeight = contentHeight;
            // This is the diagonal angle in degrees; a 200 by 100 box gives about 26.57.
            this.cell.rotationAngle = (Math.atan2(contentHeight, contentWidth) * 180.0d) / 3.141592653589793d;
            LogUtils.log("DiscoveryLog begin", "rote : " + this.cell.leftOffset + "  " + this.cell.topOffset + ",  " + this.cell.contentWidth + "  " + this.cell.contentHeight + " " + this.cell.getRotation());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.cell.touchStartX = -1.0f;
            this.cell.touchStartY = -1.0f;
            double pow = Math.pow(Math.pow(this.cell.contentWidth / 2, 2.0d) + Math.pow(this.cell.contentHeight / 2, 2.0d), 0.5d);
            double rotation = this.cell.getRotation();
            double rsin = Math.abs(Math.sin(Math.toRadians(this.cell.rotationAngle + rotation)) * pow);
            double lsin = Math.abs(Math.sin(Math.toRadians(rotation - this.cell.rotationAngle)) * pow);
            // This is the vertical reach of the two diagonals minus half the height. A 200 by 100
            // box turned 90 degrees has a half-diagonal of 111.8 and reaches 100, so the overhang
            // is 50. A negative overhang is sent as 0.
            int h = (int) (Math.max(rsin, lsin) - ((double) (this.cell.contentHeight / 2)));
            if (h > 0) {
                this.cell.updateConnector(h);
            } else {
                this.cell.updateConnector(0);
            }
            if (this.cell.stateListener != null) {
                this.cell.stateListener.onCellDragChanged(false);
            }
        } else if (this.cell.touchStartX != -1.0f && this.cell.touchStartY != -1.0f) {
            double diagonalAngle = this.cell.rotationAngle;
            // Screen y grows downward, so it is subtracted from the centre to get a
            // counter-clockwise angle. A finger on the diagonal's line gives rotation 0. A finger
            // straight right of the centre gives the diagonal angle, 26.57 for a 200 by 100 box.
            double touchAngle = (Math.atan2(this.cell.topOffset - y, x - this.cell.leftOffset) * 180.0d) / 3.141592653589793d;
            double newRotation = diagonalAngle - touchAngle;
            LogUtils.log("DiscoveryLog", "rote : " + this.cell.leftOffset + "  " + this.cell.topOffset + ",  " + touchAngle + "  " + diagonalAngle + " " + newRotation + " " + this.cell.getRotation());
            this.cell.setRotation((float) newRotation);
            if (this.cell.stateListener != null) {
                this.cell.stateListener.onCellDragChanged(true);
            }
        }
        return true;
    }
}
