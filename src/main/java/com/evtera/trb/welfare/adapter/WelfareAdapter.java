/*
 * Binds welfare list rows in item_fragment_welfare. Each WelfareRsp.DataBean fills a banner image,
 * a name, a claim-count line and a collect checkbox. The checkbox is registered as a child click,
 * so the host screen's item-child click listener handles collect taps.
 */
package com.evtera.trb.welfare.adapter;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.welfare.bean.WelfareRsp;

public class WelfareAdapter extends BaseQuickAdapter<WelfareRsp.DataBean, BaseViewHolder> {

    public WelfareAdapter() {
        super(R.layout.item_fragment_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareRsp.DataBean bean) {
        CustomRoundAngleImageView ivStarPhoto = helper.getView(R.id.ivStarPhoto);
        TextView tvStarName = helper.getView(R.id.tvStarName);
        TextView tvNumber = helper.getView(R.id.tvNumber);
        CheckBox cbCollection = helper.getView(R.id.cbCollection);
        if (!bean.getBanner().isEmpty()) {
            GlideImageLoader.loadImage(ivStarPhoto, bean.getBanner());
        }
        tvStarName.setText(bean.getName());
        // The claim count is wrapped in a colored font tag and rendered with Html.fromHtml. A
        // status of "2" replaces the whole line with fixed all-claimed text.
        String string = "已有" + "<font color=\"#33CCD3\">" + bean.getRecevies() + "</font>" + "人领取";
        tvNumber.setText("2".equals(bean.getStatus()) ? "已领完" : Html.fromHtml(string));
        // Any value other than "0", including null, shows the checkbox as checked.
        cbCollection.setChecked(!"0".equals(bean.getHas_collect()));
        helper.addOnClickListener(R.id.cbCollection);
    }
}
