package com.evtera.trb.home.adpter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.home.bean.CommentRsp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Comment list rows with collapsible text, a like toggle, time, nickname and avatar.
 */
public class ImagetTextDetailsAdapter extends BaseQuickAdapter<CommentRsp.DataBeanX.DataBean, BaseViewHolder> {
    public ImagetTextDetailsAdapter() {
        super(R.layout.item_fragment_imgtext_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentRsp.DataBeanX.DataBean item) {
        TextView tv_expandable_long = helper.getView(R.id.tv_expandable_long);
        CheckBox cbUp = helper.getView(R.id.cbUp);
        CheckBox check_zhankai = helper.getView(R.id.check_zhankai);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvName = helper.getView(R.id.tvName);
        CircleImageView civ_mine_icon = helper.getView(R.id.civ_mine_icon);
        // The line count is only known after layout, so it is read in a posted task. That task
        // runs after the text set below has been laid out. More than three lines shows the expand
        // toggle.
        tv_expandable_long.post(() -> {
            item.setMaxLinens(tv_expandable_long.getLineCount());
            if (tv_expandable_long.getLineCount() > 3) {
                check_zhankai.setVisibility(View.VISIBLE);
            } else {
                check_zhankai.setVisibility(View.GONE);
            }
        });
        // The listener is attached before setChecked, so restoring the saved expanded state also
        // applies the matching max lines and label. The state is kept on the item so it survives
        // view recycling; a reused row whose state does not change gets this item's max lines
        // below.
        check_zhankai.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setCheckZK(isChecked);
            if (isChecked) {
                check_zhankai.setText("收起");
                tv_expandable_long.setMaxLines(item.getMaxLinens());
                tv_expandable_long.postInvalidate();
            } else {
                tv_expandable_long.setMaxLines(3);
                tv_expandable_long.postInvalidate();
                check_zhankai.setText("展开");
            }
        });
        check_zhankai.setChecked(item.isCheckZK());
        tv_expandable_long.setMaxLines(item.isCheckZK() ? item.getMaxLinens() : 3);
        tv_expandable_long.setText(item.getContent());
        cbUp.setText(item.getUp_num());
        // Any hasLike value other than the string "0", including null, shows as liked.
        cbUp.setChecked(!"0".equals(item.getHasLike()));
        tvTime.setText(StringUtils.dateFormat1(item.getCreate_time()));
        // Expects getUser() and its avatar URL to be non-null. An empty avatar URL shows the
        // default picture.
        tvName.setText(item.getUser().getNickname());
        if (!item.getUser().getAvatar_url().isEmpty()) {
            GlideImageLoader.loadImage(civ_mine_icon, item.getUser().getAvatar_url());
        } else {
            GlideImageLoader.loadImage(civ_mine_icon.getContext(), civ_mine_icon, R.drawable.hg_image_back);
        }
        helper.addOnClickListener(R.id.cbUp);
    }
}
