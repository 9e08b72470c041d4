/*
 * Shows the welfare list in a pull-to-refresh RecyclerView that is first filled when lazyLoad
 * runs. lazyLoad registers the fragment with EventBus, requests the list and marks it loaded; a
 * pull to refresh and a matching BackEvent both request the list again, and onDestroy unregisters.
 * Row taps open WelfareDetailsActivity unless the item's status is "2", and taps on a row's
 * collection checkbox either send the user to login or post a collection request.
 */
package com.evtera.trb.welfare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.LazyLoadFragment;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.welfare.activity.WelfareDetailsActivity;
import com.evtera.trb.welfare.adapter.WelfareAdapter;
import com.evtera.trb.welfare.bean.WelfareCollectionRsp;
import com.evtera.trb.welfare.bean.WelfareRsp;
import com.evtera.trb.welfare.bean.req.WelfareReq;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareHomeFragment extends LazyLoadFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private RecyclerViewUtils recyclerViewUtils;
    private WelfareAdapter mAdapter;
    /**
     * Set true once lazyLoad has run, and reported through isLoadData().
     */
    private boolean isLoadData=false;
    /**
     * Holds the checkbox from the latest child click; it is used to clear the tick when the user
     * is not logged in.
     */
    private CheckBox cbCollection;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    protected void initView() {
        // Load-more is off, so the list only changes through full refreshes.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(refreshlayout ->
                getWelfareList(true)
        );
        mAdapter = new WelfareAdapter();
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that StringUtils.isFastClick() rejects are ignored.
            if (StringUtils.isFastClick())return;
            WelfareRsp.DataBean item = mAdapter.getItem(position);
            // Status "2" blocks opening details and shows a toast instead.
            if ("2".equals(item.getStatus())){
                ToastUtils.show("已领完",getContext());
                return;
            }
            Intent intent = new Intent(getActivity(), WelfareDetailsActivity.class);
            // WelfareDetailsActivity receives the welfare ID under the extra key "id".
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (StringUtils.isFastClick())
                    return;
                    WelfareRsp.DataBean item = mAdapter.getItem(position);
                    cbCollection = view.findViewById(R.id.cbCollection);
                    // Clicks on any other child view do nothing here.
                    if (view.getId() == R.id.cbCollection) {
                        if (XNServantApp.getApplication().isUnLogin()) {
                            // A tap toggles a CheckBox before click listeners run, so it is
                            // unticked here before the login screen opens.
                            cbCollection.setChecked(false);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        // The reply does not change the checkbox again; only a toast is shown on
                        // success.
                        getWelfareCollection(item.getId());
                    }
        });
    }

    @Override
    protected void lazyLoad() {
        // Registration happens here rather than in initView, so BackEvent refreshes arrive only
        // after the first load.
        EventBus.getDefault().register(this);
        getWelfareList(true);
        isLoadData=true;
    }

    @SuppressLint("CheckResult")
    private void getWelfareList(boolean isRefresh) {
        // Sends an empty BaseReq; the reply passes through resp_filter() and is handled on the
        // main thread, where the views are touched.
        RetrofitClient.getInstance(getActivity()).getApiService()
                .getWelfareList(new BaseReq())
                .compose(resp_filter())
                .doOnNext(baseRsp -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list stays as it was; the user is told and the refresh ends.
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(WelfareRsp result) {
                        // A refresh clears the old rows and ends the refresh for any reply; the
                        // result is then appended with addData.
                        recyclerViewUtils.resetRefreshSatus(isRefresh);
                        // A failed reply or an empty list adds nothing, so after a refresh the
                        // list is left empty.
                        if (result.isSuccess()&&result.getData().size()>0){
                            mAdapter.addData(result.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(BackEvent event) {
        // Only BackEvents typed "福利" reload the list; the call runs on the main thread because of
        // ThreadMode.MAIN.
        if (!event.getType().isEmpty() && "福利".equals(event.getType())) {
            getWelfareList(true);
        }
    }
    @SuppressLint("CheckResult")
    private void getWelfareCollection(String welfareId) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        WelfareReq mWelfareReq=new WelfareReq();
        mWelfareReq.setWelfare_id(welfareId);
        apiService.getWelfareCollection(mWelfareReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareCollectionRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; no toast is shown and the checkbox keeps its
                        // toggled state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(WelfareCollectionRsp result) {
                        if (result.isSuccess() &&result.getData()!=null){
                            // The server's message is used as the toast text.
                            ToastUtils.show(result.getMessage(),getActivity());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in lazyLoad, so the fragment stops receiving BackEvents
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
