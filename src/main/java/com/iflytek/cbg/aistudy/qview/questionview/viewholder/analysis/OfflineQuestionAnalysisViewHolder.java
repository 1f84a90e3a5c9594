/*
 * Common abstract parent for analysis holders of offline question types.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis;

public abstract class OfflineQuestionAnalysisViewHolder extends AbstraceAnalysisViewHolder {

}
