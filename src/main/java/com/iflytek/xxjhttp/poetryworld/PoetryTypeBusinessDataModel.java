/*
 * Wraps the category lists; returnValue is private with only a getter, so code here can read it
 * but not set it.
 */
package com.iflytek.xxjhttp.poetryworld;

import java.io.Serializable;

public class PoetryTypeBusinessDataModel implements Serializable {

    private PoetryTypesModel returnValue;

    public PoetryTypesModel getReturnValue() {
        return returnValue;
    }
}
