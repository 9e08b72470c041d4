/*
 * Binds each received-like entry to a row with the liker's avatar and name, the liked note's text
 * and the like time. The type field tells whether the like was on the article itself or on a
 * reply.
 */
package com.evtera.trb.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.DateUtils;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.my.bean.MyLikeRsp;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyGetLikeAdapter extends BaseQuickAdapter<MyLikeRsp.Data.Data1, BaseViewHolder> {

    public MyGetLikeAdapter() {
        super(R.layout.item_get_like_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLikeRsp.Data.Data1 item) {

        CircleImageView imageView = helper.getView(R.id.civ_head_portrait);        //头像
        TextView name = helper.getView(R.id.tv_name);                                    //昵称
        TextView praise_type = helper.getView(R.id.tv_praise_type);              //点赞类型
        TextView time = helper.getView(R.id.tv_time);                                    //点赞时间
        TextView like_text = helper.getView(R.id.tv_content);                            //点赞原文
        TextView like_reply_Name  = helper.getView(R.id.tv_reply_name);          //被点赞回复用户昵称
        TextView like_reply_mon = helper.getView(R.id.tv_reply_context);    //被点赞回复用户评论内容
        LinearLayout linearLayout = helper.getView(R.id.ll_reply);              //被点赞评论回复布局

        // With an empty URL no load is issued and the view keeps its current image.
        if (!TextUtils.isEmpty(item.getLike_user_url())){
            GlideImageLoader.loadImage(imageView,item.getLike_user_url());            //点赞用户头像
        }
        name.setText(item.getLike_user_name());                                                       //点赞用户昵称
        like_text.setText(item.getNote_content());                                                     //点赞原文
        // Type "1" is an article like and hides the reply block. Any other value shows the block
        // with the liked comment's author and text. equals requires type to be non-null.
        if (item.getType().equals("1")){
            praise_type.setText(R.string.give_like_article);
            linearLayout.setVisibility(View.GONE);
        }else {
            praise_type.setText(R.string.give_like_reply);
            linearLayout.setVisibility(View.VISIBLE);
            like_reply_Name.setText(item.getComment_user_name());
            like_reply_mon.setText(item.getComment_content());
        }
        // like_time goes to DateUtils.converTime with no emptiness check.
        time.setText(DateUtils.converTime(item.getLike_time()));                   //点赞时间
    }
}
