package com.evtera.trb.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.CustomEditTextBottomPopup;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.widgets.MyJzvdStd;
import com.evtera.trb.base.widgets.MyVideoPlayer;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.home.adpter.ImagetTextDetailsAdapter;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.home.bean.DzRsp;
import com.evtera.trb.home.bean.GetPinLunRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.ImgTextRsp;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.view.IDOLHeadView;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for the item whose id arrives in the KEY_ID extra: a video player, a header view,
 * and a paged comment list with like, comment and share actions.
 */
public class IDOLActivity extends BaseActivity {

    /**
     * Intent extra key; its value is sent as id for the detail, like and comment requests and as
     * note_id for the comment list.
     */
    public static final String KEY_ID = "id";

    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    @BindView(R.id.cbLike)
    CheckBox cbLike;
    /**
     * Points at the like box of the comment row clicked last; the getUp_to_comment response writes
     * into whatever box this holds when it arrives.
     */
    private CheckBox cbUp;

    /**
     * 1-based comment page to request; reset to 1 on pull-to-refresh and after a comment is
     * posted.
     */
    private int curPage = 1;
    private ShareUtils shareUtils;

    private IDOLHeadView mHeadView;
    private ImagetTextDetailsAdapter mAdapter;

    private LinearLayout llEmp;

    @Override
    protected void initData() {
        // Both requests run at once, so the detail and the first comment page may arrive in either
        // order.
        getXibanqiuShow();
        getXbq_authComments(true);
    }

    @Override
    protected void initView() {
        //返回按钮
        myJzvdStd.ivBack.setOnClickListener(v -> {
            // finish() only schedules teardown, so playback is released here explicitly.
            finish();
            if (myJzvdStd != null){
                MyJzvdStd.releaseAllVideos();
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request, because getXbq_authComments reads curPage when it builds
            // the request.
            curPage = 1;
            getXbq_authComments(true);
        });
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Incremented before the call for the same reason: the request asks for the page in
            // curPage.
            curPage++;
            getXbq_authComments(false);
        });

        mAdapter = new ImagetTextDetailsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mHeadView = new IDOLHeadView(this);
        mAdapter.addHeaderView(mHeadView);

