/*
 * Request body naming the poem to fetch; setPoemId returns this so calls can chain.
 */
package com.iflytek.xxjhttp.poetryworld;

import java.io.Serializable;

/**
 * 古诗词详情请求model
 */

public class PoetryDetailRequest implements Serializable {
    public int poemId;

    public PoetryDetailRequest setPoemId(int poemId) {
        this.poemId = poemId;
        return this;
    }
}
