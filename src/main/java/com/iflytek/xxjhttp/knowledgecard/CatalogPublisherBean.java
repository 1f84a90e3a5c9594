/*
 * Catalog view item for one publisher's textbook version in a school phase; versionName is its
 * display name and bookList holds its children.
 */
package com.iflytek.xxjhttp.knowledgecard;

import com.iflytek.ebg.views.catalog.ICatalogItem;

import java.io.Serializable;
import java.util.List;

public class CatalogPublisherBean implements ICatalogItem, Serializable {

    public String publisherCode;
    public String publisherName;
    public String versionCode;
    public String versionName;
    public String phaseCode;

    /**
     * Children of this node in the catalog tree, returned by getChildren.
     */
    public List<CatalogGradeBean> bookList;

    @Override
    public String getName() {
        return versionName;
    }

    @Override
    public List getChildren() {
        return bookList;
    }

    /**
     * Nodes at this level have no chapter key; always null.
     */
    @Override
    public String getChapterCode() {
        return null;
    }

    @Override
    public String toString() {
        return "CatalogPublisherBean{" +
                "publisherCode='" + publisherCode + '\'' +
                ", publisherName='" + publisherName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", phaseCode='" + phaseCode + '\'' +
                ", bookList=" + bookList +
                '}';
    }

    @Override
    public ICatalogItem getCatalogItem() {
        return this;
    }
}
