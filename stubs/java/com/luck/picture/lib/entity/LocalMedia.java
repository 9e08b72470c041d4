/*
 * Stand-in for PictureSelector's LocalMedia (not served here): one picked file, with the paths of
 * its cropped and compressed copies when those were made.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;
    private int mimeType;
    private String pictureType;

    public LocalMedia(String path, int mimeType, String pictureType) {
        this.path = path;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
        this.cut = cutPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** What the gallery listed: 1 image. */
    public int getMimeType() {
        return mimeType;
    }

    /** The file's MIME type, e.g. image/jpeg. */
    public String getPictureType() {
        return pictureType;
    }
}
