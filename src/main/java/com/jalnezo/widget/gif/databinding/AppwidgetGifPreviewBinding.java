/*
 * Holds the inflated root view of the GIF preview layout.
 */
package com.jalnezo.widget.gif.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

/** The view binding of layout appwidget_gif_preview. */
public final class AppwidgetGifPreviewBinding {

    public View rootView;

    public View getRoot() {
        return rootView;
    }

    public static AppwidgetGifPreviewBinding inflate(LayoutInflater inflater) {
        AppwidgetGifPreviewBinding binding = new AppwidgetGifPreviewBinding();
        // With a null parent, the root's layout attributes are dropped, and the parent it is later
        // added to sets its params.
        binding.rootView = inflater.inflate(R.layout.appwidget_gif_preview, null);
        return binding;
    }
}
