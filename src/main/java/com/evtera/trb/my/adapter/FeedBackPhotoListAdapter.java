/*
 * Shows the images picked for feedback as rows, plus one trailing add tile while fewer than nine
 * are picked. getItemCount and getItemViewType decide this: the slot whose position equals the
 * list size is the add tile, which calls the view's addPhoto. Every other slot shows a thumbnail
 * whose delete badge calls deletePhoto with that position. Thumbnails are read by layout position
 * from the list passed to the constructor, not from the item argument.
 */
package com.evtera.trb.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.my.contract.FeedBackContract;

import java.io.File;
import java.util.List;

/**
 * 选择的图片集合
 */
public class FeedBackPhotoListAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * The list shared with the caller; its size sets the item count and where the add tile sits.
     */
    private List<LocalMedia> data;
    private FeedBackContract.IView iv;
    /**
     * View type values that getItemViewType returns and convert compares against.
     */
    private final int TYPE_PICTURE = 1;
    private final int TYPE_ADD = 2;

    public FeedBackPhotoListAdapter(FeedBackContract.IView iv, List<LocalMedia> data) {
        super(R.layout.item_feedback_photo);
        this.data = data;
        this.iv = iv;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Captured at bind time, and the delete listener below reuses it, so rows need a rebind
        // after they shift for deletePhoto to get the right index.
        final int position = helper.getLayoutPosition();

        ImageView add = helper.getView(R.id.iv_feedBack_add);
        ImageView photo = helper.getView(R.id.iv_feedBack_photo);
        ImageView photoDelete = helper.getView(R.id.iv_feedBack_photoDelete);
        int itemViewType = getItemViewType(position);

        if (itemViewType == TYPE_ADD) {
            add.setVisibility(View.VISIBLE);
            photo.setVisibility(View.GONE);
            photoDelete.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv.addPhoto();
                }
            });
        } else {
            // 删除
            add.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            photoDelete.setVisibility(View.VISIBLE);
            photoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position != RecyclerView.NO_POSITION) {
                        iv.deletePhoto(position);
                    }
                }
            });

            LocalMedia media = data.get(position);

            media.getMimeType();
            String path = "";
            // Chooses the file to show. Media that is cut but not compressed uses the cut path,
            // any compressed media uses the compress path, and everything else uses the original
            // path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // 图片
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            // If no path was chosen, nothing is loaded into the photo view.
            if (!StringUtils.isNull(path)) {
                Log.i("sdadaddsd     ", path);
                GlideImageLoader.loadImage(photo, path);
            }
        }
    }

    /**
     * True only for the slot just past the last image; with 3 images, position 3 is the add tile.
     */
    private boolean isShowAddItem(int position) {
        int size = data.size() == 0 ? 0 : data.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        //如何判断是加号的条目类型
        if (isShowAddItem(position)) {
            //显示的条目就是我们. + 号图片的条目
            return TYPE_ADD;
        }
        return TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        // With 4 images there are 5 rows and the last is the add tile; with 9 images the add tile
        // is dropped and there are 9 rows.
        if (data.size() < 9) {
            return data.size() + 1;
        } else {
            return data.size();
        }

    }
}
