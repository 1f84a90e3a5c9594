package com.iflytek.cbg.aistudy.qview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapters read tabs, selection and fold state straight from the owning layout instead of keeping
 * their own copy.
 */
abstract class BaseTabAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final AIRecQNumLayout layout;

    BaseTabAdapter(AIRecQNumLayout layout) {
        this.layout = layout;
    }

    /**
     * For adapters that read their tabs from another layout type; layout stays null.
     */
    BaseTabAdapter() {
        this.layout = null;
    }
}
