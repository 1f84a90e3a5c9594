package com.iflytek.xxjhttp.knowledgecard;

import com.iflytek.ebg.views.catalog.ICatalogItem;

import java.io.Serializable;
import java.util.List;

/**
 * Second catalog level: one book (grade and volume) of a textbook version. Its units come as a
 * JSON array text ([{code, name, courses:[{code, name}]}]) that KnowledgeHomePresenter parses.
 */
public class CatalogGradeBean implements ICatalogItem, Serializable {

    public String bookId;
    public String gradeCode;
    public String gradeName;
    public String volumeCode;
    public String volumeName;
    public String units;

    @Override
    public String getName() {
        return gradeName + volumeName;
    }

    @Override
    public List getChildren() {
        return null;
    }

    @Override
    public ICatalogItem getCatalogItem() {
        return this;
    }

    @Override
    public String getChapterCode() {
        return null;
    }
}
