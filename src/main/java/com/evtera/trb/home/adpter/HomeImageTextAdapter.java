/*
 * Binds home article items to one row layout that holds two arrangements. The large block (llMax)
 * shows up to three thumbnails or one big picture. The compact block (llMin) shows a single side
 * image. Title, author and formatted date are written into both blocks on every bind, and the
 * number of covers together with the cover size flag decide which block shows.
 */
package com.evtera.trb.home.adpter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.widgets.CustomRoundAngleImageView;
import com.evtera.trb.home.bean.HomeListRsp;

public class HomeImageTextAdapter extends BaseQuickAdapter<HomeListRsp.DataBeanX.DataBean, BaseViewHolder> {
    public HomeImageTextAdapter() {
        super(R.layout.item_fragment_img_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListRsp.DataBeanX.DataBean item) {
        View llImg = helper.getView(R.id.llImg);
        View llMax = helper.getView(R.id.llMax);
        View llMin = helper.getView(R.id.llMin);
        CustomRoundAngleImageView ivOne = helper.getView(R.id.ivOne);
        CustomRoundAngleImageView ivTwo = helper.getView(R.id.ivTwo);
        CustomRoundAngleImageView ivThree = helper.getView(R.id.ivThree);
        CustomRoundAngleImageView ivFour = helper.getView(R.id.ivFour);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvDate = helper.getView(R.id.tvDate);
        CustomRoundAngleImageView ivOneB = helper.getView(R.id.ivOneB);
        TextView tvTitleB = helper.getView(R.id.tvTitleB);
        TextView tvNameB = helper.getView(R.id.tvNameB);
        TextView tvDateB = helper.getView(R.id.tvDateB);
        // Both sets of text views are filled whatever the layout, so whichever block ends up
        // visible already has its text.
        tvName.setText(item.getAuthor());
        tvTitle.setText(item.getTitle());
        tvDate.setText(StringUtils.dateFormat1(item.getReg_date()));
        tvTitleB.setText(item.getTitle());
        tvNameB.setText(item.getAuthor());
        tvDateB.setText(StringUtils.dateFormat1(item.getReg_date()));
        // Only one to three covers change any visibility. A null list, an empty list, or four or
        // more covers load no images and leave every block's visibility untouched.
        if (item.getCovers() != null && item.getCovers().size() > 0) {
            if (item.getCovers().size() == 1) {//一张图片
                // A cover size of "1" puts the single image in ivFour inside the large block and
                // hides the thumbnail strip. Any other value, including null, uses the compact
                // block with ivOneB.
                if ("1".equals(item.getCover_size())) {//1:大图
                    llImg.setVisibility(View.GONE);
                    ivFour.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(ivFour, item.getCovers().get(0));
                    llMin.setVisibility(View.GONE);
                    llMax.setVisibility(View.VISIBLE);
                } else {
                    GlideImageLoader.loadImage(ivOneB, item.getCovers().get(0));
                    llMin.setVisibility(View.VISIBLE);
                    llMax.setVisibility(View.GONE);
                }
            } else if (item.getCovers().size() == 2) {//两张图片
                GlideImageLoader.loadImage(ivOne, item.getCovers().get(0));
                GlideImageLoader.loadImage(ivTwo, item.getCovers().get(1));
                llImg.setVisibility(View.VISIBLE);
                // With two covers, ivThree is made INVISIBLE rather than GONE, so it keeps its
                // space in the strip.
                ivThree.setVisibility(View.INVISIBLE);
                ivFour.setVisibility(View.GONE);
                llMin.setVisibility(View.GONE);
                llMax.setVisibility(View.VISIBLE);
            } else if (item.getCovers().size() == 3) {//三张图片
                GlideImageLoader.loadImage(ivOne, item.getCovers().get(0));
                GlideImageLoader.loadImage(ivTwo, item.getCovers().get(1));
                GlideImageLoader.loadImage(ivThree, item.getCovers().get(2));
                llImg.setVisibility(View.VISIBLE);
                // ivThree has to be made visible again here because a reused row may last have
                // shown a two-cover item.
                ivThree.setVisibility(View.VISIBLE);
                ivFour.setVisibility(View.GONE);
                llMin.setVisibility(View.GONE);
                llMax.setVisibility(View.VISIBLE);
            }
        }
    }
}
