/*
 * Binds recommended chat room topics to rows that show a name, a member count and an image, and
 * sets the follow button's label from the item's follow flag. Taps on that button go to the
 * adapter's child click listener rather than the row click.
 */
package com.evtera.trb.home.adpter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.home.bean.TopicDetailRsp;

public class ChatRoomRecommendAdapter extends BaseQuickAdapter<TopicDetailRsp.Data.ListBean, BaseViewHolder> {

    public ChatRoomRecommendAdapter() {
        super(R.layout.item_chat_room_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailRsp.Data.ListBean item) {
        helper.addOnClickListener(R.id.tv_attention);
        helper.setText(R.id.tv_name,item.getName()).setText(R.id.tv_people_num,item.getJoin_num());
        TextView textView = helper.getView(R.id.tv_attention);
        ImageView image = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(item.getImg_url())){
            GlideImageLoader.loadImage(image, item.getImg_url());
        }
        followClick(textView,item.getIs_follow());
    }

    /**
     * Maps the follow flag to a label: 0 shows the add-follow text and 1 shows the
     * already-followed text. Any other value leaves the label as it was.
     */
    private void followClick(TextView textView,int  follow){
        switch (follow){
            case 0:
                textView.setText(R.string.add_folow);
                break;
            case 1:
                textView.setText(R.string.already_folow);
                break;
        }
    }

}
