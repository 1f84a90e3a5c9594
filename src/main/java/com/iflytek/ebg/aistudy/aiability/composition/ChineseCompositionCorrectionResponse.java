/*
 * Response type for composition correction. It extends BaseResponse with the result payload under
 * the JSON key data and a text description under the key desc.
 */
package com.iflytek.ebg.aistudy.aiability.composition;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseResponse;
import com.iflytek.ebg.aistudy.aiability.composition.model.ChineseCompositionCorrectionData;

import java.io.Serializable;

public class ChineseCompositionCorrectionResponse extends BaseResponse implements Serializable {
    @SerializedName(value = "data")
    public ChineseCompositionCorrectionData mData;

    @SerializedName(value = "desc")
    public String mDescription;
}
