/*
 * Binds each UserNote1Rsp.Data.DataBean row of the item_my_like_tiezi_new layout, and only loads
 * its cover image into iv_image through GlideImageLoader.
 */
package com.evtera.trb.my.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.my.bean.UserNote1Rsp;

public class MyLikeTieZiAdapter extends BaseQuickAdapter<UserNote1Rsp.Data.DataBean, BaseViewHolder> {
    public MyLikeTieZiAdapter() {
        super(R.layout.item_my_like_tiezi_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNote1Rsp.Data.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // A null item or an empty cover URL leaves iv_image untouched.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getCover_img()))
                GlideImageLoader.loadImage(imageView, item.getCover_img());
        }
    }
    /**
     * Returning the position gives every row its own view type, so RecyclerView does not reuse a
     * holder made for one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
