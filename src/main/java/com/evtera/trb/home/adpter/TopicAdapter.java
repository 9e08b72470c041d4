/*
 * Binds hot topics to cells that show a name, a participant count and an image with a square
 * placeholder, and sets each cell's background container to half the screen width.
 */
package com.evtera.trb.home.adpter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.DimensionUtils;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.home.bean.TopicHotRsp;

public class TopicAdapter extends BaseQuickAdapter<TopicHotRsp.Data, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only ever refers to the container of the row bound last.
     */
    private LinearLayout ll_back;
    public TopicAdapter() {
        super(R.layout.item_fragment_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicHotRsp.Data item) {
        ll_back = helper.getView(R.id.ll_back);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_people_counting, item.getJoin_num());
        CustomRoundAngleImageView ivStarPhoto=helper.getView(R.id.ivStarPhoto);
        GlideImageLoader.loadImageWithPlaceHolderSquare(ivStarPhoto, item.getImg_url());
        ViewGroup.LayoutParams layoutParams = ll_back.getLayoutParams();
        // Uses integer division: a 1080-wide screen gives 540, and a 1081-wide screen also gives
        // 540.
        layoutParams.width = DimensionUtils.getScreenWidth() / 2;
        ll_back.setLayoutParams(layoutParams);
    }
}
