/*
 * Binds a user's topics to the shared topic cell layout, showing a name, a participant count and
 * an image with a square placeholder. It also sets each cell's container width to half the screen
 * width.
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
import com.evtera.trb.home.bean.UserTopicRsp;

public class UserTopicAdapter extends BaseQuickAdapter<UserTopicRsp.Data, BaseViewHolder> {
    /**
     * Overwritten on each bind, so outside convert it only points at the container of the row
     * bound most recently.
     */
    private LinearLayout ll_back;
    public UserTopicAdapter() {
        super(R.layout.item_fragment_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTopicRsp.Data item) {
        ll_back = helper.getView(R.id.ll_back);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_people_counting, item.getJoin_num());
        CustomRoundAngleImageView ivStarPhoto=helper.getView(R.id.ivStarPhoto);
        GlideImageLoader.loadImageWithPlaceHolderSquare(ivStarPhoto, item.getImg_url());
        // Changing the existing params object and setting it back makes the view lay out again
        // with half the screen width. For example, 720 pixels becomes 360.
        ViewGroup.LayoutParams layoutParams = ll_back.getLayoutParams();
        layoutParams.width = DimensionUtils.getScreenWidth() / 2;
        ll_back.setLayoutParams(layoutParams);
    }
}
