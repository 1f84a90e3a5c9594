package com.iflytek.ebg.aistudy.qmodel;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput$Extern;

import java.io.Serializable;

/**
 * One answer value. showimageurl and ext may be null, as after OldUserAnswer.convert.
 */
public class JsSubmitAnswer$SubAnswerItem implements Serializable {
    public String content;
    public String showimageurl;
    public AnswerInput$Extern ext;
}
