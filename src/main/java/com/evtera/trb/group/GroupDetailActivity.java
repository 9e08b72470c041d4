/*
 * Shows one note, looked up by the "note_id" intent extra, with its author, text, cover images,
 * counters and the first page of its comments. From this screen the user can like the note, like
 * or reply to comments, comment on the note, share it and open the author's page. Loading runs as
 * a chain: getNodeDetali fills the header, sets isLike and starts building the share bitmap, then
 * asks for comment page 1, and that result rebuilds the comment adapter. The detail is reloaded in
 * initData, in onRestart and after a successful note like, while successful comments and comment
 * likes reload only the comments. dataBean holds the last detail, and the action handlers read the
 * note id and author from it.
 */
package com.evtera.trb.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.CustomEditTextBottomPopup;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.ImageUtils;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.TimeUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.RoundImageView;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.group.bean.CommentListReq;
import com.evtera.trb.group.bean.CommentListRsp;
import com.evtera.trb.group.bean.NodeDetaliReq;
import com.evtera.trb.group.bean.NodeDetaliRsp;
import com.evtera.trb.home.bean.CommentNodeReq;
import com.evtera.trb.home.bean.LikeCommentReq;
import com.evtera.trb.home.bean.LikeNodeReq;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;
import com.evtera.trb.my.adapter.MyLikeGroupImageAdapter;
import com.evtera.trb.welfare.event.BackEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailActivity extends BaseActivity {
    /**
     * This is the last detail response: it is set in getNodeDetali's onNext before any view is
     * touched and replaced on every reload.
     */
    NodeDetaliRsp dataBean;
    /**
     * A new instance replaces this one each time a comment page arrives.
     */
    GroupCommentAdapter commentAdapter;
    /**
     * This is the like type to send next: 1 asks to like the note and 2 asks to cancel. For
     * example, a detail with is_like 1 sets it to 2, so the next tap on tv_like sends type 2.
     */
    int isLike;
    /**
     * This stays null until 100 ms after the first detail has loaded, and each later detail load
     * replaces it.
     */
    private ShareUtils shareUtils;
    @BindView(R.id.civ_head_portrait)
    CircleImageView civHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_product)
    RoundImageView ivProduct;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_forward_num)
    TextView tvForwardNum;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.rv_ztyl)
    RecyclerView rvZtyl;

    @Override
    protected void initData() {
        // The extra is passed on as read, so a missing extra sends a null note id.
        getNodeDetali(getIntent().getStringExtra("note_id"));
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initView() {

    }

    /**
     * Its public View-parameter signature fits a layout onClick target.
     */
    public void back(View view){
        finish();
    }


    /**
     * Every call builds a new adapter over the given list. The listeners capture dataBeanList
     * itself, so like toggles change the same objects the adapter shows.
     */
    private void initNearByAdapter(List<CommentListRsp.Data.DataBean> dataBeanList){
        commentAdapter = new GroupCommentAdapter(dataBeanList,this);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setHasFixedSize(true);
        // With nested scrolling off, the comment list does not take part in nested scrolling with
        // its parent.
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_zan:
                        //点赞评论处理
                        if (dataBeanList.get(position).getIs_like() == 0) {
                            dataBeanList.get(position).setIs_like(1);
                            // setData swaps in the same object at this position so the row
                            // re-binds with its new icon before the server answers.
                            adapter.setData(position, dataBeanList.get(position));
                            // Sends the note's id from dataBean, the comment's id and the comment
                            // author's id.
                            getLikeComment(dataBean.getData().getId(), dataBeanList.get(position).getId(), dataBeanList.get(position).getUser_id(),1);

                        } else {
                            dataBeanList.get(position).setIs_like(0);
                            adapter.setData(position, dataBeanList.get(position));
                            getLikeComment(dataBean.getData().getId(), dataBeanList.get(position).getId(), dataBeanList.get(position).getUser_id(),2);
                        }
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in get a toast and the login screen instead of the
                // reply box.
                if (XNServantApp.getApplication().isUnLogin()) {
                    ToastUtils.show(getResources().getString(R.string.not_remind), GroupDetailActivity.this);
                    startActivity(new Intent(GroupDetailActivity.this, LoginActivity.class));
                }else{
                    CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(GroupDetailActivity.this);
                    new XPopup.Builder(GroupDetailActivity.this)
                            .autoOpenSoftInput(true)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                    // A reply is sent only when the text is non-empty and the
                                    // popup reports that send was chosen; closing it any other way
                                    // drops the text.
                                    String comment = textBottomPopup.getComment();
                                    if (!comment.isEmpty()) {
                                        boolean isSend = textBottomPopup.isSend();
                                        if (isSend){
                                            // For a reply, the tapped comment's id goes into the
                                            // note_id field with type 2, while a comment on the
                                            // note itself uses the note id with type 1.
                                            commentNode(comment,commentAdapter.getItem(position).getId(),2);
                                        }
                                    }
                                }
                            })
                            .asCustom(textBottomPopup)
                            .show();
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    private void getNodeDetali(String note_id) {
        NodeDetaliReq req = new NodeDetaliReq();
        req.setType("1");
        req.setNote_id(note_id);
        // Each request in this class follows one pattern: the response goes through resp_filter(),
        // results are handled on the main thread so views can be updated, and failures are
        // printed.
        RetrofitClient.getInstance(this).getApiService().getNodeDetali(req)
                .compose(resp_filter())
                .doOnNext(userBaseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodeDetaliRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodeDetaliRsp rsp) {
                        dataBean=rsp;
                        // There are three cover cases. A null or empty URL list hides both views,
                        // exactly one URL shows it in ivProduct, and two or more URLs show them in
                        // rvZtyl.
                        if (dataBean.getData().getCover_img().getUrl() != null && dataBean.getData().getCover_img().getUrl().size() > 0) {
                            if(dataBean.getData().getCover_img().getUrl().size() == 1){
                                GlideImageLoader.loadImage(ivProduct, dataBean.getData().getCover_img().getUrl().get(0));
                                ivProduct.setVisibility(View.VISIBLE);
                                rvZtyl.setVisibility(View.GONE);
                            }else{
                                ivProduct.setVisibility(View.GONE);
                                rvZtyl.setVisibility(View.VISIBLE);
                                // The grid has three columns in vertical order, so for example
                                // five images fill one row of three and one of two.
                                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                                rvZtyl.setLayoutManager(manager);
                                MyLikeGroupImageAdapter adapter = new MyLikeGroupImageAdapter(dataBean.getData().getCover_img().getUrl());
                                rvZtyl.setAdapter(adapter);
                                // The preview gets the whole URL list and starts at the tapped
                                // cell. For example, with four URLs a tap on the third opens index
                                // 2.
                                adapter.setOnItemClickListener((adapter1, view, position) -> {
                                    ImagePreview
                                            .getInstance()
                                            .setContext(GroupDetailActivity.this)
                                            .setIndex(position).setImageList(dataBean.getData().getCover_img().getUrl())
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
                                });
                            }

                        } else {
                            ivProduct.setVisibility(View.GONE);
                            rvZtyl.setVisibility(View.GONE);
                        }
                        // Any non-zero is_like counts as liked and maps to isLike 2 (the next tap
                        // cancels), and zero maps to 1 (the next tap likes).
                        if (rsp.getData().getIs_like()!=0){
                            isLike=2;
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.group_get_like,0,0,0);
                        }else{
                            isLike=1;
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_like_1,0,0,0);
                        }
                        // The share bitmap is rebuilt from the same data on every detail load.
                        shareImage(rsp.getData());
                        tvName.setText(rsp.getData().getUser_hasone().getNickname());
                        tvContent.setText(rsp.getData().getContent());
                        tvComment.setText(rsp.getData().getComment_num());
                        tvLike.setText(rsp.getData().getLike_num());
                        tvForwardNum.setText(rsp.getData().getForward_num());
                        tvTime.setText(TimeUtils.getTimeFormatText(rsp.getData().getCreate_time()));
                        // TextUtils.isEmpty is true for both null and "", so either one hides the
                        // address line.
                        if (TextUtils.isEmpty(rsp.getData().getAddress())){
                            tvAddress.setVisibility(View.GONE);
                        }else{
                            tvAddress.setVisibility(View.VISIBLE);
                            tvAddress.setText(rsp.getData().getAddress());
                        }
                        // Without an avatar URL, the head view keeps whatever image it already
                        // shows.
                        if (!TextUtils.isEmpty(rsp.getData().getUser_hasone().getAvatar_url())) {
                            GlideImageLoader.loadImage(civHeadPortrait, rsp.getData().getUser_hasone().getAvatar_url());
                        }
                        // Comments are requested only after the detail arrives, always page 1, for
                        // the id the server returned.
                        getCommentList(1,rsp.getData().getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail load is only logged, so the views keep their previous
                        // content and dataBean keeps its previous value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    final void getCommentList(int page, String notd_id){
        CommentListReq req = new CommentListReq();
        req.setPage(page);
        req.setNote_id(notd_id);
        RetrofitClient.getInstance(this).getApiService().getCommentList(req)
                .compose(resp_filter())
                .doOnNext(userBaseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentListRsp rsp) {
                        initNearByAdapter(rsp.getData().getData());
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
    private void commentNode(String content, String id,int type) {
        CommentNodeReq req = new CommentNodeReq();
        req.setNote_id(id);
        req.setType(type);
        req.setContent(content);
        RetrofitClient.getInstance(this).getApiService().commentNode(req)
                .compose(resp_filter())
                .doOnNext(userBaseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()){
                            ToastUtils.show(getString(R.string.comment_success), GroupDetailActivity.this);
                            // The reload uses dataBean's note id, not the id argument, because for
                            // replies that argument is a comment id.
                            getCommentList(1,dataBean.getData().getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), GroupDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void likeNode(String id) {
        LikeNodeReq req = new LikeNodeReq();
        req.setNote_id(id);
        req.setType(isLike);
        RetrofitClient.getInstance(this).getApiService().likeNode(req)
                .compose(resp_filter())
                .doOnNext(userBaseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()){
                            // Posts a BackEvent to the default EventBus, so any of its subscribers
                            // hear about the change.
                            EventBus.getDefault().post(new BackEvent("图文"));
                            // The local flip mirrors the request just sent: type 1 was a like, so
                            // it moves to 2, and type 2 was a cancel, so it moves to 1. The reload
                            // below then sets isLike again from the server's is_like.
                            if(isLike == 1){
                                isLike=2;
                                ToastUtils.show(getResources().getString(R.string.give_like), GroupDetailActivity.this);
                            }else{
                                ToastUtils.show(getResources().getString(R.string.cancel_like), GroupDetailActivity.this);
                                isLike=1;
                            }
                            // The reload also refreshes the counters, rebuilds the share bitmap
                            // and reloads comment page 1.
                            getNodeDetali(getIntent().getStringExtra("note_id"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), GroupDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getLikeComment(String note_id, String comment_id, String comment_user_id, int type) {
        LikeCommentReq req = new LikeCommentReq();
        req.setNote_id(note_id);
        req.setComment_id(comment_id);
        req.setComment_user_id(comment_user_id);
        req.setType(type);
        RetrofitClient.getInstance(this).getApiService().getLikeComment(req)
                .compose(resp_filter())
                .doOnNext(userBaseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()){
                            if(type == 1){
                                ToastUtils.show("点赞成功", GroupDetailActivity.this);
                            }else{
                                ToastUtils.show("取消点赞", GroupDetailActivity.this);
                            }
                            getCommentList(1,dataBean.getData().getId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), GroupDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.tv_comment, R.id.tv_like, R.id.tv_forward_num,R.id.iv_product,R.id.civ_head_portrait})
    public void onViewClicked(View view) {
        // Until the detail has arrived there is no note to like, comment on, share or open.
        if (dataBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_like:
                likeNode(dataBean.getData().getId());
                break;
            case R.id.tv_comment:
                // Users who are not logged in get a toast and the login screen instead of the
                // comment box.
                if (XNServantApp.getApplication().isUnLogin()) {
                    ToastUtils.show(getResources().getString(R.string.not_remind), GroupDetailActivity.this);
                    startActivity(new Intent(GroupDetailActivity.this, LoginActivity.class));
                }else{
                    CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(this);
                    new XPopup.Builder(this)
                            .autoOpenSoftInput(true)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                    String comment = textBottomPopup.getComment();
                                    if (!comment.isEmpty()) {
                                        boolean isSend = textBottomPopup.isSend();
                                        if (isSend){
                                            // type 1 with the note's own id posts a top-level
                                            // comment.
                                            commentNode(comment,dataBean.getData().getId(),1);
                                        }
                                    }
                                }
                            })
                            .asCustom(textBottomPopup)
                            .show();
                }
                break;
            case R.id.tv_forward_num:
                // During the 100 ms after a detail load, before the first ShareUtils exists, a tap
                // here does nothing.
                if (shareUtils!=null)
                    shareUtils.showSharePopWindowNew(dataBean.getData().getId());
                break;
            case R.id.civ_head_portrait:
                // Opens the author's page with the author id in the "id" extra.
                startActivity(new Intent(this, UserHomePageActivity.class).putExtra("id",dataBean.getData().getUser_hasone().getId()));
                break;
            case R.id.iv_product:
                // Once a detail has loaded, ivProduct is visible only when the cover list has
                // exactly one URL, so get(0) refers to that image.
                ImagePreview
                        .getInstance()
                        .setContext(this)
                        .setIndex(0)
                        .setImage(dataBean.getData().getCover_img().getUrl().get(0))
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
                break;
            default:
                break;

        }
    }

    /**
     * Fills a detached copy of the view_photo layout with the note's author, text and counters. It
     * sets the time as the raw create_time, unlike the header, which formats it. After a delay,
     * that view is turned into the bitmap handed to a new ShareUtils.
     */
    final void shareImage(NodeDetaliRsp.Data item){
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_photo, null, false);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        TextView tv_time = inflate.findViewById(R.id.tv_time);
        TextView tvViewContent = inflate.findViewById(R.id.tv_content);
        TextView tvViewEvaluate = inflate.findViewById(R.id.tv_zan);
        TextView tv_comment_num = inflate.findViewById(R.id.tv_comment_num);
        TextView tv_click_num = inflate.findViewById(R.id.tv_click_num);
        CircleImageView viewHead = inflate.findViewById(R.id.civ_head_portrait);
        tv_name.setText(item.getUser_hasone().getNickname());
        tv_time.setText(item.getCreate_time());
        tvViewContent.setText(item.getContent());
        tvViewEvaluate.setText(item.getLike_num());
        tv_click_num.setText(item.getForward_num());
        tv_comment_num.setText(item.getComment_num());
        GlideImageLoader.loadImage(viewHead, item.getUser_hasone().getAvatar_url());
        // The Handler is created on the thread running this method, the main thread when called
        // from onNext. The bitmap is built 100 ms after the views are filled, and shareUtils is
        // assigned only then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareUtils = new ShareUtils(GroupDetailActivity.this,"",shareImageBitmap(inflate));
            }
        }, 100);

    }
    /**
     * Gives the view the screen's pixel width and height through ImageUtils.layoutView, then
     * renders only its R.id.textView child under the name "share".
     */
    private Bitmap shareImageBitmap(View view){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ImageUtils.layoutView(view, dm.widthPixels, dm.heightPixels);
        return ImageUtils.viewSaveToImageBitmap(view.findViewById(R.id.textView), "share");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getNodeDetali(getIntent().getStringExtra("note_id"));
    }
}
