/*
 * Shows a paged list of users with pull-to-refresh and load-more. The type extra picks the title
 * and the empty view, and it is also sent to the server. followList fetches pages of ten and
 * either resets or appends mDataList and the adapter. The list reloads from page 1 on each
 * onResume and after each follow change sent by communUserFollow. Each reply also re-fetches the
 * logged-in user's profile and counters into XNSp.
 */
package com.evtera.trb.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.adapter.MyFansAdapter;
import com.evtera.trb.my.bean.CommunUserFollowReq;
import com.evtera.trb.my.bean.CommunUserFollowRsp;
import com.evtera.trb.my.bean.FansListReq;
import com.evtera.trb.my.bean.FansListRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝、关注
 */
public class MyFansActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private MyFansAdapter mAdapter;
    private RecyclerViewUtils recyclerViewUtils;
    /**
     * type "1" selects the my_folloy title and the follow empty view, and any other value the fans
     * ones. see_user_id is optional and is sent only when it is non-empty.
     */
    private String type, see_user_id;
    /**
     * The last page that returned rows. Load-more asks for curPage + 1, and curPage moves only
     * when that page is not empty.
     */
    private int curPage = 1;
    private String id;

    /**
     * Rows received since the last refresh, in the order they were appended to the adapter; the
     * item click reads the user id from here by position.
     */
    private List<FansListRsp.Data.DataBean> mDataList = new ArrayList<>();

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initData() {
        // A caller must pass the type extra, because initView calls type.equals on it.
        type = getIntent().getStringExtra("type");
        see_user_id = getIntent().getStringExtra("see_user_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No other call loads the list, so this also makes the first load. Later resumes reload
        // page 1 again.
        followList(1, true);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        if (type.equals("1")) {
            tvTitle.setText(R.string.my_folloy);
        } else {
            tvTitle.setText(R.string.my_fans);
        }
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled views of view type 0 in a pool used only by this RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(viewPool);
        mRefreshLayout.setOnRefreshListener(layout -> followList(1, true));
        // Example: once pages 1 and 2 have loaded, curPage is 2 and the next load-more requests
        // page 3, while a pull-to-refresh always goes back to page 1.
        mRefreshLayout.setOnLoadmoreListener(layout -> followList(curPage + 1, false));

        mAdapter = new MyFansAdapter();
        // The loading empty view is shown first; the branch below then sets the empty view that
        // matches type.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(this)).showEmptyViewLoading().setAdapter();
        if (type.equals("1")) {
            recyclerViewUtils.showEmptyViewFollow();
        } else {
            recyclerViewUtils.showEmptyViewBeFollow();
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) return;
            // Opens the tapped user's home page with that user's id, taken from mDataList at the
            // tapped position.
            Intent intent = new Intent(MyFansActivity.this, UserHomePageActivity.class);
            intent.putExtra("id", mDataList.get(position).getUser_info().getId());
            startActivity(intent);
        });
        // A follow button tap sends the change; on success communUserFollow reloads page 1, so the
        // list shows the server's new follow state.
        mAdapter.setFollowListener(bean -> {
            communUserFollow(bean);
        });

    }


    /**
     * Fetches page pn for type. A refresh first removes the footer, turns load-more back on and
     * clears mDataList. A page with no rows, or null rows, shows the no-more footer, turns
     * load-more off and leaves curPage as it was. An error shows a toast and stops both the
     * refresh and load-more spinners.
     */
    @SuppressLint("CheckResult")
    private void followList(int pn, boolean isRefresh) {

        ApiService apiService = RetrofitClient.getInstance(this).getApiService();

        FansListReq reqDto = new FansListReq();
        reqDto.setType(type);
        if (!TextUtils.isEmpty(see_user_id)) {
            reqDto.setSee_user_id(see_user_id);
        }

        // The server takes page and page size as strings, so ten rows per page is sent as "10".
        reqDto.setPage(pn + "");
        reqDto.setPagesize(10 + "");

        // resp_filter comes from BaseActivity. Replies come back on the main thread, because the
        // callbacks change views.
        apiService.followList(reqDto)
                .compose(this.resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FansListRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(FansListRsp rsp) {

                        // isRefresh is captured from this call, so each reply resets only the
                        // state of the kind of load that started it.
                        recyclerViewUtils.resetRefreshSatus(isRefresh);
                        if (isRefresh) {
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                            mDataList.clear();
                        }

                        // The same rows are appended to mDataList and the adapter, so both keep
                        // the same positions for the click handler.
                        if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
                            for (int i = 0; i < rsp.getData().getData().size(); i++) {
                                mDataList.add(rsp.getData().getData().get(i));
                            }
                            mAdapter.addData(rsp.getData().getData());
                            curPage = pn;
                        } else {
                            recyclerViewUtils.showFooterViewNoMore();
                            mRefreshLayout.setEnableLoadmore(false);
                        }

                        // refresh the cached user info and counters of the logged-in user
                        if (!XNServantApp.getApplication().isUnLogin()) {
                            XNSp instance = XNSp.getInstance();
                            String user_token = instance.getTokenId();
                            UserInfoReq reqDto = new UserInfoReq();
                            reqDto.setUser_token(user_token);
                            // This request has no observeOn. Its callbacks only write into XNSp,
                            // and a failure is only logged, so the list already shown is not
                            // touched.
                            RetrofitClient.getInstance(MyFansActivity.this).getApiService().getUserInfo(reqDto).subscribe(result -> {
                                UserInfoRsp.DataBean userInfoResp = result.getData();
                                instance.setUsrName(userInfoResp.getNickname());
                                instance.setUsrImg(userInfoResp.getAvatar_url());
                                instance.setFollowU(result.getData().getFollow_u());
                                instance.setFollowN(result.getData().getFollow_n());
                                instance.setLikeNum(result.getData().getLike_num());
                                instance.setOrderNum(result.getData().getOrder_num());
                                instance.setPushNum(result.getData().getPush_num());
                                instance.setPUSH_IS_SEE(result.getData().getPush_is_see());
                            }, errorResult -> {
                                errorResult.printStackTrace();
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Sends type "2" when bean's isfoh is 1 or 2, and "1" for any other value, along with the row
     * user's id. For example, isfoh 0 sends "1" and isfoh 2 sends "2". Success reloads the list
     * from page 1. Failure shows a toast and stops the spinners.
     */
    @SuppressLint("CheckResult")
    private void communUserFollow(FansListRsp.Data.DataBean bean) {

        ApiService apiService = RetrofitClient.getInstance(this).getApiService();

        CommunUserFollowReq reqDto = new CommunUserFollowReq();
        if (bean.getIsfoh() != 1 && bean.getIsfoh() != 2) {
            reqDto.setType("1");
        } else {
            reqDto.setType("2");
        }
        reqDto.setFollow_user_id(bean.getUser_info().getId());
        apiService.communUserFollow(reqDto)
                .compose(this.resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommunUserFollowRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(CommunUserFollowRsp rsp) {
                        followList(1, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
