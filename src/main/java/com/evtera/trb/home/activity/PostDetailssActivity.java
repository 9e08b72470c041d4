/*
 * Shows one post, picked by the "id" intent extra, with its body in a header view above a paged
 * comment list. From here the user can like the post, comment, share, and like comments. initData
 * fetches the detail first. Its reply stores the response, the like state and the share helper,
 * then loads comment page 1, and that reply takes down the loading view. curPage is shared by
 * refresh, load more and every action that reloads the list, and isLike holds the type sent by the
 * next post like. Each request passes through the base class's resp_filter and is observed on the
 * main thread.
 */
package com.evtera.trb.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.shehuan.statusview.StatusViewBuilder;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.CustomEditTextBottomPopup;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.ShowPicRelation;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.XBQTitleBar;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.group.GroupCommentAdapter;
import com.evtera.trb.group.bean.CommentListReq;
import com.evtera.trb.group.bean.CommentListRsp;
import com.evtera.trb.home.activity.view.PostHeadView;
import com.evtera.trb.home.bean.CommentNodeReq;
import com.evtera.trb.home.bean.CommunDetaliReq;
import com.evtera.trb.home.bean.CommunDetaliRsp;
import com.evtera.trb.home.bean.DzRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.LikeCommentReq;
import com.evtera.trb.home.bean.LikeNodeReq;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;
import com.evtera.trb.welfare.event.BackEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PostDetailssActivity extends BaseActivity {

    @BindView(R.id.tb_collection_titlebar)
    XBQTitleBar mTitleBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    @BindView(R.id.cbLike)
    CheckBox cbLike;

    /**
     * Adapter whose header row is mHeadView; its empty view holds llEmp.
     */
    GroupCommentAdapter mAdapter;
    /**
     * Shown when the last page is reached, when a page comes back empty or failed, and on list
     * errors.
     */
    LinearLayout llEmp;
    /**
     * Covers R.id.llContent; it starts in the loading state and switches to content on the first
     * comment-list reply or a detail error.
     */
    StatusView statusView;
    /**
     * Last successful detail reply; stays null if the detail request fails or has no data.
     */
    private CommunDetaliRsp communDetaliRsp;
    /**
     * Type sent by likeNode, 1 while the post is not liked and 2 once it is, flipped after each
     * successful call. For example, is_like 0 gives 1; a tap sends 1, and on success isLike
     * becomes 2, so the next tap sends 2.
     */
    private int isLike;
    private PostHeadView mHeadView;
    private CheckBox cbUp;
    /**
     * Built only from a successful detail reply; until then share taps do nothing.
     */
    private ShareUtils shareUtils;

    /**
     * Intent extra key for the post id, read again by every request.
     */
    public static final String KEY_ID = "id";
    private CircleImageView circleImageView;
    /**
     * 1-based page number of the last comment page asked for.
     */
    int curPage = 1;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_post_details;
    }

    @Override
    protected void initView() {
        mTitleBar.setLeftImageResource(R.mipmap.ic_close);
        mTitleBar.setImmersive(true);
        // Pull to refresh asks for page 1 again and replaces the list.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            curPage = 1;
            getCommentList(true);
        });
        // Load more raises the page before the request; onError in getCommentList lowers it again
        // if the request fails.
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> {
            curPage += 1;
            getCommentList(false);
        });

        statusView = StatusView.init(PostDetailssActivity.this, R.id.llContent);

        StatusViewBuilder builder = new StatusViewBuilder.Builder()
                .build();
        statusView.config(builder);
        // 主动触发状态的显示
        statusView.showLoadingView(true);
        mAdapter = new GroupCommentAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The post body is the adapter's header, so it scrolls with the comments.
        mHeadView = new PostHeadView(this);
        mAdapter.addHeaderView(mHeadView);
        circleImageView = mHeadView.getCircleImageView();
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // communDetaliRsp is set only in the success path of getCommunDetali; before that
                // there is no author to open.
                if (communDetaliRsp == null) {
                    return;
                }
                Intent intent = new Intent(PostDetailssActivity.this, UserHomePageActivity.class);
                intent.putExtra("id", communDetaliRsp.getData().getUser_id());
                startActivity(intent);

            }
        });


        // Inflated without a parent, so layout params are set by hand to span the width.
        // setHeaderAndEmpty keeps the header visible while the list is empty.
        View view = getLayoutInflater().inflate(R.layout.pager_no_emp, null);
        llEmp = view.findViewById(R.id.llEmp);
        view.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mAdapter.setEmptyView(view);
        mAdapter.setHeaderAndEmpty(true);
        // Lets scripts in the header's web view call into ShowPicRelation under the name
        // "chaychan".
        mHeadView.mWvContent.addJavascriptInterface(new ShowPicRelation(this), "chaychan");
        // Comment child clicks are debounced and need a login. Only tv_zan is handled: is_like 0
        // sends type 1, and any other value sends 2.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            if (StringUtils.isFastClick()) {
                return;
            }
            CommentListRsp.Data.DataBean item = mAdapter.getItem(i);
            if (XNServantApp.getApplication().isUnLogin()) {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                return;
            }
            if (view1.getId() == R.id.tv_zan) {
                if (item.getIs_like() == 0) {
                    getLikeComment(item.getId(), item.getUser_id(), 1);
                } else {
                    getLikeComment(item.getId(), item.getUser_id(), 2);
                }
            }
        });

    }

    @Override
    protected void initData() {
        getCommunDetali();
    }

    /**
     * 获取社区详情
     */
    @SuppressLint("CheckResult")
    private void getCommunDetali() {
        // The detail request must finish before the first comment request, which is made from its
        // onNext.
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        CommunDetaliReq communDetaliReq = new CommunDetaliReq();
        communDetaliReq.setNote_id(getIntent().getStringExtra(KEY_ID));
        apiService.getCommunDetali(communDetaliReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                }).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<CommunDetaliRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommunDetaliRsp rsp) {
                if (rsp.isSuccess()) {
                    if (rsp.getData() != null) {
                        communDetaliRsp = rsp;
                        // Any nonzero is_like makes the next tap send 2, but the box is checked
                        // only when is_like is exactly 1. For example, is_like 1 gives isLike 2
                        // and a checked box.
                        if (communDetaliRsp.getData().getIs_like() != 0) {
                            isLike = 2;
                        } else {
                            isLike = 1;
                        }
                        cbLike.setChecked(rsp.getData().getIs_like() == 1);
                        shareUtils = new ShareUtils(PostDetailssActivity.this, rsp.getData().getShare().getShare_title(), rsp.getData().getShare().getShare_desc(),
                                rsp.getData().getShare().getShare_url(), rsp.getData().getShare().getShare_src());
                        mHeadView.setDetail(rsp);
                    }
                }
                // Runs even when the reply failed or had no data, so the list still loads and the
                // loading view is removed.
                curPage = 1;
                getCommentList(true);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                ToastUtils.show(getString(R.string.text_net_error), PostDetailssActivity.this);
                // An error only removes the loading view; no comment list is requested.
                statusView.showContentView();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取评论列表
     */
    @SuppressLint("CheckResult")
    private void getCommentList(boolean isRefresh) {
        // Refresh always restarts from page 1, even if the caller did not reset curPage.
        if (isRefresh) {
            curPage = 1;
        }
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        CommentListReq commentListReq = new CommentListReq();
        commentListReq.setNote_id(getIntent().getStringExtra(KEY_ID));
        commentListReq.setPage(curPage);
        apiService.getCommentList(commentListReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                }).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<CommentListRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommentListRsp rsp) {
                // Both finish calls are made because either a refresh or a load more may be in
                // progress.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                statusView.showContentView();
                // A refresh clears footers and turns load more back on, which reaching the last
                // page had turned off.
                if (isRefresh) {
                    mAdapter.removeAllFooterView();
                    mRefreshLayout.setEnableLoadmore(true);
                }
                // A successful, non-empty page replaces the list on refresh and is appended on
                // load more.
                if (rsp.isSuccess() && rsp.getData().getData().size() > 0) {
                    if (isRefresh) {
                        mAdapter.setNewData(rsp.getData().getData());

                    } else {
                        mAdapter.addData(rsp.getData().getData());
                    }
                    // total is compared with the page number, so it acts as a page count. With
                    // total 3, page 3 shows llEmp and turns off load more.
                    int total = rsp.getData().getTotal();
                    if (curPage >= total) {
                        llEmp.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    // For an empty or failed page, llEmp appears after 1000 ms and load more is
                    // turned off.
                    new Handler().postDelayed(() -> llEmp.setVisibility(View.VISIBLE), 1000);
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                if (!isRefresh) {
                    // The page that failed is asked for again by the next load more.
                    curPage -= 1;
                }
                statusView.showContentView();
                ToastUtils.show(getString(R.string.text_net_error), PostDetailssActivity.this);
                // llEmp is shown on every error, whether from a refresh or a load more.
                llEmp.setVisibility(View.VISIBLE);

            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 评论动态
     */
    @SuppressLint("CheckResult")
    private void commentNode(String comment) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        CommentNodeReq commentNodeReq = new CommentNodeReq();
        commentNodeReq.setNote_id(getIntent().getStringExtra(KEY_ID));
        // The post comment is always sent with type 1.
        commentNodeReq.setType(1);
        commentNodeReq.setContent(comment);
        apiService.commentNode(commentNodeReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                }).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<BaseRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseRsp rsp) {
                // On success the list reloads from page 1 so the new comment appears; a failed
                // reply changes nothing.
                if (rsp.isSuccess()) {
                    ToastUtils.show(getString(R.string.comment_success), PostDetailssActivity.this);
                    curPage = 1;
                    getCommentList(true);

                }
            }

            @Override
            public void onError(Throwable t) {
                statusView.showContentView();
                ToastUtils.show(getString(R.string.text_net_error), PostDetailssActivity.this);

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 点赞动态
     */
    @SuppressLint("CheckResult")
    private void likeNode() {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        LikeNodeReq likeNodeReq = new LikeNodeReq();
        likeNodeReq.setNote_id(getIntent().getStringExtra(KEY_ID));
        // isLike is read when the request is built, so a second tap before the reply sends the
        // same type again.
        likeNodeReq.setType(isLike);
        apiService.likeNode(likeNodeReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                }).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<BaseRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseRsp rsp) {
                if (rsp.isSuccess()) {
                    // Other screens subscribed on EventBus get a BackEvent whenever the post's
                    // like state changes.
                    EventBus.getDefault().post(new BackEvent("图文"));
                    if (isLike == 1) {
                        isLike = 2;
                        ToastUtils.show(getResources().getString(R.string.give_like), PostDetailssActivity.this);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.cancel_like), PostDetailssActivity.this);
                        isLike = 1;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                ToastUtils.show(getString(R.string.text_net_error), PostDetailssActivity.this);

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 点赞
     */
    @SuppressLint("CheckResult")
    private void getUp_to_comment(String id) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        HomeListReq communityListReq = new HomeListReq();
        communityListReq.setId(id);
        // The type is sent as the string "1".
        communityListReq.setType("1");
        apiService.getUp_to_comment(communityListReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                }).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<DzRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DzRsp rsp) {
                if (rsp.isSuccess()) {
                    if (rsp.getData() != null) {
                        cbUp.setText(rsp.getData().getUp_num());
                        // Only a has_like of exactly "1" checks the box; any other value unchecks
                        // it.
                        if ("1".equals(rsp.getData().getHas_like())) {
                            cbUp.setChecked(true);
                        } else {
                            cbUp.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                ToastUtils.show(getString(R.string.text_net_error), PostDetailssActivity.this);

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 点赞评论
     */
    @SuppressLint("CheckResult")
    private void getLikeComment(String comment_id, String comment_user_id, int type) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        LikeCommentReq communityListReq = new LikeCommentReq();
        communityListReq.setNote_id(getIntent().getStringExtra(KEY_ID));
        communityListReq.setComment_id(comment_id);
        communityListReq.setComment_user_id(comment_user_id);
        // type 1 likes the comment and 2 takes the like back, as chosen by the child click
        // listener.
        communityListReq.setType(type);
        apiService.getLikeComment(communityListReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                }).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Observer<BaseRsp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseRsp rsp) {
                if (rsp.isSuccess()) {
                    if (type == 1) {
                        ToastUtils.show("点赞成功", PostDetailssActivity.this);
                    } else {
                        ToastUtils.show("取消点赞", PostDetailssActivity.this);
                    }
                    // Reloads from page 1 so the comment's like state and count come from the
                    // server rather than being changed locally.
                    curPage = 1;
                    getCommentList(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                ToastUtils.show(getString(R.string.text_net_error), PostDetailssActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @OnClick({R.id.llPl, R.id.cbLike, R.id.llZf})
    public void onHomeClick(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }
        // Sharing needs no login; the llPl and cbLike actions do.
        if (view.getId() == R.id.llZf) {
            if (shareUtils != null) {
                shareUtils.showSharePopWindow();
            }
        } else {
            if (XNServantApp.getApplication().isUnLogin()) {
                // The CheckBox has already toggled itself by the time this listener runs, so a
                // logged-out tap is undone before the login screen opens.
                cbLike.setChecked(false);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                return;
            }
            if (view.getId() == R.id.llPl) {
                // The comment is read when the popup closes and is posted only if it is non-empty
                // and the popup's send flag is set, so closing without sending posts nothing.
                CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(this);
                new XPopup.Builder(this).autoOpenSoftInput(true).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        String comment = textBottomPopup.getComment();
                        if (!comment.isEmpty() && textBottomPopup.isSend()) {
                            commentNode(comment);
                        }
                    }
                }).asCustom(textBottomPopup).show();
            } else if (view.getId() == R.id.cbLike) {
                // The box's own toggle is not changed again here; only isLike tracks the state
                // sent to the server.
                likeNode();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share SDK receives replies from the apps
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web view is emptied, detached from its parent and destroyed before super.onDestroy,
        // then set to null so this block runs only once.
        if (mHeadView.mWvContent != null) {
            mHeadView.mWvContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mHeadView.mWvContent.clearHistory();
            ((ViewGroup) mHeadView.mWvContent.getParent()).removeView(mHeadView.mWvContent);
            mHeadView.mWvContent.destroy();
            mHeadView.mWvContent = null;
        }
        super.onDestroy();
    }

}
