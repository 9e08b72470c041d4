/*
 * Order screen whose requests all go through the private call helper, which applies resp_filter,
 * moves to the main thread and hands each reply to a lambda, toasting a network error on failure.
 * The submit button acts on two fields: no address shows a prompt, an address with no order
 * creates one, and an existing order is re-read so its status picks payment or the success dialog.
 * EventBus registration in initData is paired with unregistering in onDestroy, which also clears
 * the shared payActivity reference if it still points here.
 */
package com.evtera.trb.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.dialog.ExchangeSuccessDialog;
import com.evtera.trb.base.events.MsgPayEvent;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.activity.AddressListActivity;
import com.evtera.trb.my.bean.AddressListRsp;
import com.evtera.trb.shop.bean.GoodsDetailReq;
import com.evtera.trb.shop.bean.GoodsDetailRsp;
import com.evtera.trb.shop.bean.OrderCreateReq;
import com.evtera.trb.shop.bean.OrderCreateRsp;
import com.evtera.trb.shop.bean.OrderDetailReq;
import com.evtera.trb.shop.bean.OrderDetailRsp;
import com.evtera.trb.shop.bean.WxPayReq;
import com.evtera.trb.shop.bean.WxPayRsp;
import com.evtera.trb.wxapi.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order confirmation, opened from ProductDetailActivity with a "goodsId" extra: shows the product,
 * lets the user pick an address, creates the order and reads it back. An order still waiting for
 * payment ("2") is paid through WeChat; any other order is done and shows ExchangeSuccessDialog.
 */
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; results for any other code are ignored here.
     */
    private static final int PICK_ADDRESS = 1;

    private ImageView ivProduct;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvAddress;
    private String goodsId;
    /**
     * Null until an address comes back from AddressListActivity; onSubmit refuses to create an
     * order while it is null.
     */
    private AddressListRsp.DataBean address;
    /** Set once the order exists, so a second tap pays for it instead of ordering again. */
    private String orderId;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        // EventBus throws if the same object registers twice, so this must stay paired with the
        // single unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        ivProduct = findViewById(R.id.iv_product);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvAddress = findViewById(R.id.tv_address);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // TYPE1 goes out as the type extra; the chosen address is expected back under the key
        // extra with RESULT_OK, as onActivityResult reads it.
        findViewById(R.id.ll_address).setOnClickListener(v -> startActivityForResult(
                new Intent(this, AddressListActivity.class).putExtra("type", AddressListActivity.TYPE1), PICK_ADDRESS));
        findViewById(R.id.tv_submit).setOnClickListener(this::onSubmit);
        goodsDetail();
    }

    private void onSubmit(View view) {
        // Drops rapid repeat taps, as decided by StringUtils.isFastClick, before any request is
        // made.
        if (StringUtils.isFastClick()) return;
        // Once an order exists, submit re-reads it instead of creating another; for example, after
        // an abandoned WeChat payment a second tap fetches the status again and, if it is still
        // "2", starts payment anew.
        if (orderId != null) {
            orderDetail();
        } else if (address == null) {
            ToastUtils.show(getString(R.string.order_choose_address), this);
        } else {
            orderCreate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked for null because a cancelled pick can return no Intent.
        if (requestCode == PICK_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            address = (AddressListRsp.DataBean) data.getSerializableExtra("key");
            // Name and phone go on the first line, then province, city, area and street joined
            // with no separator on the second.
            tvAddress.setText(address.getName() + "  " + address.getPhone() + "\n"
                    + address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        }
    }

    private void goodsDetail() {
        GoodsDetailReq req = new GoodsDetailReq();
        req.setGoods_id(goodsId);
        // Runs once from initView; name and price are shown exactly as the reply sends them, with
        // no formatting.
        call(api().goodsDetail(req), rsp -> {
            tvName.setText(rsp.getData().getName());
            tvPrice.setText(rsp.getData().getPrice());
            // Only the first cover is shown; an absent or empty covers list leaves the image view
            // as laid out.
            if (rsp.getData().getCovers() != null && !rsp.getData().getCovers().isEmpty()) {
                GlideImageLoader.loadImage(ivProduct, rsp.getData().getCovers().get(0).getUrl());
            }
        });
    }

    private void orderCreate() {
        OrderCreateReq req = new OrderCreateReq();
        req.setGoods_id(goodsId);
        req.setAddress_id(address.getId());
        call(api().orderCreate(req), (OrderCreateRsp rsp) -> {
            // Stored before the status request so that a later tap, even if that request fails,
            // re-reads this order rather than creating a new one.
            orderId = rsp.getData().getId();
            orderDetail();
        });
    }

    private void orderDetail() {
        OrderDetailReq req = new OrderDetailReq();
        req.setId(orderId);
        call(api().orderDetail(req), (OrderDetailRsp rsp) -> {
            // "2" is the only status that leads to payment; every other status, including null,
            // shows the success dialog.
            if ("2".equals(rsp.getData().getStatus())) {
                wPay();
            } else {
                new ExchangeSuccessDialog(this).show();
            }
        });
    }

    private void wPay() {
        WxPayReq req = new WxPayReq();
        req.setId(orderId);
        // The wPay reply carries the signed fields that wxToPay copies one for one into a PayReq.
        call(api().wPay(req), this::wxToPay);
    }

    /** As OrderListFragment pays: only with WeChat installed and new enough. */
    private void wxToPay(WxPayRsp wxPayRsp) {
        // WX_API is a shared static; it is created here if nothing has created it yet.
        if (Constants.WX_API == null) {
            Constants.createWxApi(this);
        }
        // Both checks must pass, installed and a supported API level at least
        // PAY_SUPPORTED_SDK_INT; otherwise the else branch toasts and no payment request is sent.
        if (Constants.WX_API.isWXAppInstalled()
                && Constants.WX_API.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            WxPayRsp.Data resp = wxPayRsp.getData();
            PayReq request = new PayReq();
            request.appId = resp.getAppid();
            request.partnerId = resp.getPartnerid();
            request.prepayId = resp.getPrepayid();
            request.packageValue = resp.getPackages();
            request.nonceStr = resp.getNoncestr();
            request.timeStamp = resp.getTimestamp();
            request.sign = resp.getSign();
            // WXPayEntryActivity finishes this screen when the payment succeeds.
            XNServantApp.payActivity = this;
            // registerApp uses the appid from this reply, so the same id is registered and placed
            // in request.appId.
            Constants.WX_API.registerApp(resp.getAppid());
            Constants.WX_API.sendReq(request);
        } else {
            ToastUtils.showShort("您未安装微信客户端或者客户端版本过低", this);
        }
    }

    /** Posted by WXPayEntryActivity for every payment result; a success also finishes this screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(MsgPayEvent event) {
        // Only non-zero result codes are handled here, with a failure toast; a zero code does
        // nothing in this method.
        if (event.getResponse() != 0) {
            ToastUtils.show(getString(R.string.order_pay_failed), this);
        }
    }

    /**
     * Looked up on every request rather than cached in a field.
     */
    private ApiService api() {
        return RetrofitClient.getInstance(this).getApiService();
    }

    /**
     * Single-method callback so each request site can pass a lambda typed by its own reply class.
     */
    private interface OnRsp<T> {
        void onRsp(T rsp);
    }

    @SuppressLint("CheckResult")
    private <T extends com.evtera.trb.base.bean.rsp.BaseRsp> void call(Observable<T> request, OnRsp<T> onRsp) {
        // observeOn moves onNext and onError to the main thread, which the view updates inside
        // each lambda require.
        request.compose(resp_filter())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T rsp) {
                        onRsp.onRsp(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request through this helper shares this error path; the lambda is
                        // not called, so state such as orderId stays as it was.
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), ConfirmOrderActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops pay events from reaching a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        // Clears the static reference only if it still points here, so a payment screen set since
        // is not wiped; without this the destroyed activity would stay reachable from the static
        // field.
        if (XNServantApp.payActivity == this) {
            XNServantApp.payActivity = null;
        }
        super.onDestroy();
    }
}
