/*
 * A node of a catalog tree: a named item whose children share type T.
 */
package com.iflytek.ebg.views.catalog;

import java.util.List;

public interface ICatalogItem <T extends ICatalogItem>{

    String getName();
    List<T> getChildren();
    ICatalogItem getCatalogItem();

    @Deprecated
    String getChapterCode();

}
