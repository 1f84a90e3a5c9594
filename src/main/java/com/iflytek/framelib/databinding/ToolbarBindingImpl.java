/*
 * Binds a toolbar layout to one CharSequence title variable. The constructor maps the layout's
 * views into an array, hands them to the superclass and marks everything dirty. setTitle or
 * setVariable then set a dirty bit and request a rebind, and executeBindings later takes and
 * clears the bits and writes the title into the title TextView. The mDirtyFlags field is the
 * shared state, and it is guarded by synchronizing on this.
 */
package com.iflytek.framelib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.iflytek.framelib.BR;
import com.iflytek.framelib.R;

public class ToolbarBindingImpl extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fill_status_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.left_title, 4);
        sViewsWithIds.put(R.id.right_layout, 5);
        sViewsWithIds.put(R.id.iv_right_icon, 6);
        sViewsWithIds.put(R.id.tv_grade_name, 7);
    }

    /**
     * Bit 0x1 marks the title as changed and bit 0x2 marks a full invalidation; starting at -1
     * (every bit set) makes hasPendingBindings report work before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, one slot for each index 0 through 7 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (Toolbar) bindings[3]
            , (TextView) bindings[7]
            );
        this.rootToolbar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit so the first rebind writes the title even if setTitle is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because executeBindings tests the mask 0x3, which
                // covers both this bit and the title bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the title variable is accepted; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.title == variableId) {
            setTitle((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a setTitle that races with this pass sets a fresh
            // bit and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        CharSequence Title = mTitle;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, which is nonzero,
        // so the title is written even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, Title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
