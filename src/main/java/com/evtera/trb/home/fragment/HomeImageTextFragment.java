/*
 * Shows a pull-to-refresh list with a banner header for one content id, which arrives through the
 * fragment arguments. initData copies the id out of the arguments. initView wires up the list, its
 * header and its empty view, then starts a refresh. Each refresh fetches the banner images into
 * two parallel lists, hands them to the header view, and builds the request for page 1 of the
 * list, while load more builds one for the page after curPage. The header's banner autoplays only
 * between onStart and onStop.
 */
package com.evtera.trb.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.home.activity.ImagetTextDetailsActivity;
import com.evtera.trb.home.activity.view.HomeImagetTextHeadView;
import com.evtera.trb.home.adpter.HomeImageTextAdapter;
import com.evtera.trb.home.bean.BannerBean;
import com.evtera.trb.home.bean.BannerRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeImageTextFragment extends BaseFragment {



    @BindView(R.id.llBg)
    LinearLayout llBg;
    /**
     * Holds one BannerBean per banner from the last successful banner response, index-aligned with
     * list_path.
     */
    private List<BannerBean> bannerTypes = new ArrayList<>();


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;
    private HomeImageTextAdapter mAdapter;
    private HomeImagetTextHeadView mHeadView;
    private String id;
    /**
     * Image URLs of the banners, in the same order as bannerTypes; the two lists are always handed
     * to the header view together.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * The page number that load more builds on: the listener asks for curPage + 1.
     */
    private int curPage=1;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id is kept in the arguments, which the system gives back to a re-created fragment, and
     * read into its field in initData. It is sent as the id of each list request.
     */
    public static HomeImageTextFragment newInstance(String id) {
        HomeImageTextFragment fragment = new HomeImageTextFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        mRefreshLayout.autoRefresh();
        // A refresh reloads both the banner and page 1 of the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getXibanqiuBanner(true);
            getHomeList(1,true);
        });
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getHomeList(curPage+1,false));

        mAdapter = new HomeImageTextAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        View view = getLayoutInflater().inflate(R.layout.layout_list_empty_view, null);
        // The empty view is full width and only as tall as its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setEmptyView(view);
        // Asks the adapter to keep the header shown together with the empty view, so the banner
        // stays visible when the list has no rows.
        mAdapter.setHeaderAndEmpty(true);
        mHeadView = new HomeImagetTextHeadView(getContext());
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Drops a tap that follows another too quickly, so a double tap does not open the
            // details screen twice.
            if (StringUtils.isFastClick()){
                return;
            }
            HomeListRsp.DataBeanX.DataBean  item = mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), ImagetTextDetailsActivity.class);
            // Passes the tapped item's id under the "id" extra.
            intent.putExtra("id",  item.getId());
            startActivity(intent);
        });

    }


    @SuppressLint("CheckResult")
    private void getXibanqiuBanner(final boolean isRefresh) {
        RetrofitClient.getInstance(getActivity()).getApiService()
                .getXibanqiuBanner(new BaseReq())
                .compose(resp_filter())
                .doOnNext(rsp -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerRsp rsp) {
                        // Both lists are emptied before the success check, so a failed or empty
                        // response leaves them empty while the header keeps showing what it was
                        // last given.
                        list_path.clear();
                        bannerTypes.clear();
                        if (rsp.isSuccess()) {
                            if (rsp.getData()!=null && rsp.getData().size() > 0) {
                                // For three banners, list_path ends with three URLs and
                                // bannerTypes with three beans, and entry i of each describes the
                                // same banner.
                                for (int i = 0; i < rsp.getData().size(); i++) {
                                    list_path.add(rsp.getData().get(i).getImg_url());
                                    BannerBean beans=new BannerBean();

                                    beans.setImg_url(rsp.getData().get(i).getImg_url());
                                    beans.setRedirect_url(rsp.getData().get(i).getRedirect_url());
                                    beans.setType(rsp.getData().get(i).getType());
                                    bannerTypes.add(beans);
                                }
                                mHeadView.setDetail(list_path,bannerTypes);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a network error only a toast appears; the header keeps its earlier
                        // banners.
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @SuppressLint("CheckResult")
    private void getHomeList(int page, final boolean isRefresh) {
        RetrofitClient.getInstance(getActivity()).getApiService();
        HomeListReq homeListReq = new HomeListReq();
        // id is the value initData read from the arguments.
        homeListReq.setId(id);
        // The page number goes into the request as a decimal string, so page 2 becomes "2".
        homeListReq.setPage(""+page);
    }


    @Override
    public void onStart() {
        super.onStart();
        // mHeadView is only assigned in initView, so this needs initView to have run before
        // onStart.
        mHeadView.mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner's autoplay while the fragment is not visible.
        mHeadView.mBanner.stopAutoPlay();
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; a fragment made by its constructor alone has
        // none, and getArguments() then returns null.
        setId(getArguments().getString("id"));
    }

    @Override
    protected int initLayoutResID() {
        // The layout must contain the llBg, refresh_layout and rv_ztyl views that the binding
        // class looks up.
        return R.layout.fragment_img_text;
    }
}
