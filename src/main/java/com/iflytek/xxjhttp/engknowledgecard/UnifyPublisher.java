/*
 * Serializable publisher record; BookDetail.getFullName joins its name and optional version for
 * display.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.io.Serializable;

public class UnifyPublisher implements Serializable {
    public String abbreviation;
    /**
     * 出版社编码
     */
    public String code;
    /**
     * 出版社名称
     */
    public String name;
    /**
     * 出版社名称
     */
    public String pressName;
    /**
     * 教材版本
     */
    public String version;
}
