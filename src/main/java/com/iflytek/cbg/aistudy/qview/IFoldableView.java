/*
 * Contract for a view that folds up, unfolds and reports its state.
 */
package com.iflytek.cbg.aistudy.qview;

/**
 * 可折叠/展开的视图（如题号栏）。
 */
public interface IFoldableView {
    void foldup();

    void unFold();

    boolean isFoldup();
}
