/*
 * Resizes a cell from its scale handle. A cell with no image changes width only, by moving one
 * side margin along the cell's rotated x axis. An image cell grows or shrinks about its centre,
 * keeping the image's aspect ratio, in proportion to the finger's distance from that centre. Width
 * is maxContentWidth minus both margins, and each path clamps it so it does not drop below
 * paddingWidth. The start and end of a drag are reported to stateListener.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.util.log.LogUtils;

class CellScaleTouchListener implements View.OnTouchListener {
    final DiscoveryEditCell cell;

    CellScaleTouchListener(DiscoveryEditCell discoveryEditCell) {
        cell = discoveryEditCell;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            cell.touchStartX = x;
            cell.touchStartY = y;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cell.getLayoutParams();
            // These are the padded width and height. The centre on screen is the parent's origin
            // plus the margins plus half of each.
            int contentWidth = cell.maxContentWidth - layoutParams.leftMargin - layoutParams.rightMargin + cell.paddingWidth;
            int paddingHeight = cell.contentView.getHeight() + cell.paddingWidth;
            int[] location = new int[2];
            ((ViewGroup) cell.getParent()).getLocationOnScreen(location);
            location[0] = location[0] + layoutParams.leftMargin + (contentWidth / 2);
            location[1] = location[1] + layoutParams.topMargin + (paddingHeight / 2);
            cell.leftOffset = location[0];
            cell.topOffset = location[1];
            // For a cell with no image, the margin that moves depends on where moveButton sits on
            // screen. If it is right of closeButton, rotationOffset is 1 and the right margin
            // moves; otherwise the left one does.
            if (cell.image == null) {
                cell.closeButton.getLocationOnScreen(location);
                int closeLeft = location[0];
                cell.moveButton.getLocationOnScreen(location);
                if (location[0] > closeLeft) {
                    cell.rotationOffset = 1;
                } else {
                    cell.rotationOffset = -1;
                }
            }
            // The stored sizes exclude the padding here, unlike the release branch, which stores
            // them padded.
            cell.contentWidth = contentWidth - cell.paddingWidth;
            cell.contentHeight = paddingHeight - cell.paddingWidth;
            if (cell.image != null) {
                // Zero starts the baseline for an image cell, and a touchStartY other than -1 lets
                // the move branch run. From here on, touchStartX holds the last total width change
                // rather than a coordinate.
                cell.touchStartX = 0.0f;
                cell.touchStartY = 0.0f;
                double halfDiagonal = Math.pow(Math.pow(cell.contentWidth / 2, 2.0d) + Math.pow(cell.contentHeight / 2, 2.0d), 0.5d);
                double touchDistance = Math.pow(Math.pow(x - cell.leftOffset, 2.0d) + Math.pow(y - cell.topOffset, 2.0d), 0.5d);
                // The width change per side grows with the finger's distance over the
                // half-diagonal. For a 200 by 100 box the half-diagonal is 111.8, so a touch 223.6
                // away gives 100 times 2 minus 100, which is 100.
                float widthDelta = (float) (cell.contentWidth / 2 * touchDistance / halfDiagonal - cell.contentWidth / 2);
                float normalizedHeight = (float) cell.image.getHeight() / cell.image.getWidth();
                // The baseline becomes the width change at the touch-down point, clamped as a move
                // would be. No margins change on down, so the cell does not jump when the finger
                // lands away from the corner.
                float scaledDelta = widthDelta - cell.touchStartX;
                int leftMargin = layoutParams.leftMargin;
                int rightMargin = layoutParams.rightMargin;
                float margins = rightMargin + leftMargin;
                // keep the scaled width at least the padding width
                if (cell.maxContentWidth - (margins - 2.0f * scaledDelta) < cell.paddingWidth) {
                    scaledDelta = -(cell.maxContentWidth - cell.paddingWidth - leftMargin - rightMargin) / 2;
                    widthDelta = cell.touchStartX + scaledDelta;
                }
                // keep the scaled height at least the padding width
                cell.touchStartX = (cell.maxContentWidth - (margins - 2.0f * scaledDelta)) * normalizedHeight < cell.paddingWidth
                        ? -(cell.maxContentWidth - cell.paddingWidth / normalizedHeight - leftMargin - rightMargin) / 2.0f
                        + cell.touchStartX
                        : widthDelta;
                if (cell.stateListener != null) {
                    cell.stateListener.onCellDragChanged(true);
                }
                LogUtils.log("DiscoveryLog", "scale begin: " + cell.leftOffset + "  " + cell.topOffset + ",  " + cell.contentWidth + "  " + cell.contentHeight + " " + cell.getRotation());
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            cell.touchStartX = -1.0f;
            cell.touchStartY = -1.0f;
            if (cell.stateListener != null) {
                cell.stateListener.onCellDragChanged(false);
            }
            // On release, the diagonal angle and padded sizes are refreshed. The overhang beyond
            // half the height goes to updateConnector, worked out the same way as after a
            // rotation, with a negative value sent as 0.
            if (cell.imageView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cell.getLayoutParams();
                int contentWidth = cell.maxContentWidth - layoutParams.leftMargin - layoutParams.rightMargin + cell.paddingWidth;
                int contentHeight = cell.contentView.getHeight() + cell.paddingWidth;
                cell.rotationAngle = (Math.atan2(contentHeight, contentWidth) * 180.0d) / 3.141592653589793d;
                cell.contentHeight = contentHeight;
                cell.contentWidth = contentWidth;
                double pow = Math.pow(Math.pow(cell.contentWidth / 2, 2.0d) + Math.pow(cell.contentHeight / 2, 2.0d), 0.5d);
                double rotation = cell.getRotation();
                double rsin = Math.abs(Math.sin(Math.toRadians(cell.rotationAngle + rotation)) * pow);
                double lsin = Math.abs(Math.sin(Math.toRadians(rotation - cell.rotationAngle)) * pow);
                int h = (int) (Math.max(rsin, lsin) - ((double) (cell.contentHeight / 2)));
                if (h > 0) {
                    cell.updateConnector(h);
                } else {
                    cell.updateConnector(0);
                }
                LogUtils.log("DiscoveryLog", "scale end: " + cell.leftOffset + "  " + cell.topOffset + ",  " + cell.contentWidth + "  " + cell.contentHeight + " " + cell.getRotation());
            }
        } else if (cell.touchStartX != -1.0f && cell.touchStartY != -1.0f) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cell.getLayoutParams();
            int leftMargin = layoutParams.leftMargin;
            int rightMargin = layoutParams.rightMargin;
            if (cell.image == null) {
                // project the start and current touch points onto the cell's rotated x axis
                double rotation = Math.toRadians(cell.getRotation());
                double startProjection = Math.cos(rotation) * cell.touchStartX + cell.touchStartY * Math.sin(rotation);
                // Projecting onto (cos, sin) of the rotation gives the signed movement along the
                // cell's width; at 90 degrees only vertical movement counts.
                float deltaX = (float) (Math.cos(rotation) * x + y * Math.sin(rotation) - startProjection);
                if (cell.rotationOffset > 0) {
                    // With rotationOffset 1, dragging 20 along the width cuts the right margin by
                    // 20 and widens the cell. If that would leave less than paddingWidth, the
                    // right margin is set so the width is exactly paddingWidth.
                    int newRightMargin = (int) (rightMargin - deltaX);
                    layoutParams.rightMargin = cell.maxContentWidth - (newRightMargin + leftMargin) < cell.paddingWidth
                            ? cell.maxContentWidth - cell.paddingWidth - leftMargin : newRightMargin;
                } else {
                    int newLeftMargin = (int) (leftMargin - deltaX);
                    layoutParams.leftMargin = cell.maxContentWidth - (rightMargin + newLeftMargin) < cell.paddingWidth
                            ? cell.maxContentWidth - cell.paddingWidth - rightMargin : newLeftMargin;
                }
                // The start point is replaced every move, so deltaX is only the step since the
                // last event.
                cell.touchStartX = x;
                cell.touchStartY = y;
            } else {
                double halfDiagonal = Math.pow(Math.pow(cell.contentWidth / 2, 2.0d) + Math.pow(cell.contentHeight / 2, 2.0d), 0.5d);
                double touchDistance = Math.pow(Math.pow(x - cell.leftOffset, 2.0d) + Math.pow(y - cell.topOffset, 2.0d), 0.5d);
                float widthDelta = (float) (cell.contentWidth / 2 * touchDistance / halfDiagonal - cell.contentWidth / 2);
                float h_w = (float) cell.image.getHeight() / cell.image.getWidth();
                // Subtracting the stored total turns this event's total change into the step since
                // the last event.
                float scaledDelta = widthDelta - cell.touchStartX;
                float margins = rightMargin + leftMargin;
                // keep the scaled width at least the padding width
                if (cell.maxContentWidth - (margins - 2.0f * scaledDelta) < cell.paddingWidth) {
                    // For example, margins of 40 and 40 with maxContentWidth 300 and paddingWidth
                    // 20 give scaledDelta of -(300-20-80)/2 = -100. That makes each margin 140 and
                    // the width 20.
                    scaledDelta = -(cell.maxContentWidth - cell.paddingWidth - leftMargin - rightMargin) / 2;
                    widthDelta = cell.touchStartX + scaledDelta;
                }
                // keep the scaled height at least the padding width
                if ((cell.maxContentWidth - (margins - 2.0f * scaledDelta)) * h_w < cell.paddingWidth) {
                    // Same clamp for the height: the width is held at paddingWidth divided by the
                    // height-to-width ratio.
                    scaledDelta = -(cell.maxContentWidth - cell.paddingWidth / h_w - leftMargin - rightMargin) / 2.0f;
                    widthDelta = cell.touchStartX + scaledDelta;
                }
                // The stored total change is the baseline for the next move.
                cell.touchStartX = widthDelta;
                // Both margins move by the same step, so the horizontal centre stays put.
                int ml = (int) (leftMargin - scaledDelta);
                int mr = (int) (rightMargin - scaledDelta);
                layoutParams.leftMargin = ml;
                layoutParams.rightMargin = mr;
                ViewGroup.MarginLayoutParams imgLayoutParams = (ViewGroup.MarginLayoutParams) cell.contentView.getLayoutParams();
                int oldHeight = imgLayoutParams.height;
                // The image height follows the new width times the aspect ratio.
                int newHeight = (int) ((cell.maxContentWidth - (mr + ml)) * h_w);
                imgLayoutParams.height = newHeight;
                cell.contentView.setLayoutParams(imgLayoutParams);
                // Raising the top margin by half the height gain keeps the vertical centre in
                // place; a height going from 100 to 140 lifts it by 20.
                layoutParams.topMargin -= (newHeight - oldHeight) / 2;
            }
            cell.setLayoutParams(layoutParams);
            if (cell.stateListener != null) {
                cell.stateListener.onCellDragChanged(true);
            }
        }
        return true;
    }
}
