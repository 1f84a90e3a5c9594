package com.iflytek.ebg.aistudy.handwritedraft.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the similar-question page layout (activity_similar_question) as this module's mapper
 * lists it: the page reaches its views itself, so only the root is bound.
 */
public abstract class ActivitySimilarQuestionBinding extends ViewDataBinding {
    protected ActivitySimilarQuestionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
