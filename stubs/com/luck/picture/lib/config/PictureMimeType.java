/* Stand-in for PictureSelector's PictureMimeType (see PictureSelectionModel). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static String ofGIF() {
        return "image/gif";
    }
}
