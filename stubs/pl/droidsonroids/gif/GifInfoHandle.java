package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Stand-in for android-gif-drawable's GifInfoHandle, whose native decoder cannot load on this JVM.
 * Decodes the frames with javax.imageio and composes them (offsets, disposal) on a canvas.
 */
public class GifInfoHandle {

    final ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    final int width, height, count;
    final int[] delays, x, y;
    final String[] disposal;
    int[] canvas, saved;
    BufferedImage last;
    int frame = -1;

    public GifInfoHandle(String path) throws IOException {
        this(Files.newInputStream(Paths.get(path)));
    }

    public GifInfoHandle(InputStream in) throws IOException {
        reader.setInput(ImageIO.createImageInputStream(in));
        IIOMetadataNode screen = node(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
        width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
        height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
        count = reader.getNumImages(true);
        delays = new int[count];
        x = new int[count];
        y = new int[count];
        disposal = new String[count];
        for (int i = 0; i < count; i++) {
            org.w3c.dom.Node tree = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            IIOMetadataNode d = node(tree, "ImageDescriptor"), g = node(tree, "GraphicControlExtension");
            x[i] = Integer.parseInt(d.getAttribute("imageLeftPosition"));
            y[i] = Integer.parseInt(d.getAttribute("imageTopPosition"));
            int delay = g == null ? 0 : Integer.parseInt(g.getAttribute("delayTime")) * 10;
            // like browsers, a delay under 20 ms plays at 100 ms
            delays[i] = delay < 20 ? 100 : delay;
            disposal[i] = g == null ? "none" : g.getAttribute("disposalMethod");
        }
        canvas = new int[width * height];
    }

    static IIOMetadataNode node(org.w3c.dom.Node tree, String name) {
        return (IIOMetadataNode) ((IIOMetadataNode) tree).getElementsByTagName(name).item(0);
    }

    /** Draws the next frame into the bitmap and returns how long it shows, in ms. */
    public synchronized long renderFrame(Bitmap bitmap) {
        try {
            if (frame >= 0 && disposal[frame].equals("restoreToPrevious")) {
                canvas = saved;
            } else if (frame >= 0 && disposal[frame].equals("restoreToBackgroundColor")) {
                draw(null);
            }
            frame = (frame + 1) % count;
            if (frame == 0) {
                Arrays.fill(canvas, 0);
            }
            if (disposal[frame].equals("restoreToPrevious")) {
                saved = canvas.clone();
            }
            draw(reader.read(frame));
            bitmap.setPixels(canvas, 0, width, 0, 0, width, height);
            return delays[frame];
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts the frame's opaque pixels on the canvas at its offset; null clears the last frame's area. */
    void draw(BufferedImage image) {
        if (image != null) {
            last = image;
        }
        for (int j = 0; j < last.getHeight() && y[frame] + j < height; j++) {
            for (int i = 0; i < last.getWidth() && x[frame] + i < width; i++) {
                int argb = image == null ? 0 : image.getRGB(i, j);
                if (image == null || argb >>> 24 != 0) {
                    canvas[(y[frame] + j) * width + x[frame] + i] = argb;
                }
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getNumberOfFrames() {
        return count;
    }

    /** The whole loop, in ms. */
    public int getDuration() {
        return Arrays.stream(delays).sum();
    }

    public synchronized void recycle() {
        reader.dispose();
    }
}
