/*
 * Holds the views of one error-question card and fills them in bind from a QuestionDetail.
 * Image-only questions show just the original image, loaded with Glide. Other questions show the
 * analyze text as a title and the title part drawn by QuestionDrawView. Every card then gets its
 * checkpoint tags, its comment text in the time view, and a colour mark chosen from the difficulty
 * value.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.commonui.questionresolve.QuestionDrawView;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionPart;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionType;

class QuestionViewHolder extends RecyclerView.ViewHolder {

    View itemView;
    View colorView;
    TextView tagColorView;
    ImageView originImage;
    TextView timeView;
    TextView titleView;
    QuestionDrawView contentView;
    TagLayout tagLayout;
    View spaceView;

    QuestionViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;

        this.originImage = itemView.findViewById(R.id.question_origin_img);
        this.titleView = itemView.findViewById(R.id.question_title);
        this.contentView = itemView.findViewById(R.id.question_content);
        this.tagLayout = itemView.findViewById(R.id.question_select_tag);
        this.timeView = itemView.findViewById(R.id.question_time);
        this.colorView = itemView.findViewById(R.id.selected_color);
        this.tagColorView = itemView.findViewById(R.id.tag_color);
        this.spaceView = itemView.findViewById(R.id.item_space_area);
        // The content view is disabled once here, and bind never re-enables it.
        this.contentView.setEnabled(false);
    }

    public void bind(QuestionDetail detail) {
        boolean isImageType = detail.getType() == QuestionType.QUESTION_TYPE_ONLY_IMAGE;
        // Each branch sets the visibility of every view it uses, because a recycled holder may
        // still show the layout of the other question type.
        if (isImageType) {
            this.titleView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            String url = detail.getImageUrl();
            // 展示返回的原图
            if (url != null && url.length() > 0) {
                // The placeholder shows until the image loads; a null or empty URL hides the image
                // view instead.
                this.originImage.setVisibility(View.VISIBLE);
                Glide.with(this.itemView.getContext())
                    .load(url)
                    .placeholder(R.mipmap.img_placeholder_big)
                    .into(this.originImage);

            } else {
                this.originImage.setVisibility(View.GONE);
            }
        } else {
            // 隐藏原图
            this.originImage.setVisibility(View.GONE);
            // The title is shown only for non-empty analyze text; both null and "" hide it.
            if (detail.getAnalyze() != null && detail.getAnalyze().length() != 0) {
                this.titleView.setText(detail.getAnalyze());
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }
            // 题干
            if (detail.getPartContent(QuestionPart.QUESTION_PART_TITLE) != null) {
                // showQuestion is called only when the title part exists, so a missing part hides
                // the content view instead.
                this.contentView.setVisibility(View.VISIBLE);
                this.contentView.showQuestion(detail, QuestionPart.QUESTION_PART_TITLE);
            } else {
                this.contentView.setVisibility(View.GONE);
            }
        }

        // Tags and comment are set for both question types, after the branch above.
        this.tagLayout.setDatas(detail.getCheckpoints());
        this.timeView.setText(detail.getComment());

        if (detail.getDifficulty() == 0) {//暂定0为无颜色
            this.colorView.setVisibility(View.GONE);
        } else {
            // Any non-zero difficulty outside 1 to 6 takes the default branch and keeps the white
            // colour.
            this.colorView.setVisibility(View.VISIBLE);
            int colorRes = R.color.whitecolor;
            switch (detail.getDifficulty()) {
                case 1:
                {
                    colorRes = R.color.question_mark_red;//红色
                    break;
                }
                case 2:
                {
                    colorRes = R.color.question_mark_yellow;//黄色
                    break;
                }
                case 3:
                {
                    colorRes = R.color.question_mark_green;//绿色
                    break;
                }
                case 4:
                {
                    colorRes = R.color.question_mark_blue;//蓝色
                    break;
                }
                case 5:
                {
                    colorRes = R.color.question_mark_purple;//紫色
                    break;
                }
                case 6:
                {
                    colorRes = R.color.question_mark_gray;//灰色
                    break;
                }
                default: {
                    break;
                }
            }

            // The background must be a GradientDrawable or the cast throws; it is mutated first, as
            // the rows' backgrounds share one state and would all take this colour.
            Drawable drawable = this.colorView.getBackground().mutate();
            ((GradientDrawable) drawable).setColor(this.timeView.getContext()
                .getResources().getColor(colorRes));
        }
    }
}
