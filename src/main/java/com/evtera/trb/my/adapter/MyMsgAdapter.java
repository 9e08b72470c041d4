/*
 * Supplies UserInfoContentRsp.Data.DataBean items as RecyclerView rows, and the base adapter
 * inflates the item_my_msg_list layout for each row.
 */
package com.evtera.trb.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.my.bean.UserInfoContentRsp;

public class MyMsgAdapter extends BaseQuickAdapter<UserInfoContentRsp.Data.DataBean, BaseViewHolder> {
    public MyMsgAdapter() {
        super(R.layout.item_my_msg_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoContentRsp.Data.DataBean item) {

    }
}
