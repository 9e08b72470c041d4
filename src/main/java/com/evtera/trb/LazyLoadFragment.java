/*
 * A fragment base that runs lazyLoad only once its view exists and the user can see it. It checks
 * from both onCreateView and setUserVisibleHint, since either can come first. isInit marks a live
 * view and isLoad marks a visible pass; stopLoad runs when the fragment is hidden after such a
 * pass, and onDestroyView resets both flags. resp_filter is an Rx transformer that drops replies
 * arriving after the screen is gone and turns failed replies into a toast, sending status "105" to
 * the login screen.
 */
package com.evtera.trb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.ui.loader.XNServantLoader;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.LoginActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public abstract class LazyLoadFragment extends Fragment implements View.OnClickListener {


    protected final String TAG = "BaseFragment";
    protected boolean isInit = false;
    /**
     * Set on every visible pass, whether or not lazyLoad actually ran; only after that does hiding
     * call stopLoad.
     */
    protected boolean isLoad = false;
    public Activity mActivity;
    public Context mContext;
    /**
     * 子类的xml的根布局也就是个View，用于LayoutInflater inflater加载该xml时获得该View实例
     */
    public View mContentView;
    /**
     * ButterKnife实例
     */
    public Unbinder unbinder;
    /**
     * bundle参数
     */
    public Bundle savedInstanceState;

    public Retrofit retrofit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, mContentView);
        mActivity = getActivity();
        mContext = getContext();
        this.savedInstanceState = savedInstanceState;
        initView();
        // Set before isCanLoadData so that a fragment already visible loads right away.
        isInit = true;
        isCanLoadData();
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            // Unless a subclass returns true from isLoadData, lazyLoad runs on every visible pass,
            // e.g. each time the user pages back to this tab, not only the first.
            if (!isLoadData()) {
                lazyLoad();
            }
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    /**
     * 加载要显示的数据
     */
    protected abstract void lazyLoad();

    /**
     * 设置布局Id
     *
     * @return
     */
    protected abstract int setLayoutResourceID();

    /**
     * 视图相关初始化
     */
    protected abstract void initView();

    /**
     * 判断是否需要加载数据
     */
    protected abstract boolean isLoadData();

    /**
     * 视图对用户不可见时停止加载
     */
    protected void stopLoad() {
    }

    protected final void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除ButterKnife注册
        unbinder.unbind();
        // Reset so a later onCreateView starts the visibility cycle anew instead of calling
        // stopLoad for a view that no longer exists.
        isInit = false;
        isLoad = false;
    }

    /**
     * 获取输入框中去除首尾空白的文本
     */
    protected final String getTextByEditText(EditText editText) {
        return editText.getText().toString().trim();
    }


    /**
     * Meant for compose(). Subscription moves to the io scheduler, and a reply is dropped when the
     * activity is missing or finishing or the fragment is detached. Then, on the main thread, the
     * loading dialog is closed, and a reply whose isSuccess is false is shown as a toast and
     * dropped. Downstream therefore only ever sees successful replies.
     */
    public <T extends BaseRsp> ObservableTransformer<T, T> resp_filter() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .filter(baseRsp -> {
                    if (getActivity() == null) {
                        return false;
                    }
                    return !getActivity().isFinishing();
                })
                .filter(baseRsp -> isAdded())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(baseRsp -> {
                    XNServantLoader.stopLoading();
                    if (!baseRsp.isSuccess()) {
                        ToastUtils.show(baseRsp.getMessage(), getActivity());
                        if ("105".equals(baseRsp.getStatus())) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                        return false;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread());

    }


}
