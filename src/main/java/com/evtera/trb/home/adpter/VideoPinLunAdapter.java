package com.evtera.trb.home.adpter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.TimeUtils;
import com.evtera.trb.home.bean.CommentRsp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One comment of a video: author, text, how long ago, and its like box (checked when liked by the
 * user, labelled with the like count); taps on the box go to the item-child click listener.
 */
public class VideoPinLunAdapter extends BaseQuickAdapter<CommentRsp.DataBeanX.DataBean, BaseViewHolder> {

    public VideoPinLunAdapter() {
        super(R.layout.item_video_pinlun);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentRsp.DataBeanX.DataBean item) {
        helper.addOnClickListener(R.id.cbUp);
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtils.getTimeFormatText(item.getCreate_time()));
        if (item.getUser() != null) {
            helper.setText(R.id.tv_name, item.getUser().getNickname());
            CircleImageView head = helper.getView(R.id.iv_head);
            if (!TextUtils.isEmpty(item.getUser().getAvatar_url())) {
                GlideImageLoader.loadImage(head, item.getUser().getAvatar_url());
            }
        }
        CheckBox cbUp = helper.getView(R.id.cbUp);
        cbUp.setText(item.getUp_num());
        cbUp.setChecked("1".equals(item.getHasLike()));
    }
}
