/*
 * The top of a catalog tree: a subject name with its top-level items.
 */
package com.iflytek.ebg.views.catalog;

import java.util.List;

public interface ICatalogRoot <T extends ICatalogItem> {
    String getSubjectName();
    List<T> getCatalogs();
}
