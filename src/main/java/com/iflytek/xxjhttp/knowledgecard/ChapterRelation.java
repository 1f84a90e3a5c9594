/*
 * One ancestor of a catalog chapter, held in CatalogChapterBean.parents, whose code goes into that
 * chapter's key.
 */
package com.iflytek.xxjhttp.knowledgecard;

import java.io.Serializable;

public class ChapterRelation implements Serializable {

    public String name;
    public String code;

    @Override
    public String toString() {
        return "ChapterRelation{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
