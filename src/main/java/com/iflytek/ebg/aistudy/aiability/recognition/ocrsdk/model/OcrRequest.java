package com.iflytek.ebg.aistudy.aiability.recognition.ocrsdk.model;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.base.BaseRequest;

/**
 * Picture recognition request: the picture as Base64 and the engine type.
 */
public class OcrRequest extends BaseRequest {

    @SerializedName("type")
    private String type;

    /**
     * The picture file's bytes (JPEG or PNG) in Base64.
     */
    @SerializedName("image")
    private String image;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
