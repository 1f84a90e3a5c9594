package com.iflytek.cbg.aistudy.qview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no members, so it behaves like a plain RecyclerView.Adapter.
 */
abstract class BaseTabAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

}
