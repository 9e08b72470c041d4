/*
 * Binds community list items to image-only cells, loading each item's cover through Glide when it
 * has one.
 */
package com.evtera.trb.home.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.home.bean.CommunListRsp;

public class CommunAdapter extends BaseQuickAdapter<CommunListRsp.Data.DataBean, BaseViewHolder> {
    public CommunAdapter() {
        super(R.layout.item_commun);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunListRsp.Data.DataBean item) {
        ImageView ivStarPhoto=helper.getView(R.id.ivStarPhoto);
        // TextUtils.isEmpty treats null and an empty string alike, so either one skips the load
        // without throwing.
        if (!TextUtils.isEmpty(item.getCover_img())){
            GlideImageLoader.loadImage(ivStarPhoto,item.getCover_img());
        }
    }
}
