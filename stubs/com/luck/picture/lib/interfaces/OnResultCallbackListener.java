package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/** Stand-in for PictureSelector's OnResultCallbackListener: gets the picked files. */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);
}
