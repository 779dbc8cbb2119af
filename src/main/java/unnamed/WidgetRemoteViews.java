package unnamed;

public class WidgetRemoteViews extends BaseRemoteViews {

    public WidgetRemoteViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    /** The picture at that path cut round, or the resource when there is none. */
    public void setImageUrl(int viewId, String path, int defRes) {
        try {
            setImageViewBitmap(viewId, ImageLoader.with(widget.context).asBitmap().load(path).centerCrop()
                    .override(96, 96).transform(new RoundedCornersTransform(48)).submit().get());
        } catch (Exception e) {
            setImageViewResource(viewId, defRes);
        }
    }
}
