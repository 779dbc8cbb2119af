package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector's LocalMedia: one picked file. */
public class LocalMedia {

    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
