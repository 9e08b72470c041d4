/*
 * Renders a list of topic category titles. The row at the select position gets a white background
 * and red text, and every other row gets a different background and text color.
 */
package com.evtera.trb.home.adpter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.home.bean.TopicListRsp;

public class TopicTitAdapter extends BaseQuickAdapter<TopicListRsp.Data, BaseViewHolder> {
    private LinearLayout ll_back;

    public TopicTitAdapter() {
        super(R.layout.item_fragment_topic_tit);
    }

    /**
     * Holds the selection as an adapter position, starting at the first row. It is changed only
     * through setSelect.
     */
    private int select = 0;

    @Override
    protected void convert(BaseViewHolder helper, TopicListRsp.Data item) {
        ll_back = helper.getView(R.id.ll_back);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getName());
        if (helper.getAdapterPosition() == select) {
            ll_back.setBackgroundColor(Color.WHITE);
            tv_title.setTextColor(Color.RED);
        } else {
            ll_back.setBackgroundColor(Color.parseColor("#F1F1F1"));
            tv_title.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Rebinds every row, so the previous selection is restyled along with the new one.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
