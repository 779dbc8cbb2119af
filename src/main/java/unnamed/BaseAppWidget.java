/*
 * An abstract widget base that adds nothing to BaseWidget; subclasses still implement
 * createRemoteViews.
 */
package unnamed;

import android.content.Context;

public abstract class BaseAppWidget extends BaseWidget {

    public BaseAppWidget(Context context, int widgetId) {
        super(context, widgetId);
    }
}
