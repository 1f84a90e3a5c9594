/*
 * Gson-mapped material entry holding a link, a preview URL, a type and optional template info.
 */
package com.iflytek.printer.discovery.bean;

import com.google.gson.annotations.SerializedName;
import com.iflytek.printer.base.BaseApplication;

public class MaterialItem {

    @SerializedName("linkurl")
    public String linkUrl;

    @SerializedName("preurl")
    public String previewUrl;

    @SerializedName("type")
    public int itemType;

    // 模板信息
    @SerializedName("templateInfo")
    public TemplateInfo templateInfo;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPreviewUrl() {
        // With no preview URL from JSON, one is built from linkUrl and cached in the field. The
        // width is half the screen width in pixels, but at least 200. On a 1080 px screen this
        // appends ?x-oss-process=image/resize,w_540, and on a 300 px screen it uses w_200.
        if (previewUrl == null) {

            int width = BaseApplication.getAppContext().getResources().getDisplayMetrics().widthPixels / 2;

            String process = "?x-oss-process=image/resize,w_" + (width < 200 ? 200 : width);
            previewUrl = linkUrl + process;
        }
        return previewUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

}
