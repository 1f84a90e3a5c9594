/*
 * A mutable input holder for a question search from a local image, carrying the phase code, the
 * image path and the product origin, each stored by its setter as given, with no checks.
 */
package com.iflytek.xxjhttp.search;

public class SearchQuesInput {
    /**
     * 题目学段
     */
    private String phaseCode;

    /**
     * 本地图片路径
     */
    private String imagePath;

    /**
     * 产品来源。
     */
    private String productOrigin;


    public String getPhaseCode() {
        return phaseCode;
    }

    public void setPhaseCode(String gradeCode) {
        this.phaseCode = gradeCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getProductOrigin() {
        return productOrigin;
    }

    public void setProductOrigin(String productOrigin) {
        this.productOrigin = productOrigin;
    }
}
