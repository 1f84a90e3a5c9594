/*
 * Carries a list of FgsResult entries with an integer height and width; toString prints the two
 * sizes first, then the list.
 */
package com.iflytek.xxjhttp.search;

import java.util.List;

public class FullPageSearchResponse {
    public List<FgsResult> fgsResultList;
    public int height;
    public int width;

    @Override
    public String toString() {
        return "FullPageSearchResponse{" +
                "height=" + height +
                ", width=" + width +
                ", versionJson=" + fgsResultList +
                '}';
    }
}
