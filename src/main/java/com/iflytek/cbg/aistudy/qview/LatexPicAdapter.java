/*
 * Formula variant of the answer adapter. Each row shows one item's LaTeX content as a bitmap that
 * AddPicView renders and caches, with a separator after every row but the last. It reports
 * AdapterType.LATEX, so AdapterEntry keeps it while formula answers are set.
 */
package com.iflytek.cbg.aistudy.qview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;

class LatexPicAdapter extends BasePicAdapter<LatexPicAdapterViewHolder> {

    final AddPicView addPicView;

    LatexPicAdapter(AddPicView addPicView) {
        super(addPicView);
        this.addPicView = addPicView;
    }


    @Override
    public LatexPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(addPicView.getContext()).inflate(R.layout.ai_layout_item_latex, parent, false);
        return new LatexPicAdapterViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(LatexPicAdapterViewHolder viewHolder, int i) {
        viewHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The separator is hidden on the last row. Because changes call notifyDataSetChanged, the
        // new last row is rebound and loses its separator.
        viewHolder.mTvSep.setVisibility(i < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        viewHolder.mImageView.setFixedHeight(addPicView.mImageMaxHeight);
        final String latex = mImageAnswers.get(i).mContent;
        onLoadImgeLatex(viewHolder, latex);
    }

    void onLoadImgeLatex(LatexPicAdapterViewHolder viewHolder, String latex) {
        Bitmap latexBitmap = addPicView.getLatexBitmap(latex);
        // Clearing Glide first stops any request tied to this view from overwriting the handwrite
        // drawable shown when the formula cannot be rendered.
        if (latexBitmap == null) {
            Glide.with(addPicView.getContext())
                    .clear(viewHolder.mImageView);
            viewHolder.mImageView.setImageResource(R.drawable.ai_qview_add_handwrite);
        } else {
            BitmapDrawable drawable = new BitmapDrawable(addPicView.getResources(), latexBitmap);
            drawable.setBounds(0, 0, latexBitmap.getWidth(), latexBitmap.getHeight());
            viewHolder.mImageView.setImageDrawable(drawable);
        }

    }

    @Override
    int getAdatperType() {
        return AdapterType.LATEX;
    }
}
