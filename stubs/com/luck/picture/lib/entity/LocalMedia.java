/* Stand-in for PictureSelector's LocalMedia: one picked file. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    public final String path;
    public String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }
}
