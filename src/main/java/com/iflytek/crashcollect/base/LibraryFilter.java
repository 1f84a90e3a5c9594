/*
 * Decides whether a library name belongs to a fixed set of native libraries by substring match.
 */
package com.iflytek.crashcollect.base;

import android.text.TextUtils;

public class LibraryFilter
{
    public static final String[] nativeLibs = new String[]{"libAitalk", "libsmartaiwrite", "libmsc", "libNativeCrashCollect"};

    public static boolean isNativeLibrary(String libraryName)
    {
        if (TextUtils.isEmpty(libraryName))
        {
            return false;
        }

        boolean is = false;
        // Matching uses contains, not equality, so "libmsc.so" matches "libmsc"; null or empty
        // names have already returned false.
        for (String item : nativeLibs)
        {
            is = libraryName.contains(item);
            if (is)
            {
                break;
            }
        }

        return is;
    }
}
