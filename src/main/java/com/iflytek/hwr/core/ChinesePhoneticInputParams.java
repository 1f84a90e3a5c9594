/*
 * Serializable value object with three public int arrays and no behavior.
 */
package com.iflytek.hwr.core;

import java.io.Serializable;

/**
 * iHWRInput 原生方法参数实体
 */
public class ChinesePhoneticInputParams implements Serializable {
    public int[] s;
    public int[] x;
    public int[] y;
}
