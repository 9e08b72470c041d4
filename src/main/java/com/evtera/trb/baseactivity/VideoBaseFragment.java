/*
 * Fragment base that inflates the subclass's layout, binds its views with ButterKnife, calls
 * initView, and holds loadData back until the view exists and the page is visible. Both
 * onActivityCreated and setUserVisibleHint try the load because either one can come last. The two
 * flags allow at most one load for each created view.
 */
package com.evtera.trb.baseactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the pager's video pages: inflates and binds getLayoutId, runs initView, and runs
 * loadData once the page is both built and shown to the user.
 */
public abstract class VideoBaseFragment extends Fragment {

    protected Context context;
    protected View rootView;
    private Unbinder unbinder;
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        isViewCreated = true;
        // Reset so that a view rebuilt after onDestroyView loads its data again.
        isLoaded = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // A visibility hint that arrives before onCreateView is skipped here and picked up later
        // by onActivityCreated; marking the page loaded before calling loadData blocks a second
        // load.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that visibility changes after the view is gone never call loadData on unbound
        // views.
        isViewCreated = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract void initView();

    protected abstract void loadData();

    @LayoutRes
    protected abstract int getLayoutId();
}
