/*
 * Binds UserInfoContentRsp.Data.DataBean rows to item_msg_car_detail_list, filling in title,
 * content and creation time. It picks the row icon from the type string given at construction, so
 * every row of one adapter gets the same icon.
 */
package com.evtera.trb.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.view.RoundImageView;
import com.evtera.trb.my.bean.UserInfoContentRsp;

public class MyMsgCarAdapter extends BaseQuickAdapter<UserInfoContentRsp.Data.DataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; only the value "1" selects the logistics image.
     */
    private String type;

    public MyMsgCarAdapter(String type) {
        super(R.layout.item_msg_car_detail_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoContentRsp.Data.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time());

        RoundImageView image = helper.getView(R.id.iv_product);

        // type must be non-null because equals is called on it; "1" gets the logistics image, and
        // any other value, such as "2", gets the system-messages image.
        if (type.equals("1")){
            image.setBackgroundResource(R.mipmap.logistics);
        }else {
            image.setBackgroundResource(R.mipmap.system_messages);
        }
    }
}
