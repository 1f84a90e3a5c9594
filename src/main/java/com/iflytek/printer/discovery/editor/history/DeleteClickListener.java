/*
 * Handles the confirm button of the history screen's delete dialog: it deletes the selected papers
 * through storage, refreshes the grid and clears the selection, and once no papers remain it
 * leaves manage mode and shows the empty page.
 */
package com.iflytek.printer.discovery.editor.history;

import android.view.View;

import com.iflytek.printer.R;

class DeleteClickListener implements View.OnClickListener {
    final CreativePaperHistoryActivity activity;
    DeleteClickListener(CreativePaperHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
            // Storage removes the papers from the list the adapter shares, so the rebind on the
            // next line shows the shorter list.
            activity.storage.deleteItems(activity.selectedItems);
            activity.adapter.setManageMode(activity.manageMode);
            // Cleared after deletion, because deleteItems reads this list to find the PNGs to
            // delete.
            activity.selectedItems.clear();
            activity.deleteButton.setEnabled(activity.selectedItems.size() > 0);

            if (activity.items.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.manageMode = false;
                activity.bottomControl.setVisibility(View.GONE);
                activity.managerButton.setText(R.string.manage_word);
                activity.managerButton.setEnabled(false);
                activity.managerButton.setAlpha((float) 0.5);

            }
        }
    }
}
