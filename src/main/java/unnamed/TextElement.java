/*
 * Marks a view by id as text and adds nothing to ViewElement.
 */
package unnamed;

public class TextElement extends ViewElement {

    public TextElement(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
