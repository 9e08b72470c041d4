/*
 * Binds WelfareCcollectsRsp.DataBean rows into item_fragment_welfare: banner image, name, either
 * the claimed count or the fully-claimed text, and the collect checkbox state. Taps on the
 * checkbox are not handled here; they are reported through the base adapter's child-click
 * listener.
 */
package com.evtera.trb.my.adapter;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.my.bean.WelfareCcollectsRsp;

public class MyWelfareAdapter extends BaseQuickAdapter<WelfareCcollectsRsp.DataBean, BaseViewHolder> {

    public MyWelfareAdapter() {
        super(R.layout.item_fragment_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareCcollectsRsp.DataBean item) {
        CustomRoundAngleImageView ivStarPhoto = helper.getView(R.id.ivStarPhoto);
        TextView tvStarName = helper.getView(R.id.tvStarName);
        TextView tvNumber = helper.getView(R.id.tvNumber);
        CheckBox cbCollection = helper.getView(R.id.cbCollection);
        // banner must be non-null; an empty string skips image loading.
        if (!item.getBanner().isEmpty()) {
            GlideImageLoader.loadImage(ivStarPhoto, item.getBanner());
        }
        tvStarName.setText(item.getName());
        String claimedHtml = "已有<font color=\"#33CCD3\">" + item.getRecevies() + "</font>人领取";
        // Status "2" shows the fixed fully-claimed text; any other status shows the HTML string
        // with the recevies count in color #33CCD3.
        tvNumber.setText("2".equals(item.getStatus()) ? "已领完" : Html.fromHtml(claimedHtml));
        // The box is checked for every value except "0", including null.
        cbCollection.setChecked(!"0".equals(item.getHas_collect()));
        helper.addOnClickListener(R.id.cbCollection);

    }

}
