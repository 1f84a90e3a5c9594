/*
 * Handler picked when the actor is built with extern input. Answers are saved through the actor's
 * cache assistant, and the resulting file path is sent to the page with answer type 6. A single
 * answer is stored under the selected blank's index, while batch entries with text are stored
 * under index 0. When no assistant is set, answers fall back to the base text path, and a batch
 * goes out without image paths.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputBundle;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.List;

class ShowImageAnswerInputHandler extends  AbstractAnswerInputHandler {
    /**
     * Holds the same actor that was passed to the base constructor.
     */
    final PrimarySubjectJSActor actor;

    ShowImageAnswerInputHandler(PrimarySubjectJSActor actor){
        super(actor);
        this.actor=actor;

    }

    @Override
    void inputAnswer(AnswerInputItem answerInput, AnswerInputListener l) {

        // With no cache assistant set, an input of any type takes the plain text path.
        if(answerInput.getType()!= 5
                &&actor.mImageCacheAssistant==null
                || actor.mImageCacheAssistant==null){
            commonInputAnswer(answerInput,l);
            return;
        }

        // Without a selected blank there is no index to cache under, so the answer is dropped and
        // the listener is not called.
        if (actor.mSelectBlankParamBean == null) {
            return;
        }


        // The cache is keyed by the 0-based blank index set in handleWhenSelectBlank.
        final String answerInputPath = actor.mImageCacheAssistant.cacheAnswerInput(
                answerInput, actor.mSelectBlankParamBean.blankIndex);

        AnswerInput input=createJsAnswerInput(answerInput);
        // Type 6 replaces the type 1 that createJsAnswerInput sets, and the text set there is
        // kept.
        input.setAnswertype(6);

        if (input == null) {
            return;
        }

        String imagePath = String.format("file://%s", answerInputPath);
        input.setImagepath(imagePath);


        commonInputAnswer(input,l);
    }

    @Override
    void multiInputAnswer(List<AnswerInputItem> inputs, AnswerInputListener listener) {
        if (ListUtils2.isNullOrEmpty(inputs)) {
            Log.d("PrimarySubjectJSActor", "multiInputAnswer: inputs is null ,and return");
            return;
        }

        // Built in the same order as inputs, so index i refers to the same item in both lists.
        List<AnswerInput> multiAnswerInput = createMultiAnswerInput(inputs);

        if (ListUtils2.isNullOrEmpty(inputs)) {
            Log.d("PrimarySubjectJSActor", "multiInputAnswer: multiAnswerInput is null ,and return");
            return;
        }


        // With no cache assistant set, the items are sent as they are, without images.
        if (actor.mImageCacheAssistant == null) {
            AnswerInputBundle plainBundle = new AnswerInputBundle();
            plainBundle.inputs = multiAnswerInput;
            actor.onInputAnswers(plainBundle);
            return;
        }

        // Each entry leaves this loop with answer type 6. Entries with text get an image path, and
        // the rest are sent blank.
        for(int i=0;i<inputs.size();i++){

            if(!TextUtils.isEmpty(multiAnswerInput.get(i).getText())){
                final String answerInputPath = actor.mImageCacheAssistant
                        .cacheAnswerInput(inputs.get(i), 0);
                String imagePath = String.format("file://%s", answerInputPath);
                multiAnswerInput.get(i).setImagepath(imagePath);

            }else {
                // Clearing both fields sends the page an explicitly empty answer for that slot.
                multiAnswerInput.get(i).setImagepath("");
                multiAnswerInput.get(i).setText("");
            }
            multiAnswerInput.get(i).setAnswertype(6);
        }


         AnswerInputBundle answerInputBundle = new AnswerInputBundle();
        answerInputBundle.inputs = multiAnswerInput;

        // The whole batch reaches the page in one onInputAnswers call. The listener is not
        // notified here.
        actor.onInputAnswers(answerInputBundle);
    }
}
