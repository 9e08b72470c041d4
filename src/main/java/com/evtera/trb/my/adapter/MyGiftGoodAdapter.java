/*
 * Shows one cover image for each home-list entry in a gift goods list.
 */
package com.evtera.trb.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.view.RoundImageView;
import com.evtera.trb.home.bean.HomeListRsp;

public class MyGiftGoodAdapter extends BaseQuickAdapter<HomeListRsp.DataBeanX.DataBean, BaseViewHolder> {

    public MyGiftGoodAdapter() {
        super(R.layout.item_my_gift_good_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListRsp.DataBeanX.DataBean item) {
        RoundImageView head = helper.getView(R.id.iv_product);
        // Only the first cover is used, and a null or empty covers list skips the load.
        if (item.getCovers()!=null && item.getCovers().size()>0) {
            GlideImageLoader.loadImage(head, item.getCovers().get(0));
        }

    }
}
