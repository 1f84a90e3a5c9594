/*
 * Base holder for tab grid cells that keeps the owning AIRecQNumLayout, so subclasses can read and
 * change its selection state, and binds a tab with its positions.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final AIRecQNumLayout layout;

    BaseViewHolder(AIRecQNumLayout layout, View itemView) {
        super(itemView);
        this.layout = layout;
    }

    /**
     * For holders bound by another layout type; layout stays null.
     */
    BaseViewHolder(View itemView) {
        this(null, itemView);
    }

    public abstract void bindData(ITabInfo tabInfo, int mainPosition, int mappedPosition);
}
