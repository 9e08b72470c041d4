/*
 * Renders a row of text tabs in which the position held in select, starting at 0, is drawn in a
 * highlight color and every other tab in a normal color.
 */
package com.evtera.trb.home.adpter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;

public class ChatRoomTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int select = 0;

    public ChatRoomTopAdapter() {
        super(R.layout.item_chat_room_top);
    }

    /**
     * Rebinds every row, so the old tab loses its highlight and the new one gains it. The index is
     * compared with the holder's adapter position.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);
        if (helper.getAdapterPosition() == select) {
            tvName.setTextColor(Color.parseColor("#8A73F5"));
        } else {
            tvName.setTextColor(Color.parseColor("#3F3B3A"));
        }
    }

}
