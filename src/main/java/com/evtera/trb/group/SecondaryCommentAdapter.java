package com.evtera.trb.group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.group.bean.CommentListRsp;

import java.util.List;

public class SecondaryCommentAdapter extends BaseQuickAdapter<CommentListRsp.Data.DataBean.Comre, BaseViewHolder> {


    public SecondaryCommentAdapter() {
        super(R.layout.item_secondary_comment_list);
    }

    public SecondaryCommentAdapter(List<CommentListRsp.Data.DataBean.Comre> mDataList) {
        super(R.layout.item_secondary_comment_list, mDataList);
    }

    /**
     * convert writes to tv_name and tv_commentHis, so the layout must contain those ids. It also
     * reads getUser() without a null check.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentListRsp.Data.DataBean.Comre data) {
        //二级评论列表展示
        helper.setText(R.id.tv_name, data.getUser().getNickname())
                .setText(R.id.tv_commentHis, data.getContent());
    }
}
