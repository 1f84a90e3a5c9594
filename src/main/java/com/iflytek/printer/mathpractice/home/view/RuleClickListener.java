/*
 * Per-row click handler that holds the rule it was built with, logs the rule's name and code, and
 * asks the home activity to open that rule's detail screen.
 */
package com.iflytek.printer.mathpractice.home.view;

import android.view.View;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;

class RuleClickListener implements View.OnClickListener {

    final MathPracticeHomeActivity activity;
    final ExerciseRule rule;

    RuleClickListener(MathPracticeHomeActivity activity, ExerciseRule rule) {
        this.activity = activity;
        this.rule = rule;
    }

    @Override
    public void onClick(View v) {
        LogUtils.debug("math practice， 进入下一级", rule.getName() + "-" + rule.getCode());
        activity.openRuleDetail(rule);
    }

}
