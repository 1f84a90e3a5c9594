/*
 * Fragment base that inflates the subclass layout, calls initViews, and then holds back lazyLoad
 * until the fragment is both visible to the user and has a view. setUserVisibleHint and
 * onViewCreated both go through tryLazyLoad, and the isDataLoaded flag lets it load only once.
 * Calling prepare before the view is created opts into this gating; without it, onViewCreated
 * loads right away on every view creation.
 */
package com.iflytek.printer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    private boolean isVisibleToUser;
    private boolean isDataLoaded;
    private boolean isViewCreated;
    private boolean isPrepared;
    private View rootView;

    public void prepare() {
        isPrepared = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(this.getLayoutId(),container,false);
        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unprepared fragments skip the visibility gate: each view creation calls lazyLoad, and
        // isDataLoaded is never set on this path.
        if (!isPrepared) {
            initViews(view);
            lazyLoad();
            return;
        }
        initViews(view);
        isViewCreated = true;
        if (savedInstanceState != null) {
            restoreLoadedState(savedInstanceState);
        }
        // Once data has loaded, a recreated view reloads at once instead of waiting for a new
        // visibility hint, because onDestroyView leaves isDataLoaded set.
        if (isDataLoaded) {
            lazyLoad();
        } else {
            tryLazyLoad();
        }
    }

    /**
     * Any saved state counts as already loaded, so a restored fragment reloads in onViewCreated
     * without the visibility gate; subclasses may override this.
     */
    protected void restoreLoadedState(Bundle savedInstanceState) {
        isDataLoaded = true;
    }

    public abstract void initViews(View view);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blocks tryLazyLoad while there is no view; isDataLoaded is left as it is.
        isViewCreated = false;
    }

    private void tryLazyLoad() {
        if (isVisibleToUser && isViewCreated && !isDataLoaded) {
            isDataLoaded = true;
            lazyLoad();
        }
    }

    public abstract void lazyLoad();
}
