/*
 * Holds the formula image and separator views of one row; LatexPicAdapter sets both when binding.
 */
package com.iflytek.cbg.aistudy.qview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.widget.FixHeightImageView;

class LatexPicAdapterViewHolder extends RecyclerView.ViewHolder {
    final LatexPicAdapter adapter;
    FixHeightImageView mImageView;
    TextView mTvSep;

    LatexPicAdapterViewHolder(LatexPicAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mImageView = itemView.findViewById(R.id.iv_latex);
        mTvSep = itemView.findViewById(R.id.tv_sep);
    }


}
