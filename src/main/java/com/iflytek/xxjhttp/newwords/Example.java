package com.iflytek.xxjhttp.newwords;

import java.io.Serializable;

/**
 * An example sentence of a word, in English and in Chinese.
 */
public class Example implements Serializable {
    public String en;
    public String cn;
}
