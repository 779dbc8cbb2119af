/*
 * Stand-in for the PictureSelector gallery library (its resources and screens need Android's
 * build): lists the .gif files of the Pictures folder; the tapped one goes through the compress
 * engine to the result listener.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PictureSelectionModel {

    public final Activity activity;
    public CompressEngine engine;

    public PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean crop) {
        return this;
    }

    public PictureSelectionModel queryMimeTypeConditions(String... mimeTypes) {
        return this;
    }

    public PictureSelectionModel compressEngine(CompressEngine engine) {
        this.engine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles((d, name) -> name.endsWith(".gif"));
        String[] names = Arrays.stream(files).map(File::getName).toArray(String[]::new);
        new AlertDialog.Builder(activity).setItems(names, (d, which) -> {
            ArrayList<LocalMedia> result = new ArrayList<>(Arrays.asList(new LocalMedia(files[which].getPath())));
            engine.onStartCompress(activity, result);
            listener.onResult(result);
        }).show();
    }
}
