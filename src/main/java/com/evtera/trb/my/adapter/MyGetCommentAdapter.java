/*
 * Binds each received-comment entry to a row whose layout is chosen by com_type. Type "1" shows
 * the commenter's text above the note it was left on. Any other type also reveals a reply block
 * quoting the earlier comment and prefixes the text with the replied-to user's name.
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
import com.evtera.trb.my.bean.MyCommentRsp;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyGetCommentAdapter  extends BaseQuickAdapter<MyCommentRsp.Data.DataBean, BaseViewHolder> {

    public MyGetCommentAdapter() {
        super(R.layout.item_get_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentRsp.Data.DataBean item) {

        CircleImageView imageView = helper.getView(R.id.civ_head_portrait);      //头像
        TextView name = helper.getView(R.id.tv_name);                            //昵称
        TextView time = helper.getView(R.id.tv_time);                            //评论时间
        TextView comment_text = helper.getView(R.id.tv_content);                 //评论内容
        TextView comment_text_back = helper.getView(R.id.tv_content_back);       //回复的原文
        TextView comment_reply_Name  = helper.getView(R.id.tv_reply_name);          //被评论用户昵称
        TextView comment_reply_mon = helper.getView(R.id.tv_reply_context);   //被评论用户评论内容
        LinearLayout linearLayout = helper.getView(R.id.ll_reply);                         //评论回复布局

        // equals is called on com_type, so it must be non-null. Type "1" hides the reply block and
        // takes name, text and avatar from the com_up fields.
        if (item.getCom_type().equals("1")){
            linearLayout.setVisibility(View.GONE);
            name.setText(item.getCom_up_nickname());
            comment_text.setText(item.getCom_up_content());
            comment_text_back.setText(item.getNote_content());
            // The time is converted only when present; an empty value leaves the text view
            // untouched.
            if (!TextUtils.isEmpty(item.getCreate_time())){
                time.setText(DateUtils.converTime(item.getCreate_time()));
            }

            if (!TextUtils.isEmpty(item.getCom_up_user_avatar_url())){
                GlideImageLoader.loadImage(imageView,item.getCom_up_user_avatar_url());
            }
        }else {
            // Here the com fields describe the row's author and the com_up fields the comment
            // being answered. So com_nickname B replying to com_up_nickname A gives the text
            // 回复A:<com_content>, with A's comment in the reply block.
            linearLayout.setVisibility(View.VISIBLE);
            name.setText(item.getCom_nickname());
            comment_reply_Name.setText(item.getCom_up_nickname());
            comment_reply_mon.setText(item.getCom_up_content());
            comment_text.setText("回复"+item.getCom_up_nickname()+":"+item.getCom_content());
            comment_text_back.setText(item.getNote_content());
            if (!TextUtils.isEmpty(item.getCreate_time())){
                time.setText(DateUtils.converTime(item.getCreate_time()));
            }

            // The avatar loads only when a URL is present; otherwise the image view keeps what it
            // had.
            if (!TextUtils.isEmpty(item.getCom_user_avatar_url())){
                GlideImageLoader.loadImage(imageView,item.getCom_user_avatar_url());
            }

        }

    }
}
