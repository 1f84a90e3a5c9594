/*
 * Holds the indexes chosen at the publisher, volume, chapter and section levels of a catalog, plus
 * the chosen items for the first three levels. It is a plain mutable holder, and its toString
 * lists every field.
 */
package com.iflytek.ebg.views.catalog;

public class CurrentSelection {
        public int mPublisherIndex;
        public int mVolumeIndex;
        public int mChapterIndex;
        public int mSectionIndex;
        public ICatalogItem mPublisherInfo;
        public ICatalogItem mVolumeInfo;
        public ICatalogItem mChapterInfo;

        @Override
        public String toString() {
            return "CurrentSelection{" +
                    "mPublisherIndex=" + mPublisherIndex +
                    ", mVolumeIndex=" + mVolumeIndex +
                    ", mChapterIndex=" + mChapterIndex +
                    ", mSectionIndex=" + mSectionIndex +
                    ", mPublisherInfo=" + mPublisherInfo +
                    ", mVolumeInfo=" + mVolumeInfo +
                    ", mChapterInfo=" + mChapterInfo +
                    '}';
        }
    }
