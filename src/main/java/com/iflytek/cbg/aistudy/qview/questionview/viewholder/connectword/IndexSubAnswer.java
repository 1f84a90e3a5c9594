/*
 * Pairs a sub-answer with its stem position, used for sorting.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

class IndexSubAnswer {
    QuestionInfoV2.SubAnswer mSubAnswer; //子答案
    int mIndex; //下标
}
