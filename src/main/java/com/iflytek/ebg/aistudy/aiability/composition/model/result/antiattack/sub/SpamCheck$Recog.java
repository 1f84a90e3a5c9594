package com.iflytek.ebg.aistudy.aiability.composition.model.result.antiattack.sub;

import java.io.Serializable;

/**
 * Without SerializedName, the JSON key must match the field name, flag.
 */
public class SpamCheck$Recog implements Serializable {

    /**
     * 篇章标识符
     */
    public String flag;
}
