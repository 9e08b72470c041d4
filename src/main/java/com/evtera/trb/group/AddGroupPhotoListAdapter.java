/*
 * Grid adapter for choosing post photos. It shows up to nine picked images plus one trailing "add"
 * tile, and reports taps back through OnCheckAllListener. The item type comes from comparing a
 * position with the size of the backing list. Each photo cell loads the best local path for that
 * media item.
 */
package com.evtera.trb.group;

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

import java.io.File;
import java.util.List;

/**
 * Every cell uses the one item_feedback_photo layout; convert shows or hides its add, photo and
 * delete views by item type instead of inflating separate layouts.
 */
public class AddGroupPhotoListAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private final int TYPE_PICTURE = 1;
    private final int TYPE_ADD = 2;
    /**
     * getItemCount, getItemViewType and convert all read this list, the one given to the
     * constructor, rather than any list passed to the base adapter later.
     */
    private List<LocalMedia> data;

    public AddGroupPhotoListAdapter(List<LocalMedia> data) {
        super(R.layout.item_feedback_photo);
        this.data = data;
    }

    public interface OnCheckAllListener {

        void delete(int position);

        void addPhoto();
    }

    private AddGroupPhotoListAdapter.OnCheckAllListener onCheckAllListener;

    public void setOnCheckAllListener(AddGroupPhotoListAdapter.OnCheckAllListener onCheckAllListener) {
        this.onCheckAllListener = onCheckAllListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LocalMedia item) {
        // The position is captured at bind time, and the delete click below reports this captured
        // value, not a position looked up at click time.
        final int position = helper.getLayoutPosition();

        ImageView iv_feedBack_add = helper.getView(R.id.iv_feedBack_add);
        ImageView iv_feedBack_photo = helper.getView(R.id.iv_feedBack_photo);
        ImageView iv_feedBack_photoDelete = helper.getView(R.id.iv_feedBack_photoDelete);
        switch (getItemViewType(position)) {
            case TYPE_ADD:

                iv_feedBack_add.setVisibility(View.VISIBLE);
                iv_feedBack_photo.setVisibility(View.GONE);
                iv_feedBack_photoDelete.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host decides what "add" does; in GroupAddActivity it opens the image
                        // picker.
                        onCheckAllListener.addPhoto();


                    }
                });

                break;
            case TYPE_PICTURE:
                iv_feedBack_add.setVisibility(View.GONE);
                iv_feedBack_photo.setVisibility(View.VISIBLE);
                iv_feedBack_photoDelete.setVisibility(View.VISIBLE);
                iv_feedBack_photoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // NO_POSITION is -1, the value a holder reports when it is not laid out;
                        // such a captured value is never forwarded as a delete index.
                        if (position != RecyclerView.NO_POSITION) {
                            onCheckAllListener.delete(position);
                        }
                    }
                });
                // Safe to index here, because TYPE_PICTURE is chosen only for positions below
                // data.size().
                LocalMedia media = data.get(position);
                int mimeType = media.getMimeType();
                String path = "";
                // Path choice: cropped only gives the crop path; any compressed image gives the
                // compressed path; otherwise the original is used. Example: cut=true,
                // compressed=true falls past the first test and loads getCompressPath().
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

                // 压缩后大小
                if (media.isCompressed()) {
                    Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                    Log.i("压缩地址::", media.getCompressPath());
                }

                Log.i("原图地址::", media.getPath());

                int pictureType = PictureMimeType.isPictureType(media.getPictureType());
                if (media.isCut()) {
                    Log.i("裁剪地址::", media.getCutPath());
                }

                // Nothing is loaded when the chosen path is null or empty, so the photo view keeps
                // whatever it showed before.
                if (!StringUtils.isNull(path)) {
                    Log.i("sdadaddsd     ", path);
                    GlideImageLoader.loadImage(iv_feedBack_photo, path);
                }
                break;
        }


    }


    /**
     * The add tile sits one past the last photo. With 3 photos, positions 0 to 2 are pictures and
     * position 3 is the add tile.
     */
    private boolean isShowAddItem(int position) {
        int size = data.size() == 0 ? 0 : data.size();
        return position == size;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile while fewer than 9 photos are held. With 9 photos the
        // count is 9, position 9 is never bound, and the add tile disappears.
        return data.size() < 9 ? data.size() + 1 : data.size();

    }

}
