/*
 * A plain ViewHandle that ViewFactory.addTextItem returns for text views.
 */
package unnamed;

public class TextItem extends ViewHandle {

    public TextItem(BaseRemoteViews remoteViews, int viewId) {
        super(remoteViews, viewId);
    }
}
