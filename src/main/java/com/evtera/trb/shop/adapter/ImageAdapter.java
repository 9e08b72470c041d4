/*
 * Binds a list of image URL strings to rows of item_image_list, loading each non-empty string into
 * the row's rounded image view through GlideImageLoader.
 */
package com.evtera.trb.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.view.RoundImageView;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundImageView iv_product=helper.getView(R.id.iv_product);
        // TextUtils.isEmpty is true for both null and an empty string, so neither starts an image
        // load.
        if (!TextUtils.isEmpty(item)){
            GlideImageLoader.loadImage(iv_product,item);
        }
    }
}
