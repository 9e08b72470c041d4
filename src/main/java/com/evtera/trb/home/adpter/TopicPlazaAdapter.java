/*
 * Binds topic plaza items to the shared topic cell layout with a name, a participant count and an
 * image, and always shows the hot badge. Unlike the other adapters on this layout in this package,
 * it leaves the cell's width as the layout defines it.
 */
package com.evtera.trb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.home.bean.TopicListRsp;

public class TopicPlazaAdapter extends BaseQuickAdapter<TopicListRsp.Data.DataBena, BaseViewHolder> {
    private LinearLayout ll_back;
    public TopicPlazaAdapter() {
        super(R.layout.item_fragment_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListRsp.Data.DataBena item) {
        ll_back = helper.getView(R.id.ll_back);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_people_counting, item.getJoin_num());
        CustomRoundAngleImageView ivStarPhoto=helper.getView(R.id.ivStarPhoto);
        ImageView iv_hot=helper.getView(R.id.iv_hot);
        // The badge is set visible on every bind, so each row in this list shows it whatever the
        // item's data.
        iv_hot.setVisibility(View.VISIBLE);
        GlideImageLoader.loadImageWithPlaceHolderSquare(ivStarPhoto, item.getImg_url());
    }
}
