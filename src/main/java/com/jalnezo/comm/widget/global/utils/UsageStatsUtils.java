/*
 * Renders text into bitmaps and keeps bitmaps as PNG files in a folder. The file name comes from
 * the name's hashCode, so saveBitmap and loadBitmap map a given name to the same file.
 */
package com.jalnezo.comm.widget.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UsageStatsUtils {

    /**
     * Draws the text in the given asset font, at a size in sp, onto a bitmap that just holds it.
     */
    public static Bitmap createTextBitmap(Context context, String text, int sizeSp, int color, String fontAsset) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAsset));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics()));
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The height spans the font's ascent to its descent, not the glyphs' own bounds, so every
        // string in one font and size gets the same height. Math.max(1, ...) keeps createBitmap
        // from being handed a zero size when the text measures zero width.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ascent is negative, so a baseline at y = -ascent puts the font's top exactly at the
        // bitmap's top edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }

    public static void saveBitmap(File folder, String name, Bitmap bitmap) {
        folder.mkdirs();
        // The same name always maps to the same file, and each save overwrites it; mkdirs creates
        // any missing parent folders first.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name.hashCode() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** What saveBitmap kept under that name; null when none. */
    public static Bitmap loadBitmap(File folder, String name) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(new File(folder, name.hashCode() + ".png").getPath());
    }
}
