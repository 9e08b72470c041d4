/*
 * Binds each comment of a note into one list row: the author's name and avatar, the text, the
 * formatted time, the like count, a like icon chosen by the liked flag, and a nested vertical list
 * of that comment's replies. Taps on the like count are only registered here, and they reach
 * whatever item-child listener the hosting screen sets.
 */
package com.evtera.trb.group;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.TimeUtils;
import com.evtera.trb.group.bean.CommentListRsp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupCommentAdapter extends BaseQuickAdapter<CommentListRsp.Data.DataBean, BaseViewHolder> {
    /**
     * Used only to build the layout manager of each row's nested reply list.
     */
    Context context;
    public GroupCommentAdapter(Context context) {
        super(R.layout.item_group_comment_list);
        this.context=context;

    }

    public GroupCommentAdapter(List<CommentListRsp.Data.DataBean> dataBeanList,Context context) {
        super(R.layout.item_group_comment_list,dataBeanList);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListRsp.Data.DataBean item) {
        // Registers tv_zan so that a tap on it goes to the adapter's OnItemChildClickListener with
        // this row's position.
        helper.addOnClickListener(R.id.tv_zan);
        helper.setText(R.id.tv_comment,item.getContent())
                .setText(R.id.tv_name,item.getUser().getNickname())
                .setText(R.id.tv_time, TimeUtils.getTimeFormatText(item.getCreate_time()))
                .setText(R.id.tv_zan,item.getLike_num());
        RecyclerView rv_comment = helper.getView(R.id.rv_comment);
        CircleImageView civHeadPortrait = helper.getView(R.id.iv_head);
        // The avatar is loaded only when the URL is non-null and non-empty.
        if (!TextUtils.isEmpty(item.getUser().getAvatar_url())) {
            GlideImageLoader.loadImage(civHeadPortrait, item.getUser().getAvatar_url());
        }
        TextView tvZan = helper.getView(R.id.tv_zan);
        // An is_like of exactly 1 shows the liked icon, and any other value shows the unliked one.
        if (item.getIs_like()==1){
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.group_comment_zan,0,0,0);
        }else{
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.group_comment_unzan,0,0,0);
        }
        rv_comment.setLayoutManager(new LinearLayoutManager(context));
        // Every bind creates a fresh reply adapter over this comment's getComre() list.
        rv_comment.setAdapter(new SecondaryCommentAdapter(item.getComre()));
    }
}
