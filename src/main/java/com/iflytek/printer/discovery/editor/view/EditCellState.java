/*
 * The states an edit cell can be in; taps switch a cell among Normal, Move and Input.
 */
package com.iflytek.printer.discovery.editor.view;

enum EditCellState {
    EditCellState_Delete,
    EditCellState_Normal,
    EditCellState_Move,
    EditCellState_Input
}
