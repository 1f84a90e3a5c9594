/*
 * Payload for a poem list page: a success flag, message, totals, the last studied poem, and the
 * poems in returnValue.
 */
package com.iflytek.xxjhttp.poetryworld;

import java.io.Serializable;
import java.util.List;

public class PoetryInfoListBusinessDataModel implements Serializable {

    public boolean result;
    public String message;


    public int totalNumber;
    public int studyNumber;
    public int lastStudyId;
    public List<PoetryPreviewModel> returnValue;
    public String lastStudyTitle;

}
