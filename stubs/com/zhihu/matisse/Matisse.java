// Stand-in for the Zhihu Matisse image picker (com.zhihu.android:matisse), which the registry does
// not serve: the members the project calls, working the same way (a global SelectionSpec set through
// SelectionCreator, MatisseActivity reading it, the picked Uris returned under
// "extra_result_selection").
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final WeakReference<Activity> mContext;

    private Matisse(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Starts a new selection spec (the old settings are dropped) limited to these types.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }

    /**
     * The picked Uris of a MatisseActivity result; empty when there are none.
     */
    public static List<Uri> obtainResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<Uri> uris = data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<>() : uris;
    }
}
