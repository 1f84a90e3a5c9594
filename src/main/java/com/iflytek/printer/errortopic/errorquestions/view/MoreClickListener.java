/*
 * Opens a colour-choice popup beside a question row's colour tag. The picker view is inflated once
 * and kept on the adapter. Each tap makes a new PopupWindow and a new ColorSelectListener holding
 * this row's holder and question, so the swatches act on the row tapped last.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.printer.R;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;

class MoreClickListener implements View.OnClickListener {

    final QuestionViewHolder holder;
    final ErrorQuestionAdapter owner;
    final ErrorQuestionAdapter adapter;
    final QuestionDetail question;

    MoreClickListener(QuestionViewHolder holder, ErrorQuestionAdapter owner, QuestionDetail question) {
        this.holder = holder;
        this.owner = owner;
        this.adapter = owner;
        this.question = question;
    }

    @Override
    public void onClick(View v) {

        int position = holder.getAdapterPosition();
        // Holds the tapped row's position, which is -1 while the row has no position.
        this.adapter.selectedPosition = position;

        if (this.adapter.colorPicker == null) {
            this.adapter.colorPicker = LayoutInflater.from(v.getContext())
                .inflate(R.layout.error_question_select_color, null);
        }

        // Every swatch on the shared picker is rewired to this new listener, replacing the one set
        // for the previous row.
        ColorSelectListener listener = new ColorSelectListener(this);

        this.adapter.colorPicker.findViewById(R.id.color_select_view_0).setOnClickListener(listener);
        this.adapter.colorPicker.findViewById(R.id.color_select_view_1).setOnClickListener(listener);
        this.adapter.colorPicker.findViewById(R.id.color_select_view_2).setOnClickListener(listener);
        this.adapter.colorPicker.findViewById(R.id.color_select_view_3).setOnClickListener(listener);
        this.adapter.colorPicker.findViewById(R.id.color_select_view_4).setOnClickListener(listener);
        this.adapter.colorPicker.findViewById(R.id.color_select_view_5).setOnClickListener(listener);
        this.adapter.colorPicker.findViewById(R.id.color_select_view_6).setOnClickListener(listener);

        // A new window is built on each tap around the same picker view.
        this.adapter.colorPopup = new PopupWindow(this.adapter.colorPicker);
        // 窗口的宽度 高度
        this.adapter.colorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adapter.colorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // true:点击窗体外部消失
        this.adapter.colorPopup.setOutsideTouchable(true);
        this.adapter.colorPopup.setClippingEnabled(true);

        int[] pos = new int[2];
        // pos[1] is the tag's top edge in screen pixels.
        v.getLocationOnScreen(pos);

        // 获取屏幕的高度
        int height = v.getContext().getResources().getDisplayMetrics().heightPixels;
        int popHeight = v.getContext().getResources().getDimensionPixelOffset(R.dimen.px_753);
        int popWidth = v.getContext().getResources().getDimensionPixelSize(R.dimen.px_320);



        int bottomOffset = 0;

        // 底部超出 往上移动位置
        if (pos[1] + popHeight + 60 > height) {
            // Example: if popHeight resolves to 600 px, a tag at y=1400 on a 2000 px screen gives
            // 1400 + 600 + 60 = 2060 > 2000. The offset then becomes -600 minus px_129, opening
            // the popup upward; otherwise it only moves up by px_45.
            bottomOffset -= popHeight;
            bottomOffset +=0;
            bottomOffset -= v.getContext().getResources().getDimensionPixelOffset(R.dimen.px_129);
        } else {
            bottomOffset -= v.getContext().getResources().getDimensionPixelSize(R.dimen.px_45);
        }

        // The RIGHT gravity ties the popup to the tag's right side, and -popWidth shifts it
        // further left by the configured popup width.
        this.adapter.colorPopup.showAsDropDown(v,
            -popWidth,
            bottomOffset,
            Gravity.BOTTOM | Gravity.RIGHT);

    }
}
