package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType (see PictureSelectionModel). */
public final class PictureMimeType {

    public static String ofGIF() {
        return "image/gif";
    }
}
