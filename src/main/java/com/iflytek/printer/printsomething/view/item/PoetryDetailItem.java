/*
 * Lays out one poem for a print preview as five blocks in a single inflated layout: original text,
 * annotations, translation, appreciation and author notes. The constructor keeps the data only
 * when it is PoetryDetailData. bindView fills each block from that data, then lets five bits of
 * level decide which blocks remain visible. It also spaces the chosen blocks apart and shows a
 * placeholder view when none are chosen. getTitles returns the five block labels, built once and
 * cached.
 */
package com.iflytek.printer.printsomething.view.item;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.poetryworld.detail.entity.PoetryDetailData;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailDataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoetryDetailItem extends BasePrintItem {

    /**
     * Null for other payload types; bindView then returns before clearing or adding anything.
     */
    private PoetryDetailData detail;
    private List<String> titles;

    public PoetryDetailItem(Serializable data, Serializable extra) {
        super(data, extra);
        if (data instanceof PoetryDetailData) {
            this.detail = (PoetryDetailData) data;
        }
    }

    @Override
    public void bindView(View view, int level, float scale) {
        // The passed view must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) view;
        if (detail == null) {
            return;
        }
        // Bits of level pick the blocks: 1 original text, 2 annotations, 4 translation, 8
        // appreciation, 0x10 author. Level 0x1F shows all five blocks and level 0 shows none.
        int contentVisibility = (level & 1) > 0 ? View.VISIBLE : View.GONE;
        int annotationVisibility = (level & 2) > 0 ? View.VISIBLE : View.GONE;
        int translationVisibility = (level & 4) > 0 ? View.VISIBLE : View.GONE;
        int appreciateVisibility = (level & 8) > 0 ? View.VISIBLE : View.GONE;
        int poetVisibility = (level & 0x10) > 0 ? View.VISIBLE : View.GONE;

        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // A single layout holds every block; it is added to the cleared parent only after all
        // blocks are filled and their visibility is set.
        View initView = inflater.inflate(R.layout.print_poetry_detail_layout, layout, false);

        View mContentLayout = initView.findViewById(R.id.content_layout);
        TextView mTitle = initView.findViewById(R.id.poetry_title);
        TextView mOtherTitle = initView.findViewById(R.id.poetry_other_title);
        TextView mContent = initView.findViewById(R.id.content_tv);
        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        // 0x1F - 1 is 0x1E, the bits of every block after the original text, so this block gets a
        // 20dp bottom margin only when some later block is selected. The same pattern follows with
        // 0x1C, 0x18 and 0x10, and the author block, being last, gets none. For level 0x03 the
        // text gets a margin (0x03 & 0x1E = 2) while the annotations do not (0x03 & 0x1C = 0).
        if ((level & (0x1F - 1)) > 0) {
            contentLp.setMargins(0, 0, 0, DensityUtil.dp2px(20.0F));
        } else {
            contentLp.setMargins(0, 0, 0, 0);
        }
        View mAnnotationLayout = initView.findViewById(R.id.annotation_layout);
        TextView mAnnotationTitle = initView.findViewById(R.id.annotation_title);
        TextView mAnnotationText = initView.findViewById(R.id.annotation_tv);
        LinearLayout.LayoutParams annotationLp = (LinearLayout.LayoutParams) mAnnotationLayout.getLayoutParams();
        if ((level & (0x1F - 3)) > 0) {
            annotationLp.setMargins(0, 0, 0, DensityUtil.dp2px(20.0F));
        } else {
            annotationLp.setMargins(0, 0, 0, 0);
        }
        View mTranslationLayout = initView.findViewById(R.id.translation_layout);
        TextView mTranslationTitle = initView.findViewById(R.id.translation_title);
        TextView mTranslationText = initView.findViewById(R.id.translation_tv);
        LinearLayout.LayoutParams translationLp = (LinearLayout.LayoutParams) mTranslationLayout.getLayoutParams();
        if ((level & (0x1F - 7)) > 0) {
            translationLp.setMargins(0, 0, 0, DensityUtil.dp2px(20.0F));
        } else {
            translationLp.setMargins(0, 0, 0, 0);
        }
        View mAppreciateLayout = initView.findViewById(R.id.appreciate_layout);
        TextView mAppreciateTitle = initView.findViewById(R.id.appreciate_title);
        TextView mAppreciateText = initView.findViewById(R.id.appreciate_tv);
        LinearLayout.LayoutParams appreciateLp = (LinearLayout.LayoutParams) mAppreciateLayout.getLayoutParams();
        if ((level & (0x1F - 15)) > 0) {
            appreciateLp.setMargins(0, 0, 0, DensityUtil.dp2px(20.0F));
        } else {
            appreciateLp.setMargins(0, 0, 0, 0);
        }

        View mPoetLayout = initView.findViewById(R.id.author_info_layout);
        TextView mPoetTitle = initView.findViewById(R.id.author_info_title);
        TextView mPoetText = initView.findViewById(R.id.author_info_tv);

        // Text sizes come back in pixels, so each becomes its layout default times scale; a fresh
        // inflation on every call keeps the scale from compounding.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitle.getTextSize() * scale);
        mOtherTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mOtherTitle.getTextSize() * scale);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContent.getTextSize() * scale);
        mAnnotationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAnnotationTitle.getTextSize() * scale);
        mAnnotationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAnnotationText.getTextSize() * scale);
        mTranslationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTranslationTitle.getTextSize() * scale);
        mTranslationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTranslationText.getTextSize() * scale);
        mAppreciateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAppreciateTitle.getTextSize() * scale);
        mAppreciateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAppreciateText.getTextSize() * scale);
        mPoetTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPoetTitle.getTextSize() * scale);
        mPoetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPoetText.getTextSize() * scale);

        View emptyView = initView.findViewById(R.id.empty_view);

        String poetContent = detail.getContent();
        List<String> poetSentences = detail.getPoemDetailResource();
        // The text block is filled when either source exists, and the sentence list takes
        // precedence over the plain content string.
        if (!CollectionUtils.isEmpty(poetSentences) || poetContent != null) {
            mContentLayout.setVisibility(View.VISIBLE);
            mTitle.setText(detail.getTitle());
            mOtherTitle.setText("[" + detail.getDynasty() + "] " + detail.getPoet());
            if (!CollectionUtils.isEmpty(poetSentences)) {
                // Sentences are joined by newlines with none after the last, so three sentences
                // give three lines with two breaks.
                for (int i = 0; i < poetSentences.size(); i++) {
                    String sentence = poetSentences.get(i);
                    mContent.append(sentence);
                    if (i != poetSentences.size() - 1) {
                        mContent.append("\n");
                    }
                }
            } else {
                if (poetContent != null) {
                    mContent.setText(poetContent);
                }
            }
            mContent.setGravity(Gravity.LEFT );
        }

        // Each explanation item feeds two blocks: its word_explain goes to the annotation text
        // behind a bullet marker, and its explain goes to the builder that becomes the translation
        // text.
        List<PoetryDetailDataModel.ExplainsBean> explainSententces = detail.getExplains();
        StringBuilder stringBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(explainSententces)) {
            for (int i = 0; i < explainSententces.size(); i++) {
                String original = explainSententces.get(i).word_explain;
                String trans = explainSententces.get(i).explain;
                if (!TextUtils.isEmpty(original)) {
                    mAnnotationText.append("\u25C9 ");
                    mAnnotationText.append(original);
                    if (i != explainSententces.size() - 1) {
                        mAnnotationText.append("\n");
                    }
                }
                if (!StringUtil.isEmpty(trans)) {
                    stringBuilder.append(trans);
                    if (i != explainSententces.size() - 1) {
                        stringBuilder.append("\n");
                    }
                }
            }
        }

        // The translation text is set only when at least one explain string was collected.
        if (!TextUtils.isEmpty(stringBuilder)) {
            mTranslationLayout.setVisibility(View.VISIBLE);
            mTranslationText.setText(stringBuilder);
        }

        String poetryAppreciate = detail.getAppreciate();
        if (!TextUtils.isEmpty(poetryAppreciate)) {
            mAppreciateLayout.setVisibility(View.VISIBLE);
            mAppreciateText.setText(poetryAppreciate);
        }
        String poetInfo = detail.getPoetInfo();
        if (!TextUtils.isEmpty(poetInfo)) {
            mPoetLayout.setVisibility(View.VISIBLE);
            mPoetText.setText(poetInfo);
        }
        // These level-driven settings run after filling, so they replace the VISIBLE values set
        // above: a block's final visibility depends only on its bit in level.
        mContentLayout.setVisibility(contentVisibility);
        mAnnotationLayout.setVisibility(annotationVisibility);
        mTranslationLayout.setVisibility(translationVisibility);
        mAppreciateLayout.setVisibility(appreciateVisibility);
        mPoetLayout.setVisibility(poetVisibility);

        // Equivalent to (level & 0x1F) == 0; the placeholder appears only when no block is
        // selected.
        if (contentVisibility == View.GONE && annotationVisibility == View.GONE
                && translationVisibility == View.GONE && appreciateVisibility == View.GONE
                && poetVisibility == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        layout.addView(initView);

    }

    @Override
    public boolean hasTitles() {
        return true;
    }

    @Override
    public List<String> getTitles() {
        // Five labels, in the order of the level bits 1, 2, 4, 8 and 0x10 used by bindView.
        if (titles == null) {
            titles = new ArrayList<>();
            titles.add("原文");
            titles.add("注释");
            titles.add("译文");
            titles.add("赏析");
            titles.add("作者");
        }
        return titles;
    }
}
