/*
 * Binds HomeListRsp.DataBeanX.DataBean items to item_fragment_video, showing the first cover image
 * and the title.
 */
package com.evtera.trb.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.home.bean.HomeListRsp;

public class VideoAdapter extends BaseQuickAdapter<HomeListRsp.DataBeanX.DataBean, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.item_fragment_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListRsp.DataBeanX.DataBean item) {
        ImageView ivImg = helper.getView(R.id.ivIdveoImg);
        TextView tvMaxTitle = helper.getView(R.id.tvMaxTitle);

        // Only the first cover is used, so covers [a, b] loads a; a null or empty list leaves
        // ivIdveoImg without a load.
        if (item.getCovers() != null && item.getCovers().size() > 0) {
            GlideImageLoader.loadImage(ivImg, item.getCovers().get(0));
        }

        tvMaxTitle.setText(item.getTitle());

    }
}
