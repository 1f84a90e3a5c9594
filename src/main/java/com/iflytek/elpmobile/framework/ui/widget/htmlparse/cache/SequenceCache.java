/*
 * Contract for a keyed text store: put a sequence under a string key and get it back later.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.cache;

public interface SequenceCache {
    void put(String key, CharSequence value);

    CharSequence get(String key);
}
