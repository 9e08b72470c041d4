/*
 * Fills each goods row of item_shop_all_list from a goods-list bean: name, price, a buy count with
 * a fixed suffix, and a cover image loaded through GlideImageLoader.
 */
package com.evtera.trb.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.view.RoundImageView;
import com.evtera.trb.shop.bean.GoodsListRsp;

public class ShopAllAdapter extends BaseQuickAdapter<GoodsListRsp.Data.Goods.DataBean, BaseViewHolder> {
    public ShopAllAdapter() {
        super(R.layout.item_shop_all_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsListRsp.Data.Goods.DataBean item) {
        // getConvert() is joined to the suffix by string concatenation, so a count of 12 shows as
        // "12人购买".
        helper.setText(R.id.tv_productTite, item.getName())
                .setText(R.id.tv_productMoney, item.getPrice())
                .setText(R.id.tv_productShow, item.getConvert() + "人购买");
        RoundImageView iv_product=helper.getView(R.id.iv_product);
        // A null or empty cover skips the image load.
        if (!TextUtils.isEmpty(item.getCover())){
            GlideImageLoader.loadImage(iv_product,item.getCover());
        }
    }
}
