/*
 * Maps each of the four catalog layout tag strings to its layout id for
 * CatalogDataBinderMapper.getLayoutId. An unknown tag misses the map, and getLayoutId then returns
 * 0.
 */
package com.iflytek.g.databinding;

import java.util.HashMap;

class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap;

    static {
        // The keys must match, character for character, the tags that
        // CatalogDataBinderMapper.getDataBinder compares against.
        layoutIdMap = new HashMap<String, Integer>(4);

        layoutIdMap.put("layout/views_layout_catalog_chapter_0", LayoutIds.views_layout_catalog_chapter);
        layoutIdMap.put("layout/views_layout_catalog_chapterheader_0", LayoutIds.views_layout_catalog_chapterheader);
        layoutIdMap.put("layout/views_layout_catalog_first_0", LayoutIds.views_layout_catalog_first);
        layoutIdMap.put("layout/views_layout_catalog_second_0", LayoutIds.views_layout_catalog_second);
    }
}
