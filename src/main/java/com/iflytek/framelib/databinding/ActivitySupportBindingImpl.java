/*
 * Concrete binding for activity_support, which includes the toolbar layout and keeps its
 * ToolbarBinding as a contained binding. Setting the title marks a dirty bit and requests a
 * rebind. executeBindings then pushes the title into the toolbar binding and runs that binding's
 * pending work. Invalidation, pending checks and the lifecycle owner are all forwarded to the
 * toolbar binding so both stay in step.
 */
package com.iflytek.framelib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.iflytek.framelib.BR;
import com.iflytek.framelib.R;

public class ActivitySupportBindingImpl extends ActivitySupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included under the root at slot 0 and stored in slot 1, with
        // web_view in slot 2; mapBindings fills a three-slot array from these tables.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0
                , new String[] {"toolbar"}
                , new int[] {1}
                , new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
    }

    @NonNull
    private final ToolbarBinding mboundView0;

    public ActivitySupportBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySupportBindingImpl(DataBindingComponent component, View view,
            Object[] bindings) {
        super(component, view, 0
                , (LinearLayout) bindings[0]
                , (WebView) bindings[2]
        );
        this.mboundView0 = (ToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and 0x1 a title change; either one makes
                // executeBindings push the title.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the toolbar has unapplied changes, even if this binding's
        // own flags are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.title is accepted, and any other id returns false; a non-String value throws
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: after setTitle alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // toolbar gets the title; after invalidateAll it is 0x2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setTitle(title);
        }
        // Runs the toolbar's own bindings after its title is set, so they see the new value.
        executeBindingsOn(mboundView0);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
