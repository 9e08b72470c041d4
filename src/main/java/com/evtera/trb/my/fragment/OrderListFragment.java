/*
 * Shows a user's orders filtered by one status, paged with pull-to-refresh, and runs order actions
 * from each row's two buttons. newInstance stores the status. initData reads it and loads page 1,
 * and refresh and load-more call getUserOrderList with page 1 or curPage + 1. The buttons lead to
 * WXPay, getOrderCon, getOrderDel or getOrderDeliver. A successful confirm or cancel reloads page
 * 1, logistics opens OrderDeliverActivity with the response, and payment passes through wxToPay
 * and payToReq to the WeChat SDK. Every request goes through resp_filter and delivers its result
 * on the main thread.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.my.activity.OrderDeliverActivity;
import com.evtera.trb.my.adapter.OrderListAdapter;
import com.evtera.trb.my.bean.OrderDeliverReq;
import com.evtera.trb.my.bean.OrderDeliverRsp;
import com.evtera.trb.my.bean.UserOrderListReq;
import com.evtera.trb.my.bean.UserOrderListRsp;
import com.evtera.trb.shop.activity.ProductDetailActivity;
import com.evtera.trb.shop.bean.OrderConReq;
import com.evtera.trb.shop.bean.WxPayReq;
import com.evtera.trb.shop.bean.WxPayRsp;
import com.evtera.trb.wxapi.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_ztyl)
    RecyclerView mRecyclerView;

    /**
     * Last page that brought orders; it changes only when a successful response holds rows.
     */
    private int curPage = 1;

    private RecyclerViewUtils recyclerViewUtils;
    private OrderListAdapter mAdapter;
    /**
     * Status filter. It is sent as the request's status, not as its type field.
     */
    private String type;

    /**
     * Orders gathered across pages; cleared by each page-1 response.
     */
    private List<UserOrderListRsp.Data.DataBean> mDataList = new ArrayList<>();

    /**
     * The status string is stored under "type", and initData reads it back with getArguments().
     */
    public static OrderListFragment newInstance(String types){
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("type", types);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        type = getArguments().getString("type");
        //获取订单列表
        getUserOrderList(1,true);
    }

    @Override
    protected void initView() {

        // A separate pool that keeps up to 10 spare holders of view type 0 for this list.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool(); //设置缓存池
        pool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(pool);

        //给上拉加载更多事件
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh reloads page 1 with iscurpage true, which clears the old rows and turns
            // load-more back on once the response arrives.
            getUserOrderList(1,true);
        });

        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Load-more asks for the page after the last one loaded.
            getUserOrderList(curPage + 1,false);
        });

        mAdapter = new OrderListAdapter();

        // A plain vertical list with the order empty view. Unlike showEmptyViewLoading, no loading
        // state is asked for here.
        recyclerViewUtils = new RecyclerViewUtils().initView(mRecyclerView, mAdapter, mRefreshLayout)
                .setLayoutManagerNoAnim(new LinearLayoutManager(getActivity()))
                .showEmptyView(R.mipmap.order_empty, "您还没有订单哟～")
                .setAdapter();
        // A tap on the row itself only passes the fast-click check and then does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (StringUtils.isFastClick()) return;
        });
        // tv_main: status "2" pays with WeChat, "4" confirms receipt and "5" opens the product
        // detail of the goods bought. tv_minor: "2" cancels and "4" shows logistics. Status "1" and any other
        // value do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the order at the tapped position. The button's id and the order's status
                // string together choose the action.
                UserOrderListRsp.Data.DataBean order = mAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_main:
                        switch (order.getStatus()) {
                            case "1":
                                break;
                            case "2":
                                WXPay(order.getId());
                                break;
                            case "4":
                                getOrderCon(order.getId());
                                break;
                            case "5":
                                // The goods id is sent under the "goodsId" extra.
                                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("goodsId", order.getGoods_id()));
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.tv_minor:
                        switch (order.getStatus()) {
                            case "1":
                                break;
                            case "2":
                                //取消订单
                                getOrderDel(order.getId());
                                break;
                            case "4":
                                //查看物流
                                getOrderDeliver(order.getId());
                                break;
                            case "5":
                                break;
                            default:
                                break;
                        }
                        break;
                }

            }
        });

    }

    /**
     * 订单列表
     * @param page
     * @param iscurpage
     */
    @SuppressLint("CheckResult")
    private void getUserOrderList(int page, boolean iscurpage) {
         // The request carries type "2", the status filter and the page.
         ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        // No page size is set on this request, unlike the page size of 10 used for the posts list.
        UserOrderListReq userOrderListReq = new UserOrderListReq();
        userOrderListReq.setType("2");
        userOrderListReq.setStatus(type);
        userOrderListReq.setPage(String.valueOf(page));

        apiService.getUserOrderList(userOrderListReq).compose(resp_filter())
                .doOnNext((UserOrderListRsp response) -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserOrderListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserOrderListRsp userOrderListRsp) {

                        // Ends the refresh or load-more animation that matches this request.
                        recyclerViewUtils.resetRefreshSatus(iscurpage);
                        // A page-1 response drops the footer and the old rows and turns load-more
                        // back on before anything else happens.
                        if (iscurpage) {
                            mAdapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadmore(true);
                            mDataList.clear();
                        }
                        // A response that is not successful adds no rows and leaves load-more and
                        // curPage as they are.
                        if (userOrderListRsp.isSuccess()) {
                            if (userOrderListRsp.getData().getData() != null && userOrderListRsp.getData().getData().size() > 0) {
                                for (int i = 0; i < userOrderListRsp.getData().getData().size(); i++) {
                                    mDataList.add(userOrderListRsp.getData().getData().get(i));
                                }
                                // Appends only this page's rows to the adapter, while mDataList
                                // keeps its own running copy.
                                mAdapter.addData(userOrderListRsp.getData().getData());

                                curPage = page;
                            } else {
                                   // An empty or null page marks the end: the no-more footer
                                   // appears and load-more stays off until a refresh.
                                   recyclerViewUtils.showFooterViewNoMore();
                                    mRefreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints the failure, shows the network-error toast and stops both
                        // animations. Paging state is unchanged, so the request can be retried.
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

    /**
     * 确认收货
     * @param id
     */
    @SuppressLint("CheckResult")
    private void getOrderCon(String id) {
        // Confirms receipt of one order by its id.
        ApiService ApiService = RetrofitClient.getInstance(getActivity()).getApiService();
        OrderConReq  orderConReq = new OrderConReq();
        orderConReq.setId(id);
        ApiService.getOrderCon(orderConReq).compose(resp_filter())
                .doOnNext((BaseRsp response) -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp rsp) {
                        if (rsp.isSuccess()){
                            ToastUtils.show("确认收货",getActivity());
                            // Reloads page 1 so the list matches what the server now returns for
                            // this status filter.
                            getUserOrderList(1,true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Also stops any refresh animation that is still running, since this
                        // request can overlap a list load.
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消订单
     *
     * @param id
     */
    @SuppressLint("CheckResult")
    private void getOrderDel(String id) {
        // Cancels one order by its id. It uses the same OrderConReq shape as the confirm-receipt
        // request.
        ApiService ApiService = RetrofitClient.getInstance(getActivity()).getApiService();
        OrderConReq orderConReq = new OrderConReq();
        orderConReq.setId(id);
        ApiService.getOrderDel(orderConReq).compose(resp_filter())
                .doOnNext((BaseRsp response) -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseRsp cancel1Rsp) {
                        if (cancel1Rsp.isSuccess()){
                            ToastUtils.show("订单已取消",getActivity());
                            // On success the list is reloaded from page 1, so the cancelled order
                            // is shown as the server now reports it.
                            getUserOrderList(1,true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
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


    /**
     * 查看物流
     * @param orderId
     */
    @SuppressLint("CheckResult")
    private void getOrderDeliver(String orderId){
        // Fetches the logistics for one order.
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        OrderDeliverReq orderDeliverReq = new OrderDeliverReq();
        orderDeliverReq.setId(orderId);

        apiService.getOrderDeliver(orderDeliverReq).compose(resp_filter())
                .doOnNext((OrderDeliverRsp response) -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDeliverRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDeliverRsp orderDeliverRsp) {
                         if (orderDeliverRsp.isSuccess()){
                             // The whole response goes as the "bean" extra. putExtra accepts it
                             // only as Parcelable or Serializable, so OrderDeliverRsp has to stay
                             // one of those.
                             startActivity(new Intent(getActivity(), OrderDeliverActivity.class)
                                     .putExtra("bean",orderDeliverRsp));
                         }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only printed. No toast is shown and the list is left
                        // alone.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信支付
     * @param id
     */
    @SuppressLint("CheckResult")
    private void WXPay(String id){
        // Asks the server for the payment fields of order id and passes every response it receives
        // straight to wxToPay.
        ApiService apiService = RetrofitClient.getInstance(getActivity()).getApiService();
        WxPayReq wxPayReq = new WxPayReq();
        wxPayReq.setId(id);
        apiService.wPay(wxPayReq).compose(resp_filter())
                .doOnNext((WxPayRsp response) -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxPayRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxPayRsp wxPayRsp) {
                        wxToPay(wxPayRsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the toast is shown; no refresh animation is touched, because this
                        // request does not come from a list gesture.
                        ToastUtils.show(getString(R.string.text_net_error), getContext());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void wxToPay(WxPayRsp wxPayRsp)
    {
        // The shared Constants.WX_API is built on first use, so later payments reuse the same
        // instance.
        if (Constants.WX_API == null) {
            Constants.createWxApi(getActivity());
        }
        // Pays only when WeChat is installed and its supported API level is at least
        // PAY_SUPPORTED_SDK_INT. Otherwise a short toast tells the user that the client is missing
        // or too old.
        if (Constants.WX_API.isWXAppInstalled()
                && Constants.WX_API.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            payToReq(wxPayRsp);
        } else {
            ToastUtils.showShort("您未安装微信客户端或者客户端版本过低", getActivity());
        }
    }
    public void payToReq(WxPayRsp wxPayRsp) {
        // Copies the server's payment fields one to one into a PayReq. The sign covers these exact
        // values, so none of them may be changed here.
        WxPayRsp.Data resp = wxPayRsp.getData();
        PayReq request = new PayReq();
        request.appId = resp.getAppid();
        request.partnerId = resp.getPartnerid();
        request.prepayId = resp.getPrepayid();
        request.packageValue = resp.getPackages();
        request.nonceStr = resp.getNoncestr();
        request.timeStamp = resp.getTimestamp();
        request.sign = resp.getSign();
        String APP_ID_PAY = resp.getAppid();
        // Registers the app id from the response before sendReq, so the request goes out under the
        // id that the payment fields were made for.
        Constants.WX_API.registerApp(APP_ID_PAY);
        Constants.WX_API.sendReq(request);
    }
}
