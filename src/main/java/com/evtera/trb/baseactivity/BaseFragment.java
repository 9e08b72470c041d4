/*
 * Base for the app's fragments, which splits setup across the lifecycle. onAttach stores the host
 * as a FragmentActivity, and onCreate calls initData before any view exists. onCreateView then
 * inflates the subclass layout, binds ButterKnife to it and calls initView, so initView can use
 * bound views while initData cannot. resp_filter works like the activity version, but it reads
 * fragment state only on the main thread.
 */
package com.evtera.trb.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.LoginActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;
    protected FragmentActivity context;
    protected View rootView;

    protected abstract void initData();

    protected abstract void initView();

    @LayoutRes
    protected abstract int initLayoutResID();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        this.context = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(initLayoutResID(),container,false);
        // Binding against rootView limits view lookup to this fragment's layout; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        this.unbinder.unbind();
        super.onDestroy();
    }


    /**
     * Drops responses when the fragment is detached or its host is finishing (checked on the main
     * thread, once a fragment transaction in progress has finished), then stops the loader.
     * Failures are toasted and never reach the subscriber. Status "105" also opens LoginActivity.
     */
    public <T extends BaseRsp> ObservableTransformer<T, T> resp_filter(){

        // The request subscribes on the io scheduler; every check below sees the response only
        // after it has moved to the main thread.
        return (observable)->observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//碎片状态只在主线程读
                .filter((rsp)->{

                    // getActivity returns null once the fragment is detached, so the response is
                    // dropped before isFinishing could be called on null.
                    if(getActivity()==null){
                        return false;
                    }else{
                        return !getActivity().isFinishing();
                    }

                })
                .filter((rsp)->{return isAdded();})//保证是add状态后才能进行
                .observeOn(AndroidSchedulers.mainThread())
                .filter((rsp)->{
                    // Only responses that passed both lifecycle checks reach this point, so a
                    // dropped response leaves the loader running.
                    XNServantLoader.stopLoading();
                    if(!rsp.isSuccess()){
                        ToastUtils.show(rsp.getMessage(),getActivity());
                        if("105".equals(rsp.getStatus())){
                            // Uses the host stored in onAttach as the Intent's context.
                            Intent intent = new Intent(context,LoginActivity.class);
                            startActivity(intent);
                        }
                        return false;
                    }else if(rsp.isSuccess()){
                        return true;
                    }
                    return true; })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
