/*
 * Renders a row of tab labels from plain strings. The one selected index gets a visible underline
 * view and white text; every other label gets a hidden line and gray text.
 */
package com.evtera.trb.my.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;

public class OrderTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the highlighted tab; it starts at 0, so the first label is selected until setSelect
     * is called.
     */
    private int select=0;
    public OrderTopAdapter() {
        super(R.layout.item_order_top);
    }


    public void setSelect(int select) {
        this.select = select;
        // All rows are rebound because both the old and the new selected rows change their look.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView line = helper.getView(R.id.tv_line);
        name.setText(item);
        if (helper.getAdapterPosition()==select){
            line.setVisibility(View.VISIBLE);
            name.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            line.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#5C5C5C"));
        }
    }
}
