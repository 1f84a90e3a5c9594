/*
 * Serializable video description whose thumbnail map supplies a cover image URL.
 */
package com.iflytek.ebg.aistudy.qmodel;

import com.iflytek.cbg.common.util.StringUtil;

import java.io.Serializable;
import java.util.Map;

public class VideoBean implements Serializable {
    public String id;
    public String url;
    public Map<String, String> thumbnails;
    public String name;

    /**
     * Tries the "large", then "medium", then "small" keys, moving on whenever a value is empty.
     * Returns null when thumbnails is null; otherwise, if the larger ones are empty, returns
     * whatever "small" holds.
     */
    public String getImageUrl() {
        String imageUrl = null;
        if (thumbnails != null) {
            imageUrl = thumbnails.get("large");
            if (StringUtil.isEmpty(imageUrl)) {
                imageUrl = thumbnails.get("medium");
            }
            if (StringUtil.isEmpty(imageUrl)) {
                imageUrl = thumbnails.get("small");
            }
        }
        return imageUrl;
    }
}
