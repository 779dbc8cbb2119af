/*
 * Stand-in for android-gif-drawable's GifInfoHandle, whose native decoder cannot load here:
 * decodes with javax.imageio and composes the frames (offsets, disposal) on a canvas.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;

public class GifInfoHandle {

    final ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    public final int width, height, count;
    /** The whole loop, in ms. */
    public int duration;
    int frame = -1;
    int[] canvas, saved;
    BufferedImage image;

    public GifInfoHandle(String path) throws IOException {
        this((Object) new File(path));
    }

    public GifInfoHandle(InputStream in) throws IOException {
        this((Object) in);
    }

    GifInfoHandle(Object input) throws IOException {
        reader.setInput(ImageIO.createImageInputStream(input));
        width = Integer.parseInt(attr(reader.getStreamMetadata(), "LogicalScreenDescriptor", "logicalScreenWidth"));
        height = Integer.parseInt(attr(reader.getStreamMetadata(), "LogicalScreenDescriptor", "logicalScreenHeight"));
        count = reader.getNumImages(true);
        canvas = new int[width * height];
        for (int i = 0; i < count; i++) {
            duration += delay(i);
        }
    }

    static String attr(IIOMetadata m, String node, String name) {
        IIOMetadataNode n = (IIOMetadataNode) ((IIOMetadataNode) m.getAsTree(m.getNativeMetadataFormatName())).getElementsByTagName(node).item(0);
        return n == null ? "0" : n.getAttribute(name);
    }

    int delay(int i) throws IOException {
        int ms = Integer.parseInt(attr(reader.getImageMetadata(i), "GraphicControlExtension", "delayTime")) * 10;
        // like browsers, a delay under 20 ms plays at 100 ms
        return ms < 20 ? 100 : ms;
    }

    /** Draws the next frame into the bitmap; returns how long it shows, in ms. */
    public synchronized long renderFrame(Bitmap bitmap) {
        try {
            if (frame >= 0) {
                String dispose = attr(reader.getImageMetadata(frame), "GraphicControlExtension", "disposalMethod");
                if (dispose.equals("restoreToPrevious")) {
                    canvas = saved;
                } else if (dispose.equals("restoreToBackgroundColor")) {
                    draw(null);
                }
            }
            frame = (frame + 1) % count;
            if (frame == 0) {
                Arrays.fill(canvas, 0);
            }
            saved = canvas.clone();
            draw(reader.read(frame));
            bitmap.setPixels(canvas, 0, width, 0, 0, width, height);
            return delay(frame);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts the frame's opaque pixels at its offset; null clears the area of the last one. */
    void draw(BufferedImage next) throws IOException {
        IIOMetadata m = reader.getImageMetadata(frame);
        int x = Integer.parseInt(attr(m, "ImageDescriptor", "imageLeftPosition"));
        int y = Integer.parseInt(attr(m, "ImageDescriptor", "imageTopPosition"));
        image = next != null ? next : image;
        for (int j = 0; j < image.getHeight() && y + j < height; j++) {
            for (int i = 0; i < image.getWidth() && x + i < width; i++) {
                int argb = next == null ? 0 : next.getRGB(i, j);
                if (next == null || argb >>> 24 != 0) {
                    canvas[(y + j) * width + x + i] = argb;
                }
            }
        }
    }

    public void recycle() {
        reader.dispose();
    }
}
