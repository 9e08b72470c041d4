/*
 * Shows recommended goods from a goods-detail reply in the same item_shop_all_list row layout as
 * ShopAllAdapter, setting name, price, buy count and cover the same way.
 */
package com.evtera.trb.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.view.RoundImageView;
import com.evtera.trb.shop.bean.GoodsDetailRsp;

public class ShopRecommendAdapter extends BaseQuickAdapter<GoodsDetailRsp.Data.Recommend, BaseViewHolder> {
    public ShopRecommendAdapter() {
        // Reusing item_shop_all_list means the view IDs set in convert must exist in that layout.
        super(R.layout.item_shop_all_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailRsp.Data.Recommend item) {
        helper.setText(R.id.tv_productTite, item.getName())
                .setText(R.id.tv_productMoney, item.getPrice())
                .setText(R.id.tv_productShow, item.getConvert() + "人购买");
        RoundImageView iv_product=helper.getView(R.id.iv_product);
        // Cover loading is skipped when the cover is null or empty.
        if (!TextUtils.isEmpty(item.getCover())){
            GlideImageLoader.loadImage(iv_product,item.getCover());
        }
    }
}
