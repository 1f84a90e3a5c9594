/*
 * Binds each candidate of a FillBlankCandidate to a row whose image view shows the candidate
 * rendered as a LaTeX bitmap background. The row at mShowTextIndex is drawn blue and the others
 * gray. A tap forwards the row position and candidate to the registered IClickCandidateItem.
 * setData replaces both the list and the highlight index and refreshes all rows.
 */
package com.iflytek.cbg.aistudy.qview.candidate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.ebg.aistudy.aiability.request.CandidateWordResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;
import com.iflytek.framelib.utils.UIUtils;

import java.util.List;

public class CandidateWordAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CandidateWordAdapter";

    private Context mContext;
    private List<CandidateWordResult> mDatas;
    private IClickCandidateItem mIClickCandidateItem;
    /**
     * Stays 0 until setData runs, so the first row is highlighted by default.
     */
    private int mShowTextIndex; //展示手写的Index

    public CandidateWordAdapter(Context context, FillBlankCandidate fillBlankCandidate) {
        mContext = context;
        // Only the list is taken here; the highlight index comes from setData.
        mDatas = fillBlankCandidate.mCandidateWord;
    }

    public void setData(FillBlankCandidate candidate) {
        mDatas = candidate.mCandidateWord;
        mShowTextIndex = candidate.mShowTextIndex;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_candidate_word_word, parent, false);
        return new WrongViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WrongViewHolder myHolder = (WrongViewHolder) holder;
        CandidateWordResult data = mDatas.get(position);
        // mShowContent must be non-null. Rows whose text is blank after trimming get their
        // background and click listener cleared, because a recycled holder would otherwise keep
        // the previous row's image and tap action.
        String showText = data.mShowContent.trim();
        if (TextUtils.isEmpty(showText)) {
            myHolder.mIvWord.setBackground(null);
            myHolder.mLayout.setOnClickListener(null);
            return;
        }
        int textColor = mShowTextIndex == position ? Color.parseColor("#368FFF") : Color.parseColor("#666666");
        BitmapDrawable drawable = LatexBitmaps.createLatexDrawable(UIUtils.getAppContext(), showText, 17, textColor);
        myHolder.mIvWord.setBackground(drawable);
        // The position captured at bind time is what gets reported, together with this row's
        // candidate.
        myHolder.mLayout.setOnClickListener(v -> {
            if (mIClickCandidateItem != null) {
                mIClickCandidateItem.select(position, data);
            }
        });

    }


    /**
     * Caches the clickable root layout and the image view that carries the rendered candidate.
     */
    static class WrongViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("unused")
        final CandidateWordAdapter adapter;
        RelativeLayout mLayout;
        ImageView mIvWord;

        WrongViewHolder(CandidateWordAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.mLayout = itemView.findViewById(R.id.layout);
            this.mIvWord = itemView.findViewById(R.id.iv_word);
        }
    }

    public void setClickCandidateItem(IClickCandidateItem iClickCandidateItem) {
        this.mIClickCandidateItem = iClickCandidateItem;
    }

    public interface IClickCandidateItem {

        void select(int which, CandidateWordResult result);
    }
}
