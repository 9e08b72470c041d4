/*
 * Renders goods labels as tabs a quarter of the screen wide, and highlights the tab whose adapter
 * position equals select with dark text and the label's click image, while every other tab gets
 * grey text and the normal image.
 */
package com.evtera.trb.shop.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.DimensionUtils;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.shop.bean.GoodsLabelRsp;

public class TabAdapter extends BaseQuickAdapter<GoodsLabelRsp.Data.Labels, BaseViewHolder> {

    private LinearLayout ll_back;
    /**
     * Adapter position of the highlighted tab; 0 highlights the first tab until setSelect is
     * called.
     */
    private int select=0;

    public TabAdapter() {
        super(R.layout.item_fragment_tab);
    }

    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index; rows repaint only when the adapter binds them again, so callers need
     * a notify call to see the change.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsLabelRsp.Data.Labels item) {
        ll_back=helper.getView(R.id.ll_back);
        TextView mTitleName=helper.getView(R.id.tv_title);
        CustomRoundAngleImageView starPhoto=helper.getView(R.id.ivStarPhoto);
        mTitleName.setText(item.getName());
        ViewGroup.LayoutParams params = ll_back.getLayoutParams();
        // Width is a quarter of the screen, e.g. a 1080 px wide screen gives 270 px per tab, so
        // four tabs span the screen.
        params.width=DimensionUtils.getScreenWidth()/4;
        ll_back.setLayoutParams(params);
        if (helper.getAdapterPosition()==select){
            mTitleName.setTextColor(Color.parseColor("#3F3B3A"));
            GlideImageLoader.loadImage(starPhoto,item.getImg_url_click());
        }else {
            mTitleName.setTextColor(Color.parseColor("#999999"));
            GlideImageLoader.loadImage(starPhoto,item.getImg_url()) ;
        }
    }
}
