package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/** Saves the picked GIF's copy as "gif"; the widget then redraws with it. */
public class GifResultListener implements OnResultCallbackListener<LocalMedia> {

    public final GifPicker picker;

    public GifResultListener(GifPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        picker.saveString("gif", result.get(0).compressPath);
    }
}
