/*
 * Concrete ImageTextBinding for a layout whose root is a LinearLayout. The constructor has
 * mapBindings fill three slots: it passes slot 1 to the base class as image and slot 2 as title,
 * and keeps slot 0 as a private root reference. It then tags the root and marks itself dirty. With
 * no variables or observed fields, a rebind only clears the flag.
 */
package com.iflytek.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.iflytek.g.databinding.ViewIds;

public class ImageTitleBindingImpl extends ImageTextBinding {


    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // View id iv becomes slot 1 and title_view becomes slot 2. The constructor's casts depend
        // on these numbers, so changing a slot here without changing the matching cast would hand
        // the wrong view to a field.
        sViewsWithIds.put(ViewIds.iv, 1);
        sViewsWithIds.put(ViewIds.title_view, 2);
    }

    /**
     * The root LinearLayout from slot 0. The base class does not expose it.
     */
    private final LinearLayout mRootLayout;

    /**
     * All bits set, so the instance reports pending bindings from the start.
     */
    private long mDirtyFlags = -1;

    public ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: the root in slot 0 plus the two keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, sViewsWithIds));
    }

    private ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag records this binding on the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is pending; checked under the same lock as the
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags atomically with respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change report is declined.
        return false;
    }
}
