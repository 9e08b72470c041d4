/*
 * Renders each condition of a welfare detail as a row in item_fragment_welfare_tj, showing the
 * condition text and a check mark.
 */
package com.evtera.trb.welfare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.welfare.bean.WelfareDetailsRsp;

public class WelfareDetailsAdapter extends BaseQuickAdapter<WelfareDetailsRsp.DataBean.ConditionsBean, BaseViewHolder> {

    public WelfareDetailsAdapter() {
        super(R.layout.item_fragment_welfare_tj);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareDetailsRsp.DataBean.ConditionsBean bean) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivGou = helper.getView(R.id.ivGou);
        tvTitle.setText(bean.getData());
        // A has_finished value of "0" hides the check mark. Any other value, including null, shows
        // it.
        ivGou.setVisibility("0".equals(bean.getHas_finished()) ? View.GONE : View.VISIBLE);
    }
}
