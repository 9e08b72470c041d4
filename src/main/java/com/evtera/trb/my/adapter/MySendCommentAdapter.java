/*
 * Supplies MyCommentRsp.Data.DataBean items as RecyclerView rows, and the base adapter inflates
 * the item_send_comment_list layout for each row.
 */
package com.evtera.trb.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.my.bean.MyCommentRsp;

public class MySendCommentAdapter extends BaseQuickAdapter<MyCommentRsp.Data.DataBean, BaseViewHolder> {
    public MySendCommentAdapter() {
        super(R.layout.item_send_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentRsp.Data.DataBean item) {

    }
}
