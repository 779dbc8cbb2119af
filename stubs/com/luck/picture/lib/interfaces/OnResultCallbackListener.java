/* Stand-in for PictureSelector's OnResultCallbackListener: gets the picked files. */
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);
}
