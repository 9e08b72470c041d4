/*
 * Binds topic community items to the image-only cell layout also used for community lists, loading
 * each cover through Glide when one is present.
 */
package com.evtera.trb.home.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.home.bean.TopicCommunListRsp;

public class TopicCommunAdapter extends BaseQuickAdapter<TopicCommunListRsp.Data.DataBean, BaseViewHolder> {
    public TopicCommunAdapter() {
        super(R.layout.item_commun);
    }
    @Override
    protected void convert(BaseViewHolder helper, TopicCommunListRsp.Data.DataBean item) {
        ImageView ivStarPhoto=helper.getView(R.id.ivStarPhoto);
        // A null or empty cover URL skips the load instead of throwing.
        if (!TextUtils.isEmpty(item.getCover_img())){
            GlideImageLoader.loadImage(ivStarPhoto,item.getCover_img());
        }
    }
}
