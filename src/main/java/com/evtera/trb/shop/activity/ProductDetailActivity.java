/*
 * Shows one product's detail screen. The goods id comes from the launching Intent, and initView
 * sets up two lists: recommendations in a two-column staggered grid and detail images in a
 * vertical list. initData then requests the goods detail through the ApiService, and the response,
 * handled on the main thread, fills the text views, a cover carousel, the image list and the
 * recommendation grid. The adapters created in initView must already exist when that response
 * arrives, since onNext writes into them. Clicks open order confirmation, close the screen or show
 * a call dialog, and carousel auto-play follows onStart and onStop.
 */
package com.evtera.trb.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.utils.ContextUtil;
import com.evtera.trb.R;
import com.evtera.trb.base.MyLoader;
import com.evtera.trb.base.dialog.CallPhoneDialog;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.ForegroundCallbacks;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.shop.adapter.ImageAdapter;
import com.evtera.trb.shop.adapter.ShopRecommendAdapter;
import com.evtera.trb.shop.bean.GoodsDetailReq;
import com.evtera.trb.shop.bean.GoodsDetailRsp;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled by ProductDetailActivity_ViewBinding and are set back to null
 * by its unbind, so they hold views only while bound.
 */
public class ProductDetailActivity extends BaseActivity {


    @BindView(R.id.llContent)
    NestedScrollView llContent;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.banner)
    Banner mBanner; //轮播图
    @BindView(R.id.rv_image)
    RecyclerView rv_image; //详情图片
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView; //推荐商品
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    private int curPage = 1;
    private RecyclerViewUtils recyclerViewUtils;
    private ShopRecommendAdapter mAdapter;
    /**
     * Mirrors the recommendation items handed to mAdapter, so the click listener can look up an
     * item's id by adapter position.
     */
    private List<GoodsDetailRsp.Data.Recommend> mDataList = new ArrayList<>();
    /**
     * Cover image URLs fed to the banner.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Taken from the "goodsId" extra, so it is null when the extra is absent; the buy button
     * forwards it to ConfirmOrderActivity.
     */
    private String goodsId;
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        goodsDetail(goodsId);
    }

    @Override
    protected void initView() {
        // One pool is shared by both lists; view type 0 keeps up to 10 spare holders.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0,10);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        mRecyclerView.setHasFixedSize(true);//让其保持原来大小
        mRecyclerView.setNestedScrollingEnabled(false);
        rv_image.setRecycledViewPool(recycledViewPool);
        rv_image.setHasFixedSize(true);//让其保持原来大小
        rv_image.setNestedScrollingEnabled(false);
        mAdapter = new ShopRecommendAdapter();
        imageAdapter = new ImageAdapter();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Only the grid's helper is kept in a field; the image list's helper is built and dropped.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter)
                .setLayoutManagerNoAnim(manager)
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();

        new RecyclerViewUtils().initView(rv_image, imageAdapter)
                .setLayoutManagerNoAnim(new LinearLayoutManager(ContextUtil.getContext()))
                .showEmptyView(getResources().getString(R.string.show_empty_view))
                .showEmptyViewLoading()
                .setAdapter();
        // Tapping a recommendation opens another instance of this same activity for that item's
        // id, and isFastClick filters rapid repeat taps. The position indexes mDataList, so that
        // list must stay in step with the adapter's data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) return;
            Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
            intent.putExtra("goodsId",mDataList.get(position).getId());
            startActivity(intent);
        });
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void callPhone(String phoneNum){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri data=Uri.parse("tel:"+phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Both buttons run the base handler and then dismiss the dialog; only ok goes on to open the
     * dialer.
     */
    private void showCallDialog() {
        new CallPhoneDialog(this){
            @Override
            public void ok(){
                super.ok();
                callPhone("13800000000");
                dismiss();
            }
            @Override
            public void no(){
                super.no();
                dismiss();
            }

        }.show();

    }

    /**
     * One handler serves all four bound views, routed by view id.
     */
    @OnClick({R.id.tv_message, R.id.iv_addCar,R.id.iv_back,R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                startActivity(new Intent(ProductDetailActivity.this,ConfirmOrderActivity.class).putExtra("goodsId",goodsId));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_message:
                showCallDialog();
                break;
            case R.id.iv_addCar:
                break;
        }
    }

    /**
     * Posts a GoodsDetailReq carrying the id and passes the reply through the inherited
     * resp_filter transformer. observeOn moves delivery to the main thread, which the view updates
     * in onNext need.
     */
    @SuppressLint("CheckResult")
    private void goodsDetail(String goods_id) {
        ApiService apiService = RetrofitClient.getInstance(ForegroundCallbacks.getActivity()).getApiService();
        GoodsDetailReq goodsDetailReq = new GoodsDetailReq();
        goodsDetailReq.setGoods_id(goods_id);
        apiService.goodsDetail(goodsDetailReq)
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsDetailRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsDetailRsp rsp) {
                        // When isSuccess is false, nothing on screen changes.
                        if (rsp.isSuccess()) {
                            tvName.setText(rsp.getData().getName());
                            tvDesc.setText(rsp.getData().getDesc());
                            tvSoldOut.setText(rsp.getData().getConvert());
                            tvPrice.setText(rsp.getData().getPrice());
                            // The old price gets the currency prefix and a strike-through; the
                            // current price is shown exactly as received.
                            tvOldPrice.setText("\uffe5"+rsp.getData().getOld_price());
                            // setFlags replaces every paint flag, which is why anti-aliasing is
                            // switched back on right after.
                            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvOldPrice.getPaint().setAntiAlias(true);
                            // A remain of 0 or below marks the item out of stock: the buy button
                            // shows the understock text, turns gray and is disabled, so tv_buy
                            // clicks stop reaching onViewClicked. Nothing in this class re-enables
                            // it.
                            if(rsp.getData().getRemain()<=0){
                                tvBuy.setText(R.string.understock);
                                tvBuy.setTextColor(Color.parseColor("#333333"));
                                tvBuy.setBackgroundResource(R.mipmap.btn_gray);
                                tvBuy.setEnabled(false);
                            }
                            list_path.clear();
                            imageList.clear();
                            // A null or empty image list hides rv_image instead of leaving its
                            // empty view; with 3 images, 3 URLs are passed to imageAdapter in
                            // order.
                            if(rsp.getData().getImages()!=null&&rsp.getData().getImages().size()>0){
                                for (int i = 0; i < rsp.getData().getImages().size(); i++) {
                                    imageList.add(rsp.getData().getImages().get(i).getUrl());
                                }
                                imageAdapter.addData(imageList);
                            }else{
                                rv_image.setVisibility(View.GONE);
                            }
                            // A null or empty cover list hides the banner; otherwise each cover's
                            // URL is collected before the banner is configured.
                            if(rsp.getData().getCovers()!=null&&rsp.getData().getCovers().size()>0){
                                for (int i = 0; i < rsp.getData().getCovers().size(); i++) {
                                    list_path.add(rsp.getData().getCovers().get(i).getUrl());
                                }
                                // MyLoader gets the context from ContextUtil rather than this
                                // activity.
                                mBanner.setImageLoader(new MyLoader(ContextUtil.getContext()));
                                //设置轮播图的动画效果
                                mBanner.setBannerAnimation(Transformer.Default);
                                //设置轮播间隔时间
                                mBanner.setDelayTime(3000);
                                //设置是否为自动轮播
                                mBanner.isAutoPlay(true);
                                //设置指示器的显示样式
                                mBanner.setBannerStyle(1);
                                //设置指示器的位置居右
                                mBanner.setIndicatorGravity(7);
                                //banner设置方法全部调用完毕时最后调用
                                mBanner.setImages(list_path)
                                        .setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(int position) {
                                            }
                                        }).start();
                            }else{
                                mBanner.setVisibility(View.GONE);
                            }

                            // Each recommendation goes both into mDataList and into the adapter,
                            // so 4 items grow both by 4 and positions stay aligned for the click
                            // lookup.
                            if(rsp.getData().getRecommend()!=null&&rsp.getData().getRecommend().size()>0){
                                for (int i = 0; i < rsp.getData().getRecommend().size(); i++) {
                                    mDataList.add(rsp.getData().getRecommend().get(i));
                                }
                                mAdapter.addData(rsp.getData().getRecommend());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure logs the stack trace and shows the network-error toast; the
                        // views keep whatever the layout set.
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), ContextUtil.getContext());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play resumes on each onStart and stops in onStop, so the carousel does not advance
        // while the screen is hidden.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_product_detail;
    }
}
