/*
 * Backs the nested image grid of a note card: each URL in the list given at construction becomes
 * one loaded thumbnail.
 */
package com.evtera.trb.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;

import java.util.List;

public class MyLikeGroupImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MyLikeGroupImageAdapter(List<String> data) {
        super(R.layout.item_my_like_group_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.iv_product);
        GlideImageLoader.loadImage(imageView,item);
    }
}
