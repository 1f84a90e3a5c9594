/*
 * Holds a copy of one poem's detail, filled field by field from the network model in
 * PoetryDetailActivity.printPoem and wrapped in a PoetryDetailItem for print preview. It
 * implements Serializable, so standard Java serialization of an instance also needs the list
 * contents, including PoetryDetailDataModel.ExplainsBean, to be serializable. The explains and
 * poemDetailResource lists are stored by reference, not copied, and null values are kept as given.
 */
package com.iflytek.printer.poetryworld.detail.entity;

import com.iflytek.xxjhttp.poetryworld.PoetryDetailDataModel;

import java.io.Serializable;
import java.util.List;

public class PoetryDetailData implements Serializable{
    /**
     * 诗词标题
     */
    private String title;
    /**
     * 作者
     */
    private String poet;
    /**
     * 朝代
     */
    private String dynasty;
    /**
     * 类型
     */
    private String type;
    /**
     * 古诗词详解资源
     */
    private List<String> poemDetailResource;
    /**
     * 内容
     */
    private String content;

    /**
     * 解释
     */
    private List<PoetryDetailDataModel.ExplainsBean> explains;

    /**
     * 注释
     */
    private String explain;

    /**
     * 赏析
     */
    private String appreciate;

    /**
     * 作者信息
     */
    private String poetInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Lines of the poem; when this list is non-empty the detail screen shows it in place of
     * content.
     */
    public List<String> getPoemDetailResource() {
        return poemDetailResource;
    }

    public void setPoemDetailResource(List<String> poemDetailResource) {
        this.poemDetailResource = poemDetailResource;
    }

    public List<PoetryDetailDataModel.ExplainsBean> getExplains() {
        return explains;
    }

    public void setExplains(List<PoetryDetailDataModel.ExplainsBean> explains) {
        this.explains = explains;
    }

    /**
     * Receives the text returned by the model's getExplain(), kept separate from the per-entry
     * explains list.
     */
    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAppreciate() {
        return appreciate;
    }

    public void setAppreciate(String appreciate) {
        this.appreciate = appreciate;
    }

    public String getPoetInfo() {
        return poetInfo;
    }

    public void setPoetInfo(String poetInfo) {
        this.poetInfo = poetInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoet() {
        return poet;
    }

    public void setPoet(String poet) {
        this.poet = poet;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setType(String type) {
        this.type = type;
    }
}
