/*
 * Turns the fragment lifecycle, the user-visible hint and hide/show changes into three callbacks:
 * first visible, visible again, and invisible. isPrepared and isFirstVisible gate the first
 * callback across calls to initPrepare from several sources. Each base callback sets
 * mIsCalledSuper; callers clear the flag beforehand and, when isDebug returns true, throw if an
 * override skipped super. onDetach clears the child fragment manager by reflection.
 */
package com.iflytek.framelib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public abstract class LazyFragment extends Fragment {

    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible = true;

    private boolean isFirstResume = true;

    /**
     * 是否准备完毕
     *
     * @see #initPrepare()
     */
    private boolean isPrepared;
    private boolean mIsCalledSuper = false;

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // This reads Fragment's private mChildFragmentManager field by name. Any failure to
            // find or set it is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, so the initial display reports only onFirstUserVisible and
        // not onUserVisible as well.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            mIsCalledSuper = false;
            onUserVisible();
            if (!mIsCalledSuper&&isDebug()) {
                throw new RuntimeException("没有调用super.onUserVisible()");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            mIsCalledSuper = false;
            onUserInvisible();
            if (!mIsCalledSuper&&isDebug()) {
                throw new RuntimeException("没有调用super.onUserInvisible()");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                initPrepare();
            } else {
                mIsCalledSuper = false;
                onUserVisible();
                if (!mIsCalledSuper&&isDebug()) {
                    throw new RuntimeException("没有调用super.onUserVisible()");
                }
            }
        } else {
            mIsCalledSuper = false;
            onUserInvisible();
            if (!mIsCalledSuper&&isDebug()) {
                throw new RuntimeException("没有调用super.onUserInvisible()");
            }
        }
    }

    /**
     * The first call only marks the fragment prepared; the next call while isFirstVisible is still
     * true fires onFirstUserVisible once. Either order works: setUserVisibleHint(true) then
     * onActivityCreated, or the reverse.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            if (!isFirstVisible) return;
            isFirstVisible = false;
            mIsCalledSuper = false;
            onFirstUserVisible();
            if (!mIsCalledSuper&&isDebug()) {
                throw new RuntimeException("没有调用super.onFirstUserVisible");
            }
        } else {
            isPrepared = true;
        }
    }

    @Deprecated
    protected void onFirstUserVisible() {
        mIsCalledSuper = true;
    }

    @Deprecated
    protected void onUserVisible() {
        mIsCalledSuper = true;
    }

    @Deprecated
    protected void onUserInvisible() {
        mIsCalledSuper = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show through a transaction map onto the same callbacks as the visible hint.
        // Here no super check follows.
        if (hidden) {
            mIsCalledSuper = false;
            onUserInvisible();
        } else {
            if (isFirstVisible) {
                initPrepare();
            } else {
                mIsCalledSuper = false;
                onUserVisible();
            }
        }
    }

    /**
     * Returns false by default; subclasses return true to make missing super calls throw.
     */
    protected boolean isDebug(){
        return false;
    }
}
