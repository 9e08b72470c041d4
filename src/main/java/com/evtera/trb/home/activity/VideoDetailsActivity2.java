/*
 * Shows a video list as a vertical RecyclerView that snaps one full-height item at a time and
 * plays only the snapped item. The start index from the intent seeds currentPosition, and binding
 * starts a video only for the item at currentPosition. On each idle scroll the listener compares
 * the snapped item's position with currentPosition; on a change it releases all players and starts
 * the new one. Pause, resume and back are forwarded to the player's static controls, and each
 * item's share button fetches share data and opens a popup.
 */
package com.evtera.trb.home.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.widgets.MyVideoPlayer;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.baseactivity.BaseRecAdapter;
import com.evtera.trb.baseactivity.BaseRecViewHolder;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.home.bean.ImgTextRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 竖向滑动的视频列表，同时只播放一个
 */
public class VideoDetailsActivity2 extends BaseActivity {

    public static final String KEY_DATA = "list";
    public static final String KEY_POSITION = "position";
    /**
     * Replaced on each successful share fetch.
     */
    private ShareUtils shareUtils;
    //播放列表
    private List<HomeListRsp.DataBeanX.DataBean> mDataList;
    /**
     * Makes each fling settle on a single item; findSnapView later tells which item is current.
     */
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private ListVideoAdapter videoAdapter;
    /**
     * Start index from the intent, used to seed currentPosition and to make the first jump.
     */
    private int payPosition;
    /**
     * Adapter position of the snapped item at the last idle scroll, at first the start position. It
     * is compared with the next snap to detect a page change.
     */
    private int currentPosition;

    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;

    @Override
    protected void initData() {
        mDataList = (List<HomeListRsp.DataBeanX.DataBean>) getIntent().getSerializableExtra(KEY_DATA);
        payPosition = Integer.parseInt(getIntent().getStringExtra(KEY_POSITION));
        // Seeding with the start index lets onHolder start that item's video when it is first
        // bound.
        currentPosition = payPosition;
    }

    @Override
    protected void initView() {
        /*当前RV的对齐方式，设置了一直保持视频为当前的item */
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
        videoAdapter = new ListVideoAdapter(mDataList);
        // Vertical and not reversed, so adapter order runs top to bottom.
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(videoAdapter);
        addListener();
        MoveToPosition(layoutManager, payPosition);
    }

    /*RV滑动监听*/
    private void addListener() {
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        View view = snapHelper.findSnapView(layoutManager);
                        int newPos = recyclerView.getChildAdapterPosition(view);
                        // Example: starting at 4, a scroll that settles on 5 finds 5 != 4, so
                        // every player is released and item 5 starts; a scroll that settles back
                        // on 4 changes nothing.
                        if (currentPosition != newPos) {
                            MyVideoPlayer.releaseAllVideos();
                            RecyclerView.ViewHolder topFragmentVh = recyclerView.
                                    getChildViewHolder(view);
                            // The instanceof check is also false for null.
                            if (topFragmentVh != null && topFragmentVh instanceof VideoViewHolder) {
                                ((VideoViewHolder) topFragmentVh).mp_video.startVideo();
                            }
                        }
                        // Updated after every idle state, so the next comparison is against the
                        // item now on screen.
                        currentPosition = newPos;
                        break;
                    default:
                        break;
                }
            }

        });

    }


    /*recyclerview滑动到对应位置*/
    public void MoveToPosition(LinearLayoutManager manager, int n) {
        // Places item n at the top edge with no offset.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /*RV viewholder*/
    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer mp_video;
        public View rootView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            mp_video = itemView.findViewById(R.id.mp_video);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video through the player's static control; onResume continues it.
        MyVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // The player's videos are released after the default back handling has run.
        super.onBackPressed();
        //activity里拦截物理按键返回
        JzvdStd.releaseAllVideos();
    }

    /**
     * Binds each bean to one full-height video item.
     */
    class ListVideoAdapter extends BaseRecAdapter<HomeListRsp.DataBeanX.DataBean, VideoViewHolder> {

        public ListVideoAdapter(List<HomeListRsp.DataBeanX.DataBean> list) {
            super(list);
        }

        @Override
        public void onHolder(VideoViewHolder holder, HomeListRsp.DataBeanX.DataBean data, int p) {
            // Each item takes the list's full height, so one item is one page for the snap helper.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Plain, non-fullscreen mode with an empty title string.
            holder.mp_video.setUp(data.getVideo(), "", JzvdStd.SCREEN_NORMAL);
            // Only the snapped item's video starts on binding; a neighbour bound while scrolling
            // waits for the scroll-idle handler, which releases all players and starts the snapped
            // one.
            if (p == currentPosition) {
                holder.mp_video.startVideo();
            }
            // The cover is the first entry of getCovers, so each bean needs at least one cover.
            Glide.with(context).load(data.getCovers().get(0)).into(holder.mp_video.thumbImageView);
            holder.mp_video.tvMaxTitle.setText(data.getTitle());
            holder.mp_video.tvMinTitle.setText(data.getSub_title());
            holder.mp_video.mId=data.getId();
            // The back button on every item stops all players before closing the screen.
            holder.mp_video.ivBack.setOnClickListener(view -> {
                if(holder.mp_video!=null){
                    MyVideoPlayer.releaseAllVideos();
                }
                finish();
            });
            // Share info is fetched for this item's id.
            holder.mp_video.ivShare.setOnClickListener(view -> getXibanqiuShow(data.getId()));
        }

        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_page2));
        }
    }


    @SuppressLint("CheckResult")
    private void getXibanqiuShow(String id) {//熙伴球分享信息
        HomeListReq req = new HomeListReq();
        req.setId(id);
        RetrofitClient.getInstance(VideoDetailsActivity2.this).getApiService().getXibanqiuShow(req)
                .compose(resp_filter())
                .doOnNext(baseRsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImgTextRsp>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), VideoDetailsActivity2.this);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImgTextRsp rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            shareUtils = new ShareUtils(VideoDetailsActivity2.this,
                                    rsp.getData().getShare().getShare_title(), rsp.getData().getShare().getShare_desc(),
                                    rsp.getData().getShare().getShare_url(), rsp.getData().getShare().getShare_src());
                            shareUtils.showSharePopWindow();
                        }
                    }
                });
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_video_details2;
    }
}
