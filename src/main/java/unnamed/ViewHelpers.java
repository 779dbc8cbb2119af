/*
 * Variants of ViewChain.chain that take a layout, image or wrap handle as the previous view. Each
 * files that handle in the map under id and returns a new ImageViewHelper for nextId.
 */
package unnamed;

import java.util.Map;

/** Chain helpers whose next handle is an image view. */
public class ViewHelpers extends ViewChain {

    /**
     * The map is raw, so the key is the boxed id; a repeated id replaces the earlier handle.
     */
    public static ImageViewHelper layoutChild(int id, Map map, LayoutHelper prev, BaseRemoteViews views, int nextId) {
        return chain(map, id, prev, new ImageViewHelper(views, nextId));
    }

    public static ImageViewHelper imageChild(int id, Map map, ImageViewHelper prev, BaseRemoteViews views, int nextId) {
        return chain(map, id, prev, new ImageViewHelper(views, nextId));
    }

    public static ImageViewHelper wrapChild(int id, Map map, WrapLayoutHelper prev, BaseRemoteViews views, int nextId) {
        return chain(map, id, prev, new ImageViewHelper(views, nextId));
    }
}
