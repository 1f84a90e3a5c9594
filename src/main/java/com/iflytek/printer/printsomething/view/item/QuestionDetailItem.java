/*
 * Print item for a question detail made of up to five parts: title, checkpoint, analyze, answer
 * and comment. getPartFlags encodes which parts exist as the bits 1, 2, 4, 8 and 16. bindView
 * takes such a mask and shows each part whose bit is set and whose content exists, hiding the
 * rest. getTitles supplies the matching labels in the same order, and bindView relies on that list
 * having been built. The landscape setting is persisted in RunConfig under one key, so every
 * instance shares it.
 */
package com.iflytek.printer.printsomething.view.item;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.questionresolve.QuestionDrawView;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionDetailItem extends BasePrintItem {

    /**
     * Built lazily by getTitles; bindView iterates over this field, so getTitles must run before
     * bindView.
     */
    private List<String> titles;

    public QuestionDetailItem(Serializable data, Serializable extra) {
        super(data, extra);
    }

    @Override
    public List<String> getTitles() {
        // Label order matches bit order: index i pairs with bit 1 << i in both getPartFlags and
        // bindView.
        if (titles == null) {
            titles = new ArrayList<>();
            titles.add("题干");
            titles.add("知识点");
            titles.add("分析");
            titles.add("解答");
            titles.add("点评");
        }
        return titles;
    }

    @Override
    public int getPartFlags() {
        // Example: a detail with only title and answer content gives 1 + 8 = 9; one with no parts
        // gives 0.
        int level = 0;
        QuestionDetail detail = (QuestionDetail) data;
        if (detail.getPartContent(QuestionPart.QUESTION_PART_TITLE) != null) {
            level = 1;
        }
        if (detail.getPartContent(QuestionPart.QUESTION_PART_CHECKPOINT) != null) {
            level = level + 2;
        }
        if (detail.getPartContent(QuestionPart.QUESTION_PART_ANALYZE) != null) {
            level = level + 4;
        }
        if (detail.getPartContent(QuestionPart.QUESTION_PART_ANSWER) != null) {
            level = level + 8;
        }

        if (detail.getPartContent(QuestionPart.QUESTION_PART_COMMENT) != null) {
            level = level + 16;
        }

        return level;
    }

    @Override
    public void bindView(View view, int level, float scale) {
        // A mask of 0, or any negative value, hides the whole item view.
        if (level < 1) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        // The three lists are filled in the same part order, so index i addresses the layout, body
        // view and label of one part.
        List<View> partLayoutList = new ArrayList<>();

        partLayoutList.add(view.findViewById(R.id.question_title_part));
        partLayoutList.add(view.findViewById(R.id.question_check_point));
        partLayoutList.add(view.findViewById(R.id.question_analyze));
        partLayoutList.add(view.findViewById(R.id.question_answer));
        partLayoutList.add(view.findViewById(R.id.question_comment));

        List<QuestionDrawView> viewList = new ArrayList<>();
        viewList.add(view.findViewById(R.id.question_title_content));
        viewList.add(view.findViewById(R.id.question_check_point_content));
        viewList.add(view.findViewById(R.id.question_analyze_content));
        viewList.add(view.findViewById(R.id.question_answer_content));
        viewList.add(view.findViewById(R.id.question_comment_content));


        List<TextView> textViewList = new ArrayList<>();

        textViewList.add(view.findViewById(R.id.question_title));
        textViewList.add(view.findViewById(R.id.check_point_title));
        textViewList.add(view.findViewById(R.id.analy_title));
        textViewList.add(view.findViewById(R.id.answer_title));
        textViewList.add(view.findViewById(R.id.comment_title));

        QuestionDetail detail = (QuestionDetail) data;

        boolean hasVisible = false;

        for (int i = 0; i < titles.size(); i++) {

            View layout = partLayoutList.get(i);
            QuestionPart part = QuestionPart.QUESTION_PART_TITLE;
            switch (i) {
                case 0:
                    part = QuestionPart.QUESTION_PART_TITLE;
                    break;
                case 1:
                    part = QuestionPart.QUESTION_PART_CHECKPOINT;
                    break;
                case 2:
                    part = QuestionPart.QUESTION_PART_ANALYZE;
                    break;
                case 3:
                    part = QuestionPart.QUESTION_PART_ANSWER;
                    break;
                case 4:
                    part = QuestionPart.QUESTION_PART_COMMENT;
                    break;
                default:
                    part = QuestionPart.QUESTION_PART_TITLE;
                    break;

            }

            // Bit i of the mask must be set and the part must have content; a set bit for a part
            // without content still hides that part.
            int property = 1 << i;
            if (((property & level) != 0) && detail.getPartContent(part) != null) {
                layout.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                // The title part keeps its layout margin, the first other part shown gets no top
                // margin, and each later one gets px_93. Example: mask 12 shows analyze with 0 and
                // answer with px_93.
                if (hasVisible || i == 0) {
                    if (i != 0) {
                        lp.setMargins(0, layout.getContext().getResources().getDimensionPixelSize(R.dimen.px_93), 0, 0);
                    }
                } else {
                    lp.setMargins(0, 0, 0, 0);
                }
                hasVisible = true;

                float size = 20f * scale;
                QuestionDrawView drawView = viewList.get(i);
                drawView.setTextSize(size);
                drawView.setLineSpace(7f);
                drawView.setTextColor(Color.parseColor("#FF000000"));
                // Table adjustment is on only when the persisted landscape flag is false.
                if (!isLandscapeInfo()) {
                    drawView.setEnableAdjustTable(true);
                } else {
                    drawView.setEnableAdjustTable(false);
                }
                drawView.showQuestion(detail, part);
                TextView textView = textViewList.get(i);
                // The title part's label shows detail.getAnalyze() at 13 times the scale and is
                // hidden when that text is empty. Other labels keep their layout text at 20 times
                // the scale.
                if (i == 0) {
                    if (detail.getAnalyze() == null || detail.getAnalyze().length() == 0) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setText(detail.getAnalyze());
                        textView.setVisibility(View.VISIBLE);
                    }
                    size = 13f * scale;
                }

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);


            } else {
                layout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean isLandscapeInfo() {
        // Defaults to false when the key was never written.
        return RunConfig.getBoolean("sp_printer_config_landscape_info", false);
    }

    @Override
    public void setLandscapeInfo(boolean parameter) {
        RunConfig.putBoolean("sp_printer_config_landscape_info", parameter);
    }

    @Override
    public double getScale() {
        // Fixed at 2.5 whatever the content.
        return 2.5;
    }
}
