/*
 * Shows a paged list of notes in a pull-to-refresh RecyclerView and lets the user open, like,
 * comment on and share each note, and preview its images. getNodeList is the single loader.
 * Refresh asks for page 1 and clears mDataList, load-more asks for curPage + 1, and curPage moves
 * forward only when a page returns items. The loader runs on lazy load, on every onResume, and
 * again after a successful like or comment, so the counts shown come from the server. Sharing
 * inflates a detached copy of the note card, lays it out at screen size and renders it to a bitmap
 * for ShareUtils.
 */
package com.evtera.trb.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.LazyLoadFragment;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.CustomEditTextBottomPopup;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.ImageUtils;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.group.bean.NodeListReq;
import com.evtera.trb.home.bean.CommentNodeReq;
import com.evtera.trb.home.bean.LikeNodeReq;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;
import com.evtera.trb.my.adapter.MyLikeGroupAdapter;
import com.evtera.trb.my.bean.UserNoteRsp;
import com.evtera.trb.welfare.event.BackEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupFragment extends LazyLoadFragment {
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private MyLikeGroupAdapter mAdapter;
    /**
     * Mirrors the items added to the adapter. A refresh clears it, and each non-empty page appends
     * to it.
     */
    private List<UserNoteRsp.Data.DataBean> mDataList = new ArrayList<>();

    private RecyclerViewUtils recyclerViewUtils;
    /**
     * Holds the last page that returned data. It starts at 1, so the first load-more requests page
     * 2.
     */
    private int curPage = 1;
    /**
     * Set to true by lazyLoad and reported to the base class through isLoadData().
     */
    private boolean isLoadData = false;
    private String id;

    public static GroupFragment newInstance(String id) {
        GroupFragment fragment = new GroupFragment();
        fragment.id = id;
        return fragment;
    }


    @Override
    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    protected void initView() {
        // Gives the list its own pool, capped at 10 recycled holders of view type 0. It also turns
        // off change animations so an updated row is not cross-faded; the cast relies on the
        // default animator being a SimpleItemAnimator. Refresh is wired to reload page 1, and
        // load-more to request curPage + 1, so after page 3 has loaded, load-more asks for page 4.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        //设置回收复用相关的属性
        pool.setMaxRecycledViews(0, 10);
        //设置recyclerView的RecycledViewPool数据
        mRecyclerView.setRecycledViewPool(pool);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getNodeList(1, true));
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(refreshlayout -> getNodeList(curPage + 1, false));

        mAdapter = new MyLikeGroupAdapter();

        // Sets up the list through RecyclerViewUtils with an empty-state message and a loading
        // state. getNodeList uses the same helper later to end the refresh state and show the
        // no-more footer.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getActivity()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns early when StringUtils.isFastClick reports a fast click, which keeps a
            // double tap from opening the detail screen twice.
            if (StringUtils.isFastClick()) {
                return;
            }
            // The detail screen gets the note's id under the extra key note_id.
            startActivity(new Intent(getActivity(), GroupDetailActivity.class)
                    .putExtra("note_id", mAdapter.getItem(position).getId()));
        });

        //RecyclerView的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read by position from the adapter at click time, so each action
                // targets the row at that position now.
                UserNoteRsp.Data.DataBean rsp = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_zan:
                        // Maps the current state to a request type. An is_like of 0 sends 1 and
                        // any other value sends 2, which match the give_like and cancel_like
                        // toasts in likeNode.
                        int isLike = 1;
                        if (rsp.getIs_like() != 0) {
                            isLike = 2;
                        }
                        likeNode(rsp.getId(), isLike, position);
                        break;
                    case R.id.tv_click_num:
                        // A tap on tv_click_num starts sharing, not a counter action.
                        shareImage(rsp);
                        break;
                    case R.id.tv_comment_num:
                        // A logged-out user gets a toast and the login screen instead of the
                        // comment popup.
                        if (XNServantApp.getApplication().isUnLogin()) {
                            ToastUtils.show(getResources().getString(R.string.not_remind), getActivity());
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            return;
                        }
                        // The popup is created before the builder so the dismiss callback can read
                        // its text and its send flag.
                        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getActivity());
                        new XPopup.Builder(getActivity())
                                .autoOpenSoftInput(true)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onDismiss() {
                                        // A comment is posted only when the popup closes with
                                        // non-empty text and its send flag set. Dismissing without
                                        // sending posts nothing.
                                        String content = textBottomPopup.getComment();
                                        if (!content.isEmpty()) {
                                            if (textBottomPopup.isSend()) {
                                                commentNode(content, rsp.getId());
                                            }
                                        }
                                    }
                                })
                                .asCustom(textBottomPopup)
                                .show();
                        break;
                    case R.id.civ_head_portrait:
                        // Opens the author's profile using the user id from user_hasone.
                        startActivity(new Intent(getActivity(), UserHomePageActivity.class)
                                .putExtra("id", rsp.getUser_hasone().getId()));
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnCheckAllListener(new MyLikeGroupAdapter.OnCheckAllListener() {
            @Override
            public void onCheck(List<String> list, int position) {
                // Previews the note's whole image list, starting at the tapped position the
                // adapter passes in.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(getActivity())
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        // 图片地址列表
                        .setImageList(list)
                        // 加载策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                        // 保存的文件夹名称
                        .setFolderName("BigImageView")
                        // 缩放动画时长，单位ms
                        .setZoomTransitionDuration(300)
                        // 是否显示错误toast
                        .setShowErrorToast(false)
                        // 是否开启点击关闭的功能
                        .setEnableClickClose(true)
                        // 是否开启拖拽关闭的功能
                        .setEnableDragClose(true)
                        // 是否开启上拉拖拽关闭的功能
                        .setEnableUpDragClose(true)
                        // 关闭按钮
                        .setShowCloseButton(false)
                        // 设置关闭按钮的图标
                        .setCloseIconResId(R.drawable.ic_action_close)
                        // 下载按钮
                        .setShowDownButton(false)
                        // 设置下载按钮的图标
                        .setDownIconResId(R.drawable.icon_download_new)
                        // 是否显示顶部的指示器
                        .setShowIndicator(true)
                        //指示器圆点资源，仅在圆点类型有效
                        .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                        // 加载失败时的占位图
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        // 开启预览
                        .start();
            }

            @Override
            public void onOneCheck(String imgUrl) {
                // The single-image preview uses the same viewer options, but always opens at index
                // 0 because only one image is set.
                ImagePreview.getInstance()
                        .setContext(getActivity())
                        .setIndex(0)
                        .setImage(imgUrl)
                        .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                        .setFolderName("BigImageView")
                        .setZoomTransitionDuration(300)
                        .setShowErrorToast(false)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setShowCloseButton(false)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        .setShowDownButton(false)
                        .setDownIconResId(R.drawable.icon_download_new)
                        .setShowIndicator(true)
                        .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        .start();
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_group;
    }

    @Override
    protected void lazyLoad() {
        // isLoadData becomes true as soon as the request starts, not when it completes.
        getNodeList(1, true);
        isLoadData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so coming back from the detail, profile or login screens
        // shows fresh counts.
        getNodeList(1, true);
    }

    @SuppressLint("CheckResult")
    private void getNodeList(int page, boolean isRefresh) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        NodeListReq req = new NodeListReq();
        // Type is always 1 for this list, and the page number counts from 1.
        req.setType(1);
        req.setPage(page);

        // Results are observed on the main thread because onNext updates the adapter and the
        // refresh layout.
        apiService.getNodeList(req)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNoteRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserNoteRsp rsp) {
                        // Ends the refresh or load-more indicator before the data is handled,
                        // whether or not the response reports success.
                        recyclerViewUtils.resetRefreshSatus(isRefresh);
                        // On a refresh, the footer is removed, load-more is re-enabled and the
                        // mirror list is cleared before the new page is added.
                        if (isRefresh) {
                            //下拉刷新
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                            mDataList.clear();
                        }
                        // An unsuccessful response leaves the list and curPage as they are.
                        if (rsp.isSuccess()) {
                            // A non-empty page is appended and becomes curPage. An empty or null
                            // page shows the no-more footer and turns off load-more until the next
                            // refresh. For example, after page 2 has loaded, load-more requests
                            // page 3; if page 3 is empty, curPage stays 2.
                            if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
                                for (int i = 0; i < rsp.getData().getData().size(); i++) {
                                    mDataList.add(rsp.getData().getData().get(i));
                                }
                                mAdapter.addData(rsp.getData().getData());
                                curPage = page;
                            } else {
                                recyclerViewUtils.showFooterViewNoMore();
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both indicators are finished and curPage is left as is, so
                        // the next load-more requests the same page again.
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void likeNode(String note_id, int type, int pos) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        LikeNodeReq likeNodeReq = new LikeNodeReq();
        likeNodeReq.setNote_id(note_id);
        likeNodeReq.setType(type);

        apiService.likeNode(likeNodeReq)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()) {
                            // Posts a BackEvent labelled 图文 so other EventBus subscribers can
                            // react to the change in like state.
                            EventBus.getDefault().post(new BackEvent("图文"));
                            if (type == 1) {
                                ToastUtils.show(getResources().getString(R.string.give_like), getActivity());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.cancel_like), getActivity());
                            }
                            // Reloads from page 1 instead of updating the single row, so the new
                            // like state and count come from the server and paging starts over.
                            getNodeList(1, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request only shows a toast, and the list is not reloaded.
                        ToastUtils.show(getString(R.string.text_net_error), getActivity());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void commentNode(String content, String note_id) {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        CommentNodeReq req = new CommentNodeReq();
        req.setNote_id(note_id);
        // The type is always 1, the same value the list request sends.
        req.setType(1);
        req.setContent(content);

        apiService.commentNode(req)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()) {
                            ToastUtils.show(getString(R.string.comment_success), getActivity());
                            // A successful comment also reloads page 1, so the comment count
                            // updates.
                            getNodeList(1, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), getActivity());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void shareImage(UserNoteRsp.Data.DataBean rsp) {
        // Inflates a standalone copy of the share card with no parent. It is never attached to a
        // window, so shareImageBitmap must measure and lay it out by hand.
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_photo, null, false);
        TextView tv_name = v.findViewById(R.id.tv_name);
        TextView tv_time = v.findViewById(R.id.tv_time);
        TextView tv_content = v.findViewById(R.id.tv_content);
        TextView tv_zan = v.findViewById(R.id.tv_zan);
        TextView tv_comment_num = v.findViewById(R.id.tv_comment_num);
        TextView tv_click_num = v.findViewById(R.id.tv_click_num);
        CircleImageView civ_head_portrait = v.findViewById(R.id.civ_head_portrait);

        tv_name.setText(rsp.getUser_hasone().getNickname());
        tv_time.setText(rsp.getCreate_time());
        tv_content.setText(rsp.getContent());
        tv_zan.setText(rsp.getLike_num());
        tv_click_num.setText(rsp.getForward_num());
        tv_comment_num.setText(rsp.getComment_num());
        // Starts the avatar load into the detached view; the image arrives asynchronously.
        GlideImageLoader.loadImage(civ_head_portrait, rsp.getUser_hasone().getAvatar_url());

        // Rendering is put off by 100 ms after the avatar load starts, and runs on the looper of
        // the thread that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareUtils share = new ShareUtils(getActivity(),
                        "", shareImageBitmap(v));
                // The share popup gets the rendered bitmap, an empty text and the note's id.
                share.showSharePopWindowNew(rsp.getId());
            }
        }, 100);
    }

    private Bitmap shareImageBitmap(View v) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the full screen size as the layout bounds. On a 1080x1920 display the card is laid
        // out within 1080 by 1920 pixels before it is captured.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        ImageUtils.layoutView(v, width, height);
        ScrollView textView = v.findViewById(R.id.textView);

        // Only the ScrollView with id textView and its children are rendered, saved under the name
        // share.
        return ImageUtils.viewSaveToImageBitmap(textView, "share");
    }
}
