/*
 * Bottom popup that lists the comments of one note in pages and lets a signed-in user like a
 * comment and post a new one. onCreate wires the list, the pull-to-refresh and load-more gestures,
 * row clicks and the comment entry. Each network method builds a HomeListReq, observes the result
 * on the main thread, and updates the adapter or the clicked checkbox. curPage is shared by the
 * loader, the gestures and posting, and holds the page most recently asked for. Users who are not
 * signed in are sent to LoginActivity instead of liking or commenting.
 */
package com.evtera.trb.base.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.widgets.VerticalRecyclerView;
import com.evtera.trb.home.adpter.VideoPinLunAdapter;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.home.bean.DzRsp;
import com.evtera.trb.home.bean.GetPinLunRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class VideoPinLunPop extends BottomPopupView {
    /**
     * Checkbox of the row clicked last; the like response updates whichever box this holds when
     * the response arrives.
     */
    private CheckBox cbUp;

    private SmartRefreshLayout mRefreshLayout;
    VerticalRecyclerView mRecyclerView;
    private VideoPinLunAdapter mAdapter;
    /**
     * 1-based page number sent with the next list request.
     */
    private int curPage = 1;
    /**
     * Note id, sent with list requests and as the id of posted comments.
     */
    private String mID;
    /**
     * Part of the empty view; it is made visible when the last page loads or a load returns
     * nothing.
     */
    private LinearLayout llEmp;
    private Context context;

    public VideoPinLunPop(@NonNull Context context,String mID) {
        super(context);
        this.mID=mID;
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        mAdapter = new VideoPinLunAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter shows the empty view when the list has no items, and setHeaderAndEmpty lets
        // headers and footers appear alongside it.
        View v = inflate(context, R.layout.pager_no_emp, null);
        llEmp = v.findViewById(R.id.llEmp);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setEmptyView(v);
        mAdapter.setHeaderAndEmpty(true);
        // The first load asks for page 1 and replaces the list.
        getXbq_authComments(mID,true);


        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 1 and replaces the list instead of appending to it.
            curPage = 1;
            getXbq_authComments(mID,true);

        });
        //上拉加载
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Incremented before the call and decremented on error, so the next load-more asks for
            // this page again.
            curPage++;
            getXbq_authComments(mID,false);
        });



        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks that StringUtils.isFastClick reports as too quick are dropped before any
            // state changes.
            if (StringUtils.isFastClick()) {
                return;
            }
            CommentRsp.DataBeanX.DataBean item = mAdapter.getItem(position);
            // view is the clicked child itself, so findViewById returns it when its id is cbUp;
            // the box is kept for the like response.
            cbUp = view.findViewById(R.id.cbUp);
            if (XNServantApp.getApplication().isUnLogin()) {
                // The checkbox has already toggled from the click, so it is unchecked before going
                // to login.
                cbUp.setChecked(false);
                ActivityUtils.startActivity(new Intent(getContext(), LoginActivity.class));
            }else {
                switch (view.getId()) {
                    case R.id.cbUp:
                        getUp_to_comment(item.getId());
                        break;
                    default:
                        break;
                }
            }
        });


        // Each tap builds a new CustomEditTextBottomPopup, so its sent flag starts false, and
        // opens it with the keyboard raised.
        findViewById(R.id.llTemp).setOnClickListener(v1 -> {
            if (XNServantApp.getApplication().isUnLogin()) {
                ActivityUtils.startActivity(new Intent(getContext(), LoginActivity.class));
            }else {
                CustomEditTextBottomPopup popup=new CustomEditTextBottomPopup(getContext());
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                                // Posts only when send was pressed, which refuses text made
                                // only of spaces; any other dismissal drops the text.
                                String comment = popup.getComment();
                                if(!comment.isEmpty() && popup.isSend()){
                                    //提交评论
                                    getComment(comment);
                                }
                            }

                        })
                        .asCustom(
                                popup).show();
            }
        });
    }



    @SuppressLint("CheckResult")
    private void getXbq_authComments(String id, boolean isRefresh) {
        ApiService mApi = RetrofitClient.getInstance(getContext()).getApiService();
        HomeListReq findActionBean = new HomeListReq();
        findActionBean.setNote_id(id);
        // The page goes out as a string, for example "2" for the second page.
        findActionBean.setPage(curPage + "");

        mApi.getXbq_authComments(findActionBean)
                .doOnNext(rspFeedBackRsp -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentRsp rsp) {

                        // Both indicators stop on every response, whichever gesture started it.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (isRefresh) {
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);//防止刷新失败之后的状态
                        }
                        // A failed response or an empty page shows the empty view and leaves the
                        // list as it was. On load-more, curPage is not given back here, so after
                        // an empty page 4 the next load-more asks for page 5.
                        if (rsp.isSuccess() && rsp.getData().getData().size() > 0) {
                           if (isRefresh) {
                                mAdapter.setNewData(rsp.getData().getData());
                            } else {
                                mAdapter.addData(rsp.getData().getData());
                            }
                            // Example: total_page "3" with curPage 3 ends load-more and shows the
                            // empty view under the list, while curPage 2 just completes this load.
                            // The total is parsed with Integer.parseInt, so it must be a plain
                            // decimal number.
                            int allPageNum = Integer.parseInt(rsp.getData().getTotal_page());
                            if (curPage == allPageNum) {
                                mAdapter.loadMoreEnd();
                                llEmp.setVisibility(VISIBLE);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            llEmp.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped, and a failed load-more gives its page back.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (!isRefresh) {
                            curPage--;
                        }
                        e.printStackTrace();
                        ToastUtils.show(getContext().getString(R.string.text_net_error), getContext());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the text under the note id. On success it both requests page 1 again and puts the
     * returned comment at the top at once. The insertion happens first, and the whole list is
     * replaced when page 1 arrives.
     */
    @SuppressLint("CheckResult")
    final void getComment(String comment) {
        ApiService mApi = RetrofitClient.getInstance(getContext()).getApiService();
        HomeListReq findActionBean = new HomeListReq();
        findActionBean.setId(mID);
        findActionBean.setContent(comment);
        mApi.getComment(findActionBean)
                .doOnNext(rspFeedBackRsp -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPinLunRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPinLunRsp rsp) {
                        if (rsp.isSuccess()&&rsp.getData()!=null) {
                            // The list is loaded again from page 1, which now starts with the new
                            // comment, so the next load-more asks for page 2 of the new list.
                            curPage = 1;
                            getXbq_authComments(mID,true);
                            // The new row is built from the response. Only the user's avatar and
                            // nickname are copied, and hasLike "0" shows it as not liked.
                            CommentRsp.DataBeanX.DataBean bean=new CommentRsp.DataBeanX.DataBean();
                            bean.setCreate_time(rsp.getData().getCreate_time());
                            bean.setContent(rsp.getData().getContent());
                            bean.setUp_num(rsp.getData().getUp_num());
                            bean.setHasLike("0");
                            bean.setId(rsp.getData().getId());
                            CommentRsp.DataBeanX.DataBean.UserBean userBean=new CommentRsp.DataBeanX.DataBean.UserBean();
                            userBean.setAvatar_url(rsp.getData().getUser().getAvatar_url());
                            userBean.setNickname(rsp.getData().getUser().getNickname());
                            bean.setUser(userBean);
                            mAdapter.addData(0, bean);
                            mAdapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed post only shows the network error; nothing retries it.
                        ToastUtils.show(getContext().getString(R.string.text_net_error), getContext());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the comment id with type "1". On success it shows the returned like count and checks
     * the box only when has_like is "1".
     */
    @SuppressLint("CheckResult")
    private void getUp_to_comment(String id) {
        ApiService mApi = RetrofitClient.getInstance(getContext()).getApiService();
        HomeListReq findActionBean = new HomeListReq();
        findActionBean.setId(id);
        findActionBean.setType("1");
        mApi.getUp_to_comment(findActionBean)
                .doOnNext(rspFeedBackRsp -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DzRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DzRsp rsp) {
                        if (rsp.isSuccess()&&rsp.getData()!=null) {

                            cbUp.setText(rsp.getData().getUp_num());
                            if ("1".equals(rsp.getData().getHas_like())) {
                                cbUp.setChecked(true);
                            }else {
                                cbUp.setChecked(false);

                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the checkbox keeps the state the click gave it.
                        e.printStackTrace();
                        ToastUtils.show(getContext().getString(R.string.text_net_error), getContext());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        // Layout holding recyclerView, refresh_layout and llTemp, which onCreate looks up.
        return R.layout.custom_bottom_popup;
    }


    @Override
    protected void onDismiss() {

    }

}
