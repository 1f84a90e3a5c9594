/*
 * Callback receiving the position and question of a clicked question index.
 */
package com.iflytek.cbg.aistudy.english.presente;

import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

public interface OnQuestionIndexClickListener {
    void onClickQuestionIndex(int position, AppEngQuestion appQuestion);
}
