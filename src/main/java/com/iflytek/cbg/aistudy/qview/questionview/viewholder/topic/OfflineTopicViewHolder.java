/*
 * Abstract base that groups the offline topic view holders; it adds nothing to its superclass.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.topic;

import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AbstractQuestionContentViewHolder;

public abstract class OfflineTopicViewHolder extends AbstractQuestionContentViewHolder
{
}