        // Inflated without a parent, so the layout params are set by hand on the next lines.
        View emptyView = getLayoutInflater().inflate(R.layout.pager_no_emp, null);
        llEmp = emptyView.findViewById(R.id.llEmp);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setEmptyView(emptyView);
        // Keeps the header visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated fast taps are ignored.
            if (StringUtils.isFastClick()){
                return;
            }
            // Remembers the tapped row's box so the like response can update its count and state.
            cbUp = view.findViewById(R.id.cbUp);
            CommentRsp.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (XNServantApp.getApplication().isUnLogin()){
                // The box has already toggled on the tap, so a logged-out user gets it unchecked
                // and is sent to login.
                cbUp.setChecked(false);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }else {
                if (view.getId() == R.id.cbUp){
                    getUp_to_comment(item.getId());
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getXibanqiuShow(){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        HomeListReq req = new HomeListReq();
        req.setId(getIntent().getStringExtra(KEY_ID));
        service.getXibanqiuShow(req)
                .compose(resp_filter())
                .doOnNext(imgTextRsp -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImgTextRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImgTextRsp rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null){
                            if (rsp.getData().getArticle().getVideo() != null){
                                // The second argument is the title, left empty.
                                myJzvdStd.setUp(rsp.getData().getArticle().getVideo(),"");

                                // The thumbnail is loaded from the same video URL.
                                Glide.with(getApplication())
                                        .load(rsp.getData().getArticle().getVideo())
                                        .into(myJzvdStd.thumbImageView);
                            }

                            mHeadView.setDetail(rsp);

                            // Only "1" counts as liked; any other value or null leaves the box
                            // unchecked.
                            cbLike.setChecked("1".equals(rsp.getData().getArticle().getHasLike()));

                            // shareUtils stays null until this succeeds, and the share click
                            // checks for null, so sharing does nothing before then.
                            shareUtils = new ShareUtils(IDOLActivity.this, rsp.getData().getShare().getShare_title(),
                                    rsp.getData().getShare().getShare_desc(), rsp.getData().getShare().getShare_url(), rsp.getData().getShare().getShare_src());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), IDOLActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getXbq_authComments(boolean isRefresh){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        HomeListReq req = new HomeListReq();
        req.setNote_id(getIntent().getStringExtra(KEY_ID));
        req.setPage(curPage + "");
        service.getXbq_authComments(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentRsp rsp) {
                        // The empty view only appears while the adapter has no rows, so showing it
                        // on every response is harmless when rows exist.
                        llEmp.setVisibility(View.VISIBLE);
                        // Both indicators are finished whichever gesture started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        if (isRefresh){
                            // A refresh clears the footer and turns load-more back on.
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                        }
                        if (rsp.isSuccess()){
                            // A page with no rows leaves the list and load-more state as they
                            // were.
                            if (rsp.getData().getData().size() > 0){
                                if (isRefresh){
                                    // Refresh replaces the rows; load-more appends.
                                    mAdapter.setNewData(rsp.getData().getData());
                                }else {
                                    mAdapter.addData(rsp.getData().getData());
                                }

                                // total_page comes as a string; a non-numeric value throws
                                // NumberFormatException here.
                                int totalPage = Integer.parseInt(rsp.getData().getTotal_page());

                                // With total_page "3", page 3 ends loading while pages 1 and 2
                                // leave it open.
                                if (curPage == totalPage) {
                                    //已加载到最后一页，结束加载更多
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show( getString(R.string.text_net_error), IDOLActivity.this);
                        llEmp.setVisibility(View.VISIBLE);
                        // A failed load-more asks for the same page next time, and both
                        // indicators are finished so the user can pull again.
                        if (!isRefresh){
                            curPage--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getXbq_auth(){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        HomeListReq req = new HomeListReq();
        req.setId(getIntent().getStringExtra(KEY_ID));
        service.getXbq_auth(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()){
                            EventBus.getDefault().post(new BackEvent("视频"));
                            ToastUtils.show(rsp.getMessage(), IDOLActivity.this);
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

    @SuppressLint("CheckResult")
    private void getUp_to_comment(String id){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        HomeListReq req = new HomeListReq();
        req.setId(id);
        req.setType("1");
        service.getUp_to_comment(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DzRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DzRsp rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null){
                            cbUp.setText(rsp.getData().getUp_num());
                            if ("1".equals(rsp.getData().getHas_like())){
                                cbUp.setChecked(true);
                            }else {
                                cbUp.setChecked(false);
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

    @SuppressLint("CheckResult")
    private void getComment(String msg){
        ApiService service = RetrofitClient.getInstance(this).getApiService();
        HomeListReq req = new HomeListReq();
        req.setId(getIntent().getStringExtra(KEY_ID));
        req.setContent(msg);
        service.getComment(req)
                .compose(resp_filter())
                .doOnNext(rsp -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPinLunRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPinLunRsp rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null){
                            // Paging goes back to 1 and page 1 is loaded again, so the list starts
                            // over with the new comment and the next load-more asks for page 2.
                            curPage = 1;
                            getXbq_authComments(true);

                            CommentRsp.DataBeanX.DataBean bean = new CommentRsp.DataBeanX.DataBean();
                            bean.setCreate_time(rsp.getData().getCreate_time());
                            bean.setContent(rsp.getData().getContent());
                            bean.setUp_num(rsp.getData().getUp_num());
                            // A fresh comment starts as not liked.
                            bean.setHasLike("0");
                            bean.setId(rsp.getData().getId());

                            CommentRsp.DataBeanX.DataBean.UserBean userBean = new CommentRsp.DataBeanX.DataBean.UserBean();
                            userBean.setAvatar_url(rsp.getData().getUser().getAvatar_url());
                            userBean.setNickname(rsp.getData().getUser().getNickname());
                            bean.setUser(userBean);

                            // Index 0 is the first data row, so the new comment sits just below
                            // the header.
                            mAdapter.addData(0,bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.text_net_error), IDOLActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.llPl, R.id.llZf, R.id.cbLike})
    public void onHomeClick(View view){
        if (StringUtils.isFastClick()) {
            return;
        }
        // Share is checked before the login test, so it works logged out; comment and like need
        // login.
        if (view.getId() == R.id.llZf){//分享
            if (shareUtils != null){
                shareUtils.showSharePopWindow();
            }

        }else if (XNServantApp.getApplication().isUnLogin()){
            // The like box has already toggled on the tap, so it is unchecked again for a
            // logged-out user.
            cbLike.setChecked(false);
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }else if (view.getId() == R.id.llPl){//评论
            CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(this);
            new XPopup.Builder(this)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            // The popup is dismissed by both sending and cancelling; the request
                            // goes out only for non-empty text with isSend true.
                            String comment = textBottomPopup.getComment();
                            if (!comment.isEmpty()){
                                if (textBottomPopup.isSend()){
                                    getComment(comment);
                                }
                            }
                        }
                    })
                    .asCustom(textBottomPopup)
                    .show();

        }else if (view.getId() == R.id.cbLike){
            // Sent without reading the box's state.
            getXbq_auth();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player consumed the press, such as leaving fullscreen;
        // the back button is shown again and the screen stays.
        if (Jzvd.backPress()) {
            myJzvdStd.ivBack.setVisibility(View.VISIBLE);
            return;
        }
        // Otherwise all players are released before leaving.
        JzvdStd.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to UMShareAPI so share callbacks get the result of the activity they
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_idol;
    }
}
