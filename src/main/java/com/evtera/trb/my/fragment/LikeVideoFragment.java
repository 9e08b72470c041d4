/*
 * Shows a paged list of liked videos from the like-collect endpoint, using plate "2", inside a
 * pull-to-refresh layout. Pull-to-refresh and the first load in initData request page 1, and
 * load-more requests curPage + 1. All of these go through getLikeCollects, which appends results
 * on the main thread and moves curPage forward only for non-empty pages. A BackEvent of type "视频"
 * reloads page 1, and tapping an item opens IDOLActivity with the note id. Registration happens in
 * initData and is undone in onDestroy.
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
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.my.activity.IDOLActivity;
import com.evtera.trb.my.adapter.VideoAdapter;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeVideoFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private VideoAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Holds the last page that returned items. Load-more computes the next page from it.
     */
    private int curPage = 1;

    public static LikeVideoFragment newInstance() {
        return new LikeVideoFragment();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
        // Registering just before the first load lets a "视频" BackEvent trigger a reload from now
        // on; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        getLikeCollects(1, true);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getLikeCollects(1, true));
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getLikeCollects(curPage + 1, false));
        mAdapter = new VideoAdapter();
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When isFastClick returns true, the tap is ignored so that one gesture cannot start
            // the screen twice.
            if (StringUtils.isFastClick()) {
                return;
            }
            HomeListRsp.DataBeanX.DataBean item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), IDOLActivity.class);
            // Passes the note id under the extra key "id".
            intent.putExtra("id", item.getNote_id());
            startActivity(intent);
        });
    }

    /**
     * The page parameter shadows the field, and the field is set to it only after a non-empty
     * response. For example, with the field at 4, load-more requests 5; if page 5 fails or is
     * empty, the field stays 4.
     */
    @SuppressLint("CheckResult")
    private void getLikeCollects(int curPage, boolean isRefresh) {
        ApiService myApiService = RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq bean = new HomeListReq();
        // Plate "2" picks the video list from the same endpoint that ImageTextFragment calls with
        // "1".
        bean.setPlate("2");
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
                // Runs first for every delivered response, whether or not isSuccess is true.
                recyclerViewUtils.resetRefreshSatus(isRefresh);
                // On refresh, the footer from an earlier no-more state is removed and load-more is
                // enabled again.
                if (isRefresh) {
                    mAdapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadmore(true);
                }
                if (likeRsp.isSuccess()) {
                    // An empty or null page ends the paging: the no-more footer appears and
                    // load-more is disabled until the next refresh.
                    if (likeRsp.getData().getData() != null && likeRsp.getData().getData().size() > 0) {
                        mAdapter.addData(likeRsp.getData().getData());
                        LikeVideoFragment.this.curPage = curPage;
                    } else {
                        recyclerViewUtils.showFooterViewNoMore();
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.show(getString(R.string.text_net_error), getContext());
                // Both the refresh and the load-more indicators are stopped, because this observer
                // cannot tell which gesture started the request.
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
        if (!event.getType().isEmpty()) {
            switch (event.getType()) {
                // Only the type "视频" reloads the list from page 1; other types do nothing.
                case "视频":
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
