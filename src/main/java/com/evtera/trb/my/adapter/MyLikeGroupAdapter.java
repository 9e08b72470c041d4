/*
 * Binds each user note to a feed card with author, text, counts, time, optional address, like
 * state and cover images. A single cover shows in one image view, several fill a nested
 * three-column grid backed by MyLikeGroupImageAdapter, and none hides both. Image taps go to
 * OnCheckAllListener: a grid tap passes the whole URL list and the tapped index, a single-image
 * tap passes the first URL. Like, comment, forward and avatar taps are registered as child clicks.
 */
package com.evtera.trb.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.TimeUtils;
import com.evtera.trb.my.bean.UserNoteRsp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyLikeGroupAdapter extends BaseQuickAdapter<UserNoteRsp.Data.DataBean, BaseViewHolder> {


    private OnCheckAllListener onCheckAllListener;

    public void setOnCheckAllListener(OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    public MyLikeGroupAdapter() {
        super(R.layout.item_my_like_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNoteRsp.Data.DataBean item) {

        // Registers these ids with BaseQuickAdapter, so their taps reach whatever item-child click
        // listener the owner sets.
        helper.addOnClickListener(R.id.tv_zan);
        helper.addOnClickListener(R.id.tv_comment_num);
        helper.addOnClickListener(R.id.tv_click_num);
        helper.addOnClickListener(R.id.civ_head_portrait);
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_name, item.getUser_hasone().getNickname())
                .setText(R.id.tv_comment_num, item.getComment_num())
                .setText(R.id.tv_click_num, item.getForward_num())
                .setText(R.id.tv_time, TimeUtils.getTimeFormatText(item.getCreate_time()));
        TextView textView = helper.getView(R.id.tv_address);
        CircleImageView head = helper.getView(R.id.civ_head_portrait);
        GlideImageLoader.loadImage(head,item.getUser_hasone().getAvatar_url());
        if (TextUtils.isEmpty(item.getAddress())){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getAddress());
        }
        ImageView bg_product = helper.getView(R.id.iv_product);

        // Chooses the cover layout. One URL shows only iv_product, two or more show only the grid,
        // and a null or empty list hides both. In these calls setGone(id, true) makes the view
        // visible.
        if (item.getCover_img().getUrl()!=null && item.getCover_img().getUrl().size()>0){
            if (item.getCover_img().getUrl().size() == 1){
                GlideImageLoader.loadImage(bg_product,item.getCover_img().getUrl().get(0));
                helper.setGone(R.id.iv_product, true);
                helper.setGone(R.id.rv_ztyl, false);
            }else {
                helper.setGone(R.id.iv_product, false);
                helper.setGone(R.id.rv_ztyl, true);
                RecyclerView recyclerView = helper.getView(R.id.rv_ztyl);
                // A fresh layout manager and adapter are built on every bind, so a recycled card's
                // grid always shows this note's URLs.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                MyLikeGroupImageAdapter adapter = new MyLikeGroupImageAdapter(item.getCover_img().getUrl());
                recyclerView.setAdapter(adapter);
                //设置item子类的点击监听
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // adapter here is the nested grid adapter, so getData is this note's URL
                        // list and position is the tapped image.
                        onCheckAllListener.onCheck(adapter.getData(), position);

                    }
                });
            }

        }else {
            helper.setGone(R.id.iv_product, false);
            helper.setGone(R.id.rv_ztyl, false);
        }
        // Attached on every card, but a hidden view takes no taps, so it only fires on
        // single-cover cards, where at least one URL exists.
        helper.getView(R.id.iv_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckAllListener.onOneCheck(item.getCover_img().getUrl().get(0));
            }
        });

        TextView zan = helper.getView(R.id.tv_zan);
        zan.setText(item.getShow_like_num());
        // An is_like of 0 shows the my_like_1 icon; any other value shows group_get_like.
        if (item.getIs_like() == 0){
            zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.my_like_1,0,0,0);
        }else {
            zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.group_get_like,0,0,0);
        }


    }
    /**
     * onCheck gets every URL plus the tapped index from the grid; onOneCheck gets the single
     * cover's URL.
     */
    public interface OnCheckAllListener {
        void onCheck(List<String> value, int position);
        void onOneCheck(String value);
    }
}
