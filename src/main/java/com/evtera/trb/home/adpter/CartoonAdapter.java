/*
 * Binds each home list item to a cartoon card row, loading its cover image through Glide and
 * filling a main title and a subtitle.
 */
package com.evtera.trb.home.adpter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.home.bean.HomeListRsp;

public class CartoonAdapter extends BaseQuickAdapter<HomeListRsp.DataBeanX.DataBean, BaseViewHolder> {
    public CartoonAdapter() {
        super(R.layout.item_fragment_cartoon);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListRsp.DataBeanX.DataBean item) {
        CustomRoundAngleImageView ivStarPhoto=helper.getView(R.id.ivStarPhoto);
        TextView tvMaxTitle=helper.getView(R.id.tvMaxTitle);
        TextView tvMinTitle=helper.getView(R.id.tvMinTitle);
        // Expects a non-null cover URL, because isEmpty is called on it directly. An empty URL
        // skips the image load, while the titles are still set.
        if (!item.getCover_img().isEmpty()){
            GlideImageLoader.loadImage(ivStarPhoto,item.getCover_img());
        }
        tvMaxTitle.setText(item.getTitle());
        tvMinTitle.setText(item.getSub_title());
    }
}
