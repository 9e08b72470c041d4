/*
 * Renders text tabs and shows an underline view only under the tab whose adapter position equals
 * select, which starts at 0.
 */
package com.evtera.trb.home.adpter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;

public class HomeTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int select = 0;

    public HomeTopAdapter() {
        super(R.layout.item_home_top);
    }

    /**
     * Stores the new index and rebinds all rows, since both the previous tab and the new tab
     * change appearance.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_line = helper.getView(R.id.tv_line);
        tv_name.setText(item);
        if (helper.getAdapterPosition() == select) {
            tv_line.setVisibility(View.VISIBLE);

        } else {
            tv_line.setVisibility(View.GONE);
        }
    }

}
