/*
 * Binds OrderDeliverRsp.Data.DataBean rows of item_order_detail_list, showing each entry's context
 * text with highlighted numbers and its ftime. setNumColor is public and static, so it can color
 * any string in the same way.
 */
package com.evtera.trb.my.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.my.bean.OrderDeliverRsp;

public class OrderDeliverAdapter extends BaseQuickAdapter<OrderDeliverRsp.Data.DataBean, BaseViewHolder> {
    public OrderDeliverAdapter() {
        super(R.layout.item_order_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDeliverRsp.Data.DataBean item) {
        helper.setText(R.id.tv_content,setNumColor(item.getContext()))
                .setText(R.id.tv_time,item.getFtime());
    }

    // Colors digits and dashes that appear inside parentheses (full- or half-width) blue.
    public static SpannableStringBuilder setNumColor(String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Tracks whether the scan is between an opening and a closing bracket; brackets do not
        // nest, so the first closing bracket ends the run.
        boolean inBrackets=false;
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            // This check runs before the bracket tests below, so the bracket characters themselves
            // are never colored; for "Call (010-1234) now", indices 6 through 13 turn blue.
            if (inBrackets) {
                if (charAt >= '0' && charAt <= '9') {
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (charAt == '-') {
                    style.setSpan(new ForegroundColorSpan(Color.BLUE), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // An opening bracket that is never closed colors every later digit and dash up to the
            // end of the text.
            if (charAt=='（'||charAt=='(') {
                inBrackets=true;
            }
            if (charAt=='）'||charAt==')') {
                inBrackets=false;
            }
        }
        return style;
    }
}
