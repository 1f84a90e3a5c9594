// Stand-in for Matisse's SelectionSpec (see com/zhihu/matisse/Matisse.java): the one global set of
// picker settings.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable;
    public int orientation;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean capture;
    public CaptureStrategy captureStrategy;

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        mimeTypeSet = null;
        countable = false;
        maxSelectable = 1;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        thumbnailScale = 0.5f;
        // Left null in this stub, unlike Matisse, whose reset installs a GlideEngine, so a picker
        // opened without imageEngine(...) has no engine.
        imageEngine = null;
        capture = false;
        captureStrategy = null;
    }

    public boolean singleSelectionModeEnabled() {
        return !countable && maxSelectable == 1;
    }
}
