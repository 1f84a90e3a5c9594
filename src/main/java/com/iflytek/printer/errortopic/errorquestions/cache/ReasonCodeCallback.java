/*
 * Turns a wrong-reason code response into a map from subject code to that subject's list of
 * wrong-reason entities and hands the map to the wrapped success callback. The response is logged
 * at debug level first, even when no callback is waiting.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.WrongReasonCodeResponse;
import com.iflytek.xxjhttp.wrongnote.WrongReasonEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReasonCodeCallback implements IRequestSuccess {
    final ErrorQuestionProvider outerProvider;
    final IRequestSuccess successCallback;

    ReasonCodeCallback(ErrorQuestionProvider errorQuestionProvider, IRequestSuccess iRequestSuccess) {
        this.outerProvider = errorQuestionProvider;
        this.successCallback = iRequestSuccess;
    }

    @Override
    public void onCallSuccess(Object obj) {
        handleResponse((WrongReasonCodeResponse) obj);
    }

    public void handleResponse(WrongReasonCodeResponse data) {
        HtmlLogger.debug("ErrorQuestionDataProvider", data.toString());
        // The map is built only when a callback will receive it.
        if (this.successCallback != null) {
            List<WrongReasonCodeResponse.Bean> list = data.getmBeans();
            // 学科编码 -> 错因列表
            Map<String, List<WrongReasonEntity>> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                List<WrongReasonEntity> wrongReasons = list.get(i).wrongReasons;
                // If two beans share a subject code, the later one's reasons replace the earlier
                // ones; beans for "02" and then "02" again leave one entry holding the second
                // list.
                map.put(list.get(i).subjectCode, wrongReasons);
            }
            this.successCallback.onCallSuccess(map);
        }
    }
}
