/*
 * Shows a paged list of image-and-text notes from the like-collect endpoint, using plate "1",
 * inside a pull-to-refresh layout. initView sends pull-to-refresh to page 1 and load-more to
 * curPage + 1, and initData makes the first page-1 load; all of these go through getLikeCollects,
 * whose main-thread observer appends each page and moves curPage forward. A BackEvent of type "图文"
 * reloads page 1, and tapping an item opens ImagetTextDetailsActivity with the note id. The
 * EventBus registration made in initLayoutResID is undone in onDestroy.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.home.activity.ImagetTextDetailsActivity;
import com.evtera.trb.home.adpter.HomeImageTextAdapter;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文
 */
public class ImageTextFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private HomeImageTextAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Holds the last page that returned items. Load-more asks for the page after it, and only a
     * non-empty response moves it forward.
     */
    private int curPage = 1;


    public static ImageTextFragment newInstance() {
        return new ImageTextFragment();
    }

    @Override
    protected int initLayoutResID() {
        // RefreshDataEvent only receives events after this call, and the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_cartoon;
    }

    @Override
    protected void initData() {
        getLikeCollects(1, true);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getLikeCollects(1, true));
        // The page number is read from the field when the gesture fires, so it always follows the
        // last page that returned items.
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getLikeCollects(curPage + 1, false));
        mAdapter = new HomeImageTextAdapter();
        // The helper returned by this chain is kept so the response handler can call
        // resetRefreshSatus and showFooterViewNoMore on it.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When isFastClick returns true, the tap is dropped and no second detail screen is
            // started.
            if (StringUtils.isFastClick()) {
                return;
            }
            HomeListRsp.DataBeanX.DataBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), ImagetTextDetailsActivity.class);
            // Passes the tapped note's id under the extra key "id".
            intent.putExtra("id", item.getNote_id());
            startActivity(intent);
        });
    }

    /**
     * The parameter curPage shadows the field: it is the page being requested, and the field takes
     * its value only after a non-empty page arrives. For example, with the field at 2, load-more
     * requests 3; if page 3 is empty, the field stays 2 and load-more is switched off.
     */
    @SuppressLint("CheckResult")
    private void getLikeCollects(int curPage, boolean isRefresh) {
        ApiService myApiService = RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq bean = new HomeListReq();
        // Plate "1" selects the image-and-text list; LikeVideoFragment sends "2" to the same
        // endpoint.
        bean.setPlate("1");
        bean.setPage(curPage + "");
        myApiService.getLikeCollects(bean).compose(resp_filter())
                .doOnNext(likeRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeListRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeListRsp likeRsp) {
                // Runs for every response, including one where isSuccess is false, before any data
                // is looked at.
                recyclerViewUtils.resetRefreshSatus(isRefresh);
                // A refresh starts a new paging run, so the no-more footer is removed and
                // load-more is turned back on, because an earlier empty page may have turned it
                // off.
                if (isRefresh) {
                    mAdapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadmore(true);
                }
                if (likeRsp.isSuccess()) {
                    // A null or empty list means the end of the data: the no-more footer is shown
                    // and load-more stays off until the next refresh.
                    if (likeRsp.getData().getData() != null && likeRsp.getData().getData().size() > 0) {
                        mAdapter.addData(likeRsp.getData().getData());
                        ImageTextFragment.this.curPage = curPage;
                    } else {
                        recyclerViewUtils.showFooterViewNoMore();
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The same observer serves refresh and load-more, so both indicators are finished.
                // The curPage field is left as it was, so the next load-more asks for the same
                // page again.
                ToastUtils.show(getString(R.string.text_net_error), getContext());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDataEvent(BackEvent event) {
        // Only the type "图文" causes a reload from page 1. Any other non-empty type matches no case
        // and is ignored.
        if (!event.getType().isEmpty()) {
            switch (event.getType()) {
                case "图文":
                    getLikeCollects(1, true);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
