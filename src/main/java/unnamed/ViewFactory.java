/*
 * Each helper puts the previous handle in the map under prevId and returns a new handle for id, so
 * calls can be strung along a layout's views. The helpers differ only in the type they return, and
 * the map ends up keyed by view id.
 */
package unnamed;

import java.util.Map;

/** The music widget's chain helpers. */
public class ViewFactory extends ViewChain {

    /**
     * addItem, addParentItem, addIconItem and addPrevItem all make the same ViewItem.
     */
    public static ViewItem addItem(int prevId, Map m, ViewHandle prev, BaseRemoteViews rv, int id) {
        return chain(m, prevId, prev, new ViewItem(rv, id));
    }

    public static ViewItem addParentItem(int prevId, Map m, ViewHandle prev, BaseRemoteViews rv, int id) {
        return chain(m, prevId, prev, new ViewItem(rv, id));
    }

    public static ViewItem addIconItem(int prevId, Map m, ViewHandle prev, BaseRemoteViews rv, int id) {
        return chain(m, prevId, prev, new ViewItem(rv, id));
    }

    public static ViewItem addPrevItem(int prevId, Map m, ViewHandle prev, BaseRemoteViews rv, int id) {
        return chain(m, prevId, prev, new ViewItem(rv, id));
    }

    /**
     * A returned handle goes into the map only when it is passed as prev to a later call, so the
     * last handle of a chain stays out of the map unless it is put there separately.
     */
    public static ViewGroupItem addChildItem(int prevId, Map m, ViewHandle prev, BaseRemoteViews rv, int id) {
        return chain(m, prevId, prev, new ViewGroupItem(rv, id));
    }

    public static TextItem addTextItem(int prevId, Map m, ViewHandle prev, BaseRemoteViews rv, int id) {
        return chain(m, prevId, prev, new TextItem(rv, id));
    }
}
