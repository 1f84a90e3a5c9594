/*
 * Holds one stroke's name and image name, plus the RecommendItem that built it.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.model;

import java.io.Serializable;

public class StrokeItem implements Serializable {


    final RecommendItem owner;

    public String name;
    public String image;

    public StrokeItem(RecommendItem owner) {
        this.owner = owner;
    }
}
