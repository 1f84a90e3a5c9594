/*
 * Turns keyboard answer items into AnswerInput objects and sends them to the web page through the
 * actor. The builder methods set the answer type, the replace flag from the current keyboard type,
 * LaTeX-converted and post-processed text, and any handwriting extra data. Subclasses decide how a
 * single item or a batch is routed. Every send goes through the actor's callJsMethod.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteExternAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.escape.LatexConverter;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractAnswerInputHandler  {


    /**
     * Shared with the subclasses, this supplies the current keyboard type, the optional content
     * processor and the JavaScript call used for every send.
     */
    final PrimarySubjectJSActor actor;

    AbstractAnswerInputHandler(PrimarySubjectJSActor actor){
        this.actor=actor;
    }



     abstract void inputAnswer(final AnswerInputItem answerInput, final AnswerInputListener l);


    /**
     * Keyboard type 4 is the one tested here, and a match sets isreplace to 1 in
     * createJsAnswerInput.
     */
    boolean isHandWriteKeyboard(int keyboardType){
        return keyboardType==4;
    }


    abstract void multiInputAnswer(final List<AnswerInputItem> inputs, final AnswerInputListener listener);


    /**
     * Returns a list in the same order and of the same size as the input, so callers can index
     * both lists with the same i. A null or empty input gives an empty list, and a null item
     * becomes a null entry.
     */
    List<AnswerInput> createMultiAnswerInput(List<AnswerInputItem> inputItems){
        List<AnswerInput>multiAnswerInput=new ArrayList<>();
        if (!ListUtils2.isNullOrEmpty(inputItems)) {
        for (AnswerInputItem input : inputItems) {
            multiAnswerInput.add(createJsAnswerInput(input));
        }}
        return multiAnswerInput;
    }

    AnswerInput createJsAnswerInput(AnswerInputItem answerInput){
        if(answerInput==null){
            return null;
        }
        AnswerInput input = new AnswerInput();
        input.setAnswertype(1);
        // The flag comes from the keyboard type in use at the moment the item is built, not from
        // the one in use when it was typed.
        input.isreplace = isHandWriteKeyboard(actor.getCurrentKeyboardType())?1:0;
        String content=answerInput.getContent();
        if(answerInput.isLatex()){
            content= LatexConverter.convert(answerInput.getContent());
        }
        // The processor runs after LaTeX conversion, so it sees the converted string.
        if(actor.mInputContentProcessor!=null){
            content=actor.mInputContentProcessor.transform(content);
        }
        // An extern handwriting item with enabled false keeps no text, but its extern payload is
        // still copied below.
        if(!(answerInput instanceof HandWriteExternAnswerInput)||((HandWriteExternAnswerInput) answerInput).enabled){
            input.setText(content);
        }
        if(answerInput instanceof HandWriteExternAnswerInput){
            input.ext=((HandWriteExternAnswerInput) answerInput).extern;
        }

        return input;
    }


    void commonInputAnswer(AnswerInputItem answerInput,final AnswerInputListener l) {
        commonInputAnswer(createJsAnswerInput(answerInput),l);
    }



    /**
     * A null input sends nothing and does not call the listener.
     */
    void commonInputAnswer(AnswerInput jsAnswerInput,final AnswerInputListener l){
        if(jsAnswerInput==null){
            return;
        }
        String json = GsonUtils.toJson(jsAnswerInput);
        HtmlLogger.debug("PrimarySubjectJSActor", "inputAnswer() | " +
                " param = " + json);

        // The listener is told only after the script has been handed to the WebView, and it
        // receives the same object that was serialized.
        actor.callJsMethod("onInputAnswer", json);
        if(l!=null){
            l.onAnswerInput(jsAnswerInput);
        }

    }
}
