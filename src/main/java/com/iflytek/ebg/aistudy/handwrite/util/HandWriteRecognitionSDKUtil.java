package com.iflytek.ebg.aistudy.handwrite.util;

import android.graphics.RectF;

import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteMode;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the strokes of a handwriting plate into the recognition SDK's request.
 */
public class HandWriteRecognitionSDKUtil {

    /**
     * A request of the given engine type holding the drawn strokes (eraser strokes left out), the
     * bounds of the writing and an empty ext for the caller to fill. Null when there is no writing.
     */
    public static HandWriteRequest getRequestData(HandWriteRect handWriteRect, String type) {
        if (handWriteRect == null || handWriteRect.isEmpty()) {
            return null;
        }
        List<HandWriteRequest.ContentBean> content = new ArrayList<>();
        int id = 0;
        for (HandWriteStroke stroke : handWriteRect.getStrokes()) {
            if (stroke.getMode() != HandWriteMode.DRAW || stroke.getPoints() == null
                    || stroke.getPoints().isEmpty()) {
                continue;
            }
            HandWriteRequest.ContentBean bean = new HandWriteRequest.ContentBean();
            bean.id = id++;
            for (HandWritePoint point : stroke.getPoints()) {
                bean.X.add(point.getX());
                bean.Y.add(point.getY());
                bean.F.add(point.getP());
                bean.T.add(point.getTime());
            }
            content.add(bean);
        }
        if (content.isEmpty()) {
            return null;
        }
        RectF rectF = handWriteRect.getRectF();
        HandWriteRequest.RectBean rect = new HandWriteRequest.RectBean();
        rect.x = rectF.left;
        rect.y = rectF.top;
        rect.w = rectF.width();
        rect.h = rectF.height();

        HandWriteRequest request = new HandWriteRequest();
        request.setType(type);
        request.setRect(rect);
        request.setContent(content);
        request.setExt(new HandWriteRequest.ExtBean());
        return request;
    }
}
