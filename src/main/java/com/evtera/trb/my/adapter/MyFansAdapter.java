/*
 * Binds each fan entry to a row with avatar, nickname, personal sign and a follow button styled
 * from the entry's isfoh value. Button taps pass the whole entry to the FollowListener. That
 * listener is called without a null check, so setFollowListener is expected before rows can be
 * tapped.
 */
package com.evtera.trb.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.my.bean.FansListRsp;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFansAdapter extends BaseQuickAdapter<FansListRsp.Data.DataBean, BaseViewHolder> {


    private FollowListener followListener;

    public MyFansAdapter() {
        super(R.layout.item_myfans_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansListRsp.Data.DataBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_head);
        TextView name = helper.getView(R.id.tv_name);
        TextView personnelSign = helper.getView(R.id.tv_personal_sign);
        TextView attention = helper.getView(R.id.tv_attention);

        // Without an avatar URL the row shows the default avatar, not the picture it had before.
        if (!TextUtils.isEmpty(item.getUser_info().getAvatar_url())){
            GlideImageLoader.loadImage(imageView,item.getUser_info().getAvatar_url());
        } else {
            GlideImageLoader.loadImage(imageView.getContext(), imageView, R.mipmap.default_avatar);
        }

        name.setText(item.getUser_info().getNickname());
        personnelSign.setText(item.getUser_info().getPersonal_sign());
        // The button is restyled on every bind, so a recycled row takes the new entry's state.
        // Values outside 1 to 3 match no case and leave the button as it was.
        followClick(attention,item.getIsfoh());
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followListener.onItemClick(item);
            }
        });
    }

    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    /**
     * Receives the full entry so the caller can read its user and follow state.
     */
    public interface FollowListener {
        void onItemClick(FansListRsp.Data.DataBean dataBean);
    }

    /**
     * Cases 1 and 2 both use the grey background with black text and differ only in the label
     * (mutual_folow or already_folow). Case 3 uses the yellow background with white add_folow
     * text.
     */
    private void followClick(TextView textView,int follow){
        switch (follow){
            case 1:

                textView.setBackgroundResource(R.drawable.bg_myfans_gary);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setText(R.string.mutual_folow);

                break;
            case 2:

                textView.setBackgroundResource(R.drawable.bg_myfans_gary);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setText(R.string.already_folow);

                break;
            case 3:

                textView.setBackgroundResource(R.drawable.bg_myfans_yellow);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setText(R.string.add_folow);

                break;
        }
    }
}
