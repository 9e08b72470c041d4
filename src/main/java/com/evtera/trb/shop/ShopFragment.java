/*
 * Builds the shop screen: a horizontal row of label tabs above a pager that holds one AllFragment
 * per label, plus a banner carousel. Loading is lazy. lazyLoad either shows the real layout and
 * requests the labels, or, when the app's version name is exactly "1.0.0", shows a placeholder
 * image and requests nothing. A label response fills nameList and mFragments in parallel, installs
 * the pager adapter, feeds the tabs and then starts the banner request. Tab clicks mark a tab
 * selected and move the pager to it, and banner auto-play follows onStart and onStop.
 */
package com.evtera.trb.shop;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtera.trb.LazyLoadFragment;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.MySnapHelper;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.NoScrollViewPager;
import com.evtera.trb.home.activity.view.HomeImagetTextHeadView;
import com.evtera.trb.home.bean.BannerBean;
import com.evtera.trb.home.bean.BannerReq;
import com.evtera.trb.home.bean.BannerRsp;
import com.evtera.trb.shop.adapter.TabAdapter;
import com.evtera.trb.shop.bean.GoodsLabelRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends LazyLoadFragment {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.bannerView)
    HomeImagetTextHeadView bannerView;
    /**
     * Banner entries with image, redirect url and type, index-aligned with list_path when both are
     * passed to setDetail.
     */
    private List<BannerBean> bannerTypes = new ArrayList<>();
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.rv_tab_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_fake)
    ImageView ivFake;
    @BindView(R.id.ll_real)
    LinearLayout llReal;
    TabAdapter tabAdapter;
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * nameList and mFragments are index-aligned: entry i of each belongs to the same label, in the
     * order the server sent them.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set once lazyLoad has run and reported through isLoadData().
     */
    private boolean isLoadData = false;


    @Override
    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    protected void initView() {
        tabAdapter = new TabAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setAdapter(tabAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        new MySnapHelper().attachToRecyclerView(mRecyclerView);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick())
                return;
            // The tab list and the pages come from the same label list, so the clicked position is
            // also a valid pager index.
            tabAdapter.setSelect(position);
            tabAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        });
    }

    @Override
    protected void lazyLoad() {
        // A missing version name counts as the real case; only an exact "1.0.0" shows the
        // placeholder and skips every network call.
        if (TextUtils.isEmpty(XNServantApp.versionName) || !XNServantApp.versionName.equals("1.0.0")) {
            llReal.setVisibility(View.VISIBLE);
            ivFake.setVisibility(View.GONE);
            goodsLabel();
        } else {
            llReal.setVisibility(View.GONE);
            ivFake.setVisibility(View.VISIBLE);
        }
        // Set on both branches, so the placeholder case also counts as loaded.
        isLoadData = true;
    }

    @SuppressLint("CheckResult")
    private void getLunbo() {
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        BannerReq bannerReq = new BannerReq();
        // Banner type 2 is requested for this screen.
        bannerReq.setType(2);
        apiService.getLunbo(bannerReq)
                .compose(resp_filter())
                .doOnNext(new Consumer<BannerRsp>() {
                    @Override
                    public void accept(BannerRsp bannerRsp) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerRsp bannerRsp) {
                        // Both lists are emptied before the success check; setDetail is called
                        // only when data arrived, so otherwise the banner view keeps what it
                        // showed before.
                        list_path.clear();
                        bannerTypes.clear();
                        if (bannerRsp.isSuccess()) {
                            if (bannerRsp.getData() != null && bannerRsp.getData().size() > 0) {
                                for (int i = 0; i < bannerRsp.getData().size(); i++) {
                                    // Each item adds one url and one bean, keeping list_path and
                                    // bannerTypes the same length.
                                    list_path.add(bannerRsp.getData().get(i).getImg_url());

                                    BannerBean bean = new BannerBean();
                                    bean.setImg_url(bannerRsp.getData().get(i).getImg_url());
                                    bean.setRedirect_url(bannerRsp.getData().get(i).getRedirect_url());
                                    bean.setType(bannerRsp.getData().get(i).getType());
                                    bannerTypes.add(bean);
                                }
                                bannerView.setDetail(list_path, bannerTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(ShopFragment.this.getString(R.string.text_net_error), ShopFragment.this.getContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void goodsLabel() {
        RetrofitClient.getInstance(getActivity()).getApiService().goodsLabel(new BaseReq())
                .compose(resp_filter())
                .doOnNext(new Consumer<GoodsLabelRsp>() {
                    @Override
                    public void accept(GoodsLabelRsp goodsLabelRsp) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsLabelRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsLabelRsp goodsLabelRsp) {
                        // The banner load is chained here, so it starts only after a label
                        // response reaches onNext, successful or not, and not at all when the
                        // label request errors.
                        getLunbo();
                        if (goodsLabelRsp.isSuccess()) {
                            // Labels are appended to nameList and mFragments, which are not
                            // cleared first.
                            for (int i = 0; i < goodsLabelRsp.getData().getLabels().size(); i++) {
                                nameList.add(goodsLabelRsp.getData().getLabels().get(i).getName());
                                mFragments.add(AllFragment.newInstance(goodsLabelRsp.getData().getLabels().get(i).getId()));
                            }
                            // The child fragment manager is used because the pages are nested
                            // inside this fragment.
                            viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
                            // Keeps every page except the current one alive off screen; for
                            // example, 4 labels give a limit of 3, so all four pages stay
                            // instantiated.
                            viewPager.setOffscreenPageLimit(nameList.size() - 1);
                            // The tabs receive the same label list in the same order, so tab i
                            // matches page i.
                            tabAdapter.addData(goodsLabelRsp.getData().getLabels());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only reports the error; the tabs, pager and banner stay as they were.
                        ToastUtils.show(ShopFragment.this.getString(R.string.text_net_error), ShopFragment.this.getContext());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scroll runs only between onStart and the matching stop in onStop.
        bannerView.mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.mBanner.stopAutoPlay();
    }

    /**
     * Reads the fragment's live lists: the count is mFragments.size() and each title comes from
     * nameList at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return nameList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        // Layout that must contain all six views bound below.
        return R.layout.fragment_shop;
    }
}
