/*
 * Lists the user's collected welfare items and lets the user open an item or toggle its
 * collection. initData registers with EventBus and loads the list. Pull-to-refresh and BackEvent
 * posts of type "福利" both reload it through getWelfareCollects. Tapping an item opens
 * WelfareDetailsActivity unless its status is "2". Tapping a child view sends a toggle request
 * through getWelfareCollection. On success that request shows the server message and posts the
 * same BackEvent, which this fragment's own subscriber receives as a reload. onDestroy undoes the
 * registration made in initData.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.my.adapter.MyWelfareAdapter;
import com.evtera.trb.my.bean.WelfareCcollectsRsp;
import com.evtera.trb.welfare.activity.WelfareDetailsActivity;
import com.evtera.trb.welfare.bean.WelfareCollectionRsp;
import com.evtera.trb.welfare.bean.req.WelfareReq;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareFragment extends BaseFragment {

    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private MyWelfareAdapter mAdapter;
    /**
     * Connects the list, adapter and refresh layout; its resetRefreshSatus runs at the start of
     * every response handled in getWelfareCollects.
     */
    private RecyclerViewUtils recyclerViewUtils;

    public static WelfareFragment newInstance() {
        return new WelfareFragment();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_collection_welfare;
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy; without it, RefreshDataEvent
        // would never receive the BackEvent posted after a toggle.
        EventBus.getDefault().register(this);
        getWelfareCollects(true);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getWelfareCollects(true);
        });
        // Load-more is off because the list comes from a single request with an empty BaseReq, so
        // only refresh reloads it.
        mRefreshLayout.setEnableLoadmore(false);
        mAdapter = new MyWelfareAdapter();
        recyclerViewUtils = new RecyclerViewUtils()
                .initView(mRecyclerView,
                        mAdapter,
                        mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .setAdapter();
        // getItem runs before the fast-click check, so a debounced tap still reads the item but
        // does nothing more.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WelfareCcollectsRsp.DataBean dataBean = mAdapter.getItem(position);
            if (StringUtils.isFastClick()) {
                return;
            }
            // Calling equals on the literal means a null status opens the details screen instead
            // of throwing.
            if ("2".equals(dataBean.getStatus())) {
                ToastUtils.show("已领完", getContext());
            } else {
                Intent intent = new Intent(getActivity(), WelfareDetailsActivity.class);
                intent.putExtra("id", dataBean.getWelfare_id());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WelfareCcollectsRsp.DataBean dataBean = mAdapter.getItem(position);
            if (StringUtils.isFastClick()) {
                return;
            }
            // The toggle request is asynchronous; autoRefresh starts a reload at once, and the
            // BackEvent posted on success starts another one.
            getWelfareCollection(dataBean.getWelfare_id());
            mRefreshLayout.autoRefresh();

        });
    }

    /**
     * 我的收藏
     */
    @SuppressLint("CheckResult")
    private void getWelfareCollects(boolean refresh) {
        // Results are observed on the main thread, so the callbacks can update the adapter,
        // refresh layout and toasts directly.
        RetrofitClient.getInstance(getActivity()).getApiService().getWelfareCollects(new BaseReq())
                .compose(resp_filter())
                .doOnNext(baseResp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareCcollectsRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WelfareCcollectsRsp welfareListBean) {
                        // Every caller in this file passes true, so the refresh path of
                        // resetRefreshSatus is the only one used here.
                        recyclerViewUtils.resetRefreshSatus(refresh);
                        if (welfareListBean.isSuccess()) {
                            // Null or empty data leaves the adapter unchanged; otherwise items are
                            // appended with addData.
                            if (welfareListBean.getData() != null && welfareListBean.getData().size() > 0) {
                                mAdapter.addData(welfareListBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        // On failure only the refresh indicator is stopped; items already shown
                        // stay in the list.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 收藏/取消收藏
     */
    @SuppressLint("CheckResult")
    private void getWelfareCollection(String welfareId) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        WelfareReq req = new WelfareReq();
        req.setWelfare_id(welfareId);
        apiService.getWelfareCollection(req)
                .compose(resp_filter())
                .doOnNext(baseResp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareCollectionRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WelfareCollectionRsp welfareCollectionRsp) {
                        if (welfareCollectionRsp.isSuccess()) {
                            // A success with null data shows nothing and posts no event, so no
                            // reload follows from it.
                            if (welfareCollectionRsp.getData() != null) {
                                ToastUtils.show(welfareCollectionRsp.getMessage(), getActivity());
                                EventBus.getDefault().post(new BackEvent("福利"));

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(BackEvent event) {
        // Only events typed "福利" reload the list; other BackEvent types are ignored.
        // ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
        if (!event.getType().isEmpty() && "福利".equals(event.getType())) {
            getWelfareCollects(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further BackEvents from reaching a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
