/*
 * Wraps one recommended character for the list and detail screens. It converts the network bean
 * into a RecommendItem and derives display strings from it.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.xxjhttp.chinesestroke.RecommendBean;

import java.io.Serializable;
import java.util.List;

public class RecommendCharacter implements BaseModel, Serializable {

    private RecommendItem data;


    public RecommendItem getData() {
        return data;
    }

    /**
     * Takes the raw bean, not a RecommendItem, and converts it here; getData returns null until
     * this has been called.
     */
    public void setData(RecommendBean data) {
        this.data = new RecommendItem(data);

    }


    public String getLastStrokeUrl() {

        // Needs at least one stroke: with an empty list the index is -1 and get throws
        // IndexOutOfBoundsException.
        StrokeItem last = data.strokes.get(data.strokes.size() - 1);
        return data.strokeUrlPrefix + last.image;
    }

    public String getPinyinText() {

        List<PronunciationItem> list = data.getPronunciations();

        String text = "";
        // Readings "hǎo" and "hào" give "[ hǎo ][ hào ]"; with no readings the result is an empty
        // string.
        for(int i = 0; i < list.size(); i++) {
            text += "[ " + list.get(i).getPinyin() + " ]";
        }

        return text;
    }
}
