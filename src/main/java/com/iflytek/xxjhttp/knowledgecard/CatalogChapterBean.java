/*
 * Models one catalog node, a chapter, section or unit test, with child nodes in courses and its
 * ancestors in parents. It serves as a catalog view item, and getChapterCode builds a key from
 * versionCode, bookId, the ancestor codes and its own code, then caches it in chapterCode.
 */
package com.iflytek.xxjhttp.knowledgecard;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.ebg.views.catalog.ICatalogItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatalogChapterBean implements ICatalogItem, Serializable {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_UNIT_TEST = 1;

    public String code;
    public String name;
    /**
     * Child nodes, returned by getChildren; may be null.
     */
    public List<CatalogChapterBean> courses;
    public String versionCode;
    public String bookId;
    /**
     * Ancestors in the order added; the chapter key lists their codes in this same order.
     */
    public List<ChapterRelation> parents;

    public String chapterCode;

    public int type = TYPE_DEFAULT; //对应章，节的type为0，单元模块测评的type为1

    /**
     * Creates the list on first use and appends one relation, duplicates included.
     */
    public void addParent(String pCode, String pName) {
        ChapterRelation parent = new ChapterRelation();
        parent.code = pCode;
        parent.name = pName;

        if (parents == null) {
            parents = new ArrayList<>();
        }
        parents.add(parent);
    }

    /**
     * Null or empty input changes nothing, so a null parents list stays null.
     */
    public void addParents(List<ChapterRelation> relations) {
        if (ListUtils2.isEmpty(relations)) {
            return;
        }

        if (parents == null) {
            parents = new ArrayList<>();
        }
        parents.addAll(relations);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getChildren() {
        return courses;
    }

    /**
     * Once chapterCode is non-empty it is returned as is, so later edits to parents or code leave
     * it unchanged. Example: versionCode v1, bookId b2, parent codes u1 and empty, code c4 gives
     * v1_b2_u1_c4; empty parent codes and an empty own code are skipped.
     */
    @Override
    public String getChapterCode() {
        if (StringUtil.isEmpty(chapterCode)) {
            List<String> codes = new ArrayList<>();
            codes.add(versionCode); // 教材版本号
            codes.add(bookId); // 教材编号
            if (!ListUtils2.isEmpty(parents)) {
                for (ChapterRelation parent : parents) {
                    if (!StringUtil.isEmpty(parent.code)) {
                        codes.add(parent.code); // 父章节编号（层级）
                    }
                }
            }
            if (!StringUtil.isEmpty(code)) {
                codes.add(code); // 本节编号
            }

            chapterCode = TextUtils.join("_", codes);
        }

        return chapterCode;
    }

    @Override
    public String toString() {
        return "CatalogChapterBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", courses=" + courses +
                ", versionCode='" + versionCode + '\'' +
                ", bookId='" + bookId + '\'' +
                ", parents=" + parents +
                ", chapterCode='" + getChapterCode() + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public ICatalogItem getCatalogItem() {
        return this;
    }
}
