/*
 * Binds UserOrderListRsp.Data.DataBean rows to item_order_list: order time, name, price, quantity,
 * status text and product cover. The order status string sets the labels and visibility of the two
 * action buttons, tv_main and tv_minor. Taps on both buttons go to the base adapter's child-click
 * listener, and the screen handles them there.
 */
package com.evtera.trb.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.view.RoundImageView;
import com.evtera.trb.my.bean.UserOrderListRsp;

public class OrderListAdapter extends BaseQuickAdapter<UserOrderListRsp.Data.DataBean, BaseViewHolder> {
    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderListRsp.Data.DataBean item) {
        // Registered on every bind, before the status switch may hide tv_minor; a hidden view
        // receives no taps.
        helper.addOnClickListener(R.id.tv_minor);
        helper.addOnClickListener(R.id.tv_main);
        helper.setText(R.id.tv_time, item.getOrder_time())
                .setText(R.id.tv_name, item.getOrder_name())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_num, "x" + item.getNumber())
                .setText(R.id.tv_status, item.getStatusStr());
        RoundImageView iv_product = helper.getView(R.id.iv_product);
        TextView main = helper.getView(R.id.tv_main);
        TextView minor = helper.getView(R.id.tv_minor);

        //1待发货   2待付款 3取消订单  4物流确认收货  5购买复购
        switch (item.getStatus()) {
            case "1":
                minor.setVisibility(View.GONE);
                main.setText(R.string.await_shipments);
                break;
            case "2":
                minor.setVisibility(View.VISIBLE);
                minor.setText(R.string.cancellation_order);
                main.setText(R.string.payment);
                break;
            case "3":
                minor.setVisibility(View.GONE);
                main.setText(R.string.order_cancel);
                break;
            case "4":
                minor.setVisibility(View.VISIBLE);
                minor.setText(R.string.check_logistics);
                main.setText(R.string.confirm_receiv);
                break;
            case "5":
                minor.setVisibility(View.GONE);
                main.setText(R.string.buy_again);
                break;
        }

        // getGoods_hasone() must be non-null; an empty cover skips the image load.
        if (!TextUtils.isEmpty(item.getGoods_hasone().getCover())) {
            GlideImageLoader.loadImage(iv_product, item.getGoods_hasone().getCover());
        }

    }


}
