/*
 * Keeps the editor's panels, keyboard, scrolling and selection in step with the state of each edit
 * cell. On a state change it first sets keyboard visibility, then disables the print button if a
 * deletion leaves the content empty. Next it picks which control panel to show, based on whether
 * the cell holds an image, and finally updates which cell is current. Drag callbacks only lock or
 * unlock the outer scroll view.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

import com.iflytek.printer.R;

class CellStateChangeListener implements DiscoveryEditCellListener {
    final CommonImageEditActivity activity;

    CellStateChangeListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCellStateChanged(DiscoveryEditCell cell, EditCellState newState) {
        // Only the input state asks for the keyboard; every other state hides it.
        if (newState == EditCellState.EditCellState_Input) {
            activity.toggleKeyboard();
        } else {
            activity.hideCellKeyboard();
        }
        if (newState == EditCellState.EditCellState_Delete) {
            // The print button is dimmed to half alpha as well as disabled, and only once no child
            // cells remain.
            if (activity.contentLayout.getChildCount() == 0) {
                activity.printButton.setEnabled(false);
                activity.printButton.setAlpha(0.5f);
            }
        }
        if (cell.hasImage()) {
            // A non-sticker image being moved gets the image controls. Stickers and image cells in
            // any other state fall back to the add layout.
            if (newState == EditCellState.EditCellState_Move && !cell.isSticker()) {
                activity.hideEditors();
                activity.imageControl.setVisibility(View.VISIBLE);
            } else {
                activity.addLayout.setVisibility(View.VISIBLE);
                activity.imageControl.setVisibility(View.GONE);
            }
            activity.textControl.setVisibility(View.GONE);
        } else if (newState == EditCellState.EditCellState_Input) {
            activity.showTextEditor();
        } else {
            activity.addLayout.setVisibility(View.VISIBLE);
            activity.imageControl.setVisibility(View.GONE);
            activity.textControl.setVisibility(View.GONE);
            activity.textControl.findViewById(R.id.text_edit_control).setSelected(true);
            activity.textControl.findViewById(R.id.keyboard).setSelected(false);
        }
        if (newState == EditCellState.EditCellState_Normal) {
            activity.editScrollView.setScroll(true);
            activity.currentCell = null;
        } else if (newState == EditCellState.EditCellState_Move || newState == EditCellState.EditCellState_Input) {
            // Switching to a different cell resets the previous one to normal, so at most one cell
            // is active at a time. The font controls are then refreshed for the new cell.
            if (activity.currentCell != cell) {
                if (activity.currentCell != null) {
                    activity.currentCell.setStatue(EditCellState.EditCellState_Normal);
                }
                activity.currentCell = cell;
                activity.updateFontControls();
            }
        }
    }

    @Override
    public void onCellDragChanged(boolean dragging) {
        // Scrolling is switched off for as long as a cell is being dragged.
        activity.editScrollView.setScroll(!dragging);
    }
}
