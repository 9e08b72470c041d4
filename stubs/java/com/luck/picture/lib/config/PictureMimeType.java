/*
 * Stand-in for PictureSelector's PictureMimeType (not served here): which media the gallery lists,
 * and the kind of a MIME type.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    /** 1 for an image type, 2 for video, 3 for audio; images when unknown. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
