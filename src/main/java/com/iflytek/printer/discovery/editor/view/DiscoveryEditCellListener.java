/*
 * Callbacks for a cell's state changes and for whether it is being dragged.
 */
package com.iflytek.printer.discovery.editor.view;

public interface DiscoveryEditCellListener {
    void onCellStateChanged(DiscoveryEditCell cell, EditCellState state);

    void onCellDragChanged(boolean dragging);
}
