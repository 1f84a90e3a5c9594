/*
 * Click handler for a whole question row. It looks up the row's current item and reports it to the
 * adapter's handler with type -1, which sets a plain row tap apart from the colour indexes 0 to 6
 * sent by ColorSelectListener.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.View;

import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;

class QuestionItemClickListener implements View.OnClickListener {

    final QuestionViewHolder holder;
    final ErrorQuestionAdapter owner;
    final ErrorQuestionAdapter adapter;

    QuestionItemClickListener(QuestionViewHolder holder, ErrorQuestionAdapter owner) {
        this.holder = holder;
        this.owner = owner;
        this.adapter = owner;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Taps are skipped while the row has no adapter position.
        if (position == -1) {
            return;
        }
        QuestionDetail item = this.adapter.items.get(position);
        // 响应的是点击事件.
        this.adapter.listener.onEventOccur(owner, -1, item);
    }
}
