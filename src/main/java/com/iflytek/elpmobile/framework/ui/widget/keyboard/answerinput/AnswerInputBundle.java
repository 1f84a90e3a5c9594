/*
 * Groups a list of answer records to be passed as one unit.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import java.util.List;

public class AnswerInputBundle {

    public List<AnswerInput> inputs;
}
