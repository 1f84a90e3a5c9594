/*
 * A concrete binding for the image-process layout that has no variables and no observed fields.
 * The static table maps each view id to a slot in the array that mapBindings builds, and the
 * private constructor reads the views out of those slots. The dirty-flag methods take part in the
 * base class's rebind cycle without binding any data.
 */
package com.iflytek.ebg.aistudy.imageprocess.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.iflytek.ebg.aistudy.imageprocess.R;
import com.iflytek.ebg.aistudy.imageprocess.widget.PaintBoarderView;

public class ActivityImageprocessBindingImpl extends ActivityImageprocessBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 hold the views with ids and slot 0 holds the root, so mapBindings is asked
        // for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivbtn_back, 1);
        sViewsWithIds.put(R.id.ll_tab, 2);
        sViewsWithIds.put(R.id.tv_origin, 3);
        sViewsWithIds.put(R.id.tv_white, 4);
        sViewsWithIds.put(R.id.iv_backward, 5);
        sViewsWithIds.put(R.id.iv_forward, 6);
        sViewsWithIds.put(R.id.fr_content, 7);
        sViewsWithIds.put(R.id.paint_boarder_origin, 8);
        sViewsWithIds.put(R.id.paint_boarder_black, 9);
        sViewsWithIds.put(R.id.tv_eraser, 10);
        sViewsWithIds.put(R.id.ll_eraser_size, 11);
        sViewsWithIds.put(R.id.view_size10, 12);
        sViewsWithIds.put(R.id.view_size15, 13);
        sViewsWithIds.put(R.id.view_size20, 14);
        sViewsWithIds.put(R.id.view_size25, 15);
        sViewsWithIds.put(R.id.ivbtn_confirm, 16);
    }
    private final RelativeLayout mboundView0;

    public ActivityImageprocessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are picked per view, not in table order. For example, paintBoarderBlack comes from
     * slot 9 and paintBoarderOrigin from slot 8, matching the table. Changing one without the
     * other swaps the views.
     */
    private ActivityImageprocessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[16]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (PaintBoarderView) bindings[9]
            , (PaintBoarderView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, so every id returns true and is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, but nothing reads dirtyFlags afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
