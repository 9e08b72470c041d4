/*
 * Binds home list items to cards with a title, a subtitle and one cover image, sizing the card and
 * the image by the item's format before the cover is loaded.
 */
package com.evtera.trb.home.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.ScaleImageView;
import com.evtera.trb.base.widgets.ScaleLinearLayout;
import com.evtera.trb.home.bean.HomeListRsp;

public class SchoolLeaderPleaseAdapter extends BaseQuickAdapter<HomeListRsp.DataBeanX.DataBean, BaseViewHolder> {
    public SchoolLeaderPleaseAdapter() {
        super(R.layout.item_fragment_xzqwd);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListRsp.DataBeanX.DataBean item) {
        ScaleLinearLayout girlItemIv = helper.getView(R.id.girl_item_iv);
        ScaleImageView ivBg = helper.getView(R.id.ivXzqwbBg);
        helper.setText(R.id.tvMaxTitle, item.getTitle())
                .setText(R.id.tvMinTitle, item.getSub_title());
        // Format "1" gives the card and the image their larger size values and fits the whole
        // picture inside. Any other format, including null, uses smaller values and crops the
        // picture to fill. Both branches set every property, so a reused row never keeps the other
        // format's settings.
        if ("1".equals(item.getFormat())) {
            girlItemIv.setInitSize(164, 320);
            ivBg.setInitSize(110, 185);
            ivBg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            girlItemIv.setInitSize(164, 178);
            ivBg.setInitSize(100, 63);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Only the first cover is shown; a null or empty list loads nothing.
        if (item.getCovers() != null && item.getCovers().size() > 0) {
            GlideImageLoader.loadImage(ivBg, item.getCovers().get(0));
        }
    }
}
