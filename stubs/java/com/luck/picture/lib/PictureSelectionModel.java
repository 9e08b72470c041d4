/*
 * Stand-in for PictureSelector's PictureSelectionModel (not served here): the options the app
 * chains before forResult(). The gallery honours the counts, the pre-ticked media, the square (or
 * given ratio) centre crop, compression above the size floor, and the theme; the other options
 * concern views the stand-in gallery does not have (previews, camera, sounds, crop-tool looks).
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class);
        intent.putExtra("mimeType", mimeType);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra("theme", themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra("max", maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        intent.putExtra("min", minSelectNum);
        return this;
    }

    /** 1 single choice, 2 several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra("single", selectionMode == 1);
        return this;
    }

    /** Ticked already when the gallery opens. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        intent.putExtra("selected", selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia));
        return this;
    }

    /** Images at or under this many kilobytes are left uncompressed. */
    public PictureSelectionModel minimumCompressSize(int size) {
        intent.putExtra("minCompressKb", size);
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        intent.putExtra("compress", isCompress);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        intent.putExtra("crop", enableCrop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        intent.putExtra("ratioX", aspectRatioX);
        intent.putExtra("ratioY", aspectRatioY);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        intent.putExtra("gif", isGif);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
